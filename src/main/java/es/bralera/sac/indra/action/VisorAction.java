/*
 * Shows one procedure (actuacio), looked up by the "codi" parameter and language. It checks that
 * the procedure's generating unit is public and prepares the procedure models for display, then
 * stores them and related data as request attributes for the "succes" view. The procedure comes
 * from the injected Actuacio bean when one is set, otherwise from Modulos. The models are changed
 * in place: text fields are passed through JSPUtil.CRto1BR, step phases are renamed, and document
 * icon keys and sizes are filled in. The telematic procedure link is read from a platform MBean
 * attribute, with a fixed base URL as fallback. Any exception in execute is logged together with
 * all request parameters and sent to the "fail" view through the "alert" attribute.
 */
package es.bralera.sac.indra.action;

import es.bralera.sac.indra.cache.DelegadoCache;
import es.bralera.sac.actuacio.ejb.Actuacio;
import es.bralera.sac.actuacio.model.ActuacioModel;
import es.bralera.sac.actuacio.model.DocumentModel;
import es.bralera.sac.actuacio.model.TramitModel;
import es.bralera.sac.indra.moduls.Modulos;
import es.bralera.sac.normativa.model.NormativaModel;
import es.bralera.sac.unitatOrganica.model.UOModel;
import es.bralera.web.JSPUtil;

import java.lang.management.ManagementFactory;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.ejb.FinderException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.ResponseUtils;
import org.ibit.rol.sac.model.UnidadAdministrativa;
import org.ibit.rol.sac.model.Validacion;
import org.ibit.rol.sac.persistence.delegate.DelegateUtil;
import org.ibit.rol.sac.persistence.delegate.EstadisticaDelegate;
import org.ibit.rol.sac.persistence.delegate.UnidadAdministrativaDelegate;

public class VisorAction extends BaseAction {


    /**
     * Static, so one logger is shared by every instance of the action.
     */
    protected static Log log = LogFactory.getLog(VisorAction.class);
        
