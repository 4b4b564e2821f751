/*
 * One regulation as a list entry, held as a Serializable bean with plain getters and setters. It
 * holds an int code, two number strings, an origin, a date, a summary, a page range and an int
 * file code. ActuacioModel.normatives collects these for a procedure.
 */
package es.bralera.sac.normativa.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A normative in a list.
 */
public class NormativaModel implements Serializable {

    /**
     * An int here, while procedure codes in ActuacioModel are Strings.
     */
    private int codi;
    private String numero;
    private String numeroBoib;
    private String origen;
    private Date data;
    private String sumari;
    /**
     * pagini and pagfin form the page range. Nothing checks that pagini does not exceed pagfin,
     * and both read 0 until set.
     */
    private int pagini;
    private int pagfin;
    /**
     * A file code that reads 0 until set.
     */
    private int arxiu;

    public int getCodi() {
        return codi;
    }

    public void setCodi(int codi) {
        this.codi = codi;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getNumeroBoib() {
        return numeroBoib;
    }

    public void setNumeroBoib(String numeroBoib) {
        this.numeroBoib = numeroBoib;
    }

    public String getOrigen() {
        return origen;
    }

    public void setOrigen(String origen) {
        this.origen = origen;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public String getSumari() {
        return sumari;
    }

    public void setSumari(String sumari) {
        this.sumari = sumari;
    }

    public int getPagini() {
        return pagini;
    }

    public void setPagini(int pagini) {
        this.pagini = pagini;
    }

    public int getPagfin() {
        return pagfin;
    }

    public void setPagfin(int pagfin) {
        this.pagfin = pagfin;
    }

    public int getArxiu() {
        return arxiu;
    }

    public void setArxiu(int arxiu) {
        this.arxiu = arxiu;
    }
}
