/*
 * Tests the organisational unit bean on a small tree inserted in @BeforeClass: root unit 1 with
 * children 2 to 5, where 3 has the second unit type and 5 has una_valida 0, plus Catalan names and
 * some Spanish ones. centres inserts buildings and a Spanish name for unit 3 in its own body, so
 * those rows exist only after it has run. The bean in uo is created after the inserts and shared
 * by all tests.
 */
package es.bralera.sac.unitatOrganica;

import static org.junit.Assert.*;

import es.bralera.sac.Servidor;
import es.bralera.sac.unitatOrganica.ejb.UO;
import es.bralera.sac.unitatOrganica.ejb.UOHome;
import es.bralera.sac.unitatOrganica.model.LlocModel;
import es.bralera.sac.unitatOrganica.model.UOMinModel;
import es.bralera.sac.unitatOrganica.model.UOModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.ejb.ObjectNotFoundException;

import org.junit.BeforeClass;
import org.junit.Test;

public class UOBeanTest extends Servidor {

	static UO uo;

	@BeforeClass
	public static void dades() throws Exception {
		sql("insert into rsc_tratrt (ttt_codtrt, ttt_codidi, ttt_tipo, ttt_cargom, ttt_cargof) values (1,'ca','Conselleria','Conseller','Consellera'),"
				+ "(1,'es','Consejeria','Consejero','Consejera'),(2,'ca','Organisme autonom',null,null)",
			"insert into rsc_uniadm (una_codi, una_coduna, una_codtrt, una_valida, una_orden, una_sexres) values (1,null,1,1,0,1),"
				+ "(2,1,1,1,1,1),(3,1,2,1,2,1),(4,1,1,1,3,1),(5,1,1,0,4,1)",
			"insert into rsc_trauna (tun_coduna, tun_codidi, tun_nombre, tun_abrevi, tun_presen) values (1,'ca','Govern de les Illes Balears','GOIB',null),"
				+ "(2,'ca','Conselleria de Salut','CS','Pres CS'),(2,'es','Consejeria de Salud','-','Pres ES'),(3,'ca','Institut','IN','Pres IN'),"
				+ "(4,'ca','Conselleria d''Hisenda','CH','Pres CH'),(5,'ca','Baixa','BX','Pres BX')");
		uo = ((UOHome) lookup("es.bralera.sac.UOBean")).create();
	}

	/**
	 * Collects the codes in iteration order, so list comparisons also check order.
	 */
	static List<String> codis(Iterable<?> c) {
		List<String> l = new ArrayList<>();
		for (Object o : c) l.add(((UOMinModel) o).getCodi());
		return l;
	}

	@Test
	public void filles() throws Exception {
		// With no filter, 3 (second type) and 5 (una_valida 0) are left out, and 2 and 4 follow
		// una_orden; the organisme filter returns only 3.
		assertEquals(List.of("2", "4"), codis(uo.unitatsOrganiquesFilles("1", null, "ca")));
		assertEquals(List.of("3"), codis(uo.unitatsOrganiquesFilles("1", "organisme", "ca")));
		// An empty filter gives the same units as null. Unit 2's Spanish abbreviation is a dash,
		// yet CS, the Catalan value, is expected. Unit 4 has no Spanish row, so its name and
		// presentation come from Catalan.
		List<?> es = new ArrayList<>(uo.unitatsOrganiquesFilles("1", "", "es"));
		UOMinModel salut = (UOMinModel) es.get(0), hisenda = (UOMinModel) es.get(1);
		assertEquals("Consejeria de Salud", salut.getNom());
		assertEquals("CS", salut.getAbreviatura());
		assertEquals("Pres ES", salut.getPresentacion());
		assertEquals("Conselleria d'Hisenda", hisenda.getNom());
		assertEquals("Pres CH", hisenda.getPresentacion());
	}

	@Test
	public void detalls() throws Exception {
		UOModel m = uo.getDetails("2", "ca");
		assertEquals("Conselleria de Salut", m.getNom());
		assertEquals("Pres CS", m.getInfo());
		// Unit 2 has una_sexres 1 and gets its type's ttt_cargom title in each language.
		assertEquals("Conseller", m.getTitolResponsable());
		m = uo.getDetails("2", "es");
		assertEquals("Consejeria de Salud", m.getNom());
		assertEquals("Pres ES", m.getInfo());
		assertEquals("Consejero", m.getTitolResponsable());
		try {
			uo.getDetails("99", "ca");
			fail();
		} catch (ObjectNotFoundException e) {
		}
	}

	@Test
	public void centres() throws Exception {
		sql("insert into rsc_edific (edi_codi, edi_direcc, edi_poblac) values (10,'C/ Major 1','Palma'),(11,'C/ Nova 2','Inca')",
			"insert into rsc_traedi values (10,'ca','Seu'),(10,'es','Sede'),(11,'ca','Annex'),(11,'es','Anexo')", "insert into rsc_unaedi values (2,10),(3,11),(3,10)",
			"insert into rsc_trauna (tun_coduna, tun_codidi, tun_nombre) values (3,'es','Instituto')");
		LlocModel l = (LlocModel) uo.centres("2", "ca").iterator().next();
		assertEquals("C/ Major 1", l.getAdreca());
		assertEquals("Conselleria de Salut", l.getNom());
		assertEquals("Seu", l.getDescripcio());
		assertEquals("Sede", ((LlocModel) uo.centres("2", "es").iterator().next()).getDescripcio());
		// each centre of a unit with several buildings gets its own building's translation
		Set<String> d = new HashSet<>();
		// The results are compared as a set because the order of the two centres is not checked.
		for (Object o : uo.centres("3", "es")) d.add(((LlocModel) o).getAdreca() + ": " + ((LlocModel) o).getDescripcio());
		assertEquals(Set.of("C/ Major 1: Sede", "C/ Nova 2: Anexo"), d);
	}

	@Test
	public void pareICodiGovern() throws Exception {
		UOMinModel p = uo.getParent("3", "ca");
		assertEquals("1", p.getCodi());
		assertEquals("Govern de les Illes Balears", p.getNom());
		// The root unit, whose una_coduna is null, is the one returned as the government code.
		assertEquals("1", uo.getCodiGovernIlles());
		try {
			// Asking for the root's parent throws instead of returning null.
			uo.getParent("1", "ca");
			fail();
		} catch (ObjectNotFoundException e) {
		}
	}
}