    /**
     * When null, execute loads the procedure through Modulos.getActuacio; once set through
     * setActuacioBean, the bean's getActuacio is used instead.
     */
    Actuacio actuacioBean;

    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {

        try {
            String lang = idioma(request);
            log.debug("lang =" + lang);
            String codi = request.getParameter("codi");
            //Si el paràmetre previ no existeix
            //es considerarà que es tracta d'una no previsualització.
            String previ = "" + request.getParameter("previ");
            // Because "" + null yields "null", a missing parameter shows up here as that string
            // and becomes "n". A literal "null" in the query is treated the same way.
            if (previ.equals("null")) {
                previ = "n";
            }
            // Parsed early so that a missing or non-numeric codi throws at once and ends in the
            // fail forward. The number is reused later to record statistics.
            Long codiLong = Long.valueOf(codi);

            // The lookup does not return null for an unknown code; it returns a model whose code
            // is "-1", which the next check turns into an exception.
            ActuacioModel actuacio = actuacioBean == null ? Modulos.getActuacio(codi, lang, previ) : actuacioBean.getActuacio(codi, lang, previ);
            //El codi de la actuació si no s'ha trobat, es: "-1".
            if ("-1".equals(actuacio.getCodi())) {
                throw new Exception("No s'ha trobat cap actuacio amb aquest codi. ");
            }
            // The generating unit drives the public check, the centres list, the breadcrumb and
            // the page footer below.
            UOModel uo = DelegadoCache.obtenerUO(actuacio.getCodiOrganismeGenerador(), lang);
            request.setAttribute("uo", uo);
            request.setAttribute("coduo", uo.getCodi());
            //no lanza excepcion si no hay organismo asociado, se entrega la del organismo generador
            UOModel uoResol = null;
            // Only the first resolving body is read. An empty collection makes next() throw
            // NoSuchElementException, which the outer catch turns into the fail forward.
            String idUOResol = (String) actuacio.getOrganismesResolutoris().iterator().next();
            if (idUOResol == null || "".equals(idUOResol)) {
                uoResol = uo;
            } else {
                uoResol = DelegadoCache.obtenerUO((String) actuacio.getOrganismesResolutoris().iterator().next(), lang);
            }
            request.setAttribute("uoResol", uoResol);
            // For example, title "Director" and name "Servei X" give "Director, Servei X".
            String nomOrgResol = uoResol.getTitolResponsable() + ", " + uoResol.getNom();
            request.setAttribute("nomResol", nomOrgResol);
            //comprobar que la uo es publica
            long uni = Long.parseLong(uo.getCodi());
            UnidadAdministrativaDelegate uaDelegate = DelegateUtil.getUADelegate();
            UnidadAdministrativa miuni = uaDelegate.obtenerUnidadAdministrativa(uni);
            // Only Validacion.PUBLICA passes. Any other state throws, so non-public units never
            // reach the success view.
            if (!miuni.getValidacion().equals(Validacion.PUBLICA)) {
                throw new Exception("organisme responsable no \u00e9s p\u00fablic. Codi organisme=" + miuni.getId());
            }
            //Fi comprobacio      
            
            actuacio.setResum(JSPUtil.CRto1BR(actuacio.getResum()));
            // Each free-text field, like the summary above it, is rewritten through CRto1BR and
            // stored back on the same model that the view reads.
            actuacio.setDestinataris(JSPUtil.CRto1BR(actuacio.getDestinataris()));
            actuacio.setRequisits(JSPUtil.CRto1BR(actuacio.getRequisits()));
            actuacio.setTerminis(JSPUtil.CRto1BR(actuacio.getTerminis()));
            actuacio.setSilenci(JSPUtil.CRto1BR(actuacio.getSilenci()));
            actuacio.setRecursos(JSPUtil.CRto1BR(actuacio.getRecursos()));
            actuacio.setObservacions(JSPUtil.CRto1BR(actuacio.getObservacions()));
            actuacio.setLloc(JSPUtil.CRto1BR(actuacio.getLloc()));   
            // Each normative's summary gets the same rewrite.
            Collection normatives = actuacio.getNormatives();
            for (Iterator normativesIterator = normatives.iterator(); normativesIterator.hasNext();) {
                NormativaModel normativa = (NormativaModel) normativesIterator.next();
                normativa.setSumari(JSPUtil.CRto1BR(normativa.getSumari()));
            }
            // Each step has its text rewritten, its phase label set, and its document lists filled
            // in.
            Collection tramites = actuacio.getTramit();                        
            for (Iterator tramitesIterator = tramites.iterator(); tramitesIterator.hasNext();) {
                TramitModel tramite = (TramitModel) tramitesIterator.next();
                tramite.setDescripcio(JSPUtil.CRto1BR(tramite.getDescripcio()));
                tramite.setDocumentacio(JSPUtil.CRto1BR(tramite.getDocumentacio()));
                tramite.setRequisits(JSPUtil.CRto1BR(tramite.getRequisits()));
                tramite.setTermini(JSPUtil.CRto1BR(tramite.getTermini()));
                tramite.setTermini(JSPUtil.CRto1BR(tramite.getTermini()));
                //Si només un tràmit s'amaga la fase!
                if (1 == tramites.size()) {
                    tramite.setFase("");
                } else {
                    // Codes "1", "2" and "3" become the Catalan phase names; any other value is
                    // kept as it is. getFase must be non-null here, since equals is called on it.
                    if (tramite.getFase().equals("1")) {
                        tramite.setFase("Inicialitzaci\u00f3");
                    }
                    if (tramite.getFase().equals("2")) {
                        tramite.setFase("Instrucci\u00f3");
                    }
                    if (tramite.getFase().equals("3")) {
                        tramite.setFase("Finalitzaci\u00f3");
                    }                    
                }                
                // Both informative documents and forms get icon keys and sizes.
                this.fillDocumentsInformation(tramite.getDocsInformatius());
                this.fillDocumentsInformation(tramite.getFormularis());
            }
            // Documents attached directly to the procedure are handled the same way as step
            // documents.
            this.fillDocumentsInformation(actuacio.getDocuments());
            request.setAttribute("actuacio", actuacio);
            
    		// An internal telematic id takes priority over an external URL; with neither, no link
    		// attribute is set. "tt" is set before the URL is resolved, so it stays "SI" even if
    		// the MBean lookup fails.
    		if (actuacio.getIdTramite() != null && !"".equals(actuacio.getIdTramite())) {
    			request.setAttribute("tt", "SI");
    			// Default base, used when the MBean attribute cannot be read.
    			String urlTramiteTelematico = "http://www.portal.example/sistraportal/inicio";
    			try {
    				
    				// poner el URL del trámite telemático SAR
    			   	MBeanServer mBsrv = ManagementFactory.getPlatformMBeanServer();
    			   	boolean sarLeido = false;
                	// Every MBean name on the platform server is scanned for an exact string
                	// match. The first match ends the loop through break.
                	Set nomsSrvMBeans = mBsrv.queryNames(null, null); // conjunto de MBeans
        			Iterator mBeanNamesIterator = nomsSrvMBeans.iterator();
        			while (mBeanNamesIterator.hasNext()) { // recorrido de MBeans
        				ObjectName nomSrvMBean = (ObjectName)mBeanNamesIterator.next();
        				if (nomSrvMBean.toString().equals("es.bralera.indra.moduls.tramitAcces:tramit=TramitAcces")) {
                            Object valorAtrMBean = null;
            				valorAtrMBean = mBsrv.getAttribute(nomSrvMBean, "UrlAccesTramits"); // obtener UrlAccesTramits del sar
            				// With a null attribute, the query string is appended to the default
            				// base and an exception is thrown only so that the catch logs it. The
            				// finally block still stores the URL.
            				if (valorAtrMBean == null) {
            					urlTramiteTelematico += "?language=" + lang + "&modelo=" + actuacio.getIdTramite() + "&version=" + actuacio.getVersionTramite();
            					throw new Exception("No encontrado el valor del atributo UrlAccesTramits del sar tramitacio-acces.sar");
            				} else {
            					// For example, attribute "U", lang "ca", idTramite "T1" and
            					// version "2" give "U?language=ca&modelo=T1&version=2".
            					urlTramiteTelematico = valorAtrMBean.toString() + "?language=" + lang + "&modelo=" + actuacio.getIdTramite() + "&version=" + actuacio.getVersionTramite();
            					sarLeido = true;
            					break;
            				}
        				}
        			} // fin recorrido de MBeans
        			// No matching MBean was found, so the same fallback and log path as a null
        			// attribute applies.
        			if (!sarLeido) {
    					urlTramiteTelematico += "?language=" + lang + "&modelo=" + actuacio.getIdTramite() + "&version=" + actuacio.getVersionTramite();
    					throw new Exception("No encontrado el valor del atributo UrlAccesTramits del sar tramitacio-acces.sar");
    				}
    			} catch (Exception e) {
    				// Failures here are only logged, and the page still goes to success. If
    				// getAttribute itself throws, the URL stays the bare base without a query
    				// string.
    				log.error(e.getMessage());
    			} finally {
    				// Runs on every path, so a URL attribute is always present for the telematic
    				// case.
    				request.setAttribute("urlTramiteTelematico", urlTramiteTelematico);
    			}         		
    		} else if (actuacio.getUrlExternaTramite() != null && !"".equals(actuacio.getUrlExternaTramite())) {
    			// Used only when there is no internal telematic id.
    			request.setAttribute("urlTramiteTelematicoExterno", actuacio.getUrlExternaTramite());
    			request.setAttribute("tte", "SI");
    		} 

            EstadisticaDelegate estDelegate = DelegateUtil.getEstadisticaDelegate();
            // Reached only after the lookup and the public check have succeeded, so failed
            // requests are not counted.
            estDelegate.grabarEstadisticaProcedimiento(codiLong);
            
            // centros directivos
            
            Collection centres = Modulos.centres(uo.getCodi(), lang);
            // Centres are listed for the generating unit, not the resolving one.
            request.setAttribute("centres",centres);

            // miga de pan
            
            ResourceBundle rb = ResourceBundle.getBundle("ApplicationResources", new Locale(lang, lang));
            // The bundle locale uses lang as both language and country, so "ca" gives ca_CA. The
            // breadcrumb is built as raw HTML list items.
            String molla = "<li><a href=\"/root/index.do?lang="+lang+"\">"+rb.getString("WEB_MOD032")+"</a>&nbsp;</li>";
        
            // The unit-level breadcrumb items come from BaseAction.mollaUas and sit between the
            // home item and the procedures list item.
            molla += mollaUas(request, uo, lang);
            
            molla += "<li>&gt; <a href=\"/govern/tramites.do?lang="+lang+"&coduo="+uo.getCodi()+"\">"+rb.getString("WEB_ILL074")+"</a>&nbsp;</li>";
            molla += "<li>&gt; "+actuacio.getNom()+"</li>";
                   
            
            // Stored as ready-made HTML for the view.
            request.setAttribute("mollapan", molla);
      
            // direccion en el pie de página
            
            direccionPie(request, uo.getCodi(), lang);
            
        } catch (Exception e) {
            // Builds a diagnostic of every parameter name, then every value array. For
            // ?codi=5&previ=s this gives " PARAMETRES keys=codi previ  values=[5] [s] ", in the
            // map's iteration order.
            Map map = request.getParameterMap();
            StringBuilder sb = new StringBuilder();
            Collection keys = map.keySet();
            sb.append(" PARAMETRES ");
            sb.append("keys=");
            for (Iterator it = keys.iterator(); it.hasNext();) {
                sb.append(it.next() + " ");
            }
            Collection values = map.values();
            sb.append(" values=");
            for (Iterator it = values.iterator(); it.hasNext();) {
                sb.append(Arrays.toString((String[]) it.next()) + " ");
            }
            String msg = "Excepci\u00f3 : " + e.getMessage() + sb;
            log.info(msg);
            // ResponseUtils.filter escapes HTML-sensitive characters before the message is shown.
            request.setAttribute("alert", ResponseUtils.filter(msg));
            return mapping.findForward("fail");
        }
        // The forward name "succes" must match the Struts mapping exactly as spelled.
        return mapping.findForward("succes");
    }

