<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%!
	/** Whether a current choice is missing from the offered names (then it is offered too, so saving keeps it). */
	static boolean missing(String value, String[] names) {
		if (value == null || value.length() == 0)
			return false;
		for (int i = 0; names != null && i < names.length; i++)
			if (value.equals(names[i]))
				return false;
		return true;
	}
%>
<bean:define id="f" name="HTTPEndPointForm" type="com.obnefen.eas.management3.struts.http.HTTPEndPointForm"/>
<html>
<head><title>HTTP end point</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h1>HTTP end point</h1>
<html:form action="/httpendpoint">
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("nodeId")) %>">
<html:hidden property="newState"/>
<%-- The hidden false after a box: an unticked box then sends false, a ticked one sends its value first
     (HTTP alone is cleared by the form's reset). --%>
<table>
<tr><td>Name</td><td>
  <logic:equal name="HTTPEndPointForm" property="newState" value="create"><html:text property="name"/></logic:equal>
  <logic:notEqual name="HTTPEndPointForm" property="newState" value="create"><bean:write name="HTTPEndPointForm" property="name"/><html:hidden property="name"/></logic:notEqual>
</td></tr>
<tr><td>Description</td><td><html:text property="description"/></td></tr>
<tr><td>Default host</td><td><html:text property="defaultHost"/></td></tr>
<tr><td>Virtual host</td><td><html:text property="virtualHost"/></td></tr>
<tr><td>AJP 1.3</td><td><html:checkbox property="ajpv13Enabled"/><input type="hidden" name="ajpv13Enabled" value="false"> Enabled <html:submit property="event" value="ajpv13EnabledChanged"/></td></tr>
<tr><td>HTTP</td><td><html:checkbox property="httpEnabled"/> Enabled <html:submit property="event" value="httpEnabledChanged"/></td></tr>
<logic:equal name="HTTPEndPointForm" property="httpEnabled" value="true">
<tr><td>HTTP port</td><td><html:text property="httpPort"/></td></tr>
<tr><td>HTTP backlog</td><td><html:text property="httpBacklog"/></td></tr>
</logic:equal>
<tr><td>HTTPS</td><td><html:checkbox property="httpsEnabled"/><input type="hidden" name="httpsEnabled" value="false"> Enabled <html:submit property="event" value="httpsEnabledChanged"/></td></tr>
<logic:equal name="HTTPEndPointForm" property="httpsEnabled" value="true">
<tr><td>HTTPS port</td><td><html:text property="httpsPort"/></td></tr>
<tr><td>HTTPS backlog</td><td><html:text property="httpsBacklog"/></td></tr>
<tr><td>Key store</td><td><html:select property="keyStoreName">
  <% if (missing(f.getKeyStoreName(), f.getAvailableKeyStores())) { %><html:option value="<%= f.getKeyStoreName() %>"><%= org.apache.struts.util.ResponseUtils.filter(f.getKeyStoreName()) %></html:option><% } %>
  <html:options property="availableKeyStores"/>
</html:select></td></tr>
<tr><td>Trust store</td><td><html:select property="trustStoreName">
  <% if (missing(f.getTrustStoreName(), f.getAvailableTrustStores())) { %><html:option value="<%= f.getTrustStoreName() %>"><%= org.apache.struts.util.ResponseUtils.filter(f.getTrustStoreName()) %></html:option><% } %>
  <html:options property="availableTrustStores"/>
</html:select></td></tr>
<tr><td>SSL protocol</td><td><html:select property="sslProtocol">
  <% if (missing(f.getSslProtocol(), f.getAvailableSslProtocols())) { %><html:option value="<%= f.getSslProtocol() %>"><%= org.apache.struts.util.ResponseUtils.filter(f.getSslProtocol()) %></html:option><% } %>
  <html:options property="availableSslProtocols"/>
</html:select></td></tr>
<tr><td>Require</td><td>
  <html:checkbox property="requireConfidentiality"/><input type="hidden" name="requireConfidentiality" value="false"> confidentiality
  <html:checkbox property="requireIntegrity"/><input type="hidden" name="requireIntegrity" value="false"> integrity
  <html:checkbox property="requireTrustInServer"/><input type="hidden" name="requireTrustInServer" value="false"> trust in server
  <html:checkbox property="requireTrustInClient"/><input type="hidden" name="requireTrustInClient" value="false"> trust in client
</td></tr>
</logic:equal>
</table>
<logic:equal name="HTTPEndPointForm" property="newState" value="create">
<html:submit property="event" value="create"/>
</logic:equal>
<logic:notEqual name="HTTPEndPointForm" property="newState" value="create">
<html:submit property="event" value="save"/>
<html:submit property="event" value="delete"/>
</logic:notEqual>
</html:form>
</body>
</html>
