package es.bralera.sac.indra.form;

import org.apache.struts.validator.ValidatorForm;

/**
 * Form class of the Normativa page.
 *
 */
public class NormativaForm extends ValidatorForm {

    /** Descripcion any. */
    private String any;
    
    /** Descripcion coduo. */
    private String coduo;
    
    /** Descripcion lang. */
    private String lang;

    /**
     * Retorna el valor de la descripcion any.
     *
     * @return Valor de la descripcion any.
     */
    public String getAny() {
        // Null until Struts populates the form from the request.
        return any;
    }
    
    /**
     * Asigna valor a la descripción any.
     *
     * @param any Valor de la descripción any.
     */
    public void setAny(String any) {
        this.any = any;
    }
    
    /**
     * Retorna el valor de la descripcion coduo.
     *
     * @return Valor de la descripcion coduo.
     */
    public String getCoduo() {
        // Kept as a String exactly as received. Callers that need a number must parse it and
        // handle non-numeric input.
        return coduo;
    }
 
    /**
     * Asigna valor a la descripción coduo.
     *
     * @param coduo Valor de la descripción coduo.
     */
    public void setCoduo(String coduo) {
        // Struts fills the properties of this form from request parameters with matching names, so
        // renaming a property changes the parameter it reads.
        this.coduo = coduo;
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
