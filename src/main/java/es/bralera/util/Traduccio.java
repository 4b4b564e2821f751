/*
 * Holds up to ten text columns of one translation row. Columns 1 and 2 also take an int, stored as
 * its decimal text, and getNum2 reads column 2 back as a number whichever setter filled it.
 */
package es.bralera.util;

/**
 * Up to ten columns of one translation row, kept as text.
 */
public class Traduccio {

    /**
     * Every column starts null and stays null until its setter runs, so a getter can return null.
     */
    private String camp1;
    private String camp2;
    private String camp3;
    private String camp4;
    private String camp5;
    private String camp6;
    private String camp7;
    private String camp8;
    private String camp9;
    private String camp10;

    public String getCamp1() {
        return camp1;
    }

    public void setCamp1(String camp1) {
        this.camp1 = camp1;
    }

    /**
     * Stores the decimal text of the int, so setCamp1(7) makes getCamp1() return "7".
     */
    public void setCamp1(int camp1) {
        this.camp1 = String.valueOf(camp1);
    }

    public String getCamp2() {
        return camp2;
    }

    public void setCamp2(String camp2) {
        this.camp2 = camp2;
    }

    /**
     * Stored as text like setCamp1(int), for example 12 becomes "12", which getNum2 parses back to
     * 12.
     */
    public void setCamp2(int camp2) {
        this.camp2 = String.valueOf(camp2);
    }

    public String getCamp3() {
        return camp3;
    }

    public void setCamp3(String camp3) {
        this.camp3 = camp3;
    }

    public String getCamp4() {
        return camp4;
    }

    public void setCamp4(String camp4) {
        this.camp4 = camp4;
    }

    public String getCamp5() {
        return camp5;
    }

    public void setCamp5(String camp5) {
        this.camp5 = camp5;
    }

    public String getCamp6() {
        return camp6;
    }

    public void setCamp6(String camp6) {
        this.camp6 = camp6;
    }

    public String getCamp7() {
        return camp7;
    }

    public void setCamp7(String camp7) {
        this.camp7 = camp7;
    }

    public String getCamp8() {
        return camp8;
    }

    public void setCamp8(String camp8) {
        this.camp8 = camp8;
    }

    public String getCamp9() {
        return camp9;
    }

    public void setCamp9(String camp9) {
        this.camp9 = camp9;
    }

    public String getCamp10() {
        return camp10;
    }

    public void setCamp10(String camp10) {
        this.camp10 = camp10;
    }

    /**
     * Column 2 as an int, whichever setter stored it; null or blank gives 0.
     */
    public int getNum2() {
        // Trims before parsing, so " 42 " gives 42; text that is not a whole number makes
        // Integer.parseInt throw NumberFormatException.
        return camp2 == null || camp2.trim().length() == 0 ? 0 : Integer.parseInt(camp2.trim());
    }
}
