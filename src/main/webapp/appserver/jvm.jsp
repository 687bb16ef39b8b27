<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ taglib uri="/WEB-INF/cewolf.tld" prefix="cewolf" %>
<%
	String nodeId = org.apache.struts.util.ResponseUtils.filter(request.getParameter("nodeId"));
	String event = request.getParameter("event");
	String tab = "threaddump".equals(event) || "jvmthreaddump".equals(event) ? "threaddump"
			: "statistics".equals(event) || "jvmstatistics".equals(event) ? "statistics" : "jvm";
%>
<html>
<head><title>JVM</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h2>JVM <bean:write name="JVMForm" property="name" ignore="true"/></h2>
<p>
  <a href="<%= request.getContextPath() %>/jvm.do?event=jvm&amp;nodeId=<%= nodeId %>">JVM</a> |
  <a href="<%= request.getContextPath() %>/jvm.do?event=threaddump&amp;nodeId=<%= nodeId %>">Thread dump</a> |
  <a href="<%= request.getContextPath() %>/jvm.do?event=statistics&amp;nodeId=<%= nodeId %>">Statistics</a>
</p>
<% if ("jvm".equals(tab)) { %>
<table>
  <tr><td>Name</td><td><bean:write name="JVMForm" property="name" ignore="true"/></td></tr>
  <tr><td>Vendor</td><td><bean:write name="JVMForm" property="javaVendor" ignore="true"/></td></tr>
  <tr><td>Version</td><td><bean:write name="JVMForm" property="javaVersion" ignore="true"/></td></tr>
</table>
<h3>System properties</h3>
<table>
  <logic:present name="JVMForm" property="systemProperties">
  <logic:iterate id="property" name="JVMForm" property="systemProperties">
  <tr><td><bean:write name="property" property="label"/></td><td><bean:write name="property" property="value"/></td></tr>
  </logic:iterate>
  </logic:present>
</table>
<% } else if ("threaddump".equals(tab)) { %>
<h3>Thread dump</h3>
<pre><logic:present name="JVMForm" property="threadDumpLines"><logic:iterate id="line" name="JVMForm" property="threadDumpLines"><bean:write name="line"/>
</logic:iterate></logic:present></pre>
<% } else { %>
<h3>Heap</h3>
<logic:present name="JVMForm" property="jvmDatasetProducer">
<bean:define id="jvmDatasetProducer" name="JVMForm" property="jvmDatasetProducer"/>
<bean:define id="chartColorHelper" name="JVMForm" property="chartColorHelper"/>
<cewolf:chart id="heapChart" title="Heap" type="timeseries" xaxislabel="Time" yaxislabel="Bytes">
  <cewolf:data><cewolf:producer id="jvmDatasetProducer"/></cewolf:data>
  <cewolf:chartpostprocessor id="chartColorHelper"/>
</cewolf:chart>
<cewolf:img chartid="heapChart" renderer="/cewolf" width="600" height="300"/>
</logic:present>
<logic:notPresent name="JVMForm" property="jvmDatasetProducer">
<p>The JVM statistics are not enabled: see the <a href="<%= request.getContextPath() %>/config.do?event=init">statistics configuration</a>.</p>
</logic:notPresent>
<% } %>
</body>
</html>
