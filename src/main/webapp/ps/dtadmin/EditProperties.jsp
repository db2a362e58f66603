<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<html>
<head><title>Edit Properties</title></head>
<body>
<h1>Properties of <jato:text name="ContainerPath"/></h1>
<jato:content name="CollectionBlock">
<h2>Collection <jato:text name="CollectionPath"/></h2>
<p><jato:href name="BackHref">Back</jato:href></p>
</jato:content>
<p class="message"><jato:text name="MessageBox"/></p>
<jato:form name="EditProperties">
<table>
<jato:tiledView name="Properties"><tr><td><jato:checkBox name="SelectProperty"/></td><td><jato:text name="PropertyName"/></td>
<td><jato:textField name="StringValue"/><jato:textField name="IntValue"/><jato:checkBox name="BoolValue"/><jato:href name="CollectionHref"><jato:text name="EditLabel"/></jato:href></td></tr>
</jato:tiledView>
</table>
<h2>Provider properties</h2>
<table>
<jato:tiledView name="ProviderProperties"><tr><td><jato:text name="PropertyName"/></td>
<td><jato:textField name="StringValue"/><jato:textField name="IntValue"/><jato:checkBox name="BoolValue"/><jato:href name="CollectionHref"><jato:text name="EditLabel"/></jato:href></td></tr>
</jato:tiledView>
</table>
<p><jato:button name="SaveButton" value="Save"/> <jato:button name="RemoveButton" value="Remove selected"/></p>
</jato:form>
</body>
</html>
