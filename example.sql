-- Example rows for trying the pages (README): the government (1), the presidency (2), a department (3),
-- the spokesperson's unit (90), with an address, links and procedures, in Catalan and Spanish.
insert into rol_idioma (lang, orden) values ('ca', 1), ('es', 2);
insert into rsc_tratrt (ttt_codtrt, ttt_codidi, ttt_tipo, ttt_cargom, ttt_cargof) values
  (1, 'ca', 'Conselleria', 'Conseller', 'Consellera'), (1, 'es', 'Consejeria', 'Consejero', 'Consejera');
insert into rsc_uniadm (una_codi, una_coduna, una_codtrt, una_valida, una_orden, una_sexres, una_respon, una_telefo, una_fax) values
  (1, null, 1, 1, 0, 1, 'President', '971000000', '971000001'), (2, 1, 1, 1, 1, 1, 'President', '971000002', '971000003'),
  (3, 1, 1, 1, 2, 2, 'Maria Serra', '971000004', '971000005'), (90, 1, 1, 1, 3, 1, 'Portaveu', null, null);
insert into rsc_trauna (tun_coduna, tun_codidi, tun_nombre, tun_abrevi, tun_presen) values
  (1, 'ca', 'Govern de les Illes Balears', 'GOIB', 'El Govern'), (2, 'ca', 'Presidencia', 'PRE', 'La Presidencia'),
  (3, 'ca', 'Conselleria de Salut', 'CS', 'La conselleria de salut'), (3, 'es', 'Consejeria de Salud', 'CS', 'La consejeria de salud'),
  (90, 'ca', 'Portaveu', 'POR', null);
insert into rol_unidad (id, validacion, numfoto1, numfoto2, numfoto3, numfoto4, contratacion) values
  (1, 1, 0, 0, 0, 0, 'N'), (2, 1, 0, 0, 0, 0, 'N'), (3, 1, 0, 0, 0, 0, 'S'), (90, 1, 0, 0, 0, 0, 'N');
insert into rsc_edific (edi_codi, edi_direcc, edi_codpos, edi_poblac, edi_telefo, edi_email) values
  (1, 'Carrer de la Llotja 1', '07001', 'Palma', '971000000', 'govern@example.org'), (3, 'Carrer de Salut 3', '07002', 'Palma', '971000004', 'salut@example.org');
insert into rsc_unaedi (une_coduna, une_codedi) values (1, 1), (3, 3);
insert into rsc_traedi (ted_codedi, ted_codidi, ted_descri) values (1, 'ca', 'Seu del Govern'), (3, 'ca', 'Seu de Salut');
-- links of the department: unit menu (section 1), events (2), front (7)
insert into lnk_link (codi, seccio, coduo, valida, dataact, orden, url) values
  (11, 1, 3, 1, sysdate, 1, '/govern/organigrama/estatic.do?coduo=3'), (12, 2, 3, 1, sysdate, 1, null), (13, 7, 3, 1, sysdate, 1, 'http://example.org/salut');
insert into lnk_tralin (codi, idioma, nom, descabr, descri) values
  (11, 'ca', 'Qui som', 'Qui som', null), (12, 'ca', 'Campanya de vacunacio', 'Campanya de vacunacio', 'Comenca la campanya'),
  (12, 'es', 'Campana de vacunacion', 'Campana de vacunacion', 'Empieza la campana'), (13, 'ca', 'Portada de Salut', 'Portada de Salut', null);
-- procedures of the department: an aid (family 1) and another one
insert into rsc_proced (pro_codi, pro_coduna, pro_codfam, pro_fecpub, pro_unires, pro_valida) values
  (100, 3, 1, date '2026-01-10', 3, 1), (101, 3, 2, date '2026-02-10', 3, 1);
insert into rsc_trapro (tpr_codpro, tpr_codidi, tpr_nombre, tpr_resume, tpr_destin) values
  (100, 'ca', 'Ajuda per a medicaments', 'Ajuda economica', 'Persones residents'), (100, 'es', 'Ayuda para medicamentos', 'Ayuda economica', null),
  (101, 'ca', 'Targeta sanitaria', 'Obtenir la targeta', 'Tothom');
