-- Stand-ins' own tables for the back office (org.ibit.rol.sac) and the portal root.
-- Loaded on every new connection: idempotent, no data.

-- Languages offered, in order.
create table if not exists rol_idioma (lang varchar2(2) primary key, orden number(5));
-- Administrative units (id = organic-unit code): validacion 1 = public, photo counts of the unit page's
-- four sections, contratacion 'S' = the unit shows the contracts link.
create table if not exists rol_unidad (id number(10) primary key, validacion number(2), numfoto1 number(5), numfoto2 number(5), numfoto3 number(5), numfoto4 number(5), contratacion varchar2(1));
-- Visit counters: tipo normativa, ua, procedimiento, ficha (id2 = 0), ficha_materia, ficha_ua (id = ficha, id2 = subject / unit).
create table if not exists rol_estadi (tipo varchar2(20) not null, id number(10) not null, id2 number(10) not null, contador number(10) not null, primary key (tipo, id, id2));
-- Cards (id = link code), their useful links in order, and the links' translations.
create table if not exists rol_ficha (id number(10) primary key);
create table if not exists rol_enlace (id number(10) primary key, ficha number(10) not null, orden number(5));
create table if not exists rol_traenl (id number(10) not null, lang varchar2(2) not null, titulo varchar2(500), enlace varchar2(1000), primary key (id, lang));
-- Sendings: the last one is the latest fecha_envio.
create table if not exists rol_histenv (id number(10) primary key, fecha_envio date);
-- Subjects, their names ('ca' is the fallback) and their units (principal 'S' / 'N').
create table if not exists rol_materia (id number(10) primary key, orden number(5));
create table if not exists rol_tramat (id number(10) not null, lang varchar2(2) not null, nombre varchar2(500), primary key (id, lang));
create table if not exists rol_unimat (materia number(10) not null, unidad number(10) not null, principal varchar2(1), primary key (materia, unidad));
