<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>JMS connection factories</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h1>JMS connection factories</h1>
<html:form action="/jmsconnectionfactories">
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter("" + session.getAttribute("domainName") + session.getAttribute("serverName") + "JMSConnectionFactoriesTreeNodeConnectionFactories") %>">
<table>
  <tr><th></th><th>Name</th><th>Type</th><th>JNDI name</th><th>Client ID</th><th>Description</th></tr>
  <logic:iterate id="row" name="JMSConnectionFactoriesForm" property="list.elements" indexId="i" type="com.obnefen.eas.management3.datamodel.JMSConnectionFactory">
  <tr>
    <td><input type="checkbox" name="list.deleteElement[<%= i %>]" value="true"></td>
    <td><a href="<%= request.getContextPath() %>/<bean:write name="row" property="link"/>"><bean:write name="row" property="name"/></a></td>
    <td><bean:write name="row" property="type"/></td>
    <td><bean:write name="row" property="jndiName"/></td>
    <td><bean:write name="row" property="clientID"/></td>
    <td><bean:write name="row" property="description"/></td>
  </tr>
  </logic:iterate>
</table>
<html:submit property="event" value="create"/>
<html:submit property="event" value="delete"/>
</html:form>
</body>
</html>
