/* Stand-in for the portal root (es.bralera.root.indra.bean): the header data of every page, from the units, links, subjects and bulletins already held. A failure gives null (false), never a broken page. */
package es.bralera.root.indra.bean;

import es.bralera.boib.bocaib.model.BoibModel;
import es.bralera.moduls.indra.Parametros;
import es.bralera.sac.indra.cache.DelegadoCache;
import es.bralera.sac.indra.moduls.Modulos;
import es.bralera.sac.unitatOrganica.model.UOModel;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ibit.rol.sac.persistence.delegate.Jdbc;

public class MenuCabecera {

	private static Log log = LogFactory.getLog(MenuCabecera.class);

	/** The departments: children of the government unit (UOMinModel), without the spokesperson. */
	public static Collection getUos(String lang) {
		return safe(() -> DelegadoCache.obtenerUOs(Parametros.CODI_GOVERN, "cri", lang), null);
	}

	/** The back office's subjects (Materia) named in lang. */
	public static Collection getAgrupacionmaterias(String lang) {
		return safe(() -> es.bralera.portal.indra.cache.DelegadoCache.getMaterias(lang), null);
	}

	/** The government's public links (LinkModel) of the banners section. */
	public static Collection getBanners(String lang) {
		return safe(() -> DelegadoCache.obtenerLinksByUOPublicos(Integer.parseInt(Parametros.BANNERS_UA), Integer.parseInt(Parametros.CODI_GOVERN), lang), null);
	}

	/** The address of the latest bulletin, or null when there is none. */
	public static String getUrldarrerboib(String lang) {
		return safe(() -> {
			BoibModel boib = Modulos.getUltimoBoib();
			return boib == null ? null : "/boib/visor.do?lang=" + lang + "&mode=view&p_numero=" + boib.getNumero();
		}, null);
	}

	/** The spokesperson's unit, or null. */
	public static UOModel getPortavoz(String lang) {
		return safe(() -> DelegadoCache.obtenerUO(es.bralera.portal.indra.Parametros.UO_PORTAVOZ, lang), null);
	}

	/** Whether the unit shows the contracts link (rol_unidad.contratacion 'S'). */
	public static boolean mostrarLinkContratacion(Long coduo) {
		return safe(() -> {
			List<Object[]> rows = Jdbc.query("select contratacion from rol_unidad where id = ?", coduo);
			return !rows.isEmpty() && "S".equals(rows.get(0)[0]);
		}, false);
	}

	private static <T> T safe(Callable<T> getter, T failure) {
		try {
			return getter.call();
		} catch (Exception e) {
			log.warn("Error obtenint dades de la cap\u00e7alera: " + e.getMessage());
			return failure;
		}
	}
}
