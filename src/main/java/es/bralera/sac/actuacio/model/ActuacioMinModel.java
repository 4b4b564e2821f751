/*
 * Holds one row of a procedure list as ActuacioDAOImpl maps it: code, translated name and summary,
 * publication date, unit name and the pro_tramit value. It is a Serializable bean with plain
 * getters and setters and no checks.
 */
package es.bralera.sac.actuacio.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Short form of a procedure, for lists and feeds.
 */
public class ActuacioMinModel implements Serializable {

    private String codi;
    private String nom;
    private String resum;
    private Date data;
    /**
     * Holds the unit's translated name, not its code.
     */
    private String organismeGenerador;
    /**
     * Copied as text from pro_tramit.
     */
    private String idTramite;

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

    public String getResum() {
        return resum;
    }

    public void setResum(String resum) {
        this.resum = resum;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public String getOrganismeGenerador() {
        return organismeGenerador;
    }

    public void setOrganismeGenerador(String organismeGenerador) {
        this.organismeGenerador = organismeGenerador;
    }

    public String getIdTramite() {
        return idTramite;
    }

    public void setIdTramite(String idTramite) {
        this.idTramite = idTramite;
    }
}
