/*
 * Stand-in for the official bulletin's listing pages (/resultats-s-b.do, /resultats-s-bd.do), which the
 * search servlet forwards to when there is no text: lists the bulletin entries within the request's bounds
 * through the bulletin search, and shows them with their total in the view of the text search.
 */
package es.bralera.boib.web;

import es.bralera.lucboib.delegate.BoibIndexSearcherDelegate;
import es.bralera.lucboib.logic.BoibSearchParameterBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ResultatsAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		BoibSearchParameterBean bean = new BoibSearchParameterBean();
		bean.setNumeroIni(WebUtils.getInteger(request, "num_ini"));
		bean.setNumeroFin(WebUtils.getInteger(request, "num_fin"));
		bean.setDataIni(WebUtils.getDate(request, "fec_ini"));
		bean.setDataFin(WebUtils.getDate(request, "fec_fin"));
		bean.setPaginaIni(WebUtils.getShort(request, "pag_ini"));
		bean.setPaginaFin(WebUtils.getShort(request, "pag_fin"));
		bean.setRegistreIni(WebUtils.getInteger(request, "rec_ini"));
		bean.setRegistreFin(WebUtils.getInteger(request, "rec_fin"));
		bean.setSeccio(text(request, "seccion"));
		bean.setApartat(text(request, "apartat"));
		bean.setSubapartat(text(request, "subapartat"));
		bean.setResultatsPerPagina(WebUtils.getShort(request, "resultados"));
		bean.setOrdenacio(text(request, "ordenacio"));
		request.setAttribute("boibResultManager", new BoibIndexSearcherDelegate().search(bean));
		request.setAttribute("boibSearchParameterBean", bean);
		return mapping.findForward("succes");
	}

	/** A text parameter; the literal "null" counts as absent, as the search servlet reads it. */
	private static String text(HttpServletRequest request, String name) {
		String value = WebUtils.getString(request, name);
		return "null".equals(value) ? null : value;
	}
}
