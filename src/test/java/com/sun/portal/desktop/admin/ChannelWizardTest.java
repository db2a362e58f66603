/*
 * Drives the channel wizard over HTTP: it opens a service-page row's wizard link, follows
 * container and property links in each returned page, and posts the property forms. The helpers
 * chain the base class's get and link. wizard reaches a row's wizard, frontPageProperties walks
 * from the o=sample organization row through MyFrontPage to its edit page, and save posts that
 * form. All tests run against one shared webapp, and the reload assertions expect saved changes to
 * stay visible to later requests.
 */
package com.sun.portal.desktop.admin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChannelWizardTest extends WebAppTestBase {

    /**
     * row is the percent-encoded row name, for example "OrgDataView%5B1%5D" for OrgDataView[1].
     * The wizard link is found on the location's service page by its URL or text holding that name
     * plus ".channelWizardLink".
     */
    private static String wizard(String location, String row) throws Exception {
        return get(link(servicePage(location), row + ".channelWizardLink"));
    }

    private static String frontPageProperties() throws Exception {
        // Makes three GETs in order: the wizard root of o=sample's OrgDataView[1], the MyFrontPage
        // container, then its EditHref page. Each link is looked up in the page before it, so a
        // missing link fails with link's AssertionError.
        return get(link(get(link(wizard("o=sample", "OrgDataView%5B1%5D"), "Href=MyFrontPage")), "EditHref"));
    }

    private static String save(String html, String title, String refreshTime) throws Exception {
        // Every field except title and refreshTime gets a fixed value. Index 0 is a string, 1 an
        // integer and 2 a boolean, the same controls the next test expects. refreshTime is sent as
        // given, so a non-number such as "abc" can be posted.
        return submit(html, "EditProperties.SaveButton=Save&EditProperties.Properties[0].StringValue=" + title
            + "&EditProperties.Properties[1].IntValue=" + refreshTime + "&EditProperties.Properties[2].BoolValue=true"
            + "&EditProperties.ProviderProperties[0].StringValue=tab.jsp&EditProperties.ProviderProperties[1].IntValue=30");
    }

    @Test
    public void wizardBrowsesTheRowsContainers() throws Exception {
        String root = wizard("o=sample", "OrgDataView%5B1%5D");
        assertTrue(root.contains(">MyFrontPage</a></li>") && root.contains("<li class=\"channel\">Welcome "));
        // The root container has no Up link, while a nested container does (UpHref below).
        assertFalse(root.contains(">Up</a>"));
        // Following MyFrontPage shows its path "_root|MyFrontPage" along with its own child
        // container and channel.
        String page = get(link(root, "Href=MyFrontPage"));
        assertTrue(page.contains("Container _root|MyFrontPage") && page.contains(">Sidebar</a></li>")
            && page.contains("<li class=\"channel\">UserInfo "));
        assertTrue(get(link(page, "UpHref")).contains("Container _root</h1>"));
        // A dynamic row of another location opens a wizard over that location's own containers.
        assertTrue(wizard("cn=Staff,o=sample", "DynamicDataView%5B2%5D").contains(">StaffPage</a></li>"));
    }

    @Test
    public void propertiesShowTheirControlsAndCollections() throws Exception {
        String html = frontPageProperties();
        assertTrue(html.contains("name=\"EditProperties.Properties[0].StringValue\" value=\""));
        assertTrue(html.contains("name=\"EditProperties.Properties[1].IntValue\" value=\""));
        assertTrue(html.contains("name=\"EditProperties.Properties[2].BoolValue\" value=\"true\" checked>"));
        // The query separator appears as "&amp;" because hrefs are HTML-escaped in the page; link
        // unescapes it when returning a URL.
        assertTrue(html.contains("CollectionHref=categories&amp;"));
        assertTrue(html.contains("name=\"EditProperties.ProviderProperties[0].StringValue\" value=\"tab.jsp\""));
        String collection = get(link(html, "CollectionHref=categories"));
        assertTrue(collection.contains("Collection categories") && collection.contains("value=\"News\""));
        // BackHref leaves the collection and returns to the properties page, which is recognised
        // by its refreshTime label.
        assertTrue(get(link(collection, "BackHref")).contains(">refreshTime<"));
    }

    @Test
    public void savedValuesStayAndABadIntegerKeepsWhatWasTyped() throws Exception {
        String html = save(frontPageProperties(), "Typed", "abc");
        // "abc" is refused for the integer property, and the redisplayed form keeps both typed
        // values rather than the stored ones.
        assertTrue(html.contains("Not an integer: refreshTime"));
        assertTrue(html.contains("value=\"Typed\"") && html.contains("value=\"abc\""));
        // A fresh load does not show "Typed", so nothing from the refused save was stored.
        assertFalse(frontPageProperties().contains("value=\"Typed\""));
        // Resubmits the redisplayed page, reusing the page session that the refused attempt
        // returned.
        assertTrue(save(html, "Renamed", "61").contains("The properties were saved."));
        html = frontPageProperties();
        assertTrue(html.contains("value=\"Renamed\"") && html.contains("value=\"61\""));
    }

    @Test
    public void removedPropertiesAreGone() throws Exception {
        String html = get(link(wizard("o=sample", "OrgDataView%5B1%5D"), "Href=Welcome"));
        assertTrue(html.contains("Properties of _root|Welcome") && html.contains(">title<"));
        // Ticks the first property's select box and presses Remove. The response is ignored, and
        // the effect is checked on a fresh walk to Welcome.
        submit(html, "EditProperties.RemoveButton=Remove&EditProperties.Properties[0].SelectProperty=true");
        assertFalse(get(link(wizard("o=sample", "OrgDataView%5B1%5D"), "Href=Welcome")).contains(">title<"));
    }
}
