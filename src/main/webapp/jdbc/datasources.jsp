<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>DataSources</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h2>DataSources</h2>
<% String nodeId = org.apache.struts.util.ResponseUtils.filter("" + session.getAttribute("domainName") + session.getAttribute("serverName") + "JDBCDataSourcesTreeNodeDataSources"); %>
<html:form action="/jdbcdatasources">
<input type="hidden" name="nodeId" value="<%= nodeId %>">
<html:hidden property="newState"/>
<table>
<tr><th></th><th>Name</th><th>JNDI name</th><th>Driver class</th><th>Description</th></tr>
<logic:iterate id="row" name="JDBCDataSourcesForm" property="list.elements" indexId="i" type="com.obnefen.eas.management3.datamodel.DataSource">
<tr>
  <td><input type="checkbox" name="list.deleteElement[<%= i %>]" value="true"></td>
  <td><a href="<%= request.getContextPath() %>/<bean:write name="row" property="link"/>"><bean:write name="row" property="name"/></a></td>
  <td><bean:write name="row" property="jndiName"/></td>
  <td><bean:write name="row" property="driverClass"/></td>
  <td><bean:write name="row" property="description"/></td>
</tr>
</logic:iterate>
</table>
<html:submit property="event" value="create"/>
<html:submit property="event" value="delete"/>
</html:form>
<h3>Upload a JDBC driver archive</h3>
<%-- the upload has a form of its own: create and delete post as a plain form --%>
<html:form action="/jdbcdatasources" enctype="multipart/form-data">
<input type="hidden" name="nodeId" value="<%= nodeId %>">
<p>Archive: <html:file property="uploadedArchive"/>
to <html:select property="uploadServer">
  <html:option value="<%= \"<<All servers>>\" %>">&lt;&lt;All servers&gt;&gt;</html:option>
  <logic:present name="JDBCDataSourcesForm" property="serverNames"><html:options property="serverNames"/></logic:present>
</html:select>
<html:submit property="event" value="upload"/></p>
<logic:notEmpty name="JDBCDataSourcesForm" property="uploadMessage">
<p class="message"><bean:write name="JDBCDataSourcesForm" property="uploadMessage"/></p>
</logic:notEmpty>
</html:form>
</body>
</html>
