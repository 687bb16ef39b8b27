<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>JTA</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h1>JTA</h1>
<html:form action="/jta">
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("nodeId")) %>">
<html:hidden property="newState"/>
<table>
<tr><td>Transaction manager name</td><td><html:text property="tmName"/></td></tr>
<tr><td>Global bind</td><td><html:checkbox property="globalBind"/> <html:submit property="event" value="enabledChanged"/></td></tr>
<tr><td>Default transaction timeout (seconds)</td><td><html:text property="defaultTransactionTimeout"/></td></tr>
</table>
<html:submit property="event" value="save"/>
</html:form>
</body>
</html>
