#!/usr/bin/env bash
# Starts the WAR on TomEE 8 embedded at http://localhost:${PORT:-8080}/govern/ (builds it first when missing),
# with the remote EJB transport at http://localhost:${PORT:-8080}/tomee/ejb.
# The database is the H2 file ./data/sac (created on first start); SAC_DB_URL overrides its JDBC URL.
set -eu
cd "$(dirname "$0")"
PORT=${PORT:-8080}
[ -f target/govern.war ] && [ -f target/tomee-embedded-uber.jar ] || mvn -B -q -DskipTests package
opts=(-Dtomee.embedded.javaagent.auto.skip=true
      -Djava.naming.factory.initial=org.apache.openejb.core.OpenEJBInitialContextFactory
      -Dsac.resource.host=localhost:$PORT
      -Des.bralera.webcaib.pidip.carpeta.discursos=${DISCURSOS_CARPETA:-1})
[ -n "${SAC_DB_URL:-}" ] && opts+=("-Djdbc/SacDS.JdbcUrl=$SAC_DB_URL")
exec java "${opts[@]}" -jar target/tomee-embedded-uber.jar --path target/govern.war --context govern --port "$PORT" --directory target/tomee \
     --configuration-location=<(echo withEjbRemote=true)
