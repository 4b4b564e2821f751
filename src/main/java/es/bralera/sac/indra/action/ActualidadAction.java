/*
 * Reads the language, the unit code and the todas flag, loads the unit through DelegadoCache, and
 * returns a null forward unless the administrative unit is public. It then fills request
 * attributes for the view: breadcrumb HTML, the footer, an optional contracts link and the news
 * links. The news links come either as a lead item with photo and text lists, or as a 25-item page
 * with paging markers. Procedure counts and the unit's menu links, with rewritten URLs, are added
 * last.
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
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.ibit.rol.sac.model.UnidadAdministrativa;
import org.ibit.rol.sac.model.Validacion;
import org.ibit.rol.sac.persistence.delegate.DelegateUtil;
import org.ibit.rol.sac.persistence.delegate.UnidadAdministrativaDelegate;

/**
 * Builds the news page for an organic unit: breadcrumb, footer, a summary or paged list of links,
 * counts and menu links. Any exception is logged and rethrown, so the page does not forward.
 */
public class ActualidadAction extends BaseAction {
    protected final static Log log = LogFactory.getLog(ActualidadAction.class);
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
			                       HttpServletRequest request,
			                       HttpServletResponse response)
			                       throws Exception {

        try {
            String lang = this.idioma(request);
            // Only the presence of the todas parameter matters; any value, even an empty one,
            // selects the paged full list.
            boolean todas = request.getParameter("todas")!= null ? true : false ;
            int fichas_pag = 7;


            // Concatenating with "" turns a missing parameter into the text "null", which the next
            // line replaces with the default unit "1".
            String coduo = (request.getParameter("coduo")+"");
            if (coduo.equals("null")) coduo = "1";
            UOModel uo = DelegadoCache.obtenerUO(coduo, lang);
            request.setAttribute("uo", uo);
            // Later steps build URLs and run lookups with the raw coduo from the request, not with
            // uo.getCodi().
            request.setAttribute("coduo", uo.getCodi());

            // A non-numeric unit code throws NumberFormatException, which the catch below logs
            // and rethrows.
            long uni = Long.parseLong(uo.getCodi());
            UnidadAdministrativaDelegate uaDelegate = DelegateUtil.getUADelegate();
            UnidadAdministrativa miuni = uaDelegate.obtenerUnidadAdministrativa(uni);
            // Returning null ends the action with no forward, so a non-public unit gets none of
            // the page attributes set below.
            if (!miuni.getValidacion().equals(Validacion.PUBLICA)) return null;


            // The language code is used as both language and country of the bundle locale.
            ResourceBundle rb = ResourceBundle.getBundle("ApplicationResources",new Locale(lang,lang));


            if (MenuCabecera.mostrarLinkContratacion(new Long(coduo))){
                // The contracts URL is the bundle value followed by the unit code and "&idi=" plus
                // the language, so the bundle value must end where a unit code belongs.
                String urlContratos = rb.getString("WEB2_CONUA");
                urlContratos +=  coduo + "&idi=" + lang;
                request.setAttribute("urlContratos", urlContratos);
            }

            request.setAttribute("nforos", 0);


            // migas de pan
            String molla = "<li><a href=\"/root/index.do?lang=" + lang + "\">" + rb.getString("WEB_MOD032") + "</a>&nbsp;</li>";

            // mollaUas supplies the unit part of the trail; the final item is plain text rather
            // than a link.
            molla += mollaUas (request, uo, lang);
            molla += "<li>&gt; "+ rb.getString("WEB2_GEN001") + "</li>";
            request.setAttribute("mollapan", molla);

            direccionPie (request, coduo, lang);


            int codiActu = Integer.parseInt(Parametros.ESDEVENIMENTS);
            int valida_actual = Integer.parseInt(Parametros.VALIDA_PUBLICO);

            Collection fichas;

            if (todas){

                // desde is required whenever todas is present: a missing value becomes "null", and
                // new Integer then throws NumberFormatException.
                int desde = (new Integer(request.getParameter("desde")+"")).intValue();
                fichas = Modulos.getLinksByUO(codiActu, Integer.parseInt(coduo + ""), desde , 25, lang, valida_actual);

                request.setAttribute("sig", desde + 25);
                request.setAttribute("actual", desde);
                // Example: desde 26 with 25 results gives actual 26, actualhasta 50, sig 51 and
                // antes 1; with no results actualhasta is desde minus 1.
                request.setAttribute("actualhasta", desde+fichas.size()-1);
                request.setAttribute("antes", desde-25);
                // ini marks the first page whenever the previous start would fall below 1, for
                // example desde 1 to 25; fin marks the last page when fewer than 25 links came
                // back.
                if ((desde-25) <1)
                    request.setAttribute("ini", "S");
                if (fichas.size() < 25)
                    request.setAttribute("fin", "S");

            }else{
                // The summary asks for seven links starting at position 1, matching fichas_pag.
                fichas = Modulos.getLinksByUO(codiActu, Integer.parseInt(coduo + ""), 1 , 7, lang, valida_actual);
            }

            LinkModel fit;
            LinkModel principal = null;
            Collection fichas_foto   = new ArrayList();
            Collection fichas_nofoto = new ArrayList();

            int count = 0;
            // Each link's URL is rewritten in place, so the fichas collection stored for todas
            // also carries the rewritten URLs.
            Iterator i   = fichas.iterator();
            while (i.hasNext())
            {
                fit = (LinkModel) i.next();
                count++;
                String url_1 = "/govern/sac/fitxa.do?estua=" + coduo+ "&lang=" + lang +
                    "&codi=" + fit.getCodi() + "&coduo=" + coduo ;
                String url_2 = "/govern/estadistica?estua=" + coduo+ "&tipus=F&codi=" + fit.getCodi()+
                    "&url=" + (fit.getUrl()!=null ? URLEncoder.encode(fit.getUrl(),"UTF-8") : fit.getUrl()) + "&lang=" + lang;
                // Links without an external URL point to the fitxa page; links with one go through
                // the statistics servlet, which carries the URL-encoded target.
                String url = fit.getUrl()==null ? url_1 : url_2;
                fit.setUrl(url);
                if (fit.getDescabr()==null) fit.setDescabr("");
                // Position 1 is the lead item, positions 2 to 4 go to the photo list and 5 onward
                // to the text list; with todas these lists are filled but never stored.
                if (count==1) principal = fit;
                if (count>1 && count<5) fichas_foto.add(fit);
                if (count>=5) fichas_nofoto.add(fit);
                // Keeps the summary's text list to positions 5 to 7 by removing any later link
                // just after it was added.
                if (!todas && count>fichas_pag)
                    fichas_nofoto.remove(fit);
            }

            if (todas){
                request.setAttribute("fichas", fichas);
            }else{
                request.setAttribute("ficha_principal",principal);
                request.setAttribute("fichas_foto", fichas_foto);
                request.setAttribute("fichas_nofoto", fichas_nofoto);
                // count greater than 6 means the summary received at least seven links, so the
                // view offers a link to the full list.
                if (count > fichas_pag - 1)
                    request.setAttribute("todas", "si");
            }


            // Both counts are unboxed to long before being stored.
            request.setAttribute("ntramites", (DelegadoCache.obtenerCuentaActuacionsByUO(coduo,lang)).longValue());
//      Actuaciones vinculadas con la familia SAC
      request.setAttribute("numeroayudas", (DelegadoCache.obtenerCuentaActuacionsByFamiliaUO(Parametros.FAMILIA, coduo,lang)).longValue());
        
      int codiEsdev = Integer.parseInt(Parametros.SECCION_MENU_UA);
      Collection esdevenimentsOri = DelegadoCache.obtenerLinksByUOPublicos(codiEsdev, Integer.parseInt(coduo + ""), lang);
      Collection esdeveniments = new ArrayList();
          Iterator i1   = esdevenimentsOri.iterator();
          while (i1.hasNext()){
              LinkModel enlaceOri = (LinkModel) i1.next();
              // URLs are rewritten on a LinkModel built from each cached entry, not on the entry
              // itself.
              LinkModel enlace = new LinkModel(enlaceOri);
              String url_1 = "/govern/sac/fitxa.do?estua=" + coduo+ "&lang=" + lang +
                      "&codi=" + enlace.getCodi() + "&coduo=" + Long.parseLong(coduo);
              String url_2 = "/govern/estadistica?estua=" + coduo+ "&tipus=F&codi=" + enlace.getCodi()+
                      "&url=" + (enlace.getUrl()!=null ? URLEncoder.encode(enlace.getUrl(),"UTF-8") : enlace.getUrl()) + "&lang=" + lang;
              String url = url_1;
              if (enlace.getUrl()!=null)
                  url = url_2;
              enlace.setUrl(url);
              if (enlace.getDescabr()==null)
                  enlace.setDescabr("");            
              esdeveniments.add(enlace);
          }

           // The attribute is set only when there is at least one menu link, so the view finds it
           // absent rather than empty.
           if (esdeveniments.size()>0){
              request.setAttribute("esdeveniments", esdeveniments);
           }


        } catch (Exception e) {
                // Every failure, including bad parameters, is logged at info level and rethrown,
                // so the forward below does not run.
                log.info("Error : " + e.getMessage());
                throw e;
         }

		// Reached only when no exception occurred and the unit was public.
		return mapping.findForward("inicio");
	}
}
