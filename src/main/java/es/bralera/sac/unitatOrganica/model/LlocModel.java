/*
 * One building of an organic unit: name, description, postal data, contact data, coordinates and
 * three int references. It is a Serializable bean with plain getters and setters. No field is
 * validated and every String may be null.
 */
package es.bralera.sac.unitatOrganica.model;

import java.io.Serializable;

/**
 * A building (centre) of an organic unit.
 */
public class LlocModel implements Serializable {

    private String nom;
    private String descripcio;
    /**
     * adreca, codiPostal and poblacio are independent strings. Nothing composes them into one
     * address.
     */
    private String adreca;
    private String codiPostal;
    private String poblacio;
    private String telefon;
    private String fax;
    private String email;
    /**
     * longitud and latitud are Strings kept exactly as given. Any numeric parsing or range check
     * is left to whoever reads them.
     */
    private String longitud;
    private String latitud;
    /**
     * fotoEdifici, fotoEdificiPetita and mapa are ints that read 0 until set.
     */
    private int fotoEdifici;
    private int fotoEdificiPetita;
    private int mapa;

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getDescripcio() {
        return descripcio;
    }

    public void setDescripcio(String descripcio) {
        this.descripcio = descripcio;
    }

    public String getAdreca() {
        return adreca;
    }

    public void setAdreca(String adreca) {
        this.adreca = adreca;
    }

    public String getCodiPostal() {
        return codiPostal;
    }

    public void setCodiPostal(String codiPostal) {
        this.codiPostal = codiPostal;
    }

    public String getPoblacio() {
        return poblacio;
    }

    public void setPoblacio(String poblacio) {
        this.poblacio = poblacio;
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

    public String getLongitud() {
        return longitud;
    }

    public void setLongitud(String longitud) {
        this.longitud = longitud;
    }

    public String getLatitud() {
        return latitud;
    }

    public void setLatitud(String latitud) {
        this.latitud = latitud;
    }

    public int getFotoEdifici() {
        return fotoEdifici;
    }

    public void setFotoEdifici(int fotoEdifici) {
        this.fotoEdifici = fotoEdifici;
    }

    public int getFotoEdificiPetita() {
        return fotoEdificiPetita;
    }

    public void setFotoEdificiPetita(int fotoEdificiPetita) {
        this.fotoEdificiPetita = fotoEdificiPetita;
    }

    public int getMapa() {
        return mapa;
    }

    public void setMapa(int mapa) {
        this.mapa = mapa;
    }
}
