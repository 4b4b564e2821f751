/*
 * Tests the norms bean against rows inserted once in @BeforeClass: one bulletin, a unit with
 * Catalan and Spanish names, norms 100 to 103 with their translations, one file and one procedure
 * link. The bean is looked up and created after the inserts, and all tests share it through nor.
 */
package es.bralera.sac.normativa;

import static org.junit.Assert.*;

import es.bralera.pidip.comunicat.model.AnnexeModel;
import es.bralera.sac.Servidor;
import es.bralera.sac.normativa.ejb.Normativa;
import es.bralera.sac.normativa.ejb.NormativaHome;
import es.bralera.sac.normativa.exceptions.NormativaDAOFinderException;
import es.bralera.sac.normativa.model.DadesNormativaModel;
import es.bralera.sac.normativa.model.NormativaModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class NormativaBeanTest extends Servidor {

	static Normativa nor;

	@BeforeClass
	public static void dades() throws Exception {
		sql("insert into rsc_boleti values (1,'BOIB')",
			"insert into rsc_trauna (tun_coduna, tun_codidi, tun_nombre) values (1,'ca','Conselleria de Salut'),(1,'es','Consejeria de Salud')",
			"insert into rsc_normat values (100,1,1,'45','local',date '2005-03-01',date '2005-03-10',1),"
				+ "(101,1,1,'12','externa',null,date '2005-06-01',1),(102,1,1,'7','local',null,date '2004-01-01',1),"
				+ "(103,1,1,'8','local',null,date '2005-07-01',0)",
			"insert into rsc_tranol (tnl_codnor, tnl_codidi, tnl_titulo, tnl_pagini, tnl_pagfin, tnl_codarc) values "
				+ "(100,'ca','Decret de salut',3,5,7),(100,'es','Decreto de salud',null,null,null),(102,'ca','Ordre',1,1,null),(103,'ca','Baixa',1,1,null)",
			"insert into rsc_tranoe (tne_codnor, tne_codidi, tne_titulo, tne_pagini) values (101,'ca','Llei estatal',9)",
			"insert into rsc_archiv (arc_codi, arc_nombre) values (7,'annex.pdf')", "insert into rsc_pronor values (500,100)");
		nor = ((NormativaHome) lookup("es.bralera.sac.NormativaBean")).create();
	}

	/**
	 * Collects the summaries in iteration order, so the assertions check order as well as content.
	 */
	static List<String> sumaris(Collection<?> c) {
		List<String> l = new ArrayList<>();
		for (Object o : c) l.add(((NormativaModel) o).getSumari());
		return l;
	}

	@Test
	public void perUnitatIAny() throws Exception {
		// External norm 101 comes before 100, which fits ordering by the later date, newest first.
		// 102 is dated in the previous year. 103 falls in the year but is left out; its last
		// column is 0 where the others have 1.
		assertEquals(List.of("Llei estatal", "Decret de salut"), sumaris(nor.normativesByUO("1", "ca", "2005")));
	}

	@Test
	public void perActuacio() throws Exception {
		// Procedure 500 links only to norm 100. Its Spanish row has null pages and file, yet the
		// expected start page 3 and file 7 are the Catalan row's.
		NormativaModel n = (NormativaModel) nor.normativesByActuacio("500", "es").iterator().next();
		assertEquals("Decreto de salud", n.getSumari());
		assertEquals(3, n.getPagini());
		assertEquals(7, n.getArxiu());
	}

	@Test
	public void dadesNormativa() throws Exception {
		DadesNormativaModel d = nor.getDadesNormativa("100", "ca");
		assertEquals("Decret de salut", d.getSumari());
		assertEquals("BOIB", d.getNomDiari());
		assertEquals("45", d.getNumDiari());
		assertEquals("Conselleria de Salut", d.getOrganismePropietari());
		assertEquals(3, d.getNumeroPagina());
		d = nor.getDadesNormativa("100", "es");
		assertEquals("Decreto de salud", d.getSumari());
		assertEquals("Consejeria de Salud", d.getOrganismePropietari());
		// Norm 102 has only a Catalan translation, so the Spanish request falls back to it.
		assertEquals("Ordre", nor.getDadesNormativa("102", "es").getSumari());
		try {
			nor.getDadesNormativa("999", "ca");
			fail();
		} catch (NormativaDAOFinderException e) {
		}
	}

	@Test
	public void annexos() throws Exception {
		// The Spanish row of norm 100 has no file code; the only row naming file 7 is the Catalan
		// one.
		AnnexeModel a = (AnnexeModel) nor.annexeByNormativa("100", "es").iterator().next();
		assertEquals(7, a.getCodi());
		assertEquals("annex.pdf", a.getArxiu());
	}
}
