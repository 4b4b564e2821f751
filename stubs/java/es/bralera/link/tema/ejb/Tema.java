/* Stand-in for the link manager: remote interface of its links bean (es.bralera.link.TemaBean). */
package es.bralera.link.tema.ejb;

import es.bralera.link.tema.model.LinkModel;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

public interface Tema extends EJBObject {
	Collection getLinksByUO(int codiSeccio, int coduo, int inicial, int tamany, String idioma, int valida) throws RemoteException;
	Collection getLinksByUORSS(int codiSeccio, int coduo, int inicial, int tamany, String idioma, int valida) throws RemoteException;
	LinkModel getLink(int codi, String idioma, int valida, String previ) throws RemoteException;
	String getData(int codi) throws RemoteException;
}
