/*
 * Requests the government, presidency and general pages of the deployed application against the
 * rows from Dades. It checks HTML fragments on each page, a redirect, a path that is refused, and
 * that DelegadoCache keeps separate entries for number pairs that would read alike.
 */
package es.bralera.sac.indra.action;

import static org.junit.Assert.*;

import es.bralera.link.tema.model.LinkModel;
import es.bralera.sac.actuacio.model.ActuacioMinModel;
import es.bralera.sac.indra.cache.DelegadoCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

/** Government, presidency (unit 2) and general pages. */
public class GovernPaginesTest extends Dades {

	@Test
	public void inici() throws Exception {
		conte("/index.do", "Portada Govern</a>", "Carrer de la Llotja 1 - 07001 Palma", "Tel\u00e8fon 971100100");
	}

	@Test
	public void conselleries() throws Exception {
		// The spokesperson's link appears on the page, but only outside the list checked next.
		String c = conte("/consellerias.do", "Carrer de la Salut 5 - 07002 Palma</a>", "/govern/organizacion.do?coduo=3", "&gt; Conselleries</li>",
			"coduo=90&amp;lang=ca\">Portaveu del Govern</a>");
		// If the list id is missing, indexOf gives -1 and substring throws, which fails the test.
		c = c.substring(c.indexOf("<ul id=\"consellerias\">"));
		assertTrue(c.contains("Presidencia del Govern</a>"));
		// Unit 90 hangs from unit 1 like the departments, yet it must not appear inside the
		// department list.
		assertFalse(c.contains("Portaveu"));
	}

	@Test
	public void actualitatPresidencia() throws Exception {
		conte("/actualidadPresi.do", "Noticia presidencia</a>", "&gt; Actualitat</li>");
	}

	@Test
	public void enllacosPresidencia() throws Exception {
		conte("/enlacesPresi.do", "Web vinculada presidencia</a>", "&gt; Enlla\u00e7os</li>");
	}

	@Test
	public void funcionsPresidencia() throws Exception {
		conte("/funcionesPresi.do", "<h1>Presidencia del Govern</h1>", "Gabinet del President</a><p>Marta Gabinet</p>", "&gt; Funcions</li>");
	}

	@Test
	public void historicPresidencia() throws Exception {
		// Link 109, the one with valida 3, is what this page must show.
		conte("/historicPresi.do", "Antiga noticia presidencia</a>", "&gt; Hist\u00f2ric</li>");
	}

	@Test
	public void normativaPresidencia() throws Exception {
		// any selects the year; regulation 401 is listed with coduo 2 in its link, and its date
		// and title follow as text.
		conte("/normativaPresi.do?any=2024", "codi=401&amp;coduo=2&amp;lang=ca\">Decret 3/2024</a>", "01/02/2024 Decret de presidencia");
	}

	@Test
	public void organitzacioPresidencia() throws Exception {
		conte("/organizacionPresi.do", "Gabinet del President</a><p>Marta Gabinet</p></li>", "&gt; Organitzaci\u00f3</li>");
	}

	@Test
	public void presidencia() throws Exception {
		// get does not follow redirects, so the 302 and its Location header can be checked
		// directly.
		Resposta r = get("/presidencia.do?lang=es");
		assertEquals(302, r.codi);
		// The target keeps the lang parameter and adds coduo=2, the presidency unit.
		assertTrue(r.location, r.location.endsWith("/govern/organigrama/area.do?lang=es&coduo=2"));
	}

	@Test
	public void president() throws Exception {
		conte("/president/index.do", "<h1>Presidencia del Govern</h1>", "Maria President", "&gt; El President</li>", "<div id=\"curriculum\">CV de Maria</div>");
	}

	@Test
	public void discursos() throws Exception {
		// Speech 800 shows its annex count 1 and speech 801 its count 0, each after its date.
		conte("/discursos.do?any=2024", "codi=800&amp;lang=ca\">Discurs de la Diada</a>", "1 de juny de 2024 <img src=\"/root/imgs/ICOtxt.gif\" alt=\"\"/> Document (1)",
			"Discurs sense annex</a>\n1 de maig de 2024 (0)");
		// The annex link carries the file name in upper case, while the row stores it in lower
		// case.
		conte("/fichaComunicado.do?codi=800", "<h2>Discurs de la Diada</h2>", "<p>Primera linia</p>", "/pidip/annexes/DISCURS.PDF\">Discurs complet</a>");
	}

