/*
 * Drives the servlets over HTTP and reads their effects straight from the database, or from
 * UserRequestProcessor's static map of request counts per path. The rows inserted in @BeforeClass
 * give two languages and one bulletin with two entries for the search tests. The counters are
 * shared with the server and grow across tests, so map counts are read before and compared after,
 * while rol_estadi checks use codes that only one test touches.
 */
package es.bralera.sac.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import es.bralera.sac.Servidor;
import es.bralera.sac.indra.action.util.UserRequestProcessor;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.naming.InitialContext;
import javax.servlet.http.HttpServletRequest;
import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.junit.Test;

/** The servlets and the web plumbing: statistics redirect, old addresses, bulletin search, request counts. */
public class WebTest extends Servidor {

	@BeforeClass
	public static void dades() throws Exception {
		sql("insert into rol_idioma values ('ca', 1), ('es', 2)",
			"insert into boi_butlle values (1, date '2020-03-01')",
			"insert into boi_regist values (100, 1, 'I', 'A', 'B', 5, 'Decret de pesca'), (101, 1, 'I', 'A', 'B', 6, 'Ordre de caça')");
	}

	/** The counter of rol_estadi, 0 when there is none. */
	private static long compte(String tipo, long id, long id2) throws Exception {
		DataSource ds = (DataSource) new InitialContext().lookup("openejb:Resource/jdbc/SacDS");
		try (Connection c = ds.getConnection();
				PreparedStatement ps = c.prepareStatement("select contador from rol_estadi where tipo = ? and id = ? and id2 = ?")) {
			ps.setString(1, tipo);
			ps.setLong(2, id);
			ps.setLong(3, id2);
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getLong(1) : 0;
		}
	}

	private static long visites(String path) {
		Long n = (Long) UserRequestProcessor.getMapaRequests().get(path);
		// A path never requested has no entry, which reads as 0.
		return n == null ? 0 : n;
	}

	@Test
	public void estadisticaCompteIRedirigeix() throws Exception {
		// The url arrives encoded with &amp;, which the redirect decodes to a plain &. estmat and
		// estua add the ficha_materia and ficha_ua counters, keyed by the sheet code and those
		// values.
		Resposta r = get("/estadistica?tipus=F&codi=5&estmat=7&estua=9&url=%2Fgovern%2Fsac%2Ffitxa.do%3Fcodi%3D5%26amp%3Blang%3Dca");
		assertEquals(302, r.codi);
		assertEquals("/govern/sac/fitxa.do?codi=5&lang=ca", r.location);
		assertEquals(1, compte("ficha", 5, 0));
		assertEquals(1, compte("ficha_materia", 5, 7));
		assertEquals(1, compte("ficha_ua", 5, 9));
		// a foreign host: counted, then 400
		assertEquals(400, get("/estadistica?tipus=F&codi=5&url=http%3A%2F%2Fevil.example%2Fx").codi);
		assertEquals(2, compte("ficha", 5, 0));
	}

	@Test
	public void estadisticaNomesUrlsLocals() throws Exception {
		int port = container.getConfiguration().getHttpPort();
		// Each of these gets 400: a host-relative or backslash form, a tab before the host, a user
		// part before another host, a foreign host, or a scheme other than http.
		for (String url : new String[] { "//evil.example/x", "%5C%5Cevil.example", "/%09/evil.example", "https://localhost@evil.example/",
				"http://evil.example", "mailto:a@localhost", "javascript:alert(1)" })
			assertEquals(url, 400, get("/estadistica?tipus=F&codi=6&url=" + url).codi);
		// These redirect: the host check ignores case and port, a colon after a slash is not read
		// as a scheme, and a foreign address inside the query does not count.
		for (String url : new String[] { "http://LOCALHOST:" + port + "/govern/x", "a/b:c", "x?y=http://evil.example" })
			assertEquals(url, 302, get("/estadistica?tipus=F&codi=6&url=" + url).codi);
	}

