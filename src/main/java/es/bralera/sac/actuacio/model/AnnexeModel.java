/*
 * Serializable holder for one annex of an actuacio, with ordre, titol and objecte fields set and
 * read through plain accessors.
 */
package es.bralera.sac.actuacio.model;

import java.io.Serializable;

public class AnnexeModel implements Serializable {

	int ordre;
	String titol;
	String objecte;

    public void setOrdre (int ord) {
        ordre = ord;
    }
    public int getOrdre () {
        return ordre;
    }
    public void setTitol (String tt) {
        titol = tt;
    }
    public String getTitol () {
        return titol;
    }
    
   public void setObjecte (String ob) {
        objecte = ob;
    }
    public String getObjecte () {
        return objecte;
    }
	/**
	 * Prints each field on its own line, and null strings appear as "null".
	 */
	public String toString ()
    {
		return "[titol : "+titol+
		"\n ordre : "+ordre+
		"\n objecte : "+objecte+
		"\n]";
    }
}
