<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<html>
<head><title>Edit Display Profile</title></head>
<body>
<h1>Edit Display Profile</h1>
<jato:form name="EditDisplayProfile">
<p class="message"><jato:text name="MessageBox"/></p>
<p><jato:textField name="DisplayProfile" rows="30"/></p>
<p><jato:button name="SaveButton" value="Save"/></p>
</jato:form>
</body>
</html>
