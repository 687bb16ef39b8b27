<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>CMPTypeMappings</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h2>CMPTypeMappings</h2>
<html:form action="/jdbccmptypemappings">
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter("" + session.getAttribute("domainName") + session.getAttribute("serverName") + "JDBCCMPTypeMappingsTreeNodeCMPTypeMappings") %>">
<html:hidden property="newState"/>
<table>
<tr><th></th><th>Name</th><th>Description</th></tr>
<logic:iterate id="row" name="JDBCCMPTypeMappingsForm" property="list.elements" indexId="i" type="com.obnefen.eas.management3.datamodel.CMPTypeMapping">
<tr>
  <td><input type="checkbox" name="list.deleteElement[<%= i %>]" value="true"></td>
  <td><a href="<%= request.getContextPath() %>/<bean:write name="row" property="link"/>"><bean:write name="row" property="name"/></a></td>
  <td><bean:write name="row" property="description"/></td>
</tr>
</logic:iterate>
</table>
<html:submit property="event" value="create"/>
<html:submit property="event" value="delete"/>
</html:form>
</body>
</html>
