package es.bralera.sac;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.apache.tomee.embedded.Configuration;
import org.apache.tomee.embedded.Container;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Test harness: boots the WAR once per test class in TomEE embedded, with its own descriptors and an
 * in-memory database, and lets tests load rows with SQL, call beans by JNDI name and fetch pages.
 */
public abstract class Servidor {

	protected static Container container;

	@BeforeClass
	public static void arranca() {
		String url = "jdbc:h2:mem:sac;DB_CLOSE_DELAY=-1;MODE=Oracle;INIT=RUNSCRIPT FROM 'classpath:sac-schema.sql'\\;"
				+ "RUNSCRIPT FROM 'classpath:stubs-schema.sql'\\;RUNSCRIPT FROM 'classpath:stubs-rol-schema.sql'";
		container = new Container(new Configuration().randomHttpPort().property("jdbc/SacDS.JdbcUrl", url));
		container.deployClasspathAsWebApp("/govern", new File("src/main/webapp"));
	}

	@AfterClass
	public static void para() {
		container.close();
	}

	/** Runs each statement on the application's DataSource. */
	protected static void sql(String... sentencias) throws Exception {
		DataSource ds = (DataSource) new InitialContext().lookup("openejb:Resource/jdbc/SacDS");
		try (Connection con = ds.getConnection(); Statement st = con.createStatement()) {
			for (String s : sentencias) st.execute(s);
		}
	}

	protected static Object lookup(String nom) throws Exception {
		return new InitialContext().lookup(nom);
	}

	/** Status and body of a GET on /govern + path; redirects are not followed. */
	protected static Resposta get(String path) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + container.getConfiguration().getHttpPort() + "/govern" + path).openConnection();
		c.setInstanceFollowRedirects(false);
		Resposta r = new Resposta();
		r.codi = c.getResponseCode();
		r.location = c.getHeaderField("Location");
		r.tipus = c.getContentType();
		InputStream in = r.codi < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (in != null) in.transferTo(out);
		r.cos = out.toString("UTF-8");
		return r;
	}

	protected static class Resposta {
		public int codi;
		public String cos;
		public String location;
		public String tipus;
	}
}
