<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Cluster members</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h1>Members of cluster <bean:write name="ClusterMembersForm" property="clusterName"/></h1>
<html:form action="/clustermembers">
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("nodeId")) %>">
<table>
  <tr><th></th><th>Application server</th></tr>
<logic:iterate id="row" name="ClusterMembersForm" property="list.elements" indexId="i">
  <tr>
    <td><input type="checkbox" name="list.deleteElement[<%= i %>]" value="true"></td>
    <td><a href="<%= request.getContextPath() %>/<bean:write name="row" property="link"/>"><bean:write name="row" property="name"/></a></td>
  </tr>
</logic:iterate>
</table>
<html:submit property="event" value="delete"/>
<html:submit property="event" value="create"/>
</html:form>
</body>
</html>
