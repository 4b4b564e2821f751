package es.bralera.sac.fitxa.model;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * Classe que representa les dades d'una fitxa
 */

public class FitxaModel implements Serializable {
	/**
	 * All fields default to 0, null or false until set. No setter validates its input.
	 */
	private int codi;
	private String titol;
	private String codiUOGeneradora; // conté el codi de la unitat orgànica en SAC
	private String uoGeneradora; // conté el nom de la unitat Orgànica
	private String codiDepResponsable; // conté el codi del departament en SAC
	private String depResponsable; // conté el nom del departament
	private String resum; // resum
	private Date dataActualitzacio;
	private boolean privat;
	/**
	 * Exposed as setURL/getURL, so bean introspection names the property "URL", not "url". The
	 * same applies to "UOGeneradora".
	 */
	private String url;



	/**
	 * Modifica l'atribut codi amb el valor especificat
	 *
	 * @param codi nou valor a assignar
	 */
	public void setCodi(int codi) { this.codi = codi; }
	/**
	 * Obté el valor de l'atribut codi
	 */
	public int getCodi() { return this.codi; }

	/**
	 * Modifica l'atribut titol amb el valor especificat
	 *
	 * @param titol nou valor a assignar
	 */
	public void setTitol(String titol) { this.titol = titol; }
	/**
	 * Obté el valor de l'atribut titol
	 */
	public String getTitol() { return this.titol; }

	/**
	 * Modifica l'atribut codiUOGeneradora amb el valor especificat
	 *
	 * @param codiUOGeneradora nou valor a assignar
	 */
	public void setCodiUOGeneradora(String codiUOGeneradora) { this.codiUOGeneradora = codiUOGeneradora; }
	/**
	 * Obté el valor de l'atribut codiUOGeneradora
	 */
	public String getCodiUOGeneradora() { return this.codiUOGeneradora; }
	/**
	 * Modifica l'atribut uoGeneradora amb el valor especificat
	 *
	 * @param uoGeneradora nou valor a assignar
	 */
	public void setUOGeneradora(String uoGeneradora) { this.uoGeneradora = uoGeneradora; }
	/**
	 * Obté el valor de l'atribut uoGeneradora
	 */
	public String getUOGeneradora() { return this.uoGeneradora; }

	/**
	 * Modifica l'atribut codiDepResponsable amb el valor especificat
	 *
	 * @param codiDepResponsable nou valor a assignar
	 */
	public void setCodiDepResponsable(String codiDepResponsable) { this.codiDepResponsable = codiDepResponsable; }
	/**
	 * Obté el valor de l'atribut codiDepResponsable
	 */
	public String getCodiDepResponsable() { return this.codiDepResponsable; }
	/**
	 * Modifica l'atribut depResponsable amb el valor especificat
	 *
	 * @param depResponsable nou valor a assignar
	 */
	public void setDepResponsable(String depResponsable) { this.depResponsable = depResponsable; }
	/**
	 * Obté el valor de l'atribut depResponsable
	 */
	public String getDepResponsable() { return this.depResponsable; }



	/**
	 * Modifica l'atribut resum amb el valor especificat
	 *
	 * @param resum nou valor a assignar
	 */
	public void setResum(String resum) { this.resum = resum; }
	/**
	 * Obté el valor de l'atribut resum
	 */
	public String getResum() { return this.resum; }

	/**
	 * Modifica l'atribut dataActualitzacio amb el valor especificat
	 *
	 * @param dataActualitzacio nou valor a assignar
	 */
	public void setDataActualitzacio(Date dataActualitzacio) { this.dataActualitzacio = dataActualitzacio; }
	/**
	 * Obté el valor de l'atribut dataActualitzacio
	 */
	public Date getDataActualitzacio() { return this.dataActualitzacio; }

	/**
	 * Modifica l'atribut privat amb el valor especificat
	 *
	 * @param privat nou valor a assignar
	 */
	public void setPrivat(boolean privat) { this.privat = privat; }
	/**
	 * Obté el valor de l'atribut privat
	 */
	public boolean getPrivat() { return this.privat; }

	/**
	 * Modifica l'atribut url amb el valor especificat
	 *
	 * @param url nou valor a assignar
	 */
	public void setURL(String url) { this.url = url; }
	/**
	 * Obté el valor de l'atribut url
	 */
	public String getURL() { return this.url; }

	/**
	 * Appends each element's toString after a newline, then a separator line. For example,
	 * elements a and b give "\na\nb\n----...". An empty collection gives only the separator; a
	 * null one throws NullPointerException.
	 */
	private String itera (Collection c) {
    String result = "";
    Iterator i = c.iterator();
    while (i.hasNext()) {
       result += "\n" + i.next();
    }
    result += "\n----------------------------------------------------";
    return result;
	}


	/**
	 * Multi-line dump of every field. Unset String and Date fields print as the text "null", and
	 * values are not escaped.
	 */
	public String toString() {
		return "[codi : " + codi + "\n titol : " + titol + "\n codi uo generadora : " + codiUOGeneradora + "\n nom uo generadora : " + uoGeneradora + "\n codi dep responsable : " + codiDepResponsable + "\n nom dep responsable : " + depResponsable + "\n resum : " + resum + "\n data actualitzacio : " + dataActualitzacio + "\n privat : " + privat + "\n url : " + url + "]";
	}

}
