/*
 * Publication details of a regulation, held as a Serializable bean with plain getters and setters
 * and no validation. It groups the bulletin's number and name, two separate dates, the owning body
 * and unit, a page number, summary, observations and link. Each field keeps whatever value is set,
 * including null.
 */
package es.bralera.sac.normativa.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Details of a normative.
 */
public class DadesNormativaModel implements Serializable {

    /**
     * The bulletin number is kept as text, so leading zeros or letters survive as given.
     */
    private String numDiari;
    private String nomDiari;
    /**
     * dataPublicacio and data are independent fields. Nothing ties one to the other or checks
     * their order.
     */
    private Date dataPublicacio;
    private Date data;
    private String organismePropietari;
    private String uoPropietaria;
    /**
     * An int that reads 0 until it is set.
     */
    private int numeroPagina;
    private String sumari;
    private String observacions;
    /**
     * Stored as a plain String. No format is checked.
     */
    private String enllac;

    public String getNumDiari() {
        return numDiari;
    }

    public void setNumDiari(String numDiari) {
        this.numDiari = numDiari;
    }

    public String getNomDiari() {
        return nomDiari;
    }

    public void setNomDiari(String nomDiari) {
        this.nomDiari = nomDiari;
    }

    public Date getDataPublicacio() {
        return dataPublicacio;
    }

    public void setDataPublicacio(Date dataPublicacio) {
        this.dataPublicacio = dataPublicacio;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public String getOrganismePropietari() {
        return organismePropietari;
    }

    public void setOrganismePropietari(String organismePropietari) {
        this.organismePropietari = organismePropietari;
    }

    public String getUoPropietaria() {
        return uoPropietaria;
    }

    public void setUoPropietaria(String uoPropietaria) {
        this.uoPropietaria = uoPropietaria;
    }

    public int getNumeroPagina() {
        return numeroPagina;
    }

    public void setNumeroPagina(int numeroPagina) {
        this.numeroPagina = numeroPagina;
    }

    public String getSumari() {
        return sumari;
    }

    public void setSumari(String sumari) {
        this.sumari = sumari;
    }

    public String getObservacions() {
        return observacions;
    }

    public void setObservacions(String observacions) {
        this.observacions = observacions;
    }

    public String getEnllac() {
        return enllac;
    }

    public void setEnllac(String enllac) {
        this.enllac = enllac;
    }
}
