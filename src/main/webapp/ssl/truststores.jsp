<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Trust stores</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h1>Trust stores</h1>
<html:form action="/ssltruststores">
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter("" + session.getAttribute("domainName") + session.getAttribute("serverName") + "SSLTrustStoresTreeNodeTrustStores") %>">
<html:hidden property="newState"/>
<table>
<tr><th>Delete</th><th>Name</th><th>Type</th><th>Path</th></tr>
<logic:iterate id="row" name="SSLKeyStoresForm" property="list.elements" indexId="i">
<tr>
  <td><input type="checkbox" name="list.deleteElement[<%= i %>]" value="true"></td>
  <td><a href="<%= request.getContextPath() %>/<bean:write name="row" property="link"/>"><bean:write name="row" property="name"/></a></td>
  <td><bean:write name="row" property="type"/></td>
  <td><bean:write name="row" property="path"/></td>
</tr>
</logic:iterate>
</table>
<html:submit property="event" value="create"/>
<html:submit property="event" value="delete"/>
</html:form>
</body>
</html>
