<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>EAS management console</title></head>
<frameset cols="300,*">
  <frame name="tree" src="tree">
  <frame name="page" src="start.jsp">
</frameset>
</html>
