package es.bralera.sac.actuacio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import es.bralera.sac.Servidor;
import es.bralera.sac.actuacio.ejb.Actuacio;
import es.bralera.sac.actuacio.ejb.ActuacioHome;
import es.bralera.sac.actuacio.model.ActuacioMinModel;
import es.bralera.sac.actuacio.model.ActuacioModel;
import es.bralera.sac.actuacio.model.AnnexeModel;
import es.bralera.sac.actuacio.model.DocumentModel;
import es.bralera.sac.actuacio.model.TramitModel;

import java.util.Collection;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.ejb.FinderException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Procedures through the deployed Actuacio bean. Fixture: unit 10 holds 1 (2020, family 5), 2 (2021, family 6,
 * expired, no 'es' row) and 3 (2022, family 5, not public); unit 20 holds 4 (2019, family 5). Subject 7: 1, 2, 3.
 */
public class ActuacioBeanTest extends Servidor {

	static Actuacio bean;

	@BeforeClass
	public static void dades() throws Exception {
		sql("insert into rsc_trauna (tun_coduna, tun_codidi, tun_nombre) values (10, 'ca', 'Conselleria'), (10, 'es', 'Consejeria'), (20, 'ca', 'Direccio')",
			"insert into rsc_proced values (1, 10, 5, date '2020-01-10', 20, 1, null, 'T1', '2', 'http://u'),"
				+ " (2, 10, 6, date '2021-03-01', null, 1, date '2000-01-01', null, null, null),"
				+ " (3, 10, 5, date '2022-01-01', null, 0, null, null, null, null), (4, 20, 5, date '2019-05-05', null, 1, null, null, null, null)",
			"insert into rsc_trapro values (1, 'ca', 'Llicencia d''obres', 'Permis per obres majors', 'de', 'rq', 'te', 'si', 're', 'ob', 'll'),"
				+ " (1, 'es', 'Licencia de obras', null, 'des', null, null, null, null, null, null)",
			"insert into rsc_trapro (tpr_codpro, tpr_codidi, tpr_nombre, tpr_resume) values (2, 'ca', 'Ajuda', 'Per obres escolars'),"
				+ " (3, 'ca', 'Llicencia oculta', 'obres'), (4, 'ca', 'Subvencio', 'Obres de millora d''accés'), (4, 'es', 'Subvencion', null)",
			"insert into rsc_promat values (1, 7), (2, 7), (3, 7), (4, 8)",
			"insert into rsc_tramit values (100, 1, 2, 2), (101, 1, 1, 1)",
			"insert into rsc_tratra values (100, 'ca', 'Resolucio', 'dc', 'rq2', 'te2'), (101, 'ca', 'Inici', 'dc1', 'rq1', 'te1'),"
				+ " (101, 'es', 'Inicio', null, null, null)",
			"insert into rsc_docume values (200, 1, null, null, 2), (201, 1, null, null, 1), (202, 1, 101, 'I', 1),"
				+ " (203, 1, 101, 'F', 1), (204, 1, 100, 'F', 1)",
			"insert into rsc_tradoc values (200, 'ca', 'D0', 'desc0', 50), (201, 'ca', 'D1', 'desc1', 51), (201, 'es', 'D1es', null, null),"
				+ " (202, 'ca', 'D2', null, 52), (203, 'ca', 'D3', null, 53), (204, 'ca', 'D4', null, 54)",
			"insert into rsc_boleti values (1, 'BO')",
			"insert into rsc_normat (nor_codi, nor_codbol, nor_type, nor_valida) values (300, 1, 'local', 1)",
			"insert into rsc_tranol (tnl_codnor, tnl_codidi, tnl_titulo) values (300, 'ca', 'Decret')",
			"insert into rsc_pronor values (1, 300)");
		bean = ((ActuacioHome) lookup("es.bralera.sac.ActuacioBean")).create();
	}

	static <T> String fmt(Collection c, Function<T, String> f) {
		return ((Collection<T>) c).stream().map(f).collect(Collectors.joining(","));
	}

	static String codis(Collection c) {
		return fmt(c, (ActuacioMinModel a) -> a.getCodi());
	}

	static String titols(Collection c) {
		return "[" + fmt(c, (DocumentModel d) -> d.getTitol()) + "]";
	}

	static String tramits(ActuacioModel a) {
		return fmt(a.getTramit(), (TramitModel t) -> t.getFase() + ":" + t.getDescripcio() + ":" + t.getDocumentacio()
				+ ":" + titols(t.getDocsInformatius()) + titols(t.getFormularis()));
	}

	/** One procedure in full: texts, unit, steps by order with their informative documents and forms, own documents, regulations. */
	@Test
	public void actuacioCompleta() throws Exception {
		ActuacioModel a = bean.getActuacio("1", "ca", "n");
		assertEquals("1|10|[20]|2020-01-10|T1|2|http://u|Conselleria|Llicencia d'obres|Permis per obres majors|de|rq|te|si|re|ob|ll",
				String.join("|", a.getCodi(), a.getCodiOrganismeGenerador(), "" + a.getOrganismesResolutoris(), "" + a.getData(),
						a.getIdTramite(), a.getVersionTramite(), a.getUrlExternaTramite(), a.getOrganismeGenerador(), a.getNom(),
						a.getResum(), a.getDestinataris(), a.getRequisits(), a.getTerminis(), a.getSilenci(), a.getRecursos(),
						a.getObservacions(), a.getLloc()));
		assertEquals("1:Inici:dc1:[D2][D3],2:Resolucio:dc:[][D4]", tramits(a));
		assertEquals("[D1,D0]", titols(a.getDocuments()));
		assertEquals(1, a.getNormatives().size());
	}

