// Stand-in for the outside view framework: a page with its page session, drawn by its JSP.
package com.iplanet.jato.view;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.util.Encoder;
import com.iplanet.jato.view.event.DisplayEvent;

import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;

public abstract class ViewBeanBase extends ContainerViewBase implements ViewBean {
    public static final String PAGE_SESSION = "jato.pageSession";
    public static final String REQUEST_ATTRIBUTE = "viewBean";

    private RequestContext requestContext;
    private String defaultDisplayURL;
    private String pageURL;
    private final Map<String, Object> pageSession = new HashMap<String, Object>();

    protected ViewBeanBase(String name) {
        super(null, name);
    }

    public RequestContext getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(RequestContext requestContext) {
        this.requestContext = requestContext;
    }

    public ViewBeanBase getParentViewBean() {
        return this;
    }

    protected void setDefaultDisplayURL(String url) {
        defaultDisplayURL = url;
    }

    public Object getPageSessionAttribute(String key) {
        return pageSession.get(key);
    }

    public void setPageSessionAttribute(String key, Serializable value) {
        pageSession.put(key, value);
    }

    public Map getPageSessionAttributes() {
        return pageSession;
    }

    /** The page session's strings, each key and value URL-safe encoded: "key.value~...". */
    public String encodePageSession() {
        // Each value is stored through toString, and restorePageSession puts back only Strings, so
        // an Integer set here comes back as a String; the real framework serializes the page
        // session's objects and restores them as they were set.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : pageSession.entrySet()) {
            sb.append(Encoder.encode(e.getKey().getBytes(StandardCharsets.UTF_8))).append('.')
                .append(Encoder.encode(e.getValue().toString().getBytes(StandardCharsets.UTF_8)))
                .append('~');
        }
        return sb.toString();
    }

    public void restorePageSession(String encoded) {
        for (String pair : encoded == null ? new String[0] : encoded.split("~")) {
            String[] kv = pair.split("\\.", -1);
            pageSession.put(new String(Encoder.decode(kv[0]), StandardCharsets.UTF_8),
                new String(Encoder.decode(kv[1]), StandardCharsets.UTF_8));
        }
    }

    /** The URL that posts back to this page. */
    public String getPageURL() {
        return pageURL;
    }

    public void forwardTo(RequestContext requestContext) {
        this.requestContext = requestContext;
        pageURL = requestContext.getRequest().getContextPath()
            + requestContext.getRequest().getServletPath() + "/" + getName();
        try {
            beginDisplay(new DisplayEvent(this));
            requestContext.getRequest().setAttribute(REQUEST_ATTRIBUTE, this);
            requestContext.getServletContext().getRequestDispatcher(defaultDisplayURL)
                .forward(requestContext.getRequest(), requestContext.getResponse());
        } catch (ModelControlException | ServletException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
