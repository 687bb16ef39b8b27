<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Mail configurations</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h1>Mail configurations</h1>
<html:form action="/mail">
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter("" + session.getAttribute("domainName") + session.getAttribute("serverName") + "MailTreeNodeMail") %>">
<table>
  <tr><th></th><th>Name</th><th>JNDI name</th><th>Mail host</th><th>Mail from</th><th>Mail user</th><th>Description</th></tr>
  <logic:iterate id="row" name="MailForm" property="list.elements" indexId="i">
  <tr>
    <td><input type="checkbox" name="list.deleteElement[<%= i %>]" value="true"></td>
    <td><a href="<%= request.getContextPath() %>/<bean:write name="row" property="link"/>"><bean:write name="row" property="name"/></a></td>
    <td><bean:write name="row" property="jndiName"/></td>
    <td><bean:write name="row" property="mailHost"/></td>
    <td><bean:write name="row" property="mailFrom"/></td>
    <td><bean:write name="row" property="mailUser"/></td>
    <td><bean:write name="row" property="description"/></td>
  </tr>
  </logic:iterate>
</table>
<html:submit property="event" value="create"/>
<html:submit property="event" value="delete"/>
</html:form>
</body>
</html>
