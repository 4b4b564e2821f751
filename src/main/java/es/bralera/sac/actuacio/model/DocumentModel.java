/*
 * One document with a translated title and description and an int file code, Serializable, with
 * plain getters and setters. getActuacio fills it for procedure-level documents and for each
 * step's document lists.
 */
package es.bralera.sac.actuacio.model;

import java.io.Serializable;

/**
 * A document attached to a procedure or step; arxiu is the file code.
 */
public class DocumentModel implements Serializable {

    private String titol;
    private String descripcio;
    /**
     * Read with getInt, so a missing file code arrives as 0.
     */
    private int arxiu;
    private String urlImage;
    private int pes;

    public String getTitol() {
        return titol;
    }

    public void setTitol(String titol) {
        this.titol = titol;
    }

    public String getDescripcio() {
        return descripcio;
    }

    public void setDescripcio(String descripcio) {
        this.descripcio = descripcio;
    }

    public int getArxiu() {
        return arxiu;
    }

    public void setArxiu(int arxiu) {
        this.arxiu = arxiu;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public int getPes() {
        return pes;
    }

    public void setPes(int pes) {
        this.pes = pes;
    }
}
