<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Thread pools</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h2>Thread pools</h2>
<html:form action="/threadpools">
<table>
  <tr><th></th><th>Name</th><th>Description</th><th>Max threads</th></tr>
  <logic:iterate id="row" name="ThreadPoolsForm" property="list.elements" indexId="i" type="com.obnefen.eas.management3.datamodel.ThreadPool">
  <tr>
    <td><input type="checkbox" name="list.deleteElement[<%= i %>]" value="true"></td>
    <td><a href="<%= request.getContextPath() %>/<bean:write name="row" property="link"/>"><bean:write name="row" property="name"/></a></td>
    <td><bean:write name="row" property="description" ignore="true"/></td>
    <td><bean:write name="row" property="maxThreadCount"/></td>
  </tr>
  </logic:iterate>
</table>
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter("" + session.getAttribute("domainName") + session.getAttribute("serverName") + "ThreadPoolsTreeNodeThreadPools") %>">
<html:hidden property="newState"/>
<p><html:submit property="event" value="create"/> <html:submit property="event" value="delete"/></p>
</html:form>
</body>
</html>
