package es.bralera.sac.indra.form;

import org.apache.struts.validator.ValidatorForm;

/**
 * Form class of the Discursos page.
 *
 */
public class DiscursosForm extends ValidatorForm {

    /** Descripcion any. */
    private String any;
    
    /** Descripcion lang. */
    private String lang;
    
    /**
     * Retorna el valor de la descripcion any.
     *
     * @return Valor de la descripcion any.
     */
    public String getAny() {
        // Null until Struts sets it from the request, so callers must handle null.
        return any;
    }
    
    /**
     * Asigna valor a la descripción any.
     *
     * @param any Valor de la descripción any.
     */
    public void setAny(String any) {
        // Struts fills this from the request parameter named "any", so renaming the property
        // changes which parameter it reads.
        this.any = any;
    }
    
    /**
     * Retorna el valor de la descripcion lang.
     *
     * @return Valor de la descripcion lang.
     */
    public String getLang() {
        return lang;
    }
    
    /**
     * Asigna valor a la descripción lang.
     *
     * @param lang Valor de la descripción lang.
     */
    public void setLang(String lang) {
        this.lang = lang;
    }
    
}
