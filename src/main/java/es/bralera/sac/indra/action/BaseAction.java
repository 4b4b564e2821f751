/*
 * Shared base for the Struts actions in this package. idioma resolves the request language against
 * the list from an IdiomaDelegate, falls back to "ca", and loads the header menu data into request
 * attributes, so subclasses call it before anything that needs lang. mollaUas and direccionPie
 * build HTML fragments (breadcrumb items for a unit's ancestors, and the footer address) that
 * subclasses put in the request. responseMime writes a string body straight to the response and
 * returns null so that Struts does no forward.
 */
package es.bralera.sac.indra.action;

import es.bralera.moduls.indra.Parametros;
import es.bralera.root.indra.bean.MenuCabecera;
import es.bralera.sac.indra.cache.DelegadoCache;
import es.bralera.sac.indra.moduls.Modulos;
import es.bralera.sac.unitatOrganica.model.LlocModel;
import es.bralera.sac.unitatOrganica.model.UOMinModel;
import es.bralera.sac.unitatOrganica.model.UOModel;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.ejb.FinderException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForward;
import org.ibit.rol.sac.persistence.delegate.DelegateUtil;
import org.ibit.rol.sac.persistence.delegate.IdiomaDelegate;

public abstract class BaseAction  extends Action {

	/**
	 * Optional delegate set through the setter; when it is null, idioma fetches one from
	 * DelegateUtil on every call.
	 */
	IdiomaDelegate idiomaDelegate;

	/**
	 * The result is either a code listed by the delegate or "ca". For example, lang=xx that is not
	 * in the list gives "ca". The fallback "ca" is returned without being checked against the
	 * list.
	 */
	protected String idioma(HttpServletRequest request) throws Exception{
		// Appending "" turns a missing parameter into the string "null", which the next check
		// replaces with "ca". A literal value of "null" is treated the same way.
		String lang = request.getParameter("lang")+"";
		if (lang.equals("null"))
			lang="ca";
		IdiomaDelegate ididel;
		if (idiomaDelegate!=null) {
			ididel=idiomaDelegate;
		}
		else {
			ididel=DelegateUtil.getIdiomaDelegate();
		}
		Iterator itLang = ididel.listarLenguajes().iterator();
		boolean langOk = false;
		while (itLang.hasNext()){
			String langIdi = (String) itLang.next();
			if (lang.equals(langIdi)){
				langOk = true;
				break;
			}
		}
		if (!langOk)
			lang="ca";
		request.setAttribute("lang", lang);
		// This is the session key Struts reads for the user's locale, so message resources follow
		// this language for the rest of the session. Language and country are both set to the
		// code, e.g. Locale("es","es").
		request.getSession().setAttribute("org.apache.struts.action.LOCALE", new Locale(lang,lang));
		request.setAttribute("uos",MenuCabecera.getUos(lang));
		request.setAttribute("agrupacionesmateria",MenuCabecera.getAgrupacionmaterias(lang));
		request.setAttribute("banners",MenuCabecera.getBanners(lang));
		request.setAttribute("urldarrerboib",MenuCabecera.getUrldarrerboib(lang));
		request.setAttribute("portavoz",MenuCabecera.getPortavoz(lang));
		return lang;
	}
	
	/**
	 * Walks up the parent chain from uo until it reaches the Govern code, collecting one list item
	 * per ancestor in between. It then emits them top-first, followed by uo itself. The Govern
	 * unit is never emitted. Example: C whose parent is B, whose parent is Govern, yields B's item
	 * then C's, and "antecesores" is set to 1.
	 */
	protected String mollaUas(HttpServletRequest request,UOModel uo,String lang) throws RemoteException, FinderException { 
		
		String codiGovern = Modulos.getCodiGovernIlles();
		int num_ante=0;
		UOMinModel uoPare = new UOMinModel();
		uoPare.setCodi(uo.getCodi());
		uoPare.setNom(uo.getNom());
		ArrayList antecesores = new ArrayList();
		
		if (!uoPare.getCodi().equals(codiGovern)) {
			uoPare = Modulos.getParent(uoPare.getCodi(),lang);
			
			// controlar bucle sin salida
			int _maxProfundidadArbol = 20;
			int cont=0;
			// The cap of 20 stops the walk when the parent chain never reaches the Govern code, so
			// at most 20 ancestors are added.
			while (!uoPare.getCodi().equals(codiGovern) && cont < _maxProfundidadArbol) {
				StringBuilder molla =  new StringBuilder("");
				molla.append("<li>&gt; <a href=\"/govern/organigrama/area.do?lang=").append(lang).append("&coduo=").append(uoPare.getCodi()).append("\">").append(uoPare.getNom()).append("</a>&nbsp;</li>");
				// Adding at index num_ante++ appends in walk order, nearest parent first; the
				// reverse loop below therefore puts the topmost ancestor first.
				antecesores.add(num_ante++,molla.toString());
				uoPare = Modulos.getParent(uoPare.getCodi(),lang);
				cont++;
			}
		}
		
		request.setAttribute("antecesores",num_ante);
		StringBuilder molla =  new StringBuilder("");
		
		for (int i = antecesores.size()-1 ; i>=0;i--) {
			molla.append(antecesores.get(i));
		} 
		
		molla.append("<li>&gt; <a href=\"/govern/organigrama/area.do?lang=").append(lang).append("&coduo=").append(uo.getCodi()).append("\">").append(uo.getNom()).append("</a>&nbsp;</li>");
		
		return molla.toString();
		
	}

