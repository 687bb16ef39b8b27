<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>System containers</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h2>System containers</h2>
<html:form action="/systemcontainers">
<table>
  <tr><th>Delete</th><th>Name</th><th>Description</th><th>State</th></tr>
  <logic:iterate id="row" name="SystemContainersForm" property="list.elements" indexId="i">
  <tr>
    <td><input type="checkbox" name="list.deleteElement[<%= i %>]" value="true"></td>
    <td><a href="<%= request.getContextPath() %>/<bean:write name="row" property="link"/>"><bean:write name="row" property="name"/></a></td>
    <td><bean:write name="row" property="description"/></td>
    <td class="state"><logic:equal name="row" property="state" value="1">running</logic:equal><logic:notEqual name="row" property="state" value="1">stopped</logic:notEqual></td>
  </tr>
  </logic:iterate>
</table>
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter("" + session.getAttribute("domainName") + session.getAttribute("serverName") + "SystemContainersTreeNodeSystemContainers") %>">
<html:hidden property="newState"/>
<p><html:submit property="event" value="create"/> <html:submit property="event" value="delete"/></p>
</html:form>
</body>
</html>
