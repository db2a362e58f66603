<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<html>
<head><title>Channel and Container Management</title></head>
<body>
<h1>Container <jato:text name="ContainerPath"/></h1>
<jato:content name="UpBlock"><p><jato:href name="UpHref">Up</jato:href></p></jato:content>
<p><jato:href name="EditHref">Edit properties</jato:href></p>
<h2>Containers</h2>
<ul>
<jato:tiledView name="Containers"><li class="container"><jato:href name="Href"><jato:text name="Name"/></jato:href></li></jato:tiledView>
</ul>
<h2>Channels</h2>
<ul>
<jato:tiledView name="Channels"><li class="channel"><jato:text name="Name"/> <jato:href name="Href">Edit properties</jato:href></li></jato:tiledView>
</ul>
</body>
</html>
