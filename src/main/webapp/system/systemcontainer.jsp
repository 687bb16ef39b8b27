<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>System container</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h2>System container</h2>
<html:form action="/systemcontainer">
<table>
  <logic:equal name="SystemContainerForm" property="state" value="create">
  <tr><td>Name</td><td><html:text property="name"/></td></tr>
  </logic:equal>
  <logic:notEqual name="SystemContainerForm" property="state" value="create">
  <tr><td>Name</td><td><bean:write name="SystemContainerForm" property="name"/><html:hidden property="name"/></td></tr>
  <tr><td>State</td><td class="state"><logic:equal name="SystemContainerForm" property="systemState" value="1">running</logic:equal><logic:notEqual name="SystemContainerForm" property="systemState" value="1">stopped</logic:notEqual></td></tr>
  </logic:notEqual>
  <tr><td>Description</td><td><html:text property="description"/></td></tr>
  <%-- The hidden false after each box: an unticked box then sends false, a ticked one sends its value first. --%>
  <tr><td>File monitoring (auto restart)</td><td><html:checkbox property="fileMonitoringEnabled"/><input type="hidden" name="fileMonitoringEnabled" value="false">
    <html:submit property="event" value="autoRestartChanged"/></td></tr>
  <logic:equal name="SystemContainerForm" property="fileMonitoringEnabled" value="true">
  <tr><td>Monitoring interval (seconds)</td><td><html:text property="fileMonitoringInterval"/></td></tr>
  </logic:equal>
  <tr><td>Security realm</td><td><html:select property="securityRealm"><html:options name="SystemContainerForm" property="availableRealms"/></html:select></td></tr>
  <tr><td>Volume inflate strategy</td><td><html:select property="volumeInflateStrategy"><html:options name="SystemContainerForm" property="availableVolumeInflateStrategies"/></html:select></td></tr>
  <tr><td>Class loader isolation level</td><td><html:select property="classLoaderIsolationLevel"><html:options name="SystemContainerForm" property="availableClassLoaderIsolationLevels"/></html:select></td></tr>
  <tr><td>Run level</td><td><html:text property="containerRunLevel"/></td></tr>
  <logic:notEqual name="SystemContainerForm" property="state" value="create">
  <tr><td>Kernel container</td><td><html:checkbox property="kernelContainer"/><input type="hidden" name="kernelContainer" value="false">
    <html:submit property="event" value="kernelContainerChanged"/></td></tr>
  </logic:notEqual>
</table>
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("nodeId")) %>">
<html:hidden property="newState"/>
<logic:equal name="SystemContainerForm" property="state" value="create">
<p><html:submit property="event" value="create"/></p>
</logic:equal>
<logic:notEqual name="SystemContainerForm" property="state" value="create">
<p><html:submit property="event" value="save"/> <html:submit property="event" value="delete"/>
  <html:submit property="event" value="start"/> <html:submit property="event" value="stop"/> <html:submit property="event" value="restart"/></p>
</logic:notEqual>
</html:form>
</body>
</html>
