<%-- Example page doing the part of the console's user profile page (the host): builds the model
     for the user named by "user", stores the attributes named by "userOnly" and "customized"
     (name=value) and "inherited" (name), and shows the result. --%>
<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.iplanet.am.sdk.AMStoreConnection,com.sun.portal.desktop.admin.model.DesktopAdminUserProfileModelImpl" %>
<%!
    static Map values(String[] pairs) {
        Map map = new HashMap();
        for (int i = 0; pairs != null && i < pairs.length; i++) {
            String[] nv = pairs[i].split("=", 2);
            map.put(nv[0], new HashSet(Arrays.asList(nv[1])));
        }
        return map;
    }
%>
<%
    Map pageSession = new HashMap();
    pageSession.put("com-iplanet-am-console-location-dn", request.getParameter("user"));
    DesktopAdminUserProfileModelImpl model = new DesktopAdminUserProfileModelImpl(request, pageSession);
    String[] inherited = request.getParameterValues("inherited");
    String result;
    try {
        model.storeAttributes(values(request.getParameterValues("userOnly")),
            values(request.getParameterValues("customized")),
            new HashSet(inherited == null ? Collections.emptyList() : Arrays.asList(inherited)));
        result = "Stored: " + new TreeMap(new AMStoreConnection(request)
            .getUser(model.getCurrentUserDN()).getAttributes());
    } catch (com.iplanet.am.console.base.model.AMConsoleException e) {
        result = "Errors: " + e.getErrors();
    }
%>
<html><body>
<p id="result"><%= result.replace("<", "&lt;") %></p>
<p>canViewDTAttributes: <%= model.canViewDTAttributes() %></p>
<p>getCurrentUserDN: <%= model.getCurrentUserDN() %></p>
</body></html>
