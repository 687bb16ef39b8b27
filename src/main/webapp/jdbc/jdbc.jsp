<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>JDBC</title></head>
<body>
<%@ include file="/common/header.jsp" %>
<h2>JDBC</h2>
<p>The server's JDBC resources: DataSources (with the JDBC drivers they use), PooledDataSources and CMPTypeMappings. Choose one in the tree.</p>
</body>
</html>
