<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<html>
<head><title>Desktop Service</title></head>
<body>
<h1>Desktop Service</h1>
<jato:form name="DesktopAdminService">
<p class="alert"><jato:text name="alertMessage"/></p>
<jato:content name="PriorityBlock"><p>Priority: <jato:text name="priority"/></p></jato:content>
<jato:content name="DpLinksBlock"><p>Each display profile can be downloaded as an XML file and uploaded again.</p></jato:content>
<h2>Global</h2>
<jato:tiledView name="GlobalDataView"><%@ include file="DataViewRow.jspf" %></jato:tiledView>
<h2>Organization</h2>
<jato:tiledView name="OrgDataView"><%@ include file="DataViewRow.jspf" %></jato:tiledView>
<h2>Dynamic</h2>
<jato:tiledView name="DynamicDataView"><%@ include file="DataViewRow.jspf" %></jato:tiledView>
<p><jato:button name="SubmitButton" value="Save"/></p>
</jato:form>
</body>
</html>
