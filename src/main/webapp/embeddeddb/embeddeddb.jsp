<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Embedded database</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h1>Embedded database</h1>
<html:form action="/embeddeddb">
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("nodeId")) %>">
<html:hidden property="newState"/>
<table>
<tr><td>Enabled</td><td><html:checkbox property="enabled"/> <html:submit property="event" value="enabledChanged"/></td></tr>
<tr><td>Address</td><td><html:text property="address"/></td></tr>
<tr><td>Port</td><td><html:text property="port"/></td></tr>
</table>
<html:submit property="event" value="save"/>
</html:form>
</body>
</html>
