<%-- Unit, presidency and government pages: the unit, its link lists, child units, centres (with their map when a
     key is set), procedures, regulations, speeches and press releases, and its counts; the responsible person's
     pages forward here with curriculum=si. --%>
<%@ include file="cabecera.jspf" %>
<c:if test="${not empty uo}"><h1><c:out value="${uo.nom}"/></h1></c:if>
<c:if test="${not empty titulo && titulo != 'null'}"><h2><c:out value="${titulo}"/></h2></c:if>
<c:if test="${not empty logo && logo != 'null'}"><img src="${servidor}/root/imgs/cap/logo.gif" alt=""/></c:if>
<c:if test="${not empty urlFoto}"><img src="${urlFoto}" alt=""/></c:if>
<c:if test="${not empty urlFotoGran}"><img src="${urlFotoGran}" alt=""/></c:if>
<c:if test="${not empty uo.nomResponsable}"><p><c:if test="${not empty sexe}"><fmt:message key="${sexe == 1 ? 'WEB2_GOV013' : 'WEB2_GOV014'}"/> <c:out value="${uo.titolResponsable}"/>: </c:if>
<c:out value="${not empty nomResponsable ? nomResponsable : uo.nomResponsable}"/></p></c:if>
<c:if test="${param.curriculum == 'si' and not empty uo.cvResponsable}"><div id="curriculum">${uo.cvResponsable}</div></c:if>
<c:if test="${not empty urlPaginaResponsable}"><p><a href="${urlPaginaResponsable}"><fmt:message key="VIEW_CURRICULUM"/></a></p></c:if>
<c:if test="${not empty info}"><p><c:out value="${info}"/></p></c:if>
<p><c:if test="${not empty ntramites}"><a href="/govern/tramites.do?coduo=${coduo}&amp;lang=${lang}"><fmt:message key="WEB_ILL074"/></a>: ${ntramites} </c:if>
<c:if test="${not empty numeroayudas}"><a href="/govern/tramites.do?coduo=${coduo}&amp;lang=${lang}&amp;soloayu=si"><fmt:message key="WEB2_CAVA009"/></a>: ${numeroayudas} </c:if>
<c:if test="${not empty nforos}"><a href="/govern/foros.do?coduo=${coduo}&amp;lang=${lang}"><fmt:message key="VIEW_FORUMS"/></a>: ${nforos} </c:if>
<c:if test="${not empty urlContratos}"><a href="${urlContratos}"><fmt:message key="VIEW_CONTRACTACIO"/></a></c:if></p>
<c:if test="${not empty fitxa}"><div id="fitxa"><h2>${fitxa.nom}</h2><p><c:out value="${data}"/><c:if test="${not empty svs_hstrc}"> (<fmt:message key="WEB2_GEN011"/>)</c:if></p>
<p><c:out value="${fitxa.desc}"/></p><c:if test="${not empty fitxa.url}"><p><a href="${fitxa.url}"><c:out value="${fitxa.url}"/></a></p></c:if>
<ul id="documents"><c:forEach var="d" items="${fitxa.documents}"><li><a href="/govern/archivo.do?id=${d.arxiu}">${d.titol}</a> ${d.descripcio} (${d.urlImage}, ${d.pes})</li></c:forEach></ul>
<ul id="enlaceOptions"><c:forEach var="e" items="${enlaceOptions}"><li><a href="${e.value}"><c:out value="${e.key}"/></a></li></c:forEach></ul></div></c:if>
<c:if test="${not empty ficha_principal}"><h2 id="ficha_principal"><a href="${ficha_principal.url}"><c:out value="${ficha_principal.nom}"/></a></h2><p><c:out value="${ficha_principal.descabr}"/></p></c:if>
<c:forEach var="l" items="${['destacados','accesos','fichas_foto','fichas_nofoto','fichas','fichas1','fichas2','fichas3','fichas4','listaLinks','esdeveniments']}">
<c:if test="${not empty requestScope[l]}"><ul id="${l}"><c:forEach var="f" items="${requestScope[l]}">
<li><a href="${not empty f.url ? f.url : servidor += '/govern/sac/fitxa.do?codi=' += f.codi += '&coduo=' += f.uo += (empty param.codmat ? '' : '&estmat=' += param.codmat)}"><c:out value="${f.nom}"/></a> <c:out value="${f.descabr}"/></li></c:forEach></ul></c:if></c:forEach>
<c:if test="${not empty todas}"><p><a href="?coduo=${coduo}&amp;lang=${lang}&amp;todas=si&amp;desde=1"><fmt:message key="VIEW_TOTES"/></a></p></c:if>
<c:if test="${not empty actual}"><p>${actual} - ${actualhasta}
<c:if test="${empty ini}"><a href="?coduo=${coduo}&amp;lang=${lang}&amp;todas=si&amp;desde=${antes}"><fmt:message key="VIEW_ANTERIOR"/></a></c:if>
<c:if test="${empty fin}"><a href="?coduo=${coduo}&amp;lang=${lang}&amp;todas=si&amp;desde=${sig}"><fmt:message key="VIEW_SEGUENT"/></a></c:if></p></c:if>
<c:if test="${not empty anys}"><form method="get"><input type="hidden" name="lang" value="${lang}"/><c:if test="${not empty coduo}"><input type="hidden" name="coduo" value="${coduo}"/></c:if>
<select name="any"><c:forEach var="y" items="${anys}"><option${y == any ? ' selected' : ''}>${y}</option></c:forEach></select> <input type="submit" value="<fmt:message key="VIEW_VEURE"/>"/></form>
<h2><c:out value="${any}"/></h2></c:if>
<c:if test="${not empty normatives}"><ul id="normatives"><c:forEach var="n" items="${normatives}"><li><a href="/govern/datosNormativa.do?codi=${n.codi}&amp;coduo=${empty coduo ? 2 : coduo}&amp;lang=${lang}"><c:out value="${n.numero}"/></a>
<fmt:formatDate value="${n.data}" pattern="dd/MM/yyyy"/> <c:out value="${n.sumari}"/></li></c:forEach></ul></c:if>
<c:if test="${not empty normativa}"><dl id="normativa"><c:forEach var="k" items="${['sumari','nomDiari','numDiari','dataPublicacio','data','organismePropietari','uoPropietaria','numeroPagina','observacions']}"><dt>${k}</dt><dd><c:out value="${normativa[k]}"/></dd></c:forEach></dl>
<c:if test="${not empty normativa.enllac}"><p><a href="<c:out value="${normativa.enllac}"/>"><c:out value="${normativa.enllac}"/></a></p></c:if>
<ul id="annexes"><c:forEach var="a" items="${annexes}"><li><a href="/govern/archivo.do?id=${a.codi}"><c:out value="${a.arxiu}"/></a></li></c:forEach></ul></c:if>
<c:if test="${not empty discursos}"><ul id="discursos"><c:forEach var="d" items="${discursos}"><li><a href="/govern/fichaComunicado.do?codi=${d.codi}&amp;lang=${lang}"><c:out value="${d.titul}"/></a>
<c:out value="${d.fecha}"/><c:if test="${not empty d.urlImatge}"> <img src="/root/imgs/${d.urlImatge}.gif" alt=""/> <c:out value="${d.tituloImatge}"/></c:if> (${d.numeroAnexos})</li></c:forEach></ul></c:if>
<c:if test="${not empty com}"><div id="com"><h2><c:out value="${com.titul}"/></h2><p><c:out value="${data}"/></p><p>${descri}</p>
<c:forEach var="l" items="${['annexes_img','annexes_doc','annexes_son','annexes_votros']}"><c:if test="${not empty requestScope[l]}"><ul id="${l}"><c:forEach var="a" items="${requestScope[l]}">
<li><a href="${pidip_annexes}${a.arxiu}"><c:if test="${not empty a.imatgePu}"><img src="${pidip_annexes}${a.imatgePu}" alt=""/></c:if><c:out value="${empty a.descar ? a.arxiu : a.descar}"/></a></li></c:forEach></ul></c:if></c:forEach></div></c:if>
<c:forEach var="l" items="${['uosHijos','consellerias']}"><c:if test="${not empty requestScope[l]}"><ul id="${l}"><c:forEach var="u" items="${requestScope[l]}">
<li><a href="/govern/organigrama/area.do?coduo=${u.codi}&amp;lang=${lang}"><c:out value="${u.nom}"/></a>${u.presentacion}</li></c:forEach></ul></c:if></c:forEach>
<c:if test="${not empty centres}"><ul id="centres"><c:forEach var="e" items="${centres}"><li><c:out value="${e.descripcio} ${e.adreca} - ${e.codiPostal} ${e.poblacio}"/>
<fmt:message key="WEB_ILL067"/> <c:out value="${e.telefon}"/> <fmt:message key="WEB_ILL068"/> <c:out value="${e.fax} ${e.email} (${e.latitud}, ${e.longitud})"/></li></c:forEach></ul>
<c:if test="${not empty googleMapKey}"><div id="mapa" style="height:400px"></div><script src="https://maps.googleapis.com/maps/api/js?key=${fn:escapeXml(googleMapKey)}"></script>
<script>var mapa = new google.maps.Map(document.getElementById('mapa'), {zoom: 16});
<c:forEach var="e" items="${centres}"><c:if test="${not empty e.latitud and not empty e.longitud}">mapa.setCenter(new google.maps.Marker({map: mapa, title: '${fn:escapeXml(e.descripcio)}',
  position: {lat: Number('${fn:escapeXml(e.latitud)}'), lng: Number('${fn:escapeXml(e.longitud)}')}}).getPosition());
</c:if></c:forEach></script></c:if></c:if>
<c:if test="${not empty tramites}"><ul id="tramites"><c:forEach var="t" items="${tramites}"><c:if test="${fn:toLowerCase(solotele) ne 'si' or not empty t.idTramite}"><li><a href="/govern/sac/visor_proc.do?codi=${t.codi}&amp;lang=${lang}"><c:out value="${t.nom}"/></a>
<fmt:formatDate value="${t.data}" pattern="dd/MM/yyyy"/> <c:out value="${t.resum}"/></li></c:if></c:forEach></ul></c:if>
<p id="direccion">${direccion}</p></body></html>
