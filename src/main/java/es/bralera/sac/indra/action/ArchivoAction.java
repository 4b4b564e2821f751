package es.bralera.sac.indra.action;

import es.bralera.sac.indra.cache.DelegadoCache;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.ibit.rol.sac.model.Archivo;

/**
 * Sends the file whose id is the "id" parameter (unit photos, fitxa images, regulation annexes) with its MIME type,
 * or 404 when there is no such file.
 */
public class ArchivoAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		Archivo archivo;
		try {
			archivo = DelegadoCache.obtenerArchivo(request.getParameter("id"));
		} catch (Exception e) {
			archivo = null;
		}
		if (archivo == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return null;
		}
		response.setContentType(archivo.getMime());
		response.setContentLength(archivo.getDatos().length);
		response.getOutputStream().write(archivo.getDatos());
		return null;
	}
}
