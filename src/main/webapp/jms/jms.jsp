<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>JMS</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h1>JMS</h1>
<%-- The JMS folder's own resources, linked as the tree links them. --%>
<ul>
<%
	com.obnefen.eas.management3.treemodel.ManagementTreeNode top = (com.obnefen.eas.management3.treemodel.ManagementTreeNode) session.getAttribute("com.obnefen.tree");
	com.obnefen.eas.management3.treemodel.ManagementTreeNode jms = top == null ? null : top.findNodeFromID(request.getParameter("nodeId"));
	if (jms != null) {
		for (java.util.Iterator it = jms.getChildren().iterator(); it.hasNext();) {
			com.obnefen.eas.management3.treemodel.ManagementTreeNode child = (com.obnefen.eas.management3.treemodel.ManagementTreeNode) it.next();
%>
  <li><a href="<%= request.getContextPath() %>/<%= child.getLink() %>?nodeId=<%= java.net.URLEncoder.encode(child.getNodeID(), "UTF-8") %>&amp;event=init"><%= org.apache.struts.util.ResponseUtils.filter(child.getText()) %></a></li>
<%
		}
	}
%>
</ul>
</body>
</html>