	@Test
	public void estadisticaNormativaIUnitatU() throws Exception {
		// Type N ignores url and builds the bulletin viewer address in Catalan from p_numero,
		// p_inipag and p_finpag.
		Resposta r = get("/estadistica?tipus=N&codi=3&url=http%3A%2F%2Fevil.example&p_numero=12&p_inipag=1&p_finpag=2");
		assertEquals("/boib/visor.do?lang=ca&mode=view&p_numero=12&p_inipag=1&p_finpag=2", r.location);
		assertEquals(1, compte("normativa", 3, 0));
		// unit 1 is not counted; a missing url is counted, then 400
		get("/estadistica?tipus=F&codi=8&estua=1&url=x");
		assertEquals(1, compte("ficha", 8, 0));
		assertEquals(0, compte("ficha_ua", 8, 1));
		assertEquals(400, get("/estadistica?tipus=F&codi=9").codi);
		assertEquals(1, compte("ficha", 9, 0));
	}

	@Test
	public void externosReenviaALaccio() throws Exception {
		// The old .es.jsp address forwards to the viewer action in Spanish, and the unknown code
		// 999 shows up in the alert with status 200.
		Resposta r = get("/sac/visor_proc.es.jsp?codi=999");
		assertEquals(200, r.codi);
		assertTrue(r.cos.contains("<html lang=\"es\">"));
		assertTrue(r.cos.contains("id=\"alert\""));
		assertTrue(r.cos.contains("[999]"));
	}

	@Test
	public void comptaPeticionsPerCami() throws Exception {
		// Other tests also request /index.do, so the count is read first and the check is
		// relative.
		long abans = visites("/index.do");
		get("/index.do");
		get("/index.do");
		assertEquals(abans + 2, visites("/index.do"));
		// concurrent requests lose no count
		UserRequestProcessor p = new UserRequestProcessor();
		// Every method of this proxy returns the path string, so whatever accessor
		// processPreprocess reads yields /concurrent.do; the response passed is null.
		HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { HttpServletRequest.class },
				(o, m, a) -> "/concurrent.do");
		Thread[] fils = new Thread[4];
		// Four threads make 20000 calls each, 4 × 20000 = 80000 counts, checked on the static map
		// that all processor instances share.
		for (int i = 0; i < fils.length; i++) (fils[i] = new Thread(() -> { for (int j = 0; j < 20000; j++) p.processPreprocess(req, null); })).start();
		for (Thread t : fils) t.join();
		assertEquals(80000, visites("/concurrent.do"));
	}

	@Test
	public void cercaText() throws Exception {
		// Upper-case PESCA still finds the entry, so the text search ignores case for this data,
		// and the other entry is not listed.
		Resposta r = get("/cercar?texto=PESCA");
		assertEquals(200, r.codi);
		assertTrue(r.cos.contains("Decret de pesca"));
		assertFalse(r.cos.contains("caça"));
		assertTrue(r.cos.contains("Total: 1"));
	}

	@Test
	public void cercaLlistats() throws Exception {
		long b = visites("/resultats-s-b.do"), bd = visites("/resultats-s-bd.do");
		// the listings list the entries within the bounds, with their total
		String totes = get("/cercar?num_ini=1&num_fin=1").cos;
		assertTrue(totes.contains("Decret de pesca") && totes.contains("Ordre de ca\u00e7a") && totes.contains("Total: 2"));
		String una = get("/cercar?rec_ini=101").cos;
		assertTrue(una.contains("Ordre de ca\u00e7a") && !una.contains("pesca") && una.contains("Total: 1"));
		assertTrue(get("/cercar?num_ini=2").cos.contains("Total: 0"));
		get("/cercar?texto=null&rec_ini=null");
		get("/cercar?texto=pesca&rec_ini=100");
		// Of the five requests made so far in this test, three are counted under the -b path and
		// one under -bd.
		assertEquals(b + 3, visites("/resultats-s-b.do"));
		assertEquals(bd + 1, visites("/resultats-s-bd.do"));
		get("/cercar?rec_ini=100");
		get("/cercar?rec_fin=100");
		// A request giving only rec_ini or only rec_fin adds one to -bd each time and leaves -b
		// unchanged.
		assertEquals(bd + 3, visites("/resultats-s-bd.do"));
		assertEquals(b + 3, visites("/resultats-s-b.do"));
	}
}
