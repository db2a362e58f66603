// Stand-in for the outside directory SDK and sign-on: an in-memory directory loaded from
// directory.xml. The signed-in user is named by the amUser cookie (URL-encoded DN), else the
// file's administrator; a cookie naming no user is an invalid session.
package com.iplanet.am.sdk;

import com.iplanet.sso.SSOException;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AMStoreConnection {
    public static final String USER_COOKIE = "amUser";
    static final String ROLES = "roles";
    static final String PRIORITY = "priority";

    /** An attribute of a service's schema. */
    public static class AttributeSchema {
        public final String name;
        public final String label;
        public final int type;
        public final boolean readOnly;

        AttributeSchema(Element e) {
            name = e.getAttribute("name");
            label = e.getAttribute("label");
            type = Integer.parseInt(e.getAttribute("type"));
            readOnly = Boolean.parseBoolean(e.getAttribute("readonly"));
        }
    }

    static final Map<String, Map<String, Set<String>>> ENTRIES =
        new ConcurrentHashMap<String, Map<String, Set<String>>>();
    private static final Map<String, List<AttributeSchema>> SCHEMA =
        new LinkedHashMap<String, List<AttributeSchema>>();
    private static String admin;

    static {
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(AMStoreConnection.class.getResourceAsStream("/directory.xml"))
                .getDocumentElement();
            admin = root.getAttribute("admin");
            for (Element service : children(root, "service")) {
                List<AttributeSchema> attrs = new ArrayList<AttributeSchema>();
                for (Element attr : children(service, "attribute")) {
                    attrs.add(new AttributeSchema(attr));
                }
                SCHEMA.put(service.getAttribute("name"), attrs);
            }
            for (Element entry : children(root, "entry")) {
                String dn = entry.getAttribute("dn");
                Map<String, Set<String>> values = load(entry);
                if (entry.hasAttribute(ROLES)) {
                    values.put(ROLES, new LinkedHashSet<String>(
                        Arrays.asList(entry.getAttribute(ROLES).split(";"))));
                }
                ENTRIES.put(dn, values);
                for (Element template : children(entry, "template")) {
                    ENTRIES.put(templateKey(dn, template.getAttribute("service"),
                        Integer.parseInt(template.getAttribute("type"))), load(template));
                }
            }
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private static List<Element> children(Element parent, String tag) {
        List<Element> list = new ArrayList<Element>();
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (tag.equals(nodes.item(i).getNodeName())) {
                list.add((Element)nodes.item(i));
            }
        }
        return list;
    }

    private static Map<String, Set<String>> load(Element e) {
        Map<String, Set<String>> values = new ConcurrentHashMap<String, Set<String>>();
        for (Element value : children(e, "value")) {
            values.computeIfAbsent(value.getAttribute("name"), k -> new LinkedHashSet<String>())
                .add(value.getTextContent().trim());
        }
        if (e.hasAttribute(PRIORITY)) {
            values.put(PRIORITY, new LinkedHashSet<String>(Arrays.asList(e.getAttribute(PRIORITY))));
        }
        return values;
    }

    static String templateKey(String dn, String serviceName, int schemaType) {
        return dn + "|" + serviceName + "|" + schemaType;
    }

    private final String userDN;

    /**
     * The SDK's AMStoreConnection is built from an SSOToken; this stub takes the request instead
     * and names the user by its cookie.
     */
    public AMStoreConnection(HttpServletRequest req) {
        String dn = admin;
        if (req.getCookies() != null) {
            for (Cookie c : req.getCookies()) {
                if (USER_COOKIE.equals(c.getName())) {
                    dn = URLDecoder.decode(c.getValue(), StandardCharsets.UTF_8);
                }
            }
        }
        userDN = dn;
    }

    void checkSession() throws SSOException {
        if (!ENTRIES.containsKey(userDN)) {
            throw new SSOException("no session for " + userDN);
        }
    }

    public String getUserDN() {
        return userDN;
    }

    public AMUser getUser(String dn) {
        return new AMUser(this, dn);
    }

    public AMObject getObject(String dn) throws SSOException {
        checkSession();
        return new AMObject(this, dn, dn);
    }

    public AMRole getRole(String dn) throws AMException, SSOException {
        checkSession();
        return new AMRole(this, dn);
    }

    /** Each service's attributes, services and attributes in file order. */
    public static Map<String, List<AttributeSchema>> getSchemas() {
        return Collections.unmodifiableMap(SCHEMA);
    }
}
