/*
 * Prepares the regulations page for the fixed unit "2". It does not load the unit or check its
 * validation status. It fills the breadcrumb, the footer, the year selector and the regulations
 * for the chosen year, then passes control to the "inicio" forward.
 */
package es.bralera.sac.indra.action;

import es.bralera.sac.indra.moduls.Modulos;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action que muestra la normativa de presidencia.
 *
 */
public class NormativaPresiAction extends BaseAction {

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
    Calendar calendari = new GregorianCalendar();
    int any = calendari.get(Calendar.YEAR);
  
    String coduo = "2"; // Presidencia
    
    ResourceBundle rb = ResourceBundle.getBundle("ApplicationResources",new Locale(lang,lang));
    String molla = "<li><a href=\"/root/index.do?lang=" + lang + "\">" + rb.getString("WEB_MOD032") + "</a>&nbsp;</li>";
    molla += "<li>&gt; <a href=\"/govern/index.do?lang=" + lang + "\"> " + rb.getString("WEB_CIU003") + "</a>&nbsp;</li>";
    // This breadcrumb links to the presidency page directly instead of building the unit chain
    // through mollaUas.
    molla += "<li>&gt; <a href=\"/govern/presidencia.do?lang=" + lang + "\"> " + rb.getString("WEB2_GOV001") + "</a>&nbsp;</li>";
    molla += "<li>&gt; " + rb.getString("WEB2_GEN012") + "</li>";
    request.setAttribute("mollapan", molla);

    // The footer is filled before the year handling, and nothing later depends on this order.
    direccionPie(request,coduo,lang);
    
    String p_any = request.getParameter("any");
    int minAny = 1997;
    int maxAny = calendari.get(Calendar.YEAR);
    // When the "any" parameter is missing, the current year is used. Any other text is passed to
    // normativesByUO as it stands.
    if (p_any == null) p_any = Integer.toString(any); // Por defecto el año actual
    request.setAttribute("any",p_any);
    java.util.List anys = new ArrayList();
    // Lists every year from 1997 through the current year, inclusive, for the selector.
    for(int i = minAny; i <= maxAny ;i++) anys.add(String.valueOf(i));
    request.setAttribute("anys", anys);
    Collection normatives = null;
    normatives = Modulos.normativesByUO(coduo, lang, p_any);
    request.setAttribute("normatives", normatives);
    
    return mapping.findForward("inicio");
  }

}
