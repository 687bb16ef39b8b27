<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>JMS destination</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h1>JMS destination</h1>
<html:form action="/jmsdestination">
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("nodeId")) %>">
<html:hidden property="newState"/>
<table>
  <tr><td>Name</td><td><logic:equal name="JMSDestinationForm" property="state" value="create"><html:text property="name"/></logic:equal><logic:notEqual name="JMSDestinationForm" property="state" value="create"><html:hidden property="name" write="true"/></logic:notEqual></td></tr>
  <tr><td>Type</td><td><html:select property="type">
    <html:option value="javax.jms.Queue">Queue</html:option>
    <html:option value="javax.jms.Topic">Topic</html:option>
  </html:select> <html:submit property="event" value="typeChanged"/></td></tr>
  <tr><td>JNDI name</td><td><html:text property="jndiName"/></td></tr>
  <tr><td>Error destination</td><td><html:select property="errorDestination">
    <html:option value="">(none)</html:option>
    <html:options name="JMSDestinationForm" property="errorDestinations"/>
  </html:select></td></tr>
  <tr><td>Max. retransmit</td><td><logic:equal name="JMSDestinationForm" property="unlimitedMaxRetransmit" value="true"><html:hidden property="maxRetransmit"/>unlimited</logic:equal><logic:notEqual name="JMSDestinationForm" property="unlimitedMaxRetransmit" value="true"><html:text property="maxRetransmit"/></logic:notEqual>
    <html:checkbox property="unlimitedMaxRetransmit"/> unlimited <html:submit property="event" value="maxRetransmitChanged"/></td></tr>
  <tr><td>Retransmit delay</td><td><html:text property="retransmitDelay"/></td></tr>
  <tr><td>Description</td><td><html:text property="description"/></td></tr>
</table>
<logic:equal name="JMSDestinationForm" property="state" value="create">
<html:submit property="event" value="create"/>
</logic:equal>
<logic:notEqual name="JMSDestinationForm" property="state" value="create">
<html:submit property="event" value="save"/>
<html:submit property="event" value="delete"/>
</logic:notEqual>
</html:form>
</body>
</html>
