/*
 * Builds the government front page and forwards to "inicio". It sets up a two-level breadcrumb,
 * the footer for the government unit and the links of the PORTADAS_GOVERN section. Each link is
 * rebuilt as a new LinkModel whose URL is rewritten to a fiche or statistics page. The links are
 * split by position into a main item and a photo group, or, with the "todas" parameter, exposed as
 * one full list. Any exception is logged and rethrown.
 */
package es.bralera.sac.indra.action;

import es.bralera.link.tema.model.LinkModel;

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

public class IndexAction extends BaseAction {

    protected static Log log = LogFactory.getLog(IndexAction.class);

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {


        try {

            String lang = this.idioma(request);
            boolean todas = ((request.getParameter("todas") != null) ? true : false);
            int fichas_pag = 4;
            // Unit 0 is used both for the link lookup and as the estua value in the generated
            // URLs.
            Long coduo = new Long(0);

            ResourceBundle rb = ResourceBundle.getBundle("ApplicationResources", new Locale(lang, lang));
            String molla = "<li><a href=\"/root/index.do?lang=" + lang + "\">" + rb.getString("WEB_MOD032") + "</a>&nbsp;</li>";
            molla += "<li>&gt; " + rb.getString("WEB_CIU003") + "</li>";
            request.setAttribute("mollapan", molla);
            // The footer uses the government unit code from the parameters, not coduo.
            this.direccionPie(request, es.bralera.moduls.indra.Parametros.CODI_GOVERN, lang);

            int codi = Integer.parseInt(es.bralera.moduls.indra.Parametros.PORTADAS_GOVERN);
            int valida_public = Integer.parseInt(es.bralera.moduls.indra.Parametros.VALIDA_PUBLICO);
            Collection fichasOri = es.bralera.sac.indra.cache.DelegadoCache.obtenerLinksByUOPublicos(codi, coduo.intValue(), lang);
            Collection fichas = new ArrayList();

            Iterator i = fichasOri.iterator();

            LinkModel ficha = null;
            LinkModel principal = null;
            Collection fichas_foto = new ArrayList();
            Collection fichas_nofoto = new ArrayList();
            int count = 0;

            while (i.hasNext()) {

                LinkModel fichaOld = (LinkModel) i.next();
                ficha = new LinkModel(fichaOld);

                count++;
                // The trailing coduo comes from the link's own unit, while estua stays 0.
                String urlFitxa = "/govern/sac/fitxa.do?estua=" + coduo + "&lang=" + lang + "&codi=" + ficha.getCodi() + "&coduo=" + ficha.getUo();
                String urlEstadistica = "/govern/estadistica?estua=" + coduo + "&tipus=F&codi=" + ficha.getCodi() + "&url=" + ((ficha.getUrl() != null) ? URLEncoder.encode(ficha.getUrl(), "UTF-8") : ficha.getUrl()) + "&lang=" + lang;
                String url = (ficha.getUrl() == null) ? urlFitxa : urlEstadistica;
                ficha.setUrl(url);

                if (ficha.getDescabr() == null) {
                    ficha.setDescabr("");
                }

                // Position 1 is the main link, and positions 2 to 4 form the photo group.
                if (count == 1) {
                    principal = ficha;
                }

                if ((count > 1) && (count < 5)) {
                    fichas_foto.add(ficha);
                }

                // Every link, in order, also goes into the full list regardless of its group.
                fichas.add(ficha);

            }

            // Full-list mode also sets "lista" to "si".
            if (todas) {
                request.setAttribute("fichas", fichas);
                request.setAttribute("lista", "si");
            } else {
                request.setAttribute("ficha_principal", principal);
                request.setAttribute("fichas_foto", fichas_foto);
                request.setAttribute("fichas_nofoto", fichas_nofoto);

                // More than fichas_pag links, i.e. 5 or more, sets "todas" to "si".
                if (count > fichas_pag) {
                    request.setAttribute("todas", "si");
                }

            }

            // Set on every request that completes without an exception.
            request.setAttribute("index", "si");


        } catch (Exception e) {
            // Only the message is logged, at info level; rethrowing leaves the failure to the
            // caller.
            log.info("Error : " + e.getMessage());
            throw e;
        }

        return mapping.findForward("inicio");
    }
}
