<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- The page posts the realms node (its ID built as ManagementAction.constructNodeID builds it):
     the request's node may be a realm that was just deleted from its page. --%>
<% String nodeId = org.apache.struts.util.ResponseUtils.filter(session.getAttribute("domainName") + "" + session.getAttribute("serverName") + "SecurityRealmsTreeNodeRealms"); %>
<html>
<head><title>Security realms</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h1>Security realms</h1>
<html:form action="/securityrealms">
<input type="hidden" name="nodeId" value="<%= nodeId %>">
<html:hidden property="newState"/>
<table>
<tr><th>Name</th><th>Realm class</th><th>Description</th><th>Delete</th></tr>
<logic:iterate id="row" name="SecurityRealmsForm" property="list.elements" indexId="i">
<tr>
  <td><a class="realm" href="<%= request.getContextPath() %>/<bean:write name="row" property="link"/>"><bean:write name="row" property="name"/></a></td>
  <td><bean:write name="row" property="realmClass"/></td>
  <td><bean:write name="row" property="description"/></td>
  <td><input type="checkbox" name="list.deleteElement[<%= i %>]" value="true"></td>
</tr>
</logic:iterate>
</table>
<html:submit property="event" value="delete"/>
</html:form>
<%-- create has a form of its own: the forward to the realm page must not carry the delete boxes --%>
<html:form action="/securityrealms">
<input type="hidden" name="nodeId" value="<%= nodeId %>">
<html:submit property="event" value="create"/>
</html:form>

<h2>Upload a realm archive</h2>
<html:form action="/securityrealms" enctype="multipart/form-data">
<input type="hidden" name="nodeId" value="<%= nodeId %>">
<html:file property="uploadedArchive"/>
to
<html:select property="uploadServer">
  <html:option value="<<All servers>>">&lt;&lt;All servers&gt;&gt;</html:option>
  <html:options name="SecurityRealmsForm" property="serverNames"/>
</html:select>
<html:submit property="event" value="upload"/>
</html:form>
<logic:notEmpty name="SecurityRealmsForm" property="uploadMessage">
<p class="message"><bean:write name="SecurityRealmsForm" property="uploadMessage"/></p>
</logic:notEmpty>
</body>
</html>
