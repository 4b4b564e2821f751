/*
 * Serializable record of one access: a user code, a timestamp, and two more strings, abr and uo.
 * The fields are public and also reachable through getters and setters. toString prints only codi
 * and data, with the date as day/month/year, then hours, minutes, seconds and milliseconds.
 */
package es.bralera.sac.estadistica.model;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EstadisticaSac implements Serializable {
	
	public String codi; 
	public Date data;
	public String abr; 
	public String uo; 
	
	public EstadisticaSac() {
		
	}

	public String toString() {
		String format = "dd/MM/yyyy, HH:mm:ss:SSS"; 
		DateFormat DateF = new SimpleDateFormat (format); 
		return "[usuari : " + codi + 
			   ", data : " + DateF.format (data) + 
			   "]";
	}
	
	public void setCodi (String codi) {
		this.codi = codi;
	}
	public String getCodi() {
		return codi;
	}
	
	public void setData (Date data) {
		this.data = data;
	}
	public Date getData() {
		return data;
	}
	
	public void setAbr (String abr) {
		this.abr = abr;
	}
	public String getAbr() {
		return abr;
	}
	
	public void setUO (String uo) {
		this.uo = uo;
	}
	public String getUO() {
		return uo;
	}
}
