/*
 * Requests the public pages of unit 3 over HTTP, with units 4, 5 and an unknown code for contrast,
 * and checks the HTML, RSS and file bodies that come back. conte fetches a path and returns its
 * body, along with fragments the page is expected to hold; some tests then search that body for
 * text that must be absent. get returns a Resposta whose codi, tipus and cos hold the status, the
 * content type and the body. Most tests only read, but areaRssEnCache writes into the shared RSS
 * cache, and planol sets a system property that it clears in a finally block so later requests see
 * no key.
 */
package es.bralera.sac.indra.action;

import static org.junit.Assert.*;

import es.bralera.sac.indra.cache.DelegadoRssXmlCache;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;

/** Pages of one unit (department 3 of Dades). */
public class UnitatPaginesTest extends Dades {

	@Test
	public void area() throws Exception {
		String c = conte("/organigrama/area.do?coduo=3", "<html lang=\"ca\">", "<h1>Conselleria de Salut</h1>", "Campanya de vacunes</a>", "<ul id=\"fichas1\">",
			"Menu salut</a>", "Tr\u00e0mits</a>: 2", "Ajudes i subvencions</a>: 1", "/contractacio/index.do?coduo=3&idi=ca", ">Inici</a>",
			"&coduo=3\">Conselleria de Salut</a>", "Carrer de la Salut 5 - 07002 Palma");
		// The curriculum text shows on the static page checked in estatica, but it must not reach
		// the area page.
		assertFalse(c.contains("CV de Pere"));
	}

	@Test
	public void areaIdioma() throws Exception {
		conte("/organigrama/area.do?coduo=3&lang=es", "<html lang=\"es\">", "<h1>Consejeria de Salud</h1>", "Campana de vacunas</a>", ">Inicio</a>");
		// An unsupported language code falls back to the Catalan page instead of failing.
		conte("/organigrama/area.do?coduo=3&lang=xx", "<html lang=\"ca\">", "<h1>Conselleria de Salut</h1>");
	}

	@Test
	public void areaSenseEnllacosMostraOrganitzacio() throws Exception {
		conte("/organigrama/area.do?coduo=4", "<h1>Direccio General de Salut Publica</h1>", "<li>&gt; Organitzaci\u00f3</li>");
	}

	@Test
	public void areaNoPublica() throws Exception {
		// Unit 5 answers with an empty body; visor shows procedure 302 reporting the same
		// organisme 5 as not public.
		assertEquals("", conte("/organigrama/area.do?coduo=5"));
		// an unknown unit is a failure, not an empty page
		assertEquals(500, get("/organigrama/area.do?coduo=999").codi);
	}

	@Test
	public void areaHistoric() throws Exception {
		conte("/areaHistoric.do?coduo=3", "Antiga noticia salut</a>", "&gt; Hist\u00f2ric</li>");
	}

	@Test
	public void areaRssEnCache() throws Exception {
		conte("/areaRss.do?coduo=3", "<title>Campanya de vacunes</title>", "fitxa.do?codi=100");
		// The XML content type is set for unit 4 as well, whose feed is not inspected further.
		assertEquals("text/xml;charset=ISO-8859-1", get("/areaRss.do?coduo=4").tipus);
		// Serving the feed stored its XML in the cache, keyed by format, unit code and language,
		// so the entry can be read back here.
		assertTrue(DelegadoRssXmlCache.obtenerXMLActualidad("rss_2.0", "3", "ca").contains("<title>Campanya de vacunes</title>"));
		// After the entry is overwritten, the next request returns the stored string verbatim, so
		// the action reads the cache instead of rebuilding the feed.
		DelegadoRssXmlCache.ponerXMLActualidad("<rss>desat</rss>", "rss_2.0", "3", "ca");
		assertEquals("<rss>desat</rss>", conte("/areaRss.do?coduo=3"));
	}

	@Test
	public void actualitat() throws Exception {
		// The summary view stops before item 108 and links to the full list.
		String c = conte("/actualidad.do?coduo=3", "Nova 101</a>", "Nova 107</a>", "Veure-les totes");
		assertFalse(c.contains("Nova 108"));
		// The full list is paged by 25: from desde=1 the page shows 1 - 25 and links on to
		// desde=26, with no previous link.
		c = conte("/actualidad.do?coduo=3&todas=si&desde=1", "<p>1 - 25", "Nova 125</a>", "desde=26\">Seg\u00fcent");
		assertFalse(c.contains("Nova 126") || c.contains("Anterior"));
		// From desde=26 the last page holds only item 126, so it shows 26 - 26 and links back to
		// desde=1, with no next link.
		c = conte("/actualidad.do?coduo=3&todas=si&desde=26", "<p>26 - 26", "Nova 126</a>", "desde=1\">Anterior");
		assertFalse(c.contains("Nova 125") || c.contains("Seg\u00fcent"));
	}

	@Test
	public void butlletins() throws Exception {
		conte("/boletin.do?coduo=3", "Butlleti salut</a>");
	}

	@Test
	public void enllacos() throws Exception {
		conte("/enlaces.do?coduo=3", "Informacio salut</a>", "&gt; Enlla\u00e7os</li>");
	}

	@Test
	public void estatica() throws Exception {
		conte("/organigrama/estatic.do?coduo=3", "<h2>El Conseller</h2>", "Pere Salut", "Tr\u00e0mits</a>: 2", "<div id=\"curriculum\">CV de Pere</div>");
	}

