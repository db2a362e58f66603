// Stand-in for the outside admin console framework: the model of the console's user profile page,
// for the user at the page session's location. A user-only attribute must be in a service's user
// schema (type 3); a customized one, which the user may hold beside its dynamic value, in the
// dynamic schema (type 2).
package com.iplanet.am.console.user.model;

import com.iplanet.am.console.base.model.AMConsoleException;
import com.iplanet.am.console.base.model.AMModelBase;
import com.iplanet.am.sdk.AMStoreConnection;
import com.iplanet.am.sdk.AMStoreConnection.AttributeSchema;
import com.iplanet.am.sdk.AMUser;
import com.iplanet.sso.SSOException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class UMUserProfileModelImpl extends AMModelBase {
    /** The console's action log. */
    public static class Logger {
        private final String userDN;

        Logger(String userDN) {
            this.userDN = userDN;
        }

        public void doLog(String action, String name) {
            System.out.println("amConsole log: " + userDN + " " + action + " " + name);
        }
    }

    protected AMUser curUser;
    protected Logger logger;

    public UMUserProfileModelImpl(HttpServletRequest req, Map map) {
        super(req, null, map);
        curUser = dpStoreConn.getUser(getLocationDN());
        logger = new Logger(dpStoreConn.getUserDN());
    }

    private static AttributeSchema find(int serviceIndex, String name, int type) {
        List<List<AttributeSchema>> services =
            new ArrayList<List<AttributeSchema>>(AMStoreConnection.getSchemas().values());
        for (int i = 0; i < services.size(); i++) {
            for (AttributeSchema a : services.get(i)) {
                if ((serviceIndex < 0 || serviceIndex == i) && a.type == type && a.name.equals(name)) {
                    return a;
                }
            }
        }
        return null;
    }

    /** Whether the user or dynamic attribute of the service (by index, in directory order) is
     * read-only. */
    public boolean isAttrReadOnly(int serviceIndex, String name) {
        AttributeSchema a = find(serviceIndex, name, 3);
        a = a == null ? find(serviceIndex, name, 2) : a;
        return a != null && a.readOnly;
    }

    public void writeProfile(AMUser user, Map attrs, boolean customized)
        throws AMConsoleException, SSOException {
        List<String> errors = new ArrayList<String>();
        Map allowed = new HashMap();
        for (Object name : attrs.keySet()) {
            if (find(-1, (String)name, customized ? 2 : 3) == null) {
                errors.add(name + "-not a " + (customized ? "dynamic" : "user") + " attribute");
            } else {
                allowed.put(name, attrs.get(name));
            }
        }
        user.setAttributes(allowed);
        if (!errors.isEmpty()) {
            throw new AMConsoleException(errors);
        }
    }
}
