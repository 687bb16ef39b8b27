<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ taglib uri="/WEB-INF/cewolf.tld" prefix="cewolf" %>
<%
	String nodeId = org.apache.struts.util.ResponseUtils.filter(request.getParameter("nodeId"));
	String event = request.getParameter("event");
	boolean statistics = "statistics".equals(event) || "threadpoolstatistics".equals(event);
%>
<html>
<head><title>Thread pool</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h2>Thread pool <bean:write name="ThreadPoolForm" property="name" ignore="true"/></h2>
<logic:notEqual name="ThreadPoolForm" property="state" value="create">
<p>
  <a href="<%= request.getContextPath() %>/threadpool.do?event=threadpool&amp;nodeId=<%= nodeId %>">Thread pool</a> |
  <a href="<%= request.getContextPath() %>/threadpool.do?event=statistics&amp;nodeId=<%= nodeId %>">Statistics</a>
</p>
</logic:notEqual>
<% if (!statistics) { %>
<html:form action="/threadpool">
<table>
  <logic:equal name="ThreadPoolForm" property="state" value="create">
  <tr><td>Name</td><td><html:text property="name"/></td></tr>
  <tr><td>Description</td><td><html:text property="description"/></td></tr>
  </logic:equal>
  <logic:notEqual name="ThreadPoolForm" property="state" value="create">
  <tr><td>Name</td><td><bean:write name="ThreadPoolForm" property="name" ignore="true"/><html:hidden property="name"/></td></tr>
  <tr><td>Description</td><td><bean:write name="ThreadPoolForm" property="description" ignore="true"/></td></tr>
  </logic:notEqual>
  <tr><td>Max threads</td><td><html:text property="maxThreadCount"/></td></tr>
</table>
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("nodeId")) %>">
<html:hidden property="newState"/>
<logic:equal name="ThreadPoolForm" property="state" value="create">
<p><html:submit property="event" value="create"/></p>
</logic:equal>
<logic:notEqual name="ThreadPoolForm" property="state" value="create">
<p><html:submit property="event" value="save"/> <html:submit property="event" value="delete"/></p>
</logic:notEqual>
</html:form>
<% } else { %>
<logic:present name="ThreadPoolForm" property="threadPoolDatasetProducer">
<bean:define id="tpDatasetProducer" name="ThreadPoolForm" property="threadPoolDatasetProducer"/>
<bean:define id="chartColorHelper" name="ThreadPoolForm" property="chartColorHelper"/>
<cewolf:chart id="threadPoolChart" title="Threads" type="timeseries" xaxislabel="Time" yaxislabel="Count">
  <cewolf:data><cewolf:producer id="tpDatasetProducer"/></cewolf:data>
  <cewolf:chartpostprocessor id="chartColorHelper"/>
</cewolf:chart>
<cewolf:img chartid="threadPoolChart" renderer="/cewolf" width="600" height="300"/>
</logic:present>
<logic:notPresent name="ThreadPoolForm" property="threadPoolDatasetProducer">
<p>The thread pool statistics are not enabled: see the <a href="<%= request.getContextPath() %>/config.do?event=init">statistics configuration</a>.</p>
</logic:notPresent>
<% } %>
</body>
</html>
