<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Applications</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h2>Applications</h2>
<html:form action="/applications">
<table>
  <tr><th>Name</th><th>System container</th><th>Active version</th></tr>
  <logic:iterate id="row" name="ApplicationsForm" property="list.elements" indexId="i">
  <tr>
    <td><a href="<%= request.getContextPath() %>/<bean:write name="row" property="link"/>"><bean:write name="row" property="displayName"/></a></td>
    <td><bean:write name="row" property="systemName"/></td>
    <td><bean:write name="row" property="activeVersion"/></td>
  </tr>
  </logic:iterate>
</table>
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter("" + session.getAttribute("domainName") + session.getAttribute("serverName") + "ApplicationsTreeNodeApplications") %>">
<html:hidden property="newState"/>
<p><html:submit property="event" value="create"/></p>
</html:form>
</body>
</html>
