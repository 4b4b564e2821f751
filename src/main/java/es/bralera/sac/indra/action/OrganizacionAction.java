/*
 * Prepares the organisation page for one administrative unit. It resolves the unit, defaulting to
 * "1", and ends with a null forward unless the unit is public. It builds an HTML summary for each
 * child unit, made of the responsible person's name plus links to the child's own children. It
 * then sets the breadcrumb, the photo link, the responsible's CV link, the footer, the counts and
 * the public event links. Children and links are copied before they are changed, so the cached
 * collections keep their own values.
 */
package es.bralera.sac.indra.action;

import es.bralera.link.tema.model.LinkModel;
import es.bralera.moduls.indra.Modulos;
import es.bralera.moduls.indra.Parametros;
import es.bralera.root.indra.bean.MenuCabecera;
import es.bralera.sac.indra.cache.DelegadoCache;
import es.bralera.sac.unitatOrganica.model.UOMinModel;
import es.bralera.sac.unitatOrganica.model.UOModel;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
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
 * Action que muestra la organización de una unidad administrativa.
 *
 */
public class OrganizacionAction extends BaseAction {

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
      HttpServletRequest request, HttpServletResponse response)
      throws Exception {
    String lang = idioma(request);
    String coduo = request.getParameter("coduo") + "";
    
    // Unidad por defecto si no llega el parámetro
    if (coduo.equals("null")) coduo = "1";
    
    UOModel uo = DelegadoCache.obtenerUO(coduo, lang);
    request.setAttribute("uo", uo);
    request.setAttribute("coduo", uo.getCodi());
    
    long uni = Long.parseLong(uo.getCodi());
    UnidadAdministrativaDelegate uaDelegate = DelegateUtil.getUADelegate();
    UnidadAdministrativa miuni = uaDelegate.obtenerUnidadAdministrativa(uni);
    
    // A null ActionForward means Struts renders no mapped view for a unit that is not public.
    if( !miuni.getValidacion().equals(Validacion.PUBLICA)){
      return null;
    }
    
    ResourceBundle rb = ResourceBundle.getBundle("ApplicationResources",new Locale(lang,lang));
    if (MenuCabecera.mostrarLinkContratacion(new Long(coduo)))
    	{
    		String urlContratos = rb.getString("WEB2_CONUA") + "";
    		urlContratos += coduo + "&idi=" + lang;
    		request.setAttribute("urlContratos",urlContratos);
    	}
    
    // The forum count is always zero here.
    request.setAttribute("nforos",new Integer(0));
    
    Collection uosHijosOri = es.bralera.sac.indra.cache.DelegadoCache.obtenerUnitatsOrganiquesFilles(coduo, null, lang);
    Collection uosHijos = new ArrayList();
    Iterator ithijos = uosHijosOri.iterator();
    UOModel hijo_todo = null;
    String htmlhijo = "";
    // Each child costs two lookups: one for its full model and one for its children. The work
    // therefore grows with the number of children.
    while (ithijos.hasNext()) {
    	UOMinModel hijoOld = (UOMinModel) ithijos.next();
    	UOMinModel hijo = new UOMinModel(hijoOld);
    	hijo_todo = DelegadoCache.obtenerUO(hijo.getCodi(), lang);
    	// Setting htmlhijo afresh here, rather than appending to it, keeps one child's HTML out of
    	// the next child's summary.
    	htmlhijo = "<p>" + hijo_todo.getNomResponsable() + "</p>";
    	StringBuilder hijosli = new StringBuilder();
    	Collection uosNietos = Modulos.getUnitatsOrganiquesFilles(hijo.getCodi(), null,lang);
    	Iterator itnietos = uosNietos.iterator();
    	while (itnietos.hasNext()) {
    		UOMinModel nieto = (UOMinModel) itnietos.next();
    		hijosli.append("<li><a href=\"/govern/organigrama/area.do?lang=").append(lang).append("&coduo=").append(nieto.getCodi()).append("\">").append(nieto.getNom()).append("</a></li>");
    	}
    	// The list is wrapped in ul only when at least one grandchild exists. A child with
    	// responsible "R" and a grandchild A with code 7 gives "<p>R</p><ul><li><a
    	// href=...coduo=7">A</a></li></ul>". A child without grandchildren gives just "<p>R</p>".
    	if (hijosli.length() > 0) {
    		htmlhijo += "<ul>" + hijosli.toString() + "</ul>";
    	};
    	hijo.setPresentacion(htmlhijo);
    	uosHijos.add(hijo);
    }
    request.setAttribute("uosHijos", uosHijos);
    String molla = "<li><a href=\"/root/index.do?lang=" + lang + "\">" + rb.getString("WEB_MOD032") + "</a>&nbsp;</li>";
    request.setAttribute("info",uo.getInfo());
    molla += mollaUas(request,uo, lang);
    molla += "<li>&gt; " + rb.getString("WEB2_GEN009") + "</li>";
    request.setAttribute("mollapan", molla);
    // A photo id of 0 means no photo, so urlFoto stays unset.
    if (uo.getFoto_p() != 0) request.setAttribute("urlFoto", "/govern/archivo.do?id=" + uo.getFoto_p());
    // Url CV responsable
    if (("" + request.getAttribute("antecesores")).equals("0")) {
      String urlPaginaResponsable = "";
      // Unit "2" uses the president's curriculum path. Any other unit gets a path built from its
      // code, for example unit 5 gives ".../curriculum_5&coduo=5&lang=es".
      if (coduo.equals("2")) {
        urlPaginaResponsable = "/govern/president/index.do?path=/webcaib/govern_illes/president/curriculum&lang=" + lang;
      } else {
        urlPaginaResponsable = "/govern/organigrama/estatic.do?path=/webcaib/sac/curriculum/curriculum_" + coduo + "&coduo=" + coduo + "&lang=" + lang;
      }
      request.setAttribute("urlPaginaResponsable", urlPaginaResponsable);
    }
    direccionPie(request,coduo,lang);
    // Numero de tramites
    request.setAttribute("ntramites",es.bralera.sac.indra.cache.DelegadoCache.obtenerCuentaActuacionsByUO(coduo,lang).longValue());
    // Número de ayudas
    request.setAttribute("numeroayudas",es.bralera.sac.indra.cache.DelegadoCache.obtenerCuentaActuacionsByFamiliaUO(Parametros.FAMILIA, coduo, lang).longValue());
    int codiEsdev = Integer.parseInt(Parametros.SECCION_MENU_UA);
    // Integer.parseInt on coduo throws NumberFormatException for a non-numeric parameter.
    Collection esdevenimentsOri = es.bralera.sac.indra.cache.DelegadoCache.obtenerLinksByUOPublicos(codiEsdev, Integer.parseInt(coduo), lang);
    Collection esdeveniments = new ArrayList();
    Iterator i = esdevenimentsOri.iterator();
    while (i.hasNext()) {
    	LinkModel enlaceOri = (LinkModel) i.next();
    	LinkModel enlace = new LinkModel(enlaceOri);
    	String urlFitxa = new StringBuilder("/govern/sac/fitxa.do?estua=").append(coduo).
    			append("&lang=").append(lang).
    			append("&codi=").append(enlace.getCodi()).
    			append("&coduo=").append(Long.parseLong(coduo)).toString();
    	String urlEstadistica = new StringBuilder("/govern/estadistica?estua=").append(coduo).
    			append("&tipus=F&codi=").append(enlace.getCodi()).
    			append("&url=").append(enlace.getUrl() != null ? URLEncoder.encode(enlace.getUrl(), "UTF-8") : enlace.getUrl()).
    			append("&lang=").append(lang).toString();
    	// The link gets the statistics URL when it has a URL of its own, and the fitxa page
    	// otherwise. The original URL is UTF-8 encoded inside the statistics URL.
    	String url = urlFitxa;
    	if (enlace.getUrl() != null) url = urlEstadistica;
    	enlace.setUrl(url);
    	if (enlace.getDescabr() == null) enlace.setDescabr("");
    	esdeveniments.add(enlace);
    }
    // The esdeveniments attribute is absent, not empty, when the unit has no event links.
    if (esdeveniments.size() > 0) request.setAttribute("esdeveniments", esdeveniments);

    return mapping.findForward("inicio");
  }

}
