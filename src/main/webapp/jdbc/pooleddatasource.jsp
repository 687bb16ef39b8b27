<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ taglib uri="/WEB-INF/cewolf.tld" prefix="cewolf" %>
<html>
<head><title>PooledDataSource</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h2>PooledDataSource</h2>
<%-- In the data source wizard (wizard=true) the pool is created for the data source of the first step. --%>
<% boolean wizard = request.getParameter("wizard") != null; %>
<html:form action="/jdbcpooleddatasource">
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("nodeId")) %>">
<html:hidden property="newState"/>
<% if (wizard) { %><input type="hidden" name="wizard" value="true"><% } %>
<table>
<logic:equal name="JDBCPooledDataSourceForm" property="state" value="create">
<tr><td>Name</td><td><html:text property="name"/></td></tr>
</logic:equal>
<logic:notEqual name="JDBCPooledDataSourceForm" property="state" value="create">
<tr><td>Name</td><td><bean:write name="JDBCPooledDataSourceForm" property="name"/><html:hidden property="name"/></td></tr>
</logic:notEqual>
<tr><td>Description</td><td><html:text property="description"/></td></tr>
<tr><td>JNDI name</td><td><html:text property="poolJndiName"/></td></tr>
<% if (!wizard) { %>
<tr><td>DataSource</td><td><html:select property="dataSourceJndiName">
  <logic:present name="JDBCPooledDataSourceForm" property="dataSourceJNDINames"><html:options property="dataSourceJNDINames"/></logic:present>
</html:select></td></tr>
<% } %>
<tr><td>Maximum pool size</td><td><html:text property="maxPoolSize"/></td></tr>
<tr><td>Connection test interval (seconds, 0 for none)</td><td><html:text property="connectionTestInterval"/></td></tr>
<tr><td>Connection test statement</td><td><html:text property="connectionTestStatement" size="50"/></td></tr>
</table>
<logic:equal name="JDBCPooledDataSourceForm" property="state" value="create">
<% if (wizard) { %>
<html:submit property="event" value="createBoth"/>
<html:submit property="event" value="createDataSource"/>
<% } else { %>
<html:submit property="event" value="create"/>
<% } %>
</logic:equal>
<logic:notEqual name="JDBCPooledDataSourceForm" property="state" value="create">
<html:submit property="event" value="save"/>
<html:submit property="event" value="delete"/>
<html:submit property="event" value="statistics"/>
</logic:notEqual>
</html:form>
<logic:notEmpty name="JDBCPooledDataSourceForm" property="poolDatasetProducer">
<h3>Statistics</h3>
<bean:define id="poolData" name="JDBCPooledDataSourceForm" property="poolDatasetProducer"/>
<jsp:useBean id="colorHelper" class="com.obnefen.eas.management3.ChartColorHelper"/>
<cewolf:chart id="poolChart" type="timeseries" title="Pooled connections" xaxislabel="Time" yaxislabel="Connections">
  <cewolf:data><cewolf:producer id="poolData"/></cewolf:data>
  <cewolf:chartpostprocessor id="colorHelper"/>
</cewolf:chart>
<cewolf:img chartid="poolChart" renderer="/cewolf" width="500" height="300"/>
</logic:notEmpty>
</body>
</html>