	/** In 'es' each text comes from the translation, or from 'ca' where the translation leaves it null. */
	@Test
	public void actuacioTraduida() throws Exception {
		ActuacioModel a = bean.getActuacio("1", "es", "n");
		assertEquals("Licencia de obras|Permis per obres majors|des|rq|Consejeria",
				String.join("|", a.getNom(), a.getResum(), a.getDestinataris(), a.getRequisits(), a.getOrganismeGenerador()));
		assertEquals("1:Inicio:dc1:[D2][D3],2:Resolucio:dc:[][D4]", tramits(a));
		assertEquals("[D1es,D0]", titols(a.getDocuments()));
		assertEquals("desc1 51", ((DocumentModel) a.getDocuments().iterator().next()).getDescripcio() + " "
				+ ((DocumentModel) a.getDocuments().iterator().next()).getArxiu());
	}

	@Test
	public void actuacioInexistent() throws Exception {
		try {
			bean.getActuacio("999", "ca", "n");
			fail();
		} catch (FinderException e) {
		}
	}

	/** A procedure that is not public comes back as "-1", except in preview. */
	@Test
	public void actuacioNoPublica() throws Exception {
		assertEquals("-1", bean.getActuacio("3", "ca", "n").getCodi());
		assertEquals("Llicencia oculta", bean.getActuacio("3", "ca", "s").getNom());
	}

	/** Lists of a unit, family and subject: public ones only, newest first; counts equal the lists' sizes. */
	@Test
	public void llistesIComptes() throws Exception {
		assertEquals("2,1", codis(bean.actuacionsByUO(10, "ca")));
		assertEquals(2, bean.cuentaActuacionsByUO(10, "ca"));
		assertEquals("2,1", codis(bean.actuacionsByUORSS(10, "ca")));
		assertEquals("1,4", codis(bean.actuacionsByFamilia(5, "ca")));
		assertEquals("1", codis(bean.actuacionsByFamiliaUO(5, 10, "ca")));
		assertEquals(1, bean.cuentaActuacionsByFamiliaUO(5, 10, "ca"));
		assertEquals("1", codis(bean.actuacionsByFamiliaMat(5, 7, "ca")));
		assertEquals("2,1", codis(bean.actuacionsByMateria(7, "ca")));
		assertEquals(2, bean.numeroActuacionsByMateria(7, "ca"));
	}

	/** Lists in 'es': a procedure without an 'es' row keeps its 'ca' texts; null fields fall back to 'ca'. */
	@Test
	public void llistaTraduida() throws Exception {
		assertEquals("2:Ajuda:Per obres escolars:Consejeria,1:Licencia de obras:Permis per obres majors:Consejeria",
				fmt(bean.actuacionsByUO(10, "es"), (ActuacioMinModel a) -> a.getCodi() + ":" + a.getNom() + ":" + a.getResum()
						+ ":" + a.getOrganismeGenerador()));
	}

	/** Every word found, else some of them; "si" keeps only the procedures in force; accents are folded. */
	@Test
	public void cercaPerParaules() throws Exception {
		assertEquals("1", codis(bean.actuacionsByWord("llicencia obres", "ca", "no")));
		assertEquals("2,1,4", codis(bean.actuacionsByWord("obres piscina", "ca", "no")));
		assertEquals("1,4", codis(bean.actuacionsByWord("obres piscina", "ca", "si")));
		assertEquals("4", codis(bean.actuacionsByWord("ACCÈS", "ca", "no")));
	}

	/** Advanced search: restricted to a unit; idisel chooses the language searched and returned. */
	@Test
	public void cercaAvancada() throws Exception {
		assertEquals("4", codis(bean.actuacionsByAvanzado("obres", "ca", "20", "no", "")));
		assertEquals("1:Licencia de obras", fmt(bean.actuacionsByAvanzado("obras", "ca", "", "no", "es"),
				(ActuacioMinModel a) -> a.getCodi() + ":" + a.getNom()));
	}

	/** Public visited procedures, most visits (summed over days) first. */
	@Test
	public void mesVistes() throws Exception {
		sql("insert into int_est_act (act_codi, datact, numdata) values (4, sysdate, 5), (1, sysdate, 2), (1, sysdate - 1, 4), (3, sysdate, 9)");
		assertEquals("1,4", codis(bean.actuacionsMasVisto()));
	}

	/** Procedure annexes (modulo 'A') by order, each field in the language's column or the default one. */
	@Test
	public void annexes() throws Exception {
		sql("insert into anexos (codigo, modulo, orden, objeto, objeto_es, titulo, titulo_es) values (1, 'A', 2, 'o2', null, 't2', 't2es'),"
				+ " (1, 'A', 1, 'o1', 'o1es', 't1', null), (1, 'F', 0, 'of', 'of', 'tf', 'tf')");
		Function<AnnexeModel, String> f = x -> x.getOrdre() + ":" + x.getObjecte() + ":" + x.getTitol();
		assertEquals("1:o1es:t1,2:o2:t2es", fmt(bean.annexesByActuacio("1", 1), f));
		assertEquals("1:o1:t1,2:o2:t2", fmt(bean.annexesByActuacio("1", 0), f));
	}
}
