<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%!
	/** Whether a current choice is missing from the offered names (then it is offered too, so saving keeps it). */
	static boolean missing(String value, String[] names) {
		if (value == null || value.length() == 0)
			return false;
		for (int i = 0; names != null && i < names.length; i++)
			if (value.equals(names[i]))
				return false;
		return true;
	}
%>
<bean:define id="f" name="ORBForm" type="com.obnefen.eas.management3.struts.corba.ORBForm"/>
<html>
<head><title>ORB</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h1>ORB</h1>
<html:form action="/orb">
<input type="hidden" name="nodeId" value="<%= org.apache.struts.util.ResponseUtils.filter(request.getParameter("nodeId")) %>">
<html:hidden property="newState"/>
<table>
<tr><td>Thread pool</td><td><html:select property="threadPoolName">
  <% if (missing(f.getThreadPoolName(), f.getAvailableThreadPoolNames())) { %><html:option value="<%= f.getThreadPoolName() %>"><%= org.apache.struts.util.ResponseUtils.filter(f.getThreadPoolName()) %></html:option><% } %>
  <html:options property="availableThreadPoolNames"/>
</html:select></td></tr>
<tr><td>Acceptor thread pool</td><td><html:select property="acceptorThreadPoolName">
  <% if (missing(f.getAcceptorThreadPoolName(), f.getAvailableThreadPoolNames())) { %><html:option value="<%= f.getAcceptorThreadPoolName() %>"><%= org.apache.struts.util.ResponseUtils.filter(f.getAcceptorThreadPoolName()) %></html:option><% } %>
  <html:options property="availableThreadPoolNames"/>
</html:select></td></tr>
</table>
<html:submit property="event" value="save"/>
</html:form>
</body>
</html>
