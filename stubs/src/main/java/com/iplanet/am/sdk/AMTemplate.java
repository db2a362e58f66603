// Stand-in for the outside directory SDK: the values of one service at one entry and schema type.
package com.iplanet.am.sdk;

import com.iplanet.sso.SSOException;

public class AMTemplate extends AMObject {
    public static final int DYNAMIC_TEMPLATE = 301;

    AMTemplate(AMStoreConnection conn, String dn, String key) {
        super(conn, dn, key);
    }

    public String getPriority() throws AMException, SSOException {
        return getStringAttribute(AMStoreConnection.PRIORITY);
    }
}
