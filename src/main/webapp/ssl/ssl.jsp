<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>SSL</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h1>Default SSL properties</h1>
<html:form action="/ssl">
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("nodeId")) %>">
<html:hidden property="newState"/>
<table>
<tr><td>Key store</td><td>
<logic:present name="SSLForm" property="availableKeystores">
  <html:select property="defaultKeystoreName"><html:option value=""></html:option><html:options name="SSLForm" property="availableKeystores"/></html:select>
</logic:present>
<logic:notPresent name="SSLForm" property="availableKeystores"><html:text property="defaultKeystoreName"/></logic:notPresent>
</td></tr>
<tr><td>Trust store</td><td>
<logic:present name="SSLForm" property="availableTruststores">
  <html:select property="defaultTruststoreName"><html:option value=""></html:option><html:options name="SSLForm" property="availableTruststores"/></html:select>
</logic:present>
<logic:notPresent name="SSLForm" property="availableTruststores"><html:text property="defaultTruststoreName"/></logic:notPresent>
</td></tr>
<tr><td>Key manager</td><td><html:text property="defaultKeymanager"/></td></tr>
<tr><td>Protocol</td><td><html:text property="defaultSslProtocol"/></td></tr>
<tr><td>Key exchange</td><td><html:text property="defaultKeyExchange"/></td></tr>
<tr><td>Hash</td><td><html:text property="defaultHash"/></td></tr>
<tr><td>Crypt</td><td><html:text property="defaultCrypt"/></td></tr>
<tr><td>Require confidentiality</td><td><html:checkbox property="defaultRequireConfidentiality"/></td></tr>
<tr><td>Require integrity</td><td><html:checkbox property="defaultRequireIntegrity"/></td></tr>
<tr><td>Require trust in server</td><td><html:checkbox property="defaultRequireTrustInServer"/></td></tr>
<tr><td>Require trust in client</td><td><html:checkbox property="defaultRequireTrustInClient"/></td></tr>
</table>
<html:submit property="event" value="save"/>
</html:form>
</body>
</html>
