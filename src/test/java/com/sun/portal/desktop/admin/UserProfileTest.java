/*
 * Calls userprofile.jsp for a shown user DN with repeated userOnly, customized and inherited
 * parameters. It checks the Stored, Errors, canViewDTAttributes and getCurrentUserDN text the page
 * prints. The signed-in user and the shown user are passed separately, so viewing rights and the
 * current user can be told apart.
 */
package com.sun.portal.desktop.admin;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UserProfileTest extends WebAppTestBase {

    private static String profile(String signedIn, String shown, String query) throws Exception {
        // shown is URL-encoded here; query is appended as is, so it must start with "&" or be
        // empty.
        return request("/portal/userprofile.jsp?user=" + enc(shown) + query, signedIn, null).body();
    }

    @Test
    public void storesUserOnlyAndCustomizedValuesAndRemovesInheritedOnes() throws Exception {
        // userOnly and customized values are "name=value" pairs, encoded so that each "=" stays
        // inside one parameter value. inherited is a bare attribute name.
        String html = profile(null, "uid=guest,o=sample", "&userOnly=" + enc("sunPortalDesktopUserNote=hello")
            + "&userOnly=" + enc("sunPortalDesktopDpLastModified=now") + "&customized="
            + enc("sunPortalDesktopDpCanView=true") + "&inherited=sunPortalDesktopType");
        // The expected map has no sunPortalDesktopDpLastModified or sunPortalDesktopType entry,
        // though both were sent.
        assertTrue(html.contains("Stored: {roles=[cn=Guests,o=sample], sunPortalDesktopDpCanView=[true], "
            + "sunPortalDesktopUserNote=[hello]}"));
    }

    @Test
    public void failuresOfEveryStageComeBackTogether() throws Exception {
        String html = profile(null, "uid=admin,o=sample", "&userOnly=" + enc("bogusUser=1")
            + "&customized=" + enc("bogusDynamic=2") + "&inherited=neverSet");
        // All three stages fail, and the errors are expected together in one list, in the order
        // user-only, customized, inherited.
        assertTrue(html.contains("Errors: [bogusUser-not a user attribute, bogusDynamic-not a dynamic attribute, "
            + "neverSet-no such attribute: neverSet]"));
    }

    @Test
    public void viewingRightsAreTheSignedInUsersAndTheCurrentUserIsTheOneShown() throws Exception {
        // With no cookie the page reports viewing rights. Signed in as guest while showing admin,
        // the rights come from guest and the current user is admin.
        assertTrue(profile(null, "uid=guest,o=sample", "").contains("canViewDTAttributes: true"));
        String html = profile("uid=guest,o=sample", "uid=admin,o=sample", "");
        assertTrue(html.contains("canViewDTAttributes: false"));
        assertTrue(html.contains("getCurrentUserDN: uid=admin,o=sample"));
    }
}
