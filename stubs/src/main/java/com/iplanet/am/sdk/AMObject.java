// Stand-in for the outside directory SDK: an entry of the in-memory directory, reached through
// the signed-in user's connection.
package com.iplanet.am.sdk;

import com.iplanet.sso.SSOException;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AMObject {
    protected final AMStoreConnection conn;
    private final String dn;
    private final String key;

    AMObject(AMStoreConnection conn, String dn, String key) {
        this.conn = conn;
        this.dn = dn;
        this.key = key;
    }

    public String getDN() {
        return dn;
    }

    public boolean isExists() throws SSOException {
        conn.checkSession();
        return AMStoreConnection.ENTRIES.containsKey(key);
    }

    Map<String, Set<String>> entry() throws AMException, SSOException {
        if (!isExists()) {
            throw new AMException("no such entry: " + key);
        }
        return AMStoreConnection.ENTRIES.get(key);
    }

    public Map<String, Set<String>> getAttributes() throws AMException, SSOException {
        return Collections.unmodifiableMap(entry());
    }

    public String getStringAttribute(String name) throws AMException, SSOException {
        Set<String> values = entry().get(name);
        return values == null || values.isEmpty() ? "" : values.iterator().next();
    }

    /** Writes the attributes, making the entry (a new template) where there is none. */
    public void setAttributes(Map<String, Set<String>> attributes) throws SSOException {
        conn.checkSession();
        // Unlike the real directory SDK, where setAttributes only stages the values until store()
        // writes them to the directory, this stub puts them straight into the shared in-memory
        // entry, and it has no store().
        AMStoreConnection.ENTRIES.computeIfAbsent(key, k -> new ConcurrentHashMap<String, Set<String>>())
            .putAll(attributes);
    }

    public void removeAttributes(Set<String> names) throws AMException, SSOException {
        Map<String, Set<String>> entry = entry();
        for (String name : names) {
            if (entry.remove(name) == null) {
                throw new AMException("no such attribute: " + name);
            }
        }
    }

    /** The service template of this entry; 301 is the dynamic one (schema type 2). */
    public AMTemplate getTemplate(String serviceName, int type) throws AMException, SSOException {
        conn.checkSession();
        return new AMTemplate(conn, dn, AMStoreConnection.templateKey(dn, serviceName,
            type == AMTemplate.DYNAMIC_TEMPLATE ? 2 : type));
    }
}
