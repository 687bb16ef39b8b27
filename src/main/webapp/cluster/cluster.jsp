<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Cluster</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h1>Cluster</h1>
<html:form action="/cluster">
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("nodeId")) %>">
<html:hidden property="newState"/>
<table>
  <tr><td>Name</td><td>
    <logic:equal name="ClusterForm" property="state" value="edit"><html:text property="name" readonly="true"/></logic:equal>
    <logic:notEqual name="ClusterForm" property="state" value="edit"><html:text property="name"/></logic:notEqual>
  </td></tr>
  <tr><td>Description</td><td><html:text property="description"/></td></tr>
  <tr><td>System container</td><td>
    <input type="text" name="systemName" list="systemNames" value="<bean:write name="ClusterForm" property="systemName"/>">
    <datalist id="systemNames">
    <logic:iterate id="system" name="ClusterForm" property="availableSystemNames">
      <option value="<bean:write name="system"/>">
    </logic:iterate>
    </datalist>
  </td></tr>
  <tr><td>Replication level</td><td><html:text property="replicationLevel"/></td></tr>
</table>
<logic:equal name="ClusterForm" property="state" value="edit">
<html:submit property="event" value="save"/>
<html:submit property="event" value="delete"/>
</logic:equal>
<logic:notEqual name="ClusterForm" property="state" value="edit">
<html:submit property="event" value="create"/>
</logic:notEqual>
</html:form>
</body>
</html>
