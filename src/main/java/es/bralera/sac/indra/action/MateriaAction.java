/*
 * Builds the data for a page listing the link entries of one subject. It picks a base server URL,
 * loads the subject named by the codmat parameter through the cache, and asks the modules layer
 * for that subject's links up to the date of the latest recorded send. Results go into the request
 * attributes servidor, titulo and fichas, and control passes to the "succes" forward.
 */
package es.bralera.sac.indra.action;

import es.bralera.moduls.indra.Modulos;
import es.bralera.moduls.indra.Parametros;
import es.bralera.portal.indra.cache.DelegadoCache;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.ibit.rol.sac.model.HistoricoEnvio;
import org.ibit.rol.sac.model.Materia;
import org.ibit.rol.sac.model.TraduccionMateria;
import org.ibit.rol.sac.model.UnidadAdministrativa;
import org.ibit.rol.sac.model.UnidadMateria;
import org.ibit.rol.sac.persistence.delegate.DelegateUtil;
import org.ibit.rol.sac.persistence.delegate.HistoricoEnvioDelegate;

/**
 * Action que muestra las fichas de una materia.
 *
 */
public class MateriaAction extends BaseAction {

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
    String servidor = "";
    String value = System.getProperty("es.indra.caib.rolsac.oficina");
    if (value != null && !value.equals("N")) {
    	servidor = "http://" + request.getServerName() + ":"  + request.getServerPort();
    } else {
    	servidor = "http://" + Parametros.RESOURCE_HOST;
    }
    request.setAttribute("servidor", servidor);
    
    int valida_publico = Integer.parseInt(Parametros.VALIDA_PUBLICO);
    // Appending "" turns a missing parameter into the text "null". new Long then rejects it with
    // NumberFormatException, so the request fails after only servidor has been set.
    String codimateria = request.getParameter("codmat") + "";
    Materia materia = DelegadoCache.getMateria(new Long(codimateria));
    HistoricoEnvioDelegate hed = DelegateUtil.getHistoricoEnvioDelegate();
    // The send date of this latest record is the cutoff passed to the link query below.
    HistoricoEnvio he = hed.obtenerUltimoHistoricoEnvio();

    request.setAttribute("titulo", ((TraduccionMateria) materia.getTraduccion()).getNombre());

    Collection listanovedades = null;
    // Any failure while fetching links, including a bad number in the parsed limits, leaves fichas
    // as null instead of failing the page. The view must therefore accept a null collection.
    try {
      listanovedades = Modulos.getLinksByMat(Integer.parseInt(codimateria), 0, Integer
          .parseInt(Parametros.MAX_INTEGER), "ca", valida_publico, he
          .getFechaEnvio());
    } catch(Exception e) {
      listanovedades = null;
    }
    request.setAttribute("fichas", listanovedades);
    
    return mapping.findForward("succes");
  }
  
  /**
   * Walks every unit-subject pair and keeps the unit of the last pair whose principal flag is "S".
   * It returns null when no pair has that flag. A null flag on any pair throws
   * NullPointerException.
   */
  private UnidadAdministrativa obtenerUO(Materia materia) {
    UnidadAdministrativa ua = null;
    Iterator iter = materia.getUnidadesmaterias().iterator();
    while (iter.hasNext()) {
      UnidadMateria um = (UnidadMateria) iter.next();
      if (um.getUnidadPrincipal().equals("S")) {
        ua = um.getUnidad();
      }
    }
    return ua;
  }

}
