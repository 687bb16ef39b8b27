<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>HTTP</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h1>HTTP</h1>
<html:form action="/http">
<%-- The list always posts the HTTP node's id (built as ManagementAction.constructNodeID does), also
     when it is shown for an end point's node, e.g. after that end point was deleted. --%>
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter("" + session.getAttribute("domainName") + session.getAttribute("serverName") + "HTTPTreeNodeHTTP") %>">
<html:hidden property="newState"/>
<h2>End points</h2>
<table>
<tr><th>Delete</th><th>Name</th><th>HTTP</th><th>HTTPS</th><th>Description</th></tr>
<logic:iterate id="row" name="HTTPForm" property="list.elements" indexId="i">
<tr>
  <td><input type="checkbox" name="list.deleteElement[<%= i %>]" value="true"></td>
  <td><a href="<%= request.getContextPath() %>/<bean:write name="row" property="link"/>"><bean:write name="row" property="name"/></a></td>
  <td><logic:equal name="row" property="httpEnabled" value="true"><bean:write name="row" property="httpPort"/></logic:equal></td>
  <td><logic:equal name="row" property="httpsEnabled" value="true"><bean:write name="row" property="httpsPort"/></logic:equal></td>
  <td><bean:write name="row" property="description"/></td>
</tr>
</logic:iterate>
</table>
<html:submit property="event" value="create"/>
<html:submit property="event" value="delete"/>
<h2>AJP 1.3</h2>
<p>Port <html:text property="ajpv13Port"/></p>
<p><html:checkbox property="ajpv13Enabled"/> Enabled</p>
<html:submit property="event" value="save"/>
</html:form>
</body>
</html>
