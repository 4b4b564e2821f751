-- The project's own tables, as its SQL reads them (H2, MODE=Oracle).
-- Run on every new connection: idempotent, no data.
-- *_codidi columns hold the language code ("ca" is the default language, one row per language).

-- Organic units, their translations, treatments, subjects and buildings
create table if not exists rsc_uniadm (una_codi number(10) primary key, una_coduna number(10), una_codtrt number(10),
  una_valida number(1), una_orden number(10), una_respon varchar2(500), una_sexres number(1), una_domini varchar2(500),
  una_fotop number(10), una_fotog number(10), una_telefo varchar2(100), una_fax varchar2(100), una_email varchar2(255),
  una_logov number(10), una_logoh number(10), una_logos number(10), una_logot number(10),
  coduo number(10), coduos number(10), nomuo varchar2(500), nomuo_es varchar2(500), nomuo_en varchar2(500),
  nomuo_fr varchar2(500), nomuo_de varchar2(500));
create table if not exists rsc_trauna (tun_coduna number(10), tun_codidi varchar2(10), tun_nombre varchar2(500),
  tun_abrevi varchar2(255), tun_presen varchar2(4000), tun_cvresp clob, primary key (tun_coduna, tun_codidi));
create table if not exists rsc_tratrt (ttt_codtrt number(10), ttt_codidi varchar2(10), ttt_tipo varchar2(255),
  ttt_cargom varchar2(255), ttt_cargof varchar2(255), ttt_tratam varchar2(255), ttt_trataf varchar2(255),
  primary key (ttt_codtrt, ttt_codidi));
create table if not exists rsc_unamat (unm_coduna number(10), unm_codmat number(10));
create table if not exists rsc_edific (edi_codi number(10) primary key, edi_direcc varchar2(500), edi_lat varchar2(50),
  edi_lng varchar2(50), edi_telefo varchar2(100), edi_fax varchar2(100), edi_codpos varchar2(20), edi_poblac varchar2(255),
  edi_email varchar2(255), edi_fotop number(10), edi_fotog number(10), edi_plano number(10));
create table if not exists rsc_traedi (ted_codedi number(10), ted_codidi varchar2(10), ted_descri varchar2(4000),
  primary key (ted_codedi, ted_codidi));
create table if not exists rsc_unaedi (une_coduna number(10), une_codedi number(10));
create table if not exists rsc_archiv (arc_codi number(10) primary key, arc_nombre varchar2(500), arc_mime varchar2(100), arc_datos blob);

-- Regulations and bulletins
create table if not exists rsc_boleti (bol_codi number(10) primary key, bol_nombre varchar2(500));
create table if not exists rsc_normat (nor_codi number(10) primary key, nor_coduna number(10), nor_codbol number(10),
  nor_numero varchar2(100), nor_type varchar2(50), nor_fecha date, nor_fecbol date, nor_valida number(1));
create table if not exists rsc_tranol (tnl_codnor number(10), tnl_codidi varchar2(10), tnl_titulo varchar2(4000),
  tnl_pagini number(10), tnl_pagfin number(10), tnl_enlace varchar2(1000), tnl_observ varchar2(4000), tnl_codarc number(10),
  primary key (tnl_codnor, tnl_codidi));
create table if not exists rsc_tranoe (tne_codnor number(10), tne_codidi varchar2(10), tne_titulo varchar2(4000),
  tne_pagini number(10), tne_pagfin number(10), tne_enlace varchar2(1000), tne_observ varchar2(4000), tne_codarc number(10),
  tne_respon varchar2(500), primary key (tne_codnor, tne_codidi));

-- Procedures: pro_valida 1 = public; pro_unires = resolving unit; pro_feccad = end of validity (null = in force);
-- pro_tramit/pro_versio = online procedure model and version; pro_urlext = external procedure URL
create table if not exists rsc_proced (pro_codi number(10) primary key, pro_coduna number(10), pro_codfam number(10),
  pro_fecpub date, pro_unires number(10), pro_valida number(1), pro_feccad date, pro_tramit varchar2(255),
  pro_versio varchar2(50), pro_urlext varchar2(1000));
