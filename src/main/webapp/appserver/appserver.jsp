<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Application server</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h2>Application server <bean:write name="AppServerForm" property="serverName" ignore="true"/></h2>
<html:form action="/appserver">
<table>
  <tr><td>Host name</td><td><bean:write name="AppServerForm" property="hostname" ignore="true"/></td></tr>
  <tr><td>Domain</td><td><bean:write name="AppServerForm" property="domainName" ignore="true"/></td></tr>
  <tr><td>Server</td><td><bean:write name="AppServerForm" property="serverName" ignore="true"/></td></tr>
  <tr><td>Version</td><td><bean:write name="AppServerForm" property="version" ignore="true"/></td></tr>
  <tr><td>Domain folder</td><td><bean:write name="AppServerForm" property="domainDir" ignore="true"/></td></tr>
  <tr><td>Development mode</td><td><bean:write name="AppServerForm" property="develMode"/></td></tr>
  <tr><td>Debug mode</td><td><bean:write name="AppServerForm" property="debugMode"/></td></tr>
</table>
<h3>JVMs</h3>
<table>
  <tr><th>Name</th><th>Vendor</th><th>Version</th></tr>
  <logic:present name="AppServerForm" property="vmsList">
  <logic:iterate id="vm" name="AppServerForm" property="vmsList">
  <tr><td class="jvm"><bean:write name="vm" property="name"/></td><td><bean:write name="vm" property="javaVendor"/></td><td><bean:write name="vm" property="javaVersion"/></td></tr>
  </logic:iterate>
  </logic:present>
</table>
<html:hidden property="serverName"/>
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("nodeId")) %>">
<html:hidden property="newState"/>
<p><html:submit property="event" value="stop"/></p>
</html:form>
</body>
</html>