	@Test
	public void informacio() throws Exception {
		conte("/informacio/index.do?path=/govern_illes/estatut", "<h1>Estatut d&#039;Autonomia</h1>", "/govern_illes/estatut.ca.htm\">");
		conte("/informacio/estatic.do?path=/estatic/pagina", "<ul id=\"uos\"><li>");
		// A path that climbs out with .. toward WEB-INF answers 500 instead of a page.
		assertEquals(500, get("/informacio/estatic.do?path=/../WEB-INF/web").codi);
	}

	@Test
	public void materia() throws Exception {
		// Link 100 reaches subject 20 through lnk_matlin, and its link carries coduo 3 and estmat
		// 20.
		conte("/materia.do?codmat=20", "<h2>Salut publica</h2>", "fitxa.do?codi=100&coduo=3&estmat=20\">Campanya de vacunes</a>");
	}

	static List<String> noms(Collection<?> c) {
		List<String> l = new ArrayList<>();
		// Elements are read as LinkModel or otherwise as ActuacioMinModel; any other type would
		// throw ClassCastException.
		for (Object o : c) l.add(o instanceof LinkModel ? ((LinkModel) o).getNom() : ((ActuacioMinModel) o).getNom());
		return l;
	}

	/** Cached lists of 1 with 23 and of 12 with 3 are kept apart. */
	@Test
	public void clausDeCacheSeparades() throws Exception {
		sql("insert into lnk_link (codi, seccio, coduo, valida, orden) values (950,1,23,1,1),(951,12,3,1,1)",
			"insert into lnk_tralin (codi, idioma, nom) values (950,'ca','Enllac 1-23'),(951,'ca','Enllac 12-3')",
			"insert into rsc_proced (pro_codi, pro_coduna, pro_codfam, pro_valida) values (950,23,1,1),(951,3,12,1)",
			"insert into rsc_trapro (tpr_codpro, tpr_codidi, tpr_nombre) values (950,'ca','Tramit 1-23'),(951,'ca','Tramit 12-3')",
			"insert into rsc_promat values (950,23),(951,3)");
		// The pairs 1,23 and 12,3 read alike when joined without a separator ("1"+"23" and
		// "12"+"3" both give "123"), so each call must return only the row inserted for its own
		// pair.
		assertEquals(List.of("Enllac 1-23"), noms(DelegadoCache.obtenerLinksByUOPublicos(1, 23, "ca")));
		assertEquals(List.of("Enllac 12-3"), noms(DelegadoCache.obtenerLinksByUOPublicos(12, 3, "ca")));
		assertEquals(List.of("Enllac 1-23"), noms(DelegadoCache.obtenerLinksByUORSSPublicos(1, 23, "ca")));
		assertEquals(List.of("Enllac 12-3"), noms(DelegadoCache.obtenerLinksByUORSSPublicos(12, 3, "ca")));
		// This method takes both codes as strings, while ObtenerActuacionsByFamiliaMat below takes
		// the family as an int.
		assertEquals(List.of("Tramit 1-23"), noms(DelegadoCache.obtenerActuacionsByFamiliaUO("1", "23", "ca")));
		assertEquals(List.of("Tramit 12-3"), noms(DelegadoCache.obtenerActuacionsByFamiliaUO("12", "3", "ca")));
		assertEquals(List.of("Tramit 1-23"), noms(DelegadoCache.ObtenerActuacionsByFamiliaMat(1, "23", "ca")));
		assertEquals(List.of("Tramit 12-3"), noms(DelegadoCache.ObtenerActuacionsByFamiliaMat(12, "3", "ca")));
	}

	@Test
	public void altresInstitucions() throws Exception {
		// Link 110 has section 6 and unit 1, and it is the one named on this page.
		conte("/otrasInstituciones.do", "Parlament</a>", "&gt; Altres institucions</li>");
	}
}