    /**
     * Upper-cases the first character and lower-cases the rest, so "hELLO" becomes "Hello". An
     * empty string is returned as is, and null would throw.
     */
    private String capitalize(String s) {
        if (s.length() == 0) {
            return s;
        }
        return s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
    }

    /**
     * For each document, rewrites the title and description, then maps the MIME type from
     * Modulos.getMime to an icon key stored with setUrlImage, and sets the size from
     * Modulos.getPes. For example, "application/msword" gives "doc", and all three writer types
     * give "odt".
     */
    @SuppressWarnings("unchecked")
    private void fillDocumentsInformation(Collection<DocumentModel> documents) throws RemoteException, FinderException {
        for (Iterator iter = documents.iterator(); iter.hasNext();) {
            // Reset for each document, so any MIME type not listed falls back to "txt".
            String img = "txt";
            DocumentModel document = (DocumentModel) iter.next();
            document.setDescripcio(JSPUtil.CRto1BR(document.getDescripcio()));
            document.setTitol(JSPUtil.CRto1BR(document.getTitol()));
            String mime = Modulos.getMime(document.getArxiu());
            // mime must be non-null, since equals is called on it.
            if (mime.equals("application/pdf")) {
                img = "pdf";
            } else {
                if (mime.equals("application/msword")) {
                    img = "doc";
                } else {
                    if (mime.equals("application/powerpoint")) {
                        img = "powerpoint";
                    } else {
                        if (mime.equals("text/rtf")) {
                            img = "txt";
                        } else {
                            if (mime.equals("application/excel")) {
                                img = "excel";
                            } else {
                                if (mime.equals("audio/x-wav")) {
                                    img = "son";
                                } else {
                                    if (mime.equals("image/gif")) {
                                        img = "gif";
                                    } else {
                                        if (mime.equals("image/jpeg")) {
                                            img = "jpg";
                                        } else {
                                            if (mime.equals("image/tiff")) {
                                                img = "tiff";
                                            } else {
                                                if (mime.equals("video/mpeg")) {
                                                    img = "mpeg";
                                                } else {
                                                    if (mime.equals("application/vnd.oasis.opendocument.text")) {
                                                        img = "odt";
                                                    } else {
                                                        if (mime.equals("application/vnd.sun.xml.writer")) {
                                                            img = "odt";
                                                        } else {
                                                            if (mime.equals("application/vnd.stardivision.writer")) {
                                                                img = "odt";
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            document.setUrlImage(img);
            document.setPes(Modulos.getPes(document.getArxiu()));
        }
    }

    public Actuacio getActuacioBean() {
        return actuacioBean;
    }

    /**
     * Injecting a bean switches the procedure lookup in execute away from Modulos.
     */
    public void setActuacioBean(Actuacio actuacioBean) {
        this.actuacioBean = actuacioBean;
    }
}
