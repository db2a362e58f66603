<%-- Stand-in for the outside admin console framework: its message page. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<html>
<head><title><jato:text name="title"/></title></head>
<body><h1><jato:text name="title"/></h1><p><jato:text name="message"/></p></body>
</html>
