package es.bralera.util;

public class Format {

    /**
     * Drops the leading tabs and spaces (the indentation) of a name; null stays null.
     */
    public static String initTab(String s) {
        return s == null ? null : s.replaceFirst("^\\s+", "");
    }
}
