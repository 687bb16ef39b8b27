<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>User</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h1>User</h1>
<logic:present name="realmName" scope="request"><p>Realm: <bean:write name="realmName" scope="request"/></p></logic:present>
<html:form action="/user">
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("nodeId")) %>">
<html:hidden property="newState"/>
<table>
<tr><td>Name</td><td>
  <logic:equal name="UserForm" property="state" value="create"><html:text property="name"/></logic:equal>
  <logic:notEqual name="UserForm" property="state" value="create"><html:hidden property="name"/><bean:write name="UserForm" property="name"/></logic:notEqual>
</td></tr>
<tr><td>Password</td><td><html:password property="password" redisplay="false"/></td></tr>
<tr><td>Groups</td><td>
<logic:iterate id="g" name="UserForm" property="availableGroups">
  <label><html:multibox property="groups"><bean:write name="g"/></html:multibox> <bean:write name="g"/></label>
</logic:iterate>
</td></tr>
</table>
<logic:equal name="UserForm" property="state" value="create">
<html:submit property="event" value="create"/>
</logic:equal>
<logic:notEqual name="UserForm" property="state" value="create">
<html:submit property="event" value="save"/>
<html:submit property="event" value="delete"/>
</logic:notEqual>
</html:form>
</body>
</html>
