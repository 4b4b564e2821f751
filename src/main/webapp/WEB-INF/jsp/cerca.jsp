<%-- Bulletin search targets of CercarServlet: /resultatsCerca.do shows the hits of the text search,
     /resultats-s-b.do and /resultats-s-bd.do show the search parameters that chose them. --%>
<%@ include file="cabecera.jspf" %>
<c:choose><c:when test="${not empty boibResultManager}">
<h1><c:out value="${boibSearchParameterBean.text}"/></h1><p><fmt:message key="VIEW_TOTAL"/>: ${boibResultManager.total}</p>
<ul id="resultats"><c:forEach var="r" items="${boibResultManager.resultats}"><li><c:forEach var="k" items="${['numero','data','registre','seccio','apartat','subapartat','pagina','text']}">
<c:out value="${r[k]}"/> </c:forEach></li></c:forEach></ul></c:when>
<c:otherwise><dl id="parametres"><c:forEach var="k" items="${['rec_ini','rec_fin','num_ini','num_fin','fec_ini','fec_fin','pag_ini','pag_fin','seccion','apartat','subapartat','resultados','ordenacio']}">
<c:if test="${not empty param[k]}"><dt>${k}</dt><dd><c:out value="${param[k]}"/></dd></c:if></c:forEach></dl></c:otherwise></c:choose>
</body></html>
