<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>JMS destinations</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h1>JMS destinations</h1>
<html:form action="/jmsdestinations">
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter("" + session.getAttribute("domainName") + session.getAttribute("serverName") + "JMSDestinationsTreeNodeDestinations") %>">
<p><html:submit property="event" value="jmsdestinations"/> <html:submit property="event" value="jmsdestinationsstatistics"/></p>
<table>
  <tr><th></th><th>Name</th><th>Type</th><th>JNDI name</th><th>Error destination</th><th>Max. retransmit</th><th>Retransmit delay</th><th>Description</th></tr>
  <logic:iterate id="row" name="JMSDestinationsForm" property="list.elements" indexId="i" type="com.obnefen.eas.management3.datamodel.JMSDestination">
  <tr>
    <td><input type="checkbox" name="list.deleteElement[<%= i %>]" value="true"></td>
    <td><a href="<%= request.getContextPath() %>/<bean:write name="row" property="link"/>"><bean:write name="row" property="name"/></a></td>
    <td><bean:write name="row" property="type"/></td>
    <td><bean:write name="row" property="jndiName"/></td>
    <td><bean:write name="row" property="errorDestination"/></td>
    <td><%= row.getMaxRetransmit() < 0 ? "unlimited" : String.valueOf(row.getMaxRetransmit()) %></td>
    <td><bean:write name="row" property="retransmitDelay"/></td>
    <td><bean:write name="row" property="description"/></td>
  </tr>
  </logic:iterate>
</table>
<html:submit property="event" value="create"/>
<html:submit property="event" value="delete"/>
</html:form>
</body>
</html>
