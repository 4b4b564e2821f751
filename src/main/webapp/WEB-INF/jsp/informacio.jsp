<%-- Information pages: the static page at "path" of this application (InformacioEstaticAction), or a link to "path"
     on the resource host (InformacioIndexAction). --%>
<%@ include file="cabecera.jspf" %>
<c:if test="${not empty titulo}"><h1><c:out value="${titulo}"/></h1></c:if>
<c:choose><c:when test="${empty host}"><c:catch><jsp:include page="${path}"/></c:catch></c:when>
<c:otherwise><p><a href="<c:out value="http://${host}${path}"/>"><c:out value="${path}"/></a></p></c:otherwise></c:choose>
<p id="direccion">${direccion}</p></body></html>
