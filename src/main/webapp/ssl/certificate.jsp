<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Certificate</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h1>Certificate</h1>
<html:form action="/certificate">
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("nodeId")) %>">
<html:hidden property="newState"/>
<html:hidden property="keyStoreType"/>
<html:hidden property="keyStoreName"/>
<table>
<tr><td>Store</td><td><bean:write name="CertificateForm" property="keyStoreName"/></td></tr>
<logic:equal name="CertificateForm" property="state" value="create">
<tr><td>Name (alias)</td><td><html:text property="name"/></td></tr>
<tr><td>E-mail</td><td><html:text property="email"/></td></tr>
<tr><td>Organisation</td><td><html:text property="organisation"/></td></tr>
<tr><td>Department</td><td><html:text property="department"/></td></tr>
<tr><td>City</td><td><html:text property="city"/></td></tr>
<tr><td>Zip</td><td><html:text property="zip"/></td></tr>
<tr><td>Country</td><td><html:text property="country"/></td></tr>
<tr><td>Key password</td><td><html:password property="password"/></td></tr>
<tr><td>Store password</td><td><html:password property="keyStorePassword"/></td></tr>
<tr><td>Algorithm</td><td><html:select property="algorithm"><html:options name="CertificateForm" property="availableAlgorithms"/></html:select>
  <html:submit property="event" value="algorithmChanged"/></td></tr>
<tr><td>Key size</td><td><html:text property="keysize"/></td></tr>
<tr><td>Sign algorithm</td><td><html:select property="signAlgorithm"><html:options name="CertificateForm" property="availableSignAlgorithms"/></html:select></td></tr>
<tr><td>Valid months</td><td><html:text property="validMonths"/></td></tr>
</table>
<logic:equal name="CertificateForm" property="keyStoreType" value="trustStore"><html:submit property="event" value="createForTrustStore"/></logic:equal>
<logic:notEqual name="CertificateForm" property="keyStoreType" value="trustStore"><html:submit property="event" value="createForKeyStore"/></logic:notEqual>
</logic:equal>
<logic:notEqual name="CertificateForm" property="state" value="create">
<tr><td>Alias</td><td><bean:write name="CertificateForm" property="name"/><html:hidden property="name"/></td></tr>
<tr><td>Store password</td><td><html:password property="keyStorePassword"/></td></tr>
</table>
<logic:equal name="CertificateForm" property="keyStoreType" value="trustStore"><html:submit property="event" value="deleteFromTrustStore"/></logic:equal>
<logic:notEqual name="CertificateForm" property="keyStoreType" value="trustStore"><html:submit property="event" value="deleteFromKeyStore"/></logic:notEqual>
</logic:notEqual>
</html:form>
</body>
</html>
