<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<% String nodeId = org.apache.struts.util.ResponseUtils.filter(request.getParameter("nodeId")); %>
<%-- The user and group links carry the realm's node, which their actions look the realm up from. --%>
<% String nodeParam = "&amp;nodeId=" + java.net.URLEncoder.encode(request.getParameter("nodeId") == null ? "" : request.getParameter("nodeId"), "UTF-8"); %>
<html>
<head><title>Security realm</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h1>Security realm</h1>
<html:form action="/securityrealm">
<input type="hidden" name="nodeId" value="<%= nodeId %>">
<html:hidden property="newState"/>
<table>
<tr><td>Name</td><td>
  <logic:equal name="SecurityRealmForm" property="state" value="create"><html:text property="name"/></logic:equal>
  <logic:notEqual name="SecurityRealmForm" property="state" value="create"><html:hidden property="name"/><bean:write name="SecurityRealmForm" property="name"/></logic:notEqual>
</td></tr>
<tr><td>Description</td><td><html:text property="description"/></td></tr>
<tr><td>Realm class</td><td>
  <html:select property="realmClass"><html:options name="SecurityRealmForm" property="availableRealms"/></html:select>
  <html:submit property="event" value="realmClassChanged"/>
  <html:submit property="event" value="scan"/>
</td></tr>
</table>

<h2>Properties</h2>
<table>
<logic:iterate id="pref" name="SecurityRealmForm" property="extraPrefsMap">
<tr><td><bean:write name="pref" property="key"/></td>
  <td><input type="text" name="extraPrefs(<bean:write name="pref" property="key"/>)" value="<bean:write name="pref" property="value"/>"></td></tr>
</logic:iterate>
<tr><td><html:text property="addedKey"/></td><td><html:text property="addedValue"/> <html:submit property="event" value="addProperty"/></td></tr>
</table>

<logic:equal name="SecurityRealmForm" property="state" value="create">
<html:submit property="event" value="create"/>
</logic:equal>
<logic:notEqual name="SecurityRealmForm" property="state" value="create">
<html:submit property="event" value="save"/>
<html:submit property="event" value="delete"/>

<logic:present name="SecurityRealmForm" property="userPrincipals">
<h2>Users</h2>
<table>
<tr><th>User</th><th>Groups</th><th>Delete</th></tr>
<logic:iterate id="row" name="SecurityRealmForm" property="userPrincipals.elements" indexId="i">
<tr>
  <td><a class="user" href="<%= request.getContextPath() %>/<bean:write name="row" property="link"/><%= nodeParam %>"><bean:write name="row" property="userName"/></a></td>
  <td class="groups"><logic:iterate id="g" name="row" property="groups"><bean:write name="g"/> </logic:iterate></td>
  <td><input type="checkbox" name="userPrincipals.deleteElement[<%= i %>]" value="true"></td>
</tr>
</logic:iterate>
</table>
<html:submit property="event" value="createUser"/>
<html:submit property="event" value="deleteUser"/>
</logic:present>

<logic:present name="SecurityRealmForm" property="groupPrincipals">
<h2>Groups</h2>
<table>
<tr><th>Group</th><th>Users</th><th>Delete</th></tr>
<logic:iterate id="row" name="SecurityRealmForm" property="groupPrincipals.elements" indexId="i">
<tr>
  <td><a class="group" href="<%= request.getContextPath() %>/<bean:write name="row" property="link"/><%= nodeParam %>"><bean:write name="row" property="groupName"/></a></td>
  <td class="users"><logic:iterate id="u" name="row" property="users"><bean:write name="u"/> </logic:iterate></td>
  <td><input type="checkbox" name="groupPrincipals.deleteElement[<%= i %>]" value="true"></td>
</tr>
</logic:iterate>
</table>
<html:submit property="event" value="createGroup"/>
<html:submit property="event" value="deleteGroup"/>
</logic:present>
</logic:notEqual>
</html:form>
</body>
</html>
