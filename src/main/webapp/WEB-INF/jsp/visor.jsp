<%-- Procedure viewer (VisorAction "succes") and its failure page ("fail": alert). --%>
<%@ include file="cabecera.jspf" %>
<c:if test="${not empty alert}"><p id="alert">${alert}</p></c:if>
<c:if test="${not empty actuacio}"><c:set var="a" value="${actuacio}"/>
<h1><c:out value="${a.nom}"/></h1>
<p><c:out value="${uo.nom}"/> - <c:out value="${nomResol}"/></p>
<dl><c:forEach var="k" items="${['resum','destinataris','requisits','terminis','silenci','recursos','observacions','lloc']}"><c:if test="${not empty a[k]}"><dt>${k}</dt><dd>${a[k]}</dd></c:if></c:forEach></dl>
<c:if test="${tt == 'SI'}"><p><a href="${urlTramiteTelematico}"><fmt:message key="VIEW_TRAMITAR"/></a></p></c:if>
<c:if test="${tte == 'SI'}"><p><a href="${urlTramiteTelematicoExterno}"><fmt:message key="VIEW_TRAMITAR"/></a></p></c:if>
<c:if test="${not empty a.normatives}"><h2><fmt:message key="WEB2_GEN012"/></h2></c:if>
<ul id="normatives"><c:forEach var="n" items="${a.normatives}"><li><a href="/govern/datosNormativa.do?codi=${n.codi}&amp;coduo=${coduo}&amp;lang=${lang}">${n.sumari}</a></li></c:forEach></ul>
<c:forEach var="t" items="${a.tramit}"><h2><c:out value="${t.fase}"/></h2><p>${t.descripcio}</p><p>${t.documentacio}</p><p>${t.requisits}</p><p>${t.termini}</p>
<c:forEach var="ds" items="${[t.docsInformatius, t.formularis]}"><ul><c:forEach var="d" items="${ds}"><li><a href="/govern/archivo.do?id=${d.arxiu}">${d.titol}</a> ${d.descripcio} (${d.urlImage}, ${d.pes})</li></c:forEach></ul></c:forEach></c:forEach>
<ul id="documents"><c:forEach var="d" items="${a.documents}"><li><a href="/govern/archivo.do?id=${d.arxiu}">${d.titol}</a> ${d.descripcio} (${d.urlImage}, ${d.pes})</li></c:forEach></ul>
<ul id="centres"><c:forEach var="e" items="${centres}"><li><c:out value="${e.nom} ${e.adreca} - ${e.codiPostal} ${e.poblacio}"/>
<fmt:message key="WEB_ILL067"/> <c:out value="${e.telefon}"/> <fmt:message key="WEB_ILL068"/> <c:out value="${e.fax} ${e.email}"/></li></c:forEach></ul></c:if>
<p id="direccion">${direccion}</p></body></html>
