/*
 * Builds the page for one organic unit chosen by the coduo parameter. It loads the unit through
 * DelegadoCache and exposes the unit, its centres, its count of actuacions and an optional photo
 * URL as request attributes. It also records a statistics hit, appends the mollaUas items to the
 * trail, and works out the host URL and map key for the view before forwarding to "succes".
 */
package es.bralera.sac.indra.action;

import es.bralera.moduls.indra.Parametros;
import es.bralera.sac.indra.cache.DelegadoCache;
import es.bralera.sac.indra.moduls.Modulos;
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

public class PlanoAction extends BaseAction {

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, 
    			 HttpServletResponse response) throws Exception {

		String lang = idioma(request);
		// Appending "" turns a missing parameter into the text "null", which the next line maps to
		// unit 1.
		String coduo = request.getParameter("coduo") + "";
		if(coduo.equals("null")) coduo = "1";
		UOModel uo = DelegadoCache.obtenerUO(coduo,lang);
		request.setAttribute("uo", uo);
		
		request.setAttribute("coduo", uo.getCodi());
		Collection centres = Modulos.centres(uo.getCodi(), lang);
		request.setAttribute("centres", centres);
		
		EstadisticaDelegate eD=DelegateUtil.getEstadisticaDelegate();
		// This uses the raw parameter rather than uo.getCodi(); Long.valueOf throws
		// NumberFormatException when coduo is not numeric.
		eD.grabarEstadisticaUnidadAdministrativa(Long.valueOf(coduo));
		
		ResourceBundle rb = ResourceBundle.getBundle("ApplicationResources", new Locale(lang,lang));
		String molla = "<li><a href=\"/root/index.do?lang=" + lang + "\">" + rb.getString("WEB_MOD032") + "</a>&nbsp;</li>";
		molla += mollaUas(request,uo,lang);
		request.setAttribute("mollapan", molla);
		
		direccionPie(request,coduo,lang); 
		
		// Número de trámites
		long nTram = es.bralera.sac.indra.cache.DelegadoCache.obtenerCuentaActuacionsByUO(coduo, lang);
		request.setAttribute("ntramites", nTram);
		if(uo.getFoto_p() != 0){
			request.setAttribute("urlFoto", "/govern/archivo.do?id=" + uo.getFoto_p());
		}

		String servidor = "";
		String servidorPuerto=System.getProperty("es.indra.caib.rolsac.servidor");
		if (servidorPuerto!=null && !servidorPuerto.equals("")){
			servidor = "http://" + servidorPuerto;
		}else{
			String value = System.getProperty("es.indra.caib.rolsac.oficina");
			if (value!=null && !value.equals("N")){
			  servidor = "http://" + request.getServerName() + ":" + request.getServerPort();
			}else{
			  servidor="http://" + Parametros.RESOURCE_HOST;
			}
		}
		request.setAttribute("host", servidor);		
		String googleMapKey = System.getProperty("es.indra.caib.webcaib.googleMapKey");
		request.setAttribute("googleMapKey", googleMapKey);
		
		return mapping.findForward("succes");
	} 
}
