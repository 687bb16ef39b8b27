<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<% String nodeId = request.getParameter("nodeId"); %>
<html>
<head><title>Key store</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h1>Key store</h1>
<html:form action="/sslkeystore">
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter(nodeId) %>">
<html:hidden property="newState"/>
<table>
<logic:equal name="SSLKeyStoreForm" property="state" value="create">
<tr><td>Name</td><td><html:text property="name"/></td></tr>
</logic:equal>
<logic:notEqual name="SSLKeyStoreForm" property="state" value="create">
<tr><td>Name</td><td><bean:write name="SSLKeyStoreForm" property="name"/><html:hidden property="name"/></td></tr>
<tr><td>Provider</td><td><bean:write name="SSLKeyStoreForm" property="provider"/></td></tr>
</logic:notEqual>
<tr><td>Path</td><td><html:text property="path" size="60"/></td></tr>
<tr><td>Password</td><td><html:password property="password"/></td></tr>
<tr><td>Type</td><td><html:select property="type"><html:options name="SSLKeyStoreForm" property="availableTypes"/></html:select></td></tr>
<tr><td>Local</td><td><html:radio property="local" value="true"/> yes <html:radio property="local" value="false"/> no</td></tr>
</table>
<logic:equal name="SSLKeyStoreForm" property="state" value="create">
<html:submit property="event" value="create"/>
</logic:equal>
<logic:notEqual name="SSLKeyStoreForm" property="state" value="create">
<html:submit property="event" value="save"/>
<html:submit property="event" value="delete"/>
<h2>Certificates</h2>
<table>
<tr><th>Delete</th><th>Alias</th><th>Issuer</th><th>Sign algorithm</th><th>Expires</th></tr>
<logic:iterate id="row" name="SSLKeyStoreForm" property="certificateList.elements" indexId="i">
<tr>
  <td><input type="checkbox" name="certificateList.deleteElement[<%= i %>]" value="true"></td>
  <td><a href="<%= request.getContextPath() %>/<bean:write name="row" property="link"/>&amp;nodeId=<%= java.net.URLEncoder.encode(nodeId, "UTF-8") %>"><bean:write name="row" property="alias"/></a></td>
  <td><bean:write name="row" property="issuer"/></td>
  <td><bean:write name="row" property="signAlgorithm"/></td>
  <td><bean:write name="row" property="expirationDate"/></td>
</tr>
</logic:iterate>
</table>
<html:submit property="event" value="deleteCertificate"/>
<html:submit property="event" value="createCertificate"/>
</logic:notEqual>
</html:form>
</body>
</html>
