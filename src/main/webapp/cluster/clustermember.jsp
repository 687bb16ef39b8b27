<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Add a cluster member</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h1>Add a member to cluster <bean:write name="ClusterMemberForm" property="clusterName"/></h1>
<html:form action="/clustermember">
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("nodeId")) %>">
<html:hidden property="newState"/>
<table>
  <tr><td>Application server</td><td>
    <html:select property="appServerName">
      <html:options name="ClusterMemberForm" property="availableAppServerNames"/>
    </html:select>
    <html:submit property="event" value="appServerChanged"/>
  </td></tr>
</table>
<html:submit property="event" value="create"/>
</html:form>
</body>
</html>
