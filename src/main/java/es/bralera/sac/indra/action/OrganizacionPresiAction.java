/*
 * Prepares the organisation page for the fixed unit "2". It gives each child unit an HTML summary
 * made of the responsible person's name plus links to the child's own children. It loads the
 * unit's details through the modules layer and sets the breadcrumb, the photo link, the
 * president's CV link and the footer before passing control to the "inicio" forward. It does not
 * check the unit's validation status.
 */
package es.bralera.sac.indra.action;

import es.bralera.moduls.indra.Modulos;
import es.bralera.sac.indra.cache.DelegadoCache;
import es.bralera.sac.unitatOrganica.model.UOMinModel;
import es.bralera.sac.unitatOrganica.model.UOModel;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action que muestra la organización de presidencia.
 *
 */
public class OrganizacionPresiAction extends BaseAction {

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
    String coduo = "2"; // Presidencia

    Collection uosHijos = Modulos.getUnitatsOrganiquesFilles(coduo,null,lang);
    Iterator ithijos = uosHijos.iterator();
    String htmlhijo = "";
    UOModel hijo_todo=null;
    while (ithijos.hasNext()) {
      // The child objects from Modulos are changed in place by setPresentacion; they are not
      // copied first.
      UOMinModel hijo = (UOMinModel) ithijos.next();
      hijo_todo=DelegadoCache.obtenerUO(hijo.getCodi(),lang);
      // Setting htmlhijo afresh here, rather than appending to it, keeps one child's HTML out of
      // the next child's summary.
      htmlhijo = "<p>" + hijo_todo.getNomResponsable() + "</p>";
      Collection uosNietos = Modulos.getUnitatsOrganiquesFilles(hijo.getCodi(),null,lang);
      Iterator itnietos = uosNietos.iterator();
      String hijosli = "";
      int conta = 0;
      while (itnietos.hasNext()) {
        // conta counts the grandchildren so that the ul wrapper is added only when there is at
        // least one.
        conta++;
        UOMinModel nieto = (UOMinModel) itnietos.next();
        // Each grandchild becomes a link to the area page carrying its code and the language.
        hijosli += "<li><a href=\"/govern/organigrama/area.do?lang=" + lang + "&coduo=" + nieto.getCodi() + "\">" + nieto.getNom() + "</a></li>";
      }
      if (conta > 0) {
        htmlhijo += "<ul>" + hijosli + "</ul>";
      };
      hijo.setPresentacion(htmlhijo);
    }
    request.setAttribute("uosHijos", uosHijos);
    
    ResourceBundle rb = ResourceBundle.getBundle("ApplicationResources",new Locale(lang,lang));
    String molla = "<li><a href=\"/root/index.do?lang=" + lang + "\">" + rb.getString("WEB_MOD032") + "</a>&nbsp;</li>";
    molla += "<li>&gt; <a href=\"/govern/index.do?lang=" + lang + "\"> " + rb.getString("WEB_CIU003") + "</a>&nbsp;</li>";
    molla += "<li>&gt; <a href=\"/govern/presidencia.do?lang=" + lang + "\"> " + rb.getString("WEB2_GOV001") + "</a>&nbsp;</li>";
    // The breadcrumb ends with an unlinked organisation label after the presidency link.
    molla += "<li>&gt; " + rb.getString("WEB2_GEN009") + "</li>";
    
    request.setAttribute("mollapan", molla);

    // The unit model comes from Modulos.getDetails and is exposed together with its code and info
    // text.
    UOModel uo=es.bralera.sac.indra.moduls.Modulos.getDetails(coduo, lang);
    request.setAttribute("uo",uo);
    
    request.setAttribute("coduo",uo.getCodi());
    request.setAttribute("info",uo.getInfo());
    
    // A photo id of 0 means no photo, so urlFoto stays unset.
    if (uo.getFoto_p() != 0) request.setAttribute("urlFoto", "/govern/archivo.do?id=" + uo.getFoto_p());
    
    // The CV link is always set here, with no check of the antecesores attribute.
    String urlPaginaResponsable = "/govern/president/index.do?path=/webcaib/govern_illes/president/curriculum&lang=" + lang;
    request.setAttribute("urlPaginaResponsable", urlPaginaResponsable);
    
    direccionPie(request,coduo,lang);
    
    return mapping.findForward("inicio");
  }
}
