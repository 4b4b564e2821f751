/*
 * Runs the Cercador bean's word searches over sections, subjects and procedures on rows loaded
 * once before the tests, and checks that its statistics call writes one rsc_estcer row. Sections 1
 * and 2 belong to owner 50, section 3 to 60 and section 4 to 70.
 */
package es.bralera.sac.cercador;

import static org.junit.Assert.*;

import es.bralera.link.materia.model.MateriaModel;
import es.bralera.sac.Servidor;
import es.bralera.sac.actuacio.model.ActuacioModel;
import es.bralera.sac.cercador.ejb.Cercador;
import es.bralera.sac.cercador.ejb.CercadorHome;
import es.bralera.sac.cercador.model.SeccionModel;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.junit.Test;

public class CercadorBeanTest extends Servidor {

	static Cercador cer;

	@BeforeClass
	public static void dades() throws Exception {
		sql("insert into rsc_trafic (tfi_codfic, tfi_codidi, tfi_titulo, tfi_descri) values (1,'ca','Beques','Ajuts per a estudiants universitaris'),"
				+ "(2,'ca','Menjador','Ajuts de menjador escolar'),(3,'ca','Altre','Ajuts estudiants'),(4,'ca','Residencies','Residències universitàries')",
			"insert into rsc_fichua values (1,50),(2,50),(3,60),(4,70)",
			"insert into rsc_tramat (tma_codmat, tma_codidi, tma_nombre, tma_palcla) values (1,'ca','Educacio','escola, universitat'),(2,'ca','Salut','hospital')",
			"insert into rsc_trauna (tun_coduna, tun_codidi, tun_nombre) values (1,'ca','Conselleria')",
			"insert into rsc_proced (pro_codi, pro_coduna, pro_codfam) values (1,1,2),(2,1,1)",
			"insert into rsc_trapro (tpr_codpro, tpr_codidi, tpr_nombre, tpr_resume) values (1,'ca','Beca','Beca per estudiar piano'),(2,'ca','Altra','Piano')");
		cer = ((CercadorHome) lookup("es.bralera.sac.CercadorBean")).create();
	}

	/**
	 * Keeps the bean's iteration order, so the List.of comparisons also check order.
	 */
	static List<String> noms(Collection<?> c) {
		List<String> l = new ArrayList<>();
		for (Object o : c) l.add(((SeccionModel) o).getNom());
		return l;
	}

	@Test
	public void seccions() throws Exception {
		// Section 3 holds both ajuts and estudiants but belongs to 60, not 50, so the owner filter
		// drops it; section 2 is dropped because its text lacks estudiants.
		assertEquals(List.of("Beques"), noms(cer.findSeccionesByWords("ajuts de estudiants", "50", "ca", true)));
		// Barca matches nothing, yet section 2 comes back: with false, a section that holds only
		// some of the words still counts.
		assertEquals(List.of("Menjador"), noms(cer.findSeccionesByWords("menjador barca", "50", "ca", false)));
		// The stored description has accented letters while the query has none, and the section is
		// still found.
		assertEquals(List.of("Residencies"), noms(cer.findSeccionesByWords("residencies universitaries", "70", "ca", false)));
		// an HTML entity is replaced before the separators split the words
		assertEquals(List.of("Menjador"), noms(cer.findSeccionesByWords("menjador&nbsp;", "50", "ca", false)));
	}

	@Test
	public void materiesIProcediments() throws Exception {
		// The capitalised query still finds the keyword stored in lower case.
		Collection<?> m = cer.findMateriasByWords("Universitat", "ca", false);
		assertEquals(1, m.size());
		assertEquals("Educacio", ((MateriaModel) m.iterator().next()).getNom());
		// Only procedure 1 comes back, although procedure 2's summary also contains piano.
		Collection<?> p = cer.findProcedimientoByWords("piano", "ca", false);
		assertEquals(1, p.size());
		ActuacioModel a = (ActuacioModel) p.iterator().next();
		assertEquals("1", a.getCodi());
		// The issuing body comes from the rsc_trauna name of unit 1, the unit of procedure 1.
		assertEquals("Conselleria", a.getOrganismeGenerador());
	}

	@Test
	public void estadistica() throws Exception {
		// The text, result page, result count and language end up in cer_text, cer_result,
		// cer_numres and cer_idioma, in that order.
		cer.estadistica("beques", "/sac/fitxa.do", 3, "es");
		try (Connection c = ((DataSource) lookup("openejb:Resource/jdbc/SacDS")).getConnection();
				ResultSet r = c.createStatement().executeQuery("select cer_text, cer_result, cer_numres, cer_idioma from rsc_estcer")) {
			assertTrue(r.next());
			assertEquals("beques /sac/fitxa.do 3 es", r.getString(1) + " " + r.getString(2) + " " + r.getInt(3) + " " + r.getString(4));
		}
	}
}