	/**
	 * Only the first centre returned for the unit is used. When there is none, "direccion" is
	 * still set, to an empty string. Phone and fax come from the unit, while address, email and
	 * postal data come from the centre.
	 */
	protected void direccionPie(HttpServletRequest request, String coduo,String lang) throws Exception {
		
		Collection direcciones = Modulos.centres(coduo+"", lang); 
		StringBuilder direccion = new StringBuilder("");
		ResourceBundle rb = ResourceBundle.getBundle ("ApplicationResources", new Locale(lang, lang));
		
		if (direcciones.iterator().hasNext()) {
			LlocModel edi = (LlocModel)direcciones.iterator().next();
			UOModel uo = DelegadoCache.obtenerUO(coduo, lang);
			// The encoded form is used only inside hrefs. The raw coduo is what goes to Modulos,
			// the cache and the presidency comparison.
			String coduoParam = URLEncoder.encode(coduo, "UTF-8");
			// The presidency unit links to presidencia.do with a fixed bundle label instead of the
			// unit's name.
			if (coduo.equals(Parametros.CODI_PRESIDENCIA)) {
				direccion.append("<a href=\"/govern/presidencia.do?lang=").append(lang).append("\">").append(rb.getString("WEB2_GOV001"));
			} else {
				direccion.append("<a href=\"/govern/organigrama/area.do?coduo=").append(coduoParam).append("&lang=").append(lang).append("\">").append(uo.getNom());
			}
			direccion.append("</a>");
			direccion.append("<a href=\"/govern/organigrama/planol.do?coduo=").append(coduoParam).append("&lang=").append(lang).append("\">");
			direccion.append(": ").append(edi.getAdreca()).append(" - ").append(edi.getCodiPostal()).append(" ").append(edi.getPoblacio()).append("</a><br />").append(rb.getString("WEB_ILL067"));  
			direccion.append(" ").append(uo.getTelefon()).append(" - ").append(rb.getString("WEB_ILL068")).append(" ").append(uo.getFax());
			if (edi.getEmail()!=null && edi.getEmail().length()>0) direccion.append(" - <a href=\"mailto:").append(edi.getEmail()).append(" \">").append(edi.getEmail()).append("</a>");
			if (uo.getUrl()!=null && uo.getUrl().length()>0) direccion.append("<br />").append(rb.getString("WEB_ILL130")).append(" <a href=").append(uo.getUrl()).append(">").append(uo.getUrl()).append("</a>");
		}
		request.setAttribute("direccion", direccion.toString());	
		
	}
	
	/**
	 * reset discards any headers and buffered content set earlier, so the string becomes the whole
	 * response. Returning null tells Struts the response is complete and no forward follows.
	 */
	protected ActionForward responseMime(HttpServletResponse response ,String cadena,String mime, String namemime) throws IOException {
		
		java.io.InputStream is = null;

		is=new ByteArrayInputStream(cadena.getBytes());
		
		
		try {
			response.reset();
			response.setContentType(mime); 
			response.setHeader ("Content-Disposition", "inline; filename="+namemime+";");
			response.getWriter().write(cadena);
            

		} catch (IOException e) {
			
		} catch (Exception exc) {
			exc.printStackTrace();
		} finally {
			try 
			{
				// Flushing only when nothing is committed yet is what sends headers and body.
				if (!response.isCommitted())
				{
					response.flushBuffer();
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			if (is!=null) is.close();
		}
		
		return null;
	}

	public IdiomaDelegate getIdiomaDelegate() {
		return idiomaDelegate;
	}

	public void setIdiomaDelegate(IdiomaDelegate idiomaDelegate) {
		this.idiomaDelegate = idiomaDelegate;
	}
}
