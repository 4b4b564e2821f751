/*
 * Shows one normativa record. It resolves language and unit, builds the breadcrumb home, govern,
 * the unit's ancestors, the unit's normativa list and the current item, and sets the footer
 * address. It then records a statistics hit for codi, loads the record and its annexes, and
 * forwards to "succes".
 */
package es.bralera.sac.indra.action;

import es.bralera.sac.indra.cache.DelegadoCache;
import es.bralera.sac.indra.moduls.Modulos;
import es.bralera.sac.normativa.model.DadesNormativaModel;
import es.bralera.sac.unitatOrganica.model.UOModel;

import java.util.Collection;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.ibit.rol.sac.persistence.delegate.DelegateUtil;
import org.ibit.rol.sac.persistence.delegate.EstadisticaDelegate;

public class DatosNormativaAction extends BaseAction {

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws Exception 
	{
		
		String lang = idioma(request);
		// Neither parameter has a default. codi must parse as a Long below, or the request fails
		// with NumberFormatException.
		String codi = request.getParameter("codi");
		String coduo = request.getParameter("coduo");
		
		UOModel uo = DelegadoCache.obtenerUO(coduo, lang);
		request.setAttribute("uo",uo);

		ResourceBundle rb = ResourceBundle.getBundle ("ApplicationResources", new Locale(lang, lang));
		String molla = "<li><a href=\"/root/index.do?lang="+lang+"\">"+rb.getString("WEB_MOD032")+"</a>&nbsp;</li>";
		 molla+= "<li>&gt; <a href=\"/govern/index.do?lang="+lang+"\"> "+rb.getString("WEB_CIU003")+"</a>&nbsp;</li>";
		 // mollaUas also sets the "antecesores" request attribute, which the view receives
		 // alongside the breadcrumb.
		 molla+= mollaUas(request,uo,lang);
		 molla += "<li>&gt; <a href=\"/govern/sac/normativa.do?lang="+lang+"&coduo="+uo.getCodi()+"\">"+rb.getString("WEB2_GEN012")+"</a>&nbsp;</li>";
		 molla+=  "<li>&gt; "+rb.getString("WEB_ILL037")+"</li>";
		 request.setAttribute("mollapan", molla);
		 direccionPie(request,coduo,lang);
		
		Long codiLong = Long.valueOf(codi);
		EstadisticaDelegate estDelegate = DelegateUtil.getEstadisticaDelegate();
		// The hit is recorded before the record is loaded, so it is counted even if
		// getDadesNormativa fails afterwards.
		estDelegate.grabarEstadisticaNormativa(codiLong);
		
		DadesNormativaModel normativa = Modulos.getDadesNormativa(codi, lang);
		
		// Appending "" turns null into "null". So 0, empty and null all become a single space,
		// e.g. numDiari 0 becomes " ".
		String numDiari = normativa.getNumDiari()+"";
		if( numDiari.equals("0") || numDiari.equals("") || numDiari.equals("null")) {
			normativa.setNumDiari(" ");
		}
		request.setAttribute("normativa",normativa);
		
		Collection annexes = Modulos.annexeByNormativa(codi, lang);
		request.setAttribute("annexes",annexes);
				
		return mapping.findForward("succes");
		
	}
}
