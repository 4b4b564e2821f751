/*
 * Prepares the regulations page for one administrative unit. It resolves the unit, defaulting to
 * "1", and ends with a null forward unless the unit's validation status is public. For a public
 * unit it then fills request attributes for the contracts link, the breadcrumb, the year selector,
 * the regulations for the chosen year, the footer, the counts of procedures and aids, and the
 * unit's public event links. Each event link is copied before its URL is rewritten, so the objects
 * held in the cached collection keep their own values.
 */
package es.bralera.sac.indra.action;

import es.bralera.link.tema.model.LinkModel;
import es.bralera.moduls.indra.Parametros;
import es.bralera.root.indra.bean.MenuCabecera;
import es.bralera.sac.indra.cache.DelegadoCache;
import es.bralera.sac.indra.moduls.Modulos;
import es.bralera.sac.unitatOrganica.model.UOModel;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.ibit.rol.sac.model.UnidadAdministrativa;
import org.ibit.rol.sac.model.Validacion;
import org.ibit.rol.sac.persistence.delegate.DelegateUtil;
import org.ibit.rol.sac.persistence.delegate.UnidadAdministrativaDelegate;

/**
 * Action que muestra la normativa de una unidad administrativa.
 */
public class NormativaAction extends BaseAction {

	/**
	 * Execute.
	 *
	 * @param mapping el mapping del action
	 * @param form el formulario
	 * @param request el request
	 * @param response el response
	 * @return el ActionForward
	 * @exception Exception si salta la excepcion
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)	throws Exception {
		String lang = idioma(request);
		Calendar calendari = new GregorianCalendar();
		int any = calendari.get(Calendar.YEAR);
		String coduo = request.getParameter("coduo") + "";
		// The check against "null" catches the text that the + "" step produces when the parameter
		// is missing.
		if (coduo.equals("null")) coduo = "1"; // Unidad por defecto si no llega el parámetro.

		UOModel uo = DelegadoCache.obtenerUO(coduo, lang);
		request.setAttribute("uo", uo);
		// The code exposed to the view comes from the loaded model, not from the raw parameter.
		request.setAttribute("coduo", uo.getCodi());

		long uni = Long.parseLong(uo.getCodi());
		UnidadAdministrativaDelegate uaDelegate = DelegateUtil.getUADelegate();
		UnidadAdministrativa miuni = uaDelegate.obtenerUnidadAdministrativa(uni);
		// Returning a null ActionForward tells Struts the action has handled the response. No
		// mapped view is rendered for a unit that is not public.
		if (!miuni.getValidacion().equals(Validacion.PUBLICA))
		{
			return null;
		}

		ResourceBundle rb = ResourceBundle.getBundle("ApplicationResources",new Locale(lang,lang));
		// The contracts URL is the bundle's prefix followed by the unit code and the language, for
		// example prefix + "5&idi=es".
		if (MenuCabecera.mostrarLinkContratacion(new Long(coduo)))
		{
			String urlContratos = "" + rb.getString("WEB2_CONUA");
			urlContratos += coduo + "&idi=" + lang;
			request.setAttribute("urlContratos",urlContratos);
		}

		Modulos.getCodiGovernIlles();
		// Builds the breadcrumb as HTML list items: home, government, departments, then the unit's
		// chain from mollaUas, and finally an unlinked regulations label.
		String molla = "<li><a href=\"/root/index.do?lang=" + lang + "\">" + rb.getString("WEB_MOD032") + "</a>&nbsp;</li>";
		molla += "<li>&gt; <a href=\"/govern/index.do?lang=" + lang + "\"> " + rb.getString("WEB_CIU003") + "</a>&nbsp;</li>";
		molla += "<li>&gt; <a href=\"/govern/consellerias.do?lang=" + lang + "\"> " + rb.getString("WEB_POR015") + "</a>&nbsp;</li>";
		molla += mollaUas(request, uo, lang);
		molla += "<li>&gt; " + rb.getString("WEB2_GEN012") + "</li>";
		request.setAttribute("mollapan", molla);

		String p_any = request.getParameter("any");
		int minAny = 1997;
		int maxAny = calendari.get(Calendar.YEAR);
		// The chosen year defaults to the current one and is passed on to normativesByUO
		// unchanged.
		if (p_any == null) p_any = Integer.toString(any); // Por defecto el año actual
		request.setAttribute("any",p_any);
		java.util.List anys = new ArrayList();
		// The selector lists every year from 1997 through the current year, inclusive. That gives
		// the current year minus 1996 entries.
		for(int i = minAny; i <= maxAny ;i++) anys.add(String.valueOf(i));
		request.setAttribute("anys", anys);
		Collection normatives = null;
		normatives = Modulos.normativesByUO(coduo, lang, p_any);
		request.setAttribute("normatives", normatives);
		direccionPie(request,coduo,lang);

		// Numero de tramites
		request.setAttribute("ntramites",es.bralera.sac.indra.cache.DelegadoCache.obtenerCuentaActuacionsByUO(coduo,lang).longValue());
		// Número de ayudas
		request.setAttribute("numeroayudas",es.bralera.sac.indra.cache.DelegadoCache.obtenerCuentaActuacionsByFamiliaUO(Parametros.FAMILIA, coduo, lang).longValue());

		int codiEsdev = Integer.parseInt(Parametros.SECCION_MENU_UA);
		// Integer.parseInt on coduo throws NumberFormatException if the parameter was not numeric.
		Collection esdevenimentsOri = es.bralera.sac.indra.cache.DelegadoCache.obtenerLinksByUOPublicos(codiEsdev, Integer.parseInt(coduo), lang);
		Collection esdeveniments = new ArrayList();
		Iterator i = esdevenimentsOri.iterator();
		while (i.hasNext()) {
			LinkModel enlaceOri = (LinkModel) i.next();
			LinkModel enlace = new LinkModel(enlaceOri);
			// A link with no URL of its own points at the fitxa page for its code.
			String urlFitxa = new StringBuilder("/govern/sac/fitxa.do?estua=").append(coduo).
					append("&lang=").append(lang).
					append("&codi=").append(enlace.getCodi()).
					append("&coduo=").append(Long.parseLong(coduo)).toString();
			String urlEstadistica = new StringBuilder("/govern/estadistica?estua=").append(coduo).
					append("&tipus=F&codi=").append(enlace.getCodi()).
					append("&url=").append(enlace.getUrl() != null ? URLEncoder.encode(enlace.getUrl(), "UTF-8") : enlace.getUrl()).
					append("&lang=").append(lang).toString();
			String url = urlFitxa;
			if (enlace.getUrl() != null) url = urlEstadistica; 
			enlace.setUrl(url);
			// An empty abbreviated description keeps the view from printing null.
			if (enlace.getDescabr() == null) enlace.setDescabr("");
			esdeveniments.add(enlace);
		}
		// The esdeveniments attribute is set only when at least one link exists. Otherwise it is
		// absent from the request, not empty.
		if (esdeveniments.size() > 0) request.setAttribute("esdeveniments", esdeveniments);


		return mapping.findForward("succes");
	}

}
