/*
 * Full procedure as getActuacio builds it, Serializable, with plain getters and setters. When the
 * procedure is not public it carries only codi "-1", and every other field stays null.
 */
package es.bralera.sac.actuacio.model;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

/**
 * A procedure. organismesResolutoris holds unit codes (String), normatives NormativaModel, tramit TramitModel and documents DocumentModel.
 */
public class ActuacioModel implements Serializable {

    /**
     * "-1" marks a procedure that exists but was hidden because it is not public.
     */
    private String codi;
    private String nom;
    private String resum;
    private Date data;
    /**
     * The unit's translated name. The unit's code is kept separately in codiOrganismeGenerador.
     */
    private String organismeGenerador;
    private String codiOrganismeGenerador;
    /**
     * Filled by getActuacio with an immutable one-element list, so calling add on it throws.
     */
    private Collection organismesResolutoris;
    /**
     * This and the following text fields hold the requested-language text, or the default-language
     * text where the translation is null.
     */
    private String destinataris;
    private String requisits;
    private String terminis;
    private String silenci;
    private String recursos;
    private String observacions;
    private String lloc;
    /**
     * Loaded through the normativa DAO with the same id and language.
     */
    private Collection normatives;
    /**
     * Steps in tra_orden order. Each step carries its own document lists.
     */
    private Collection tramit;
    /**
     * Only documents attached to no step. Step documents live in the TramitModel entries.
     */
    private Collection documents;
    /**
     * This field and the next two hold pro_tramit, pro_versio and pro_urlext exactly as read, with
     * no translation.
     */
    private String idTramite;
    private String versionTramite;
    private String urlExternaTramite;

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

    public String getCodiOrganismeGenerador() {
        return codiOrganismeGenerador;
    }

    public void setCodiOrganismeGenerador(String codiOrganismeGenerador) {
        this.codiOrganismeGenerador = codiOrganismeGenerador;
    }

    public Collection getOrganismesResolutoris() {
        return organismesResolutoris;
    }

    public void setOrganismesResolutoris(Collection organismesResolutoris) {
        this.organismesResolutoris = organismesResolutoris;
    }

    public String getDestinataris() {
        return destinataris;
    }

    public void setDestinataris(String destinataris) {
        this.destinataris = destinataris;
    }

    public String getRequisits() {
        return requisits;
    }

    public void setRequisits(String requisits) {
        this.requisits = requisits;
    }

    public String getTerminis() {
        return terminis;
    }

    public void setTerminis(String terminis) {
        this.terminis = terminis;
    }

    public String getSilenci() {
        return silenci;
    }

    public void setSilenci(String silenci) {
        this.silenci = silenci;
    }

    public String getRecursos() {
        return recursos;
    }

    public void setRecursos(String recursos) {
        this.recursos = recursos;
    }

    public String getObservacions() {
        return observacions;
    }

    public void setObservacions(String observacions) {
        this.observacions = observacions;
    }

    public String getLloc() {
        return lloc;
    }

    public void setLloc(String lloc) {
        this.lloc = lloc;
    }

    public Collection getNormatives() {
        return normatives;
    }

    public void setNormatives(Collection normatives) {
        this.normatives = normatives;
    }

    public Collection getTramit() {
        return tramit;
    }

    public void setTramit(Collection tramit) {
        this.tramit = tramit;
    }

    public Collection getDocuments() {
        return documents;
    }

    public void setDocuments(Collection documents) {
        this.documents = documents;
    }

    public String getIdTramite() {
        return idTramite;
    }

    public void setIdTramite(String idTramite) {
        this.idTramite = idTramite;
    }

    public String getVersionTramite() {
        return versionTramite;
    }

    public void setVersionTramite(String versionTramite) {
        this.versionTramite = versionTramite;
    }

    public String getUrlExternaTramite() {
        return urlExternaTramite;
    }

    public void setUrlExternaTramite(String urlExternaTramite) {
        this.urlExternaTramite = urlExternaTramite;
    }
}
