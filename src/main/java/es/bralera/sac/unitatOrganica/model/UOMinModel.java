/*
 * Short form of an organic unit with code, name, abbreviation and presentation, held as a
 * Serializable bean. The copy constructor lets a caller take a separate instance with the same
 * four values.
 */
package es.bralera.sac.unitatOrganica.model;

import java.io.Serializable;

/**
 * Short form of an organic unit, for lists.
 */
public class UOMinModel implements Serializable {

    private String codi;
    private String nom;
    private String abreviatura;
    private String presentacion;

    /**
     * Leaves all four fields null.
     */
    public UOMinModel() {
    }

    /**
     * Copies the four String references. Strings are immutable, so later setter calls on either
     * object do not affect the other. A null argument throws NullPointerException.
     */
    public UOMinModel(UOMinModel uo) {
        codi = uo.codi;
        nom = uo.nom;
        abreviatura = uo.abreviatura;
        presentacion = uo.presentacion;
    }

    public String getCodi() {
        return codi;
    }

    public void setCodi(String codi) {
        this.codi = codi;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getAbreviatura() {
        return abreviatura;
    }

    public void setAbreviatura(String abreviatura) {
        this.abreviatura = abreviatura;
    }

    public String getPresentacion() {
        return presentacion;
    }

    public void setPresentacion(String presentacion) {
        this.presentacion = presentacion;
    }
}
