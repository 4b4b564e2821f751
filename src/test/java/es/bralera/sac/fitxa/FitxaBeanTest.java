/*
 * Checks the Fitxa bean: one card read in language 0 and in language 1, the FinderException for a
 * card whose valinf is 'N', the card's annexes and the latest date of its audit rows.
 */
package es.bralera.sac.fitxa;

import static org.junit.Assert.*;

import es.bralera.sac.Servidor;
import es.bralera.sac.actuacio.model.AnnexeModel;
import es.bralera.sac.fitxa.ejb.Fitxa;
import es.bralera.sac.fitxa.ejb.FitxaHome;
import es.bralera.sac.fitxa.model.FitxaModel;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.FinderException;

import org.junit.BeforeClass;
import org.junit.Test;

/** fitxaByUnitatOrganica is not tested: its query uses Oracle's CONNECT BY, which H2 does not run. */
public class FitxaBeanTest extends Servidor {

	static Fitxa fitxa;

	@BeforeClass
	public static void dades() throws Exception {
		sql("insert into rsc_uniadm (una_codi, coduo, nomuo, nomuo_es) values (1,10,'Conselleria','Consejeria'),(2,20,'Direccio',null)",
			"insert into cat (codca, titol, titol_es, coduo, coddep, resum, valinf) values (5,'Fitxa','Ficha',20,10,'Resum','S'),"
				+ "(6,'Privada',null,20,10,null,'N')",
			"insert into anexos (codigo, modulo, orden, objeto, objeto_es, titulo, titulo_es) values (5,'F',2,'o2',null,'t2','t2 es'),"
				+ "(5,'F',1,'o1','o1 es','t1',null),(5,'A',0,'x','x','x','x')");
		fitxa = ((FitxaHome) lookup("es.bralera.sac.FitxaBean")).create();
	}

	@Test
	public void fitxa() throws Exception {
		// The second argument selects the language: 0 reads the plain columns, 1 the _es ones.
		FitxaModel f = fitxa.getFitxa(5, 0);
		assertEquals("Fitxa", f.getTitol());
		// The generating unit comes from coduo 20 and the responsible department from coddep 10,
		// both named through rsc_uniadm.
		assertEquals("Direccio", f.getUOGeneradora());
		assertEquals("Conselleria", f.getDepResponsable());
		f = fitxa.getFitxa(5, 1);
		assertEquals("Ficha", f.getTitol());
		assertEquals("Consejeria", f.getDepResponsable());
		// Unit 20 has no nomuo_es, so its plain name is kept in language 1.
		assertEquals("Direccio", f.getUOGeneradora());
		// The row has no translated summary, so language 1 returns the plain one.
		assertEquals("Resum", f.getResum());
		try {
			fitxa.getFitxa(6, 0);
			fail();
		} catch (FinderException e) {
		}
	}

	@Test
	public void annexos() throws Exception {
		List<String> l = new ArrayList<>();
		// Only module 'F' rows are returned, by orden. Each field takes its _es value when
		// present, otherwise the plain one: row 1 gives "o1 es" and t1, row 2 gives o2 and "t2
		// es".
		for (Object o : fitxa.annexeByFitxa(5, 1)) l.add(((AnnexeModel) o).getObjecte() + "/" + ((AnnexeModel) o).getTitol());
		assertEquals(List.of("o1 es/t1", "o2/t2 es"), l);
	}

	@Test
	public void data() throws Exception {
		// Card 5 gets two audit rows, and the later one comes back as dd/MM/yyyy text; card 6 has
		// no history row, so it gives null.
		sql("insert into rsc_histor values (1,5)", "insert into rsc_audito values (1,date '2010-01-02'),(1,date '2011-05-06')");
		assertEquals("06/05/2011", fitxa.getData(5));
		assertNull(fitxa.getData(6));
	}
}
