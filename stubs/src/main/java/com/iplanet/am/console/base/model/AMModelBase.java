// Stand-in for the outside admin console framework: the base of the console's models, with the
// signed-in user's directory connection and the page session.
package com.iplanet.am.console.base.model;

import com.iplanet.am.sdk.AMStoreConnection;
import com.iplanet.am.sdk.AMUser;
import com.iplanet.am.util.Debug;

import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class AMModelBase implements AMModel {
    public static final String LOCATION_DN = "com-iplanet-am-console-location-dn";
    protected static Debug debug = new Debug("amConsole");

    protected final HttpServletRequest req;
    protected final Map pageSession;
    protected ResourceBundle resBundle;
    protected AMStoreConnection dpStoreConn;
    protected AMUser dpUser;

    public AMModelBase(HttpServletRequest req, String rbName, Map map) {
        this.req = req;
        pageSession = map;
        dpStoreConn = new AMStoreConnection(req);
        dpUser = dpStoreConn.getUser(dpStoreConn.getUserDN());
        if (rbName != null) {
            resBundle = AMResBundleCacher.getBundle(rbName, getUserLocale());
        }
    }

    public Locale getUserLocale() {
        return req.getLocale();
    }

    public String getLocalizedString(String key) {
        return resBundle.getString(key);
    }

    public String getLocationDN() {
        return (String)pageSession.get(LOCATION_DN);
    }

    protected void debugMessage(String message) {
        debug.message(message, null);
    }

    protected void debugMessage(String message, Throwable t) {
        debug.message(message, t);
    }

    protected void debugWarning(String message) {
        debug.warning(message, null);
    }

    protected void debugWarning(String message, Throwable t) {
        debug.warning(message, t);
    }
}
