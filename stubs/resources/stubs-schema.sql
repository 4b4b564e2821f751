-- Stand-in tables for the link manager, press office, file store, official bulletin and audit log.
-- Loaded on every new connection: idempotent, no data.

-- Link manager: links, their translations (idioma 'ca','es',...; 'ca' is the fallback), documents and subjects.
create table if not exists lnk_link (codi number(10) primary key, seccio number(10) not null, coduo number(10) not null, valida number(2) not null, dataact timestamp, orden number(10), icono number(10) default 0, imatge number(10) default 0, url varchar2(1000));
create table if not exists lnk_tralin (codi number(10) not null, idioma varchar2(2) not null, nom varchar2(500), descabr varchar2(1000), descri clob, primary key (codi, idioma));
create table if not exists lnk_doclin (codi number(10) primary key, link number(10) not null, titol varchar2(500), descripcio varchar2(2000), arxiu number(10));
create table if not exists lnk_matlin (materia number(10) not null, link number(10) not null, primary key (materia, link));

-- Press office: releases (consell 'O' ordinary / 'E' extraordinary council meeting, else null),
-- translations (idioma 0 ca, 1 es, 2 en, 3 fr, 4 de; 0 is the fallback) and annexes (tipus IMG, DOC, SON, VOTROS).
create table if not exists pid_comuni (codi number(10) primary key, carpeta number(10), tipus number(10), consell varchar2(1), data timestamp not null);
create table if not exists pid_tracom (codi number(10) not null, idioma number(1) not null, titul varchar2(1000), descri clob, primary key (codi, idioma));
create table if not exists pid_annexe (codi number(10) primary key, comunicat number(10) not null, tipus varchar2(10) not null, nomarx varchar2(255), descar varchar2(1000), arxiu varchar2(255));

-- File store: MIME type and size in bytes of a file.
create table if not exists fit_fitxer (codi number(10) primary key, mime varchar2(100), pes number(12));

-- Official bulletin: bulletins and their entries.
create table if not exists boi_butlle (numero number(10) primary key, data date not null);
create table if not exists boi_regist (registre number(10) primary key, numero number(10) not null, seccio varchar2(100), apartat varchar2(100), subapartat varchar2(100), pagina number(5), texte clob);

-- Audit log: one row per logged event.
create table if not exists aud_evento (fecha timestamp not null, tipo varchar2(100), modelo_tramite varchar2(255), version_tramite number(10), idioma varchar2(10));
