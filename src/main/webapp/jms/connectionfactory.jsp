<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>JMS connection factory</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h1>JMS connection factory</h1>
<html:form action="/jmsconnectionfactory">
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("nodeId")) %>">
<html:hidden property="newState"/>
<table>
  <tr><td>Name</td><td><logic:equal name="JMSConnectionFactoryForm" property="state" value="create"><html:text property="name"/></logic:equal><logic:notEqual name="JMSConnectionFactoryForm" property="state" value="create"><html:hidden property="name" write="true"/></logic:notEqual></td></tr>
  <tr><td>Type</td><td><html:select property="type">
    <html:option value="javax.jms.QueueConnectionFactory">Queue connection factory</html:option>
    <html:option value="javax.jms.TopicConnectionFactory">Topic connection factory</html:option>
  </html:select></td></tr>
  <tr><td>JNDI name</td><td><html:text property="jndiName"/></td></tr>
  <tr><td>Client ID</td><td><html:text property="clientID"/></td></tr>
  <tr><td>User name</td><td><html:text property="userName"/></td></tr>
  <tr><td>Password</td><td><html:password property="password" redisplay="true"/></td></tr>
  <tr><td>Description</td><td><html:text property="description"/></td></tr>
</table>
<logic:equal name="JMSConnectionFactoryForm" property="state" value="create">
<html:submit property="event" value="create"/>
</logic:equal>
<logic:notEqual name="JMSConnectionFactoryForm" property="state" value="create">
<html:submit property="event" value="save"/>
<html:submit property="event" value="delete"/>
</logic:notEqual>
</html:form>
</body>
</html>