create table if not exists rsc_trapro (tpr_codpro number(10), tpr_codidi varchar2(10), tpr_nombre varchar2(1000),
  tpr_resume varchar2(4000), tpr_destin varchar2(4000), tpr_requis varchar2(4000), tpr_plazos varchar2(4000),
  tpr_silenc varchar2(4000), tpr_recurs varchar2(4000), tpr_observ varchar2(4000), tpr_lugar varchar2(4000),
  primary key (tpr_codpro, tpr_codidi));
create table if not exists rsc_promat (prm_codpro number(10), prm_codmat number(10));
create table if not exists rsc_pronor (prn_codpro number(10), prn_codnor number(10));
-- Steps of a procedure (tra_fase 1, 2, 3) and documents: doc_codtra null = the procedure's own document,
-- otherwise a step's, doc_tipo 'I' informative or 'F' form; tdo_codarc = file id
create table if not exists rsc_tramit (tra_codi number(10) primary key, tra_codpro number(10), tra_fase number(1),
  tra_orden number(10));
create table if not exists rsc_tratra (ttr_codtra number(10), ttr_codidi varchar2(10), ttr_descri varchar2(4000),
  ttr_docume varchar2(4000), ttr_requis varchar2(4000), ttr_plazos varchar2(4000), primary key (ttr_codtra, ttr_codidi));
create table if not exists rsc_docume (doc_codi number(10) primary key, doc_codpro number(10), doc_codtra number(10),
  doc_tipo varchar2(1), doc_orden number(10));
create table if not exists rsc_tradoc (tdo_coddoc number(10), tdo_codidi varchar2(10), tdo_titulo varchar2(1000),
  tdo_descri varchar2(4000), tdo_codarc number(10), primary key (tdo_coddoc, tdo_codidi));

-- Subjects, cards and sections (search)
create table if not exists rsc_tramat (tma_codmat number(10), tma_codidi varchar2(10), tma_nombre varchar2(500),
  tma_descri varchar2(4000), tma_palcla varchar2(4000), primary key (tma_codmat, tma_codidi));
create table if not exists rsc_trafic (tfi_codfic number(10), tfi_codidi varchar2(10), tfi_titulo varchar2(1000),
  tfi_descri clob, tfi_desabr varchar2(4000), tfi_url varchar2(1000), primary key (tfi_codfic, tfi_codidi));
create table if not exists rsc_fichua (fua_codfic number(10), fua_codsec number(10));
create table if not exists rsc_histor (his_codi number(10) primary key, his_codfic number(10));
create table if not exists rsc_audito (aud_codhis number(10), aud_fecha date);

-- Old card tables: fields per language in suffixed columns ("", _es, _en, _fr, _de); anexos.modulo 'F' card, 'A' procedure
create table if not exists cat (codca number(10) primary key, titol varchar2(1000), titol_es varchar2(1000),
  titol_en varchar2(1000), titol_fr varchar2(1000), titol_de varchar2(1000), coduo number(10), coddep number(10),
  resum varchar2(4000), resum_es varchar2(4000), resum_en varchar2(4000), resum_fr varchar2(4000), resum_de varchar2(4000),
  cat_datact date, valinf varchar2(1), cat_html varchar2(1000));
create table if not exists anexos (codigo number(10), modulo varchar2(1), orden number(10), objeto varchar2(1000),
  objeto_es varchar2(1000), objeto_en varchar2(1000), objeto_fr varchar2(1000), objeto_de varchar2(1000),
  titulo varchar2(1000), titulo_es varchar2(1000), titulo_en varchar2(1000), titulo_fr varchar2(1000),
  titulo_de varchar2(1000));

-- Statistics: searches, and daily access counters
create sequence if not exists rsc_seq_est;
create table if not exists rsc_estcer (cer_codi number(10) primary key, cer_text varchar2(4000), cer_result varchar2(4000),
  cer_numres number(10), cer_data date, cer_idioma varchar2(10));
create table if not exists int_est_uo (coduo number(10), datact date, dep_abr varchar2(255), uo_sel varchar2(255), numdata number(10));
create table if not exists int_est_act (act_codi number(10), datact date, dep_abr varchar2(255), uo_sel varchar2(255), numdata number(10));
create table if not exists int_est_dis (dis_codi number(10), datact date, dep_abr varchar2(255), uo_sel varchar2(255), numdata number(10));
create table if not exists int_est_cat (codca number(10), datact date, dep_abr varchar2(255), uo_sel varchar2(255), numdata number(10));
