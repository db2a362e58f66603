/*
 * Checks the desktop service page: the attributes of the global, organization and dynamic views,
 * and the links on the display profile row. It also covers what users without viewing rights see,
 * the error page for a missing ServiceName, and that a saved value survives a reload. Requests go
 * through the WebAppTestBase helpers, as the administrator except where request is given a user.
 */
package com.sun.portal.desktop.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.iplanet.jato.util.Encoder;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class DesktopAdminServiceTest extends WebAppTestBase {

    @Test
    public void servicePageShowsTheThreeViewsAndTheDpRow() throws Exception {
        String html = servicePage("o=sample");
        assertTrue(html.contains("Changes take effect for users at their next login."));
        assertTrue(html.contains("Priority: 1"));
        assertTrue(html.contains("value=\"Sample Desktop\""));
        assertTrue(html.contains("value=\"MyFrontPage\""));
        assertTrue(html.contains("value=\"default\""));
        // the read-only display profile is an ordinary attribute, the writable one has its links
        assertTrue(html.contains("<label>Global display profile</label> <pre>&lt;DisplayProfile"));
        assertFalse(html.contains("<label>Organization display profile</label>"));
        assertTrue(html.contains("<b>Organization display profile</b>"));
        // The results are unused, but link throws AssertionError when nothing matches, so these
        // two calls assert that the links exist.
        link(html, "OrgDataView%5B1%5D.channelWizardLink");
        link(html, "OrgDataView%5B1%5D.dpLink");
        // The expected URL encodes the service name and location with Encoder over their UTF-8
        // bytes. The search text keeps "&amp;" because link matches the escaped href, and the URL
        // it returns has "&" instead.
        assertEquals("/portal/DPServlet?gx_charset=UTF-8&ServiceName="
            + Encoder.encode("SunPortalDesktopService".getBytes(StandardCharsets.UTF_8))
            + "&Location=" + Encoder.encode("o=sample".getBytes(StandardCharsets.UTF_8))
            + "&Template=false&SchemaType=1&action=getDP", link(html, "SchemaType=1&amp;action=getDP"));
        // Only the schema type 1 row's upload link is checked; its href ends in "SchemaType=1".
        assertTrue(html.contains("SchemaType=1\">Upload XML file</a>"));
    }

    @Test
    public void viewingRightsHideRowsPriorityAndFileLinks() throws Exception {
        // the guest's role denies viewing; a user the directory does not hold has no valid session
        for (String user : new String[] {"uid=guest,o=sample", "uid=nobody"}) {
            // Passing a user makes request send it in the amUser cookie instead of acting as the
            // administrator.
            String html = request(SERVICE_PAGE + enc("o=sample"), user, null).body();
            // Without viewing rights the page is expected to drop the priority, the attribute
            // inputs (ccAttrSet) and the file links, but keep the wizard and XML-edit links
            // checked below.
            assertFalse(html.contains("Priority:"));
            assertFalse(html.contains("ccAttrSet"));
            assertFalse(html.contains("Download XML file"));
            assertFalse(html.contains("downloaded as an XML file"));
            assertTrue(html.contains("Channel and Container Management"));
            assertTrue(html.contains("Edit XML directly"));
        }
    }

    @Test
    public void noServiceNameShowsTheErrorPage() throws Exception {
        String html = get("/portal/dtadmin/DesktopAdminService?Location=o%3Dsample");
        assertTrue(html.contains("<h1>Error</h1>"));
        assertTrue(html.contains("Please contact your administrator."));
    }

    @Test
    public void savedValuesAreShownAgainAndAfterReload() throws Exception {
        String html = servicePage("cn=Staff,o=sample");
        // The posted names follow the pattern createDynamicGUI reads: "<view>[index].<comp>.name"
        // carries the attribute name and "<view>[index].<comp>" carries its values. The brackets
        // are percent-encoded because the body is form-urlencoded.
        String row = "DesktopAdminService.OrgDataView%5B0%5D.ccAttrSet";
        html = submit(html, "DesktopAdminService.SubmitButton=Save&" + row
            + ".name=sunPortalDesktopDefaultChannelName&" + row + "=StaffChannel");
        assertTrue(html.contains("value=\"StaffChannel\""));
        // A new GET shows the value too, so it was stored and not just echoed into the response.
        assertTrue(servicePage("cn=Staff,o=sample").contains("value=\"StaffChannel\""));
    }
}
