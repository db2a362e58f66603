// Stand-in for the outside directory SDK: a user and the roles it holds.
package com.iplanet.am.sdk;

import com.iplanet.sso.SSOException;

import java.util.HashSet;
import java.util.Set;

public class AMUser extends AMObject {
    AMUser(AMStoreConnection conn, String dn) {
        super(conn, dn, dn);
    }

    public Set getRoleDNs() throws AMException, SSOException {
        Set<String> roles = entry().get(AMStoreConnection.ROLES);
        return roles == null ? new HashSet<String>() : roles;
    }
}