	@Test
	public void fitxa() throws Exception {
		// A document link shows its title, then its description, file type and size.
		conte("/sac/fitxa.do?codi=100&coduo=3", "<h2>Campanya de vacunes</h2>", "01/03/2024", "Fulleto</a> Fulleto informatiu (pdf, 2048)",
			"<a href=\"http://primer.example\">Primer</a>", "<a href=\"http://util.example\">Enllac util</a>");
	}

	@Test
	public void forums() throws Exception {
		conte("/foros.do?coduo=3", "<h1>Conselleria de Salut</h1>", "F\u00f2rums</a>: 0", "Ajudes i subvencions</a>: 1");
	}

	@Test
	public void funcions() throws Exception {
		conte("/funciones.do?coduo=3", "Direccio General de Salut Publica</a><p>Joan Metge</p>", "&gt; Funcions</li>");
	}

	@Test
	public void normativa() throws Exception {
		// The year parameter filters the list and marks that year as selected in the year
		// selector.
		conte("/sac/normativa.do?coduo=3&any=2024", "Decret 12/2024</a>", "30/04/2024 Decret de vacunes", "<option selected>2024</option>");
	}

	@Test
	public void dadesNorma() throws Exception {
		// The breadcrumb links back to the unit's norm list, and the attachment points at
		// archivo.do id 700, the PDF fetched in arxiu.
		conte("/datosNormativa.do?codi=400&coduo=3", "<dd>Decret de vacunes</dd>", "<dd>BOIB</dd>", "<dd>Conselleria de Salut</dd>",
			"&coduo=3\">Normativa</a>&nbsp;</li><li>&gt; Dades de la norma</li>", "/govern/archivo.do?id=700\">decret.pdf</a>");
	}

	@Test
	public void organitzacio() throws Exception {
		conte("/organizacion.do?coduo=3", "Direccio General de Salut Publica</a><p>Joan Metge</p>", "&gt; Organitzaci\u00f3</li>");
	}

	@Test
	public void planol() throws Exception {
		// Without a map key the place is listed with its coordinates, but no map element is
		// rendered.
		String c = conte("/organigrama/planol.do?coduo=3", "<li>Seu salut Carrer de la Salut 5 - 07002 Palma", "(39.57, 2.65)");
		assertFalse(c.contains("id=\"mapa\""));
		System.setProperty("es.indra.caib.webcaib.googleMapKey", "CLAU");
		try {
			// With the key set, the map script is loaded with it and the place is drawn as a
			// marker at the same coordinates.
			conte("/organigrama/planol.do?coduo=3", "js?key=CLAU\"", "title: 'Seu salut'", "lat: Number('39.57'), lng: Number('2.65')");
		} finally {
			System.clearProperty("es.indra.caib.webcaib.googleMapKey");
		}
	}

	@Test
	public void webs() throws Exception {
		// External web links go through a redirect that receives the encoded target and the
		// language.
		conte("/webs.do?coduo=3", "url=http%3A%2F%2Fsalut.example&lang=ca\">Web salut</a>");
	}

	@Test
	public void tramits() throws Exception {
		conte("/tramites.do?coduo=3", "Solicitud telematica</a>", "Ajuda per a vacunes</a>", "&gt; Tr\u00e0mits</li>");
		// soloayu keeps only grants and changes the breadcrumb; solotele keeps only telematic
		// procedures.
		String c = conte("/tramites.do?coduo=3&soloayu=si", "Ajuda per a vacunes</a>", "&gt; Ajudes i subvencions</li>");
		assertFalse(c.contains("Solicitud telematica"));
		c = conte("/tramites.do?coduo=3&solotele=si", "Solicitud telematica</a>");
		assertFalse(c.contains("Ajuda per a vacunes"));
		conte("/tramites.do?todos=si", "Solicitud telematica</a>", "Ajuda per a vacunes</a>", "&gt; Tots els tr\u00e0mits</li>");
	}

	@Test
	public void tramitsRss() throws Exception {
		String c = conte("/tramitesRss.do?coduo=3", "<title>Solicitud telematica</title>", "visor_proc.do?codi=301", "<description>Logotip</description>");
		assertEquals("text/xml;charset=ISO-8859-1", get("/tramitesRss.do?coduo=4").tipus);
		// The logo item is present, yet the raw WEB_RSSIMG token must not appear in the feed.
		assertFalse(c.contains("WEB_RSSIMG"));
	}

	@Test
	public void visor() throws Exception {
		conte("/sac/visor_proc.do?codi=301", "<h1>Solicitud telematica</h1>", "Conseller, Conselleria de Salut", "&modelo=TRM1&version=1",
			"Decret de vacunes</a>", "Carrer de la Salut 5");
		// An unknown procedure renders an exception alert in place of the procedure heading.
		String c = conte("/sac/visor_proc.do?codi=999", "<p id=\"alert\">Excepci\u00f3 : ");
		assertFalse(c.contains("<h1>"));
		conte("/sac/visor_proc.do?codi=302", "organisme responsable no \u00e9s p\u00fablic. Codi organisme=5");
	}

	@Test
	public void arxiu() throws Exception {
		// get takes paths under the /govern context, so this plain connection spells the prefix
		// out; it is used so that the exact image bytes can be compared.
		HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + container.getConfiguration().getHttpPort() + "/govern/archivo.do?id=600").openConnection();
		assertEquals("image/png", c.getContentType());
		assertArrayEquals(new byte[] {1, 2, 3}, c.getInputStream().readAllBytes());
		Resposta annex = get("/archivo.do?id=700");
		assertEquals("application/pdf", annex.tipus);
		assertEquals("%PDF", annex.cos);
		assertEquals(404, get("/archivo.do?id=601").codi);
	}
}
