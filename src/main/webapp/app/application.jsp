<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ page import="org.apache.struts.util.ResponseUtils" %>
<html>
<head><title>Application</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h2>Application</h2>
<%-- The node also rides in the action's query: the multipart body is not seen by the list page the
     create event forwards to. --%>
<% String nodeId = request.getParameter("nodeId"); %>
<html:form action='<%= "/application.do?nodeId=" + java.net.URLEncoder.encode(nodeId == null ? "" : nodeId, "UTF-8") %>' enctype="multipart/form-data">
<%-- The hidden false after each box: an unticked box then sends false, a ticked one sends its value first. --%>
<table>
  <logic:equal name="ApplicationForm" property="state" value="create">
  <tr><td>Name</td><td><html:text property="name"/></td></tr>
  <tr><td>System container</td><td><html:select property="systemName"><html:options name="ApplicationForm" property="availableSystemNames"/></html:select></td></tr>
  <tr><td>Version</td><td><html:text property="activeVersion"/></td></tr>
  <tr><td>Archive</td><td><html:file property="archive"/></td></tr>
  <tr><td>XML validation</td><td><html:checkbox property="validate"/><input type="hidden" name="validate" value="false"></td></tr>
  <tr><td>Compile JSPs</td><td><html:checkbox property="compilejsp"/><input type="hidden" name="compilejsp" value="false"></td></tr>
  </logic:equal>
  <logic:notEqual name="ApplicationForm" property="state" value="create">
  <tr><td>Name</td><td><bean:write name="ApplicationForm" property="name"/><html:hidden property="name"/></td></tr>
  <tr><td>Server</td><td><bean:write name="ApplicationForm" property="serverName"/></td></tr>
  <tr><td>System container</td><td><bean:write name="ApplicationForm" property="systemName"/><html:hidden property="systemName"/></td></tr>
  <tr><td>Version</td><td><html:select property="activeVersion"><html:options name="ApplicationForm" property="versions"/></html:select>
    <html:submit property="event" value="versionChanged"/></td></tr>
  </logic:notEqual>
  <tr><td>Activate</td><td><html:checkbox property="activate"/><input type="hidden" name="activate" value="false"></td></tr>
  <tr><td>Restart system container</td><td><html:checkbox property="restart"/><input type="hidden" name="restart" value="false"></td></tr>
</table>
<h3>Properties</h3>
<table>
  <logic:iterate id="property" name="ApplicationForm" property="propertiesMap" type="java.util.Map.Entry">
  <tr><td><%= ResponseUtils.filter(String.valueOf(property.getKey())) %></td>
    <td><input type="text" name="properties(<%= ResponseUtils.filter(String.valueOf(property.getKey())) %>)" value="<%= ResponseUtils.filter(String.valueOf(property.getValue())) %>"></td></tr>
  </logic:iterate>
  <tr><td><html:text property="addedKey"/></td><td><html:text property="addedValue"/> <html:submit property="event" value="addProperty"/></td></tr>
</table>
<input type="hidden" name="nodeId" value="<%= ResponseUtils.filter(nodeId) %>">
<html:hidden property="newState"/>
<logic:equal name="ApplicationForm" property="state" value="create">
<p><html:submit property="event" value="create"/></p>
</logic:equal>
<logic:notEqual name="ApplicationForm" property="state" value="create">
<p><html:submit property="event" value="save"/> <html:submit property="event" value="delete"/></p>
</logic:notEqual>
</html:form>
</body>
</html>
