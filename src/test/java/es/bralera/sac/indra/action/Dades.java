/*
 * Loads the rows shared by the page tests. JUnit runs this class method after Servidor's
 * @BeforeClass, so the container and database already exist, and before any test method sends a
 * request. conte then fetches a page and checks that it answers 200 and holds the given texts.
 */
package es.bralera.sac.indra.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import es.bralera.sac.Servidor;

import org.junit.BeforeClass;

/**
 * Shared rows of the page tests: government 1, presidency 2 (child 6), department 3 (child 4, 'es' translation,
 * centre, links, procedures 300 aid / 301 online, regulation 400), non-public unit 5 (procedure 302), spokesperson 90, regulation
 * 401 of unit 2, speeches 800 (with an annex) and 801 in folder 7, files 600 and 700. Loaded before the first request (the pages cache their data).
 */
public abstract class Dades extends Servidor {

	@BeforeClass
	public static void dades() throws Exception {
		// The speech rows inserted below are in folder 7, which is the value given to this
		// property.
		System.setProperty("es.bralera.webcaib.pidip.carpeta.discursos", "7");
		// Unit 1 has no parent; units 2, 3, 5 and 90 hang from it, unit 4 from 3 and unit 6 from
		// 2. una_orden sets the order among siblings.
		sql("insert into rol_idioma values ('ca',1),('es',2)",
			"insert into rsc_tratrt (ttt_codtrt, ttt_codidi, ttt_tipo, ttt_cargom, ttt_cargof) values (1,'ca','Conselleria','Conseller','Consellera'),"
				+ "(1,'es','Consejeria','Consejero','Consejera')",
			"insert into rsc_uniadm (una_codi, una_coduna, una_codtrt, una_valida, una_orden, una_respon, una_sexres, una_telefo) values"
				+ " (1,null,1,1,0,'Presidenta Govern',2,'971100100'),(2,1,1,1,1,'Maria President',2,'971200200'),(3,1,1,1,2,'Pere Salut',1,'971300300'),"
				+ "(4,3,1,1,1,'Joan Metge',1,null),(5,1,1,1,3,null,1,null),(6,2,1,1,1,'Marta Gabinet',2,null),(90,1,1,1,4,null,1,null)",
			"insert into rsc_trauna (tun_coduna, tun_codidi, tun_nombre, tun_presen, tun_cvresp) values (1,'ca','Govern de les Illes Balears',null,null),"
				+ "(2,'ca','Presidencia del Govern','Info presidencia','CV de Maria'),(3,'ca','Conselleria de Salut','Info salut','CV de Pere'),(3,'es','Consejeria de Salud','Info salud',null),"
				+ "(4,'ca','Direccio General de Salut Publica',null,null),(5,'ca','Unitat Oculta',null,null),(6,'ca','Gabinet del President',null,null),(90,'ca','Portaveu del Govern',null,null)",
			"insert into rol_unidad (id, validacion, numfoto1, contratacion) values (1,1,0,null),(2,1,0,null),(3,1,1,'S'),(4,1,0,null),(5,2,0,null)",
			"insert into rsc_edific (edi_codi, edi_direcc, edi_lat, edi_lng, edi_telefo, edi_codpos, edi_poblac, edi_email) values"
				+ " (10,'Carrer de la Llotja 1',null,null,'971000001','07001','Palma',null),(11,'Carrer de la Salut 5','39.57','2.65','971000003','07002','Palma','salut@example.org')",
			"insert into rsc_traedi values (10,'ca','Seu'),(11,'ca','Seu salut')",
			"insert into rsc_unaedi values (1,10),(2,10),(3,11)",
			"insert into lnk_link (codi, seccio, coduo, valida, dataact, orden, url) values (100,7,3,1,timestamp '2024-03-01 00:00:00',1,null),"
				+ "(101,1,3,1,null,1,null),(102,3,3,1,null,1,null),(103,5,3,1,null,1,'http://salut.example'),(104,11,3,1,null,1,null),(105,2,3,3,null,1,null),"
				+ "(106,8,0,1,null,1,null),(107,2,2,1,null,1,null),(108,4,2,1,null,1,null),(109,2,2,3,null,1,null),(110,6,1,1,null,1,null)",
			"insert into lnk_link (codi, seccio, coduo, valida, dataact, orden) select 200+x, 2, 3, 1, dateadd('DAY', x, timestamp '2024-01-01 00:00:00'), x from system_range(1,26)",
			"insert into lnk_tralin (codi, idioma, nom, descabr) values (100,'ca','Campanya de vacunes','Vacunes 2024'),(100,'es','Campana de vacunas',null),"
				+ "(101,'ca','Menu salut',null),(102,'ca','Informacio salut',null),(103,'ca','Web salut',null),(104,'ca','Butlleti salut',null),"
				+ "(105,'ca','Antiga noticia salut',null),(106,'ca','Portada Govern',null),(107,'ca','Noticia presidencia',null),"
				+ "(108,'ca','Web vinculada presidencia',null),(109,'ca','Antiga noticia presidencia',null),(110,'ca','Parlament',null)",
			"insert into lnk_tralin (codi, idioma, nom) select 200+x, 'ca', 'Nova '||(100+x) from system_range(1,26)",
			"insert into lnk_doclin values (1,100,'Fulleto','Fulleto informatiu',500)",
			"insert into fit_fitxer values (500,'application/pdf',2048)",
			"insert into rol_ficha values (100)",
			"insert into rol_enlace values (1,100,1),(2,100,2)",
			"insert into rol_traenl values (1,'ca','Primer','http://primer.example'),(2,'ca','Enllac util','http://util.example')",
			"insert into lnk_matlin values (20,100)",
			"insert into rol_materia values (20,1)",
			"insert into rol_tramat values (20,'ca','Salut publica')",
			"insert into rol_histenv values (1,date '2024-01-01')",
			"insert into rsc_proced (pro_codi, pro_coduna, pro_codfam, pro_fecpub, pro_unires, pro_valida, pro_tramit, pro_versio) values"
				+ " (300,3,1,date '2024-01-10',3,1,null,null),(301,3,2,date '2024-02-01',3,1,'TRM1','1'),(302,5,2,date '2024-02-01',5,1,null,null)",
			"insert into rsc_trapro (tpr_codpro, tpr_codidi, tpr_nombre, tpr_resume) values (300,'ca','Ajuda per a vacunes','Resum ajuda'),"
				+ "(301,'ca','Solicitud telematica','Resum tele'),(302,'ca','Tramit ocult',null)",
			"insert into rsc_pronor values (301,400)",
			"insert into rsc_boleti values (1,'BOIB')",
			"insert into rsc_normat values (400,3,1,'Decret 12/2024','local',date '2024-04-30',date '2024-05-02',1),"
				+ "(401,2,1,'Decret 3/2024','local',date '2024-02-01',date '2024-02-03',1)",
			"insert into rsc_tranol (tnl_codnor, tnl_codidi, tnl_titulo, tnl_pagini, tnl_codarc) values (400,'ca','Decret de vacunes',12,700),"
				+ "(401,'ca','Decret de presidencia',3,null)",
			"insert into rsc_archiv values (600,'logo.png','image/png',X'010203'),(700,'decret.pdf','application/pdf',X'25504446')",
			"insert into pid_comuni values (800,7,1,null,timestamp '2024-06-01 10:00:00'),(801,7,1,null,timestamp '2024-05-01 10:00:00')",
			"insert into pid_tracom values (800,0,'Discurs de la Diada','Primera linia'),(801,0,'Discurs sense annex',null)",
			"insert into pid_annexe values (900,800,'DOC','discurs.pdf','Discurs complet','discurs.pdf')");
	}

	/** Body of a page that must answer 200 and hold every text. */
	static String conte(String path, String... textos) throws Exception {
		// The assertion messages carry the path and the whole body, so a failure shows what the
		// page actually returned.
		Resposta r = get(path);
		assertEquals(path, 200, r.codi);
		for (String t : textos) assertTrue(t + " @ " + path + ":\n" + r.cos, r.cos.contains(t));
		return r.cos;
	}
}
