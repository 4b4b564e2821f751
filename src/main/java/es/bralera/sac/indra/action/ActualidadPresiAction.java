/*
 * Builds the news page for the fixed unit "2" under a breadcrumb leading through the government
 * and presidency pages. It does no unit lookup or public check, and has no error handling of its
 * own. All links are fetched in one request. Unless todas is given, they are split into a lead
 * item, photo items and text items for the view.
 */
package es.bralera.sac.indra.action;

import es.bralera.link.tema.model.LinkModel;
import es.bralera.moduls.indra.Parametros;
import es.bralera.sac.indra.moduls.Modulos;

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

public class ActualidadPresiAction extends BaseAction {
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
			                       HttpServletRequest request,
			                       HttpServletResponse response)
			                       throws Exception {
    String lang = this.idioma(request);
    boolean todas = request.getParameter("todas")!= null ? true : false ;
    int fichas_pag = 7;

    // The unit code is fixed; it feeds the footer, the link query and every generated URL.
    String coduo = "2";
    ResourceBundle rb = ResourceBundle.getBundle("ApplicationResources",new Locale(lang,lang));
    String molla = "<li><a href=\"/root/index.do?lang=" + lang + "\">" + rb.getString("WEB_MOD032") + "</a>&nbsp;</li>";
    molla += "<li>&gt; <a href=\"/govern/index.do?lang=" + lang + "\"> " + rb.getString("WEB_CIU003") + "</a>&nbsp;</li>";
    molla += "<li>&gt; <a href=\"/govern/presidencia.do?lang=" + lang + "\"> " + rb.getString("WEB2_GOV001") + "</a>&nbsp;</li>";
    molla += "<li>&gt; "+ rb.getString("WEB2_GEN001")+"</li>";
    request.setAttribute("mollapan", molla);

    direccionPie (request, coduo, lang);

      int codiActu = Integer.parseInt(Parametros.ESDEVENIMENTS);
      int valida_actual = Integer.parseInt(Parametros.VALIDA_PUBLICO);

      // All links from position 1 are fetched at once, so with todas the whole list is shown and
      // no paging attributes are set.
      Collection fichas = Modulos.getLinksByUO(codiActu, Integer.parseInt(coduo + ""), 1, 10000, lang, valida_actual);
      LinkModel fit;
      LinkModel principal = null;
      Collection fichas_foto   = new ArrayList();
      Collection fichas_nofoto = new ArrayList();

      int count = 0;
      Iterator i   = fichas.iterator();
      while (i.hasNext())
      {
          fit = (LinkModel) i.next();
          count++;
          String url_1 = "/govern/sac/fitxa.do?estua=" + coduo+ "&lang=" + lang +
               "&codi=" + fit.getCodi() + "&coduo=" + coduo ;
          String url_2 = "/govern/estadistica?estua=" + coduo+ "&tipus=F&codi=" + fit.getCodi()+
               "&url=" + (fit.getUrl()!=null ? URLEncoder.encode(fit.getUrl(),"UTF-8") : fit.getUrl()) + "&lang=" + lang;
          String url = fit.getUrl()==null ? url_1 : url_2;
          fit.setUrl(url);
          if (fit.getDescabr()==null) fit.setDescabr("");
          if (count==1) principal = fit;
          if (count>1 && count<5) fichas_foto.add(fit);
          if (count>=5) fichas_nofoto.add(fit);
          // Without todas, the text list keeps only positions 5 to 7, because each later link is
          // added and then removed.
          if (!todas && count>fichas_pag)
              fichas_nofoto.remove(fit);
      }

      if (todas){
          request.setAttribute("fichas", fichas);
      }else{
          request.setAttribute("ficha_principal",principal);
          request.setAttribute("fichas_foto", fichas_foto);
          request.setAttribute("fichas_nofoto", fichas_nofoto);
          // The full-list link appears only when there are more than seven links, for example
          // eight; exactly seven links do not trigger it.
          if (count > fichas_pag)
              request.setAttribute("todas", "si");
      }

  return mapping.findForward("inicio");
	}
}
