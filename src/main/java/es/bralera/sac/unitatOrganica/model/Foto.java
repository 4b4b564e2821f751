/*
 * A photo's int code, MIME type and x and y dimensions, held as a Serializable bean with getters
 * and setters.
 */
package es.bralera.sac.unitatOrganica.model;

import java.io.Serializable;

/**
 * A photo: file code, MIME type and its x and y dimensions.
 */
public class Foto implements Serializable {

    private int codi;
    private String mime;
    private int x;
    private int y;

    /**
     * Leaves codi, x and y at 0 and mime null until the setters are called.
     */
    public Foto() {
    }

    /**
     * Sets all four fields at once, with no range or null checks.
     */
    public Foto(int codi, String mime, int x, int y) {
        this.codi = codi;
        this.mime = mime;
        this.x = x;
        this.y = y;
    }

    public int getCodi() {
        return codi;
    }

    public void setCodi(int codi) {
        this.codi = codi;
    }

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
