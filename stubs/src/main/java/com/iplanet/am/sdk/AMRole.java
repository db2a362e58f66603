// Stand-in for the outside directory SDK.
package com.iplanet.am.sdk;

public class AMRole extends AMObject {
    AMRole(AMStoreConnection conn, String dn) {
        super(conn, dn, dn);
    }
}
