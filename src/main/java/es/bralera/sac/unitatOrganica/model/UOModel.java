/*
 * Full record of an organic unit, held as a bean with plain getters and setters and no validation.
 * It keeps the unit's identity, contact data, the responsible person's data and two int photo
 * references. Every String may be null, and the ints read 0 until set.
 */
package es.bralera.sac.unitatOrganica.model;

import java.io.Serializable;

/**
 * Details of an organic unit; Serializable so it can be returned by remote calls.
 */
public class UOModel implements Serializable {

    /**
     * A String code, while Foto.codi is an int.
     */
    private String codi;
    private String nom;
    private String abreviatura;
    private String info;
    private String tipus;
    private String telefon;
    private String fax;
    private String email;
    private String url;
    /**
     * nomResponsable, titolResponsable, tractamentResponsable and cvResponsable describe the
     * person in charge as four separate strings.
     */
    private String nomResponsable;
    private String titolResponsable;
    private String tractamentResponsable;
    private String cvResponsable;
    /**
     * An int that reads 0 until set.
     */
    private int sexe;
    /**
     * foto_p and foto_g are two separate int references that read 0 until set.
     */
    private int foto_p;
    private int foto_g;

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

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getTipus() {
        return tipus;
    }

    public void setTipus(String tipus) {
        this.tipus = tipus;
    }

    public String getTelefon() {
        return telefon;
    }

    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNomResponsable() {
        return nomResponsable;
    }

    public void setNomResponsable(String nomResponsable) {
        this.nomResponsable = nomResponsable;
    }

    public String getTitolResponsable() {
        return titolResponsable;
    }

    public void setTitolResponsable(String titolResponsable) {
        this.titolResponsable = titolResponsable;
    }

    public String getTractamentResponsable() {
        return tractamentResponsable;
    }

    public void setTractamentResponsable(String tractamentResponsable) {
        this.tractamentResponsable = tractamentResponsable;
    }

    public String getCvResponsable() {
        return cvResponsable;
    }

    public void setCvResponsable(String cvResponsable) {
        this.cvResponsable = cvResponsable;
    }

    public int getSexe() {
        return sexe;
    }

    public void setSexe(int sexe) {
        this.sexe = sexe;
    }

    public int getFoto_p() {
        return foto_p;
    }

    public void setFoto_p(int foto_p) {
        this.foto_p = foto_p;
    }

    public int getFoto_g() {
        return foto_g;
    }

    public void setFoto_g(int foto_g) {
        this.foto_g = foto_g;
    }
}
