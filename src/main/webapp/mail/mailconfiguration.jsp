<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Mail configuration</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h1>Mail configuration</h1>
<html:form action="/mailconfiguration">
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("nodeId")) %>">
<html:hidden property="newState"/>
<table>
  <tr><td>Name</td><td><logic:equal name="MailConfigurationForm" property="state" value="create"><html:text property="name"/></logic:equal><logic:notEqual name="MailConfigurationForm" property="state" value="create"><html:hidden property="name" write="true"/></logic:notEqual></td></tr>
  <tr><td>JNDI name</td><td><html:text property="jndiName"/></td></tr>
  <tr><td>Mail host</td><td><html:text property="mailHost"/></td></tr>
  <tr><td>Mail from</td><td><html:text property="mailFrom"/></td></tr>
  <tr><td>Mail user</td><td><html:text property="mailUser"/></td></tr>
  <tr><td>Description</td><td><html:text property="description"/></td></tr>
</table>
<logic:equal name="MailConfigurationForm" property="state" value="create">
<html:submit property="event" value="create"/>
</logic:equal>
<logic:notEqual name="MailConfigurationForm" property="state" value="create">
<html:submit property="event" value="save"/>
<html:submit property="event" value="delete"/>
</logic:notEqual>
</html:form>
</body>
</html>
