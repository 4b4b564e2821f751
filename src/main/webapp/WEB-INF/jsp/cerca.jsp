<%-- Bulletin search targets of CercarServlet: the hits of the text search (/resultatsCerca.do), or the entries that
     the bulletin's listings (/resultats-s-b.do, /resultats-s-bd.do) select, with their total. --%>
<%@ include file="cabecera.jspf" %>
<h1><c:out value="${boibSearchParameterBean.text}"/></h1><p><fmt:message key="VIEW_TOTAL"/>: ${boibResultManager.total}</p>
<ul id="resultats"><c:forEach var="r" items="${boibResultManager.resultats}"><li><c:forEach var="k" items="${['numero','data','registre','seccio','apartat','subapartat','pagina','text']}">
<c:out value="${r[k]}"/> </c:forEach></li></c:forEach></ul>
</body></html>
