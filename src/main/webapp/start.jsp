<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>EAS management console</title></head>
<body>
<h1>EAS management console</h1>
<p>Scope: <%= session.getAttribute("presentation_scope") %></p>
<p><html:link page="/switchscope.do?event=switchScope" target="_top">Switch between server and domain scope</html:link></p>
<p><html:link page="/config.do?event=init">Statistics configuration</html:link></p>
</body>
</html>
