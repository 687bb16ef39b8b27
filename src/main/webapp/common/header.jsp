<%-- Included at the top of every page: the navigation bar and the messages of the request. --%>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<logic:present name="navigation.bar.data" scope="session">
<div class="navigation">
<logic:iterate id="item" name="navigation.bar.data" scope="session" type="com.obnefen.eas.management3.NavigationBarItem">
  &gt; <logic:notEmpty name="item" property="link"><a href="<%= request.getContextPath() %>/<bean:write name="item" property="link"/>"><bean:write name="item" property="text"/></a></logic:notEmpty>
  <logic:empty name="item" property="link"><bean:write name="item" property="text"/></logic:empty>
</logic:iterate>
</div>
</logic:present>
<html:errors/>
