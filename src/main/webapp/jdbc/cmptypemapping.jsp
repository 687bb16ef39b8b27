<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>CMPTypeMapping</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h2>CMPTypeMapping</h2>
<html:form action="/jdbccmptypemapping">
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("nodeId")) %>">
<html:hidden property="newState"/>
<table>
<logic:equal name="JDBCCMPTypeMappingForm" property="state" value="create">
<tr><td>Name</td><td><html:text property="name"/></td></tr>
</logic:equal>
<logic:notEqual name="JDBCCMPTypeMappingForm" property="state" value="create">
<tr><td>Name</td><td><bean:write name="JDBCCMPTypeMappingForm" property="name"/><html:hidden property="name"/></td></tr>
</logic:notEqual>
<tr><td>Description</td><td><html:text property="description"/></td></tr>
</table>
<h3>Types</h3>
<table>
<tr><th>Java type</th><th>SQL type</th></tr>
<logic:iterate id="td" name="JDBCCMPTypeMappingForm" property="typesOnlyList" indexId="i">
<tr><td><html:text property='<%= "type[" + i + "].type" %>' size="30"/></td><td><html:text property='<%= "type[" + i + "].value" %>' size="30"/></td></tr>
</logic:iterate>
</table>
<h3>Functions</h3>
<table>
<tr><th>Function</th><th>Arguments</th><th>SQL</th></tr>
<logic:iterate id="fd" name="JDBCCMPTypeMappingForm" property="functionsOnlyList" indexId="i">
<tr><td><html:text property='<%= "function[" + i + "].name" %>'/></td><td><html:text property='<%= "function[" + i + "].parameters" %>' size="3"/></td><td><html:text property='<%= "function[" + i + "].value" %>' size="30"/></td></tr>
</logic:iterate>
</table>
<logic:equal name="JDBCCMPTypeMappingForm" property="state" value="create">
<html:submit property="event" value="create"/>
</logic:equal>
<logic:notEqual name="JDBCCMPTypeMappingForm" property="state" value="create">
<html:submit property="event" value="save"/>
<html:submit property="event" value="delete"/>
</logic:notEqual>
</html:form>
</body>
</html>
