<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Statistics configuration</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h2>Statistics configuration</h2>
<html:form action="/config">
<%-- The hidden false after the box: an unticked box then sends false, a ticked one sends its value first. --%>
<p><html:checkbox property="enableAll"/><input type="hidden" name="enableAll" value="false"> Enable all modules
<html:submit property="event" value="enableAllChanged"/></p>
<logic:equal name="ConfigForm" property="enableAll" value="true">
<table>
  <tr><td>Interval (seconds)</td><td><html:text property="intervalAll"/></td></tr>
  <tr><td>History (samples)</td><td><html:text property="historyAll"/></td></tr>
</table>
</logic:equal>
<logic:notEqual name="ConfigForm" property="enableAll" value="true">
<table>
  <tr><th>Module</th><th>Enabled</th><th>Interval (seconds)</th><th>History (samples)</th></tr>
  <logic:iterate id="cd" name="ConfigForm" property="configList" indexId="i" type="com.obnefen.eas.management3.kernlet.StatsConfigDescription">
  <tr>
    <td><bean:write name="cd" property="name"/></td>
    <td><input type="checkbox" name="config[<%= i %>].enabled" value="true"<%= cd.isEnabled() ? " checked" : "" %>><input type="hidden" name="config[<%= i %>].enabled" value="false"></td>
    <td><input type="text" name="config[<%= i %>].interval" value="<%= cd.getInterval() %>"></td>
    <td><input type="text" name="config[<%= i %>].history" value="<%= cd.getHistory() %>"></td>
  </tr>
  </logic:iterate>
</table>
</logic:notEqual>
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("nodeId")) %>">
<html:hidden property="newState"/>
<p><html:submit property="event" value="save"/></p>
</html:form>
</body>
</html>
