<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>DataSource</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h2>DataSource</h2>
<html:form action="/jdbcdatasource">
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("nodeId")) %>">
<html:hidden property="newState"/>
<table>
<logic:equal name="JDBCDataSourceForm" property="state" value="create">
<tr><td>Name</td><td><html:text property="name"/></td></tr>
</logic:equal>
<logic:notEqual name="JDBCDataSourceForm" property="state" value="create">
<tr><td>Name</td><td><bean:write name="JDBCDataSourceForm" property="name"/><html:hidden property="name"/></td></tr>
</logic:notEqual>
<tr><td>Description</td><td><html:text property="description"/></td></tr>
<tr><td>JNDI name</td><td><html:text property="jndiName"/></td></tr>
<tr><td>Driver class</td><td><html:text property="driverClass" size="50"/> <html:submit property="event" value="driverClassChanged"/> <html:submit property="event" value="scan"/></td></tr>
<tr><td></td><td>Known drivers:
<logic:present name="JDBCDataSourceForm" property="jdbcDrivers"><logic:iterate id="driver" name="JDBCDataSourceForm" property="jdbcDrivers"><span class="driver"><bean:write name="driver"/></span> </logic:iterate></logic:present></td></tr>
<tr><td>CMP type mapping</td><td><html:text property="cmpTypeMapping"/> Known:
<logic:present name="JDBCDataSourceForm" property="cmpTypeMappings"><logic:iterate id="tm" name="JDBCDataSourceForm" property="cmpTypeMappings"><bean:write name="tm"/> </logic:iterate></logic:present></td></tr>
<logic:equal name="JDBCDataSourceForm" property="dataSource" value="false">
<tr><td>URL</td><td><html:text property="url" size="50"/></td></tr>
<tr><td>User</td><td><html:text property="username"/></td></tr>
<tr><td>Password</td><td><html:password property="password" redisplay="true"/></td></tr>
<tr><td>Idle time</td><td><html:text property="idleTime"/></td></tr>
<tr><td>Maximum connections</td><td><html:text property="maxConnections"/></td></tr>
<tr><td>Prepared statement cache size</td><td><html:text property="preparedStatementCacheSize"/></td></tr>
<tr><td>Time to live</td><td><html:text property="timeToLive"/></td></tr>
</logic:equal>
<logic:equal name="JDBCDataSourceForm" property="dataSource" value="true">
<logic:iterate id="p" name="JDBCDataSourceForm" property="dataSourcePropertiesMap" type="java.util.Map.Entry">
<tr><td><%= org.apache.struts.util.ResponseUtils.filter((String) p.getKey()) %></td>
<td><input type="text" name="dataSourceProperties(<%= org.apache.struts.util.ResponseUtils.filter((String) p.getKey()) %>)" value="<%= org.apache.struts.util.ResponseUtils.filter(String.valueOf(p.getValue())) %>"></td></tr>
</logic:iterate>
</logic:equal>
</table>
<logic:notEmpty name="JDBCDataSourceForm" property="testDriverMessage">
<p class="message"><bean:write name="JDBCDataSourceForm" property="testDriverMessage"/></p>
</logic:notEmpty>
<logic:equal name="JDBCDataSourceForm" property="state" value="create">
<html:submit property="event" value="next"/>
</logic:equal>
<logic:notEqual name="JDBCDataSourceForm" property="state" value="create">
<html:submit property="event" value="save"/>
<html:submit property="event" value="test"/>
<html:submit property="event" value="delete"/>
</logic:notEqual>
</html:form>
</body>
</html>
