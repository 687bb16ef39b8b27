<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Clusters</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h1>Clusters</h1>
<html:form action="/clusters">
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter(session.getAttribute("domainName") + "ClustersTreeNode") %>">
<table>
  <tr><th></th><th>Name</th><th>Description</th><th>System container</th><th>Replication level</th></tr>
<logic:iterate id="row" name="ClustersForm" property="list.elements" indexId="i">
  <tr>
    <td><input type="checkbox" name="list.deleteElement[<%= i %>]" value="true"></td>
    <td><a href="<%= request.getContextPath() %>/<bean:write name="row" property="link"/>"><bean:write name="row" property="name"/></a></td>
    <td><bean:write name="row" property="description"/></td>
    <td><bean:write name="row" property="systemName"/></td>
    <td><bean:write name="row" property="replicationLevel"/></td>
  </tr>
</logic:iterate>
</table>
<html:submit property="event" value="delete"/>
<html:submit property="event" value="create"/>
</html:form>
</body>
</html>
