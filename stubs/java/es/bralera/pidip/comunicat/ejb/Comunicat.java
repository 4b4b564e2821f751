/* Stand-in for the press office: remote interface of its releases bean (es.bralera.pidip.ComunicatBean). */
package es.bralera.pidip.comunicat.ejb;

import es.bralera.pidip.comunicat.model.ComunicatModel;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

import javax.ejb.EJBObject;

public interface Comunicat extends EJBObject {
	Collection getDiscursos(int idioma, String any, int carpeta) throws RemoteException;
	int numAnnexes(String tipus, int comunicat) throws RemoteException;
	ComunicatModel getDetails(int codi, int idioma) throws RemoteException;
	Collection getAnnexe(int codiComunicat, String tipusAnnex) throws RemoteException;
	Collection getConsellsOrdinaris(Date inici, Date fi, int idioma) throws RemoteException;
	Collection getConsellsExtraordinaris(Date inici, Date fi, int idioma) throws RemoteException;
	Collection forDay(String data, int carpeta, int tipus, int idioma) throws RemoteException;
	Collection forDay(String data, int carpeta, int idioma) throws RemoteException;
}
