<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Application servers</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h2>Application servers</h2>
<html:form action="/appservers">
<table>
  <tr><th>Name</th><th>Host name</th><th>Version</th></tr>
  <logic:iterate id="row" name="AppServersForm" property="list.elements" indexId="i" type="com.obnefen.eas.management3.datamodel.AppServer">
  <tr>
    <td><a href="<%= request.getContextPath() %>/<bean:write name="row" property="link"/>"><bean:write name="row" property="name"/></a></td>
    <td><bean:write name="row" property="hostName"/></td>
    <td><bean:write name="row" property="version"/></td>
  </tr>
  </logic:iterate>
</table>
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("nodeId")) %>">
<html:hidden property="newState"/>
<p><html:submit property="event" value="create"/></p>
</html:form>
</body>
</html>
