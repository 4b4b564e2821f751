/*
 * Builds the detail page of a communiqué: a fixed breadcrumb under the presidency speeches
 * section, the footer of unit "2", the communiqué with its formatted date and description, and its
 * attachments grouped by type. Each type flag (image, document, sound, other) triggers a load of
 * that type's attachments, which preparaListaAnexos turns into display beans. The generic
 * "annexes" attribute is recomputed from whichever type was loaded last.
 */
package es.bralera.sac.indra.action;

import es.bralera.pidip.comunicat.model.AnnexeModel;
import es.bralera.pidip.comunicat.model.ComunicatModel;
import es.bralera.pidip.indra.Parametros;
import es.bralera.sac.indra.bean.AnnexeModel2;
import es.bralera.sac.indra.moduls.Modulos;
import es.bralera.util.Constants;
import es.bralera.web.JSPUtil;

import java.io.UnsupportedEncodingException;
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

public class FichaComunicadoAction extends BaseAction {

    public ActionForward execute(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response) throws Exception {

	String lang = idioma(request);	        
        // The language code is turned into the numeric form that Modulos.getDetailsComunicat
        // expects.
        int idioma = Constants.idioma(lang);
	// The unit code is fixed, so the footer is always that of unit "2" regardless of the request.
	String coduo = "2";
	ResourceBundle rb = ResourceBundle.getBundle("ApplicationResources",new Locale(lang,lang));

        // montamos miga pan
        String molla = "<li><a href=\"/root/index.do?lang="+lang+"\">"+rb.getString("WEB_MOD032")+"</a>&nbsp;</li>";
        molla += "<li>&gt; <a href=\"/govern/index.do?lang="+lang+"\"> "+rb.getString("WEB_CIU003")+"</a>&nbsp;</li>";
        molla += "<li>&gt; <a href=\"/govern/presidencia.do?lang="+lang+"\"> "+rb.getString("WEB2_GOV001")+"</a>&nbsp;</li>";
        molla += "<li>&gt; <a href=\"/govern/discursos.do?lang="+lang+"\"> "+rb.getString("WEB_ILL017")+"</a>&nbsp;</li>";
        molla += "<li>&gt; "+rb.getString("WEB2_GOV021")+"</li>";

        request.setAttribute("mollapan",molla);
        direccionPie(request, coduo, lang);

        // A missing or non-numeric "codi" throws NumberFormatException here, and it is not caught
        // in this action.
        int com_codi = Integer.parseInt(request.getParameter("codi"));
        ComunicatModel comunicat = Modulos.getDetailsComunicat(com_codi, idioma);
        request.setAttribute("com", comunicat);

        request.setAttribute("data", JSPUtil.formatDateLong(comunicat.getData()));
        request.setAttribute("descri", JSPUtil.CRtoBR(comunicat.getDescri()));
        
        String tipo = null;
        Collection annexes = null;
        if (comunicat.hasImg()) {
            tipo = "IMG";
            annexes = Modulos.getAnnexe(com_codi, tipo);
            request.setAttribute("annexes_img", preparaListaAnexos(annexes, tipo));
        }
        if (comunicat.hasDoc()) {
            tipo = "DOC";
            annexes = Modulos.getAnnexe(com_codi, tipo);
            request.setAttribute("annexes_doc", preparaListaAnexos(annexes, tipo));
        }
        if (comunicat.hasSon()) {
            tipo = "SON";
            annexes = Modulos.getAnnexe(com_codi, tipo);
            request.setAttribute("annexes_son", preparaListaAnexos(annexes, tipo));
        }
        if (comunicat.hasVotros()) {
            tipo = "VOTROS";
            annexes = Modulos.getAnnexe(com_codi, tipo);
            request.setAttribute("annexes_votros", preparaListaAnexos(annexes, tipo));
        }
        // "annexes" repeats the last type loaded in the order IMG, DOC, SON, VOTROS; for example a
        // communiqué with images and sounds gets the sound list here. When no type is present both
        // arguments are null and the attribute is null.
        request.setAttribute("annexes", preparaListaAnexos(annexes,tipo));
        request.setAttribute("pidip_annexes", Parametros.pidip_annexes);

        return mapping.findForward("succes");
    }

    /**
     * Converts attachment models into AnnexeModel2 beans and returns null unchanged for a null
     * list. For images it sets the upper-cased file name, a preview name and a URL-encoded
     * caption. For other types it sets the upper-cased name and a description that is never null.
     */
    private Collection preparaListaAnexos(Collection lista, String tipo) {
        if (lista == null)
            return lista;

        ArrayList anexos = new ArrayList();
        String nomarx="";
        String descar="";

        for (Iterator it = lista.iterator(); it.hasNext(); ) {
            AnnexeModel model = (AnnexeModel)it.next();
            AnnexeModel2 anexo = new AnnexeModel2();
            nomarx = "";

            if (tipo.equals("IMG")) {
                String imgpu = model.getNomarx();
                if (model.getNomarx().length()>0) {
                    nomarx = model.getNomarx().toUpperCase();
                    // The preview name inserts "p" before the first dot: "foto.jpg" gives
                    // "FOTOP.JPG". A name without a dot, or starting with one, keeps its original
                    // case as the preview name.
                    int index = model.getNomarx().indexOf('.');
                    if (index > 0) {
                        String imgp_nom = model.getNomarx().substring(0, index);
                        String imgp_ext = model.getNomarx().substring(index);
                        String imgp = imgp_nom + "p" + imgp_ext;
                        imgpu = imgp.toUpperCase();
                    }
                }
                String peu_foto = "";
                if (model.getDescar() != null) {
                    descar = model.getDescar();
                    try {
                        // The caption is URL-encoded as UTF-8, so spaces become "+"; it stays ""
                        // when there is no description.
                        peu_foto = URLEncoder.encode(nvl(model.getDescar(), ""), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                anexo.setPeuFoto(peu_foto);
                anexo.setImatgePu(imgpu);
                anexo.setArxiu(nomarx);
            }
            else {
                // Gestion de nomarx
                if (model.getNomarx()!=null) {
                    nomarx = model.getNomarx().toUpperCase();
                }
                if (model.getDescar()!=null) {
                    anexo.setDescar(model.getDescar());
                }
                else {
                    anexo.setDescar("");
                }
                anexo.setArxiu(nomarx);
            }
            anexos.add(anexo);
        }
        return anexos;
    }


    /**
     * Returns the default only for null; an empty string is returned as is.
     */
    public String nvl(String value, String defaultValue) {
        return value == null ? defaultValue : value;
    }
    
}
