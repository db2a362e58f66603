/*
 * Test classes extend it, so startServer runs before each class, and the static server field makes
 * every later call return at once. All test classes therefore share one webapp and whatever it
 * stores. Pages come back as strings: link pulls hrefs out of them, and submit re-posts a page's
 * form with its jato.pageSession. Tests can thus move from page to page like a browser without
 * parsing HTML.
 */
package com.sun.portal.desktop.admin;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.BeforeClass;

/**
 * Starts the webapp in an embedded Jetty once and speaks HTTP to it.
 */
public abstract class WebAppTestBase {
    /**
     * Callers append the URL-encoded location.
     */
    public static final String SERVICE_PAGE =
        "/portal/dtadmin/DesktopAdminService?ServiceName=SunPortalDesktopService&Location=";
    private static Server server;
    private static String base;
    /**
     * One client for all requests. No cookie handler is set on it, so the only cookie ever sent is
     * the amUser header that request adds.
     */
    private static final HttpClient client = HttpClient.newHttpClient();

    @BeforeClass
    public static void startServer() throws Exception {
        // @BeforeClass runs once per subclass, so this guard keeps a second class from starting
        // another server.
        if (server != null) {
            return;
        }
        // Port 0 lets the operating system choose a free port; the real one is read back once the
        // server has started.
        server = new Server(0);
        // Adds annotation scanning ahead of JettyWebXmlConfiguration, so annotated servlets and
        // initializers in the webapp are found.
        Configuration.ClassList.setServerDefault(server).addBefore(
            "org.eclipse.jetty.webapp.JettyWebXmlConfiguration",
            "org.eclipse.jetty.annotations.AnnotationConfiguration");
        WebAppContext webapp = new WebAppContext();
        webapp.setContextPath("/portal");
        // Resources are looked up in src/main/webapp first, then stubs/webapp. Both paths are
        // relative to the working directory, so tests must run from the project root.
        webapp.setBaseResource(new ResourceCollection(new String[] {"src/main/webapp", "stubs/webapp"}));
        server.setHandler(webapp);
        server.start();
        base = "http://localhost:" + ((ServerConnector)server.getConnectors()[0]).getLocalPort();
    }

    protected static String enc(String s) {
        // Form encoding in UTF-8, so a space becomes "+" and "=" becomes "%3D".
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** GET, or POST of the body given (a form unless the type says otherwise), as the user named
     * (null for the administrator). */
    protected static HttpResponse<String> request(String path, String user, String body,
        String... type) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(base + path));
        if (user != null) {
            // The user is identified only by this cookie; its value is encoded the same way as
            // form fields.
            b.header("Cookie", "amUser=" + enc(user));
        }
        if (body != null) {
            // Only the first element of type is used. A body always makes the request a POST, and
            // a null body makes it a GET.
            b.header("Content-Type", type.length > 0 ? type[0] : "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(body));
        }
        // The status code is not checked; error pages come back as a body like any other.
        return client.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    protected static String get(String path) throws Exception {
        return request(path, null, null).body();
    }

    protected static String servicePage(String location) throws Exception {
        return get(SERVICE_PAGE + enc(location));
    }

    /** The URL of the first link whose URL or text holds the text given. */
    protected static String link(String html, String text) {
        // Matches only anchors written exactly as <a href="...">, with no other attributes. The
        // reluctant group stops at the first </a>, and without DOTALL a link whose text spans
        // lines is never found.
        Matcher m = Pattern.compile("<a href=\"([^\"]*)\">(.*?)</a>").matcher(html);
        while (m.find()) {
            if (m.group(1).contains(text) || m.group(2).contains(text)) {
                // Only "&amp;" is unescaped, which is enough to turn an href back into a usable
                // path for get.
                return m.group(1).replace("&amp;", "&");
            }
        }
        // Failing with AssertionError makes a missing link fail the test and prints the page for
        // diagnosis.
        throw new AssertionError("no link " + text + " in " + html);
    }

    /** Posts the page's form: its page session and the fields given. */
    protected static String submit(String html, String fields) throws Exception {
        // Expects the hidden jato.pageSession input directly after the form tag's closing quote
        // and '>', and uses the first such form.
        Matcher m = Pattern.compile("action=\"([^\"]*)\"><input type=\"hidden\" name=\"jato.pageSession\" value=\"([^\"]*)\"").matcher(html);
        // The result of find is not checked; when no form matches, m.group throws
        // IllegalStateException.
        m.find();
        // The action is used as a path on base, and the page session value is posted as it appears
        // in the HTML, ahead of the given fields.
        return request(m.group(1), null, "jato.pageSession=" + m.group(2) + "&" + fields).body();
    }
}
