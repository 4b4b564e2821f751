/*
 * One step of a procedure, Serializable, with plain getters and setters. getActuacio fills one per
 * row in tra_orden order, and each carries two document lists read while the step row is mapped.
 */
package es.bralera.sac.actuacio.model;

import java.io.Serializable;
import java.util.Collection;

/**
 * A step of a procedure; docsInformatius and formularis hold DocumentModel.
 */
public class TramitModel implements Serializable {

    /**
     * The four text fields hold the requested-language text, or the default-language text when the
     * translation is null.
     */
    private String descripcio;
    private String documentacio;
    private String requisits;
    private String termini;
    /**
     * Read as a String from tra_fase with no conversion.
     */
    private String fase;
    /**
     * Documents whose doc_tipo is "I" for this step, in doc_orden order.
     */
    private Collection docsInformatius;
    /**
     * Documents whose doc_tipo is "F" for this step, in doc_orden order.
     */
    private Collection formularis;

    public String getDescripcio() {
        return descripcio;
    }

    public void setDescripcio(String descripcio) {
        this.descripcio = descripcio;
    }

    public String getDocumentacio() {
        return documentacio;
    }

    public void setDocumentacio(String documentacio) {
        this.documentacio = documentacio;
    }

    public String getRequisits() {
        return requisits;
    }

    public void setRequisits(String requisits) {
        this.requisits = requisits;
    }

    public String getTermini() {
        return termini;
    }

    public void setTermini(String termini) {
        this.termini = termini;
    }

    public String getFase() {
        return fase;
    }

    public void setFase(String fase) {
        this.fase = fase;
    }

    public Collection getDocsInformatius() {
        return docsInformatius;
    }

    public void setDocsInformatius(Collection docsInformatius) {
        this.docsInformatius = docsInformatius;
    }

    public Collection getFormularis() {
        return formularis;
    }

    public void setFormularis(Collection formularis) {
        this.formularis = formularis;
    }
}
