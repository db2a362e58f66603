// Stand-in for the outside view framework: a page with its page session, drawn by its JSP.
package com.iplanet.jato.view;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.util.Encoder;
import com.iplanet.jato.view.event.DisplayEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;

public abstract class ViewBeanBase extends ContainerViewBase implements ViewBean {
    public static final String PAGE_SESSION = "jato.pageSession";
    public static final String REQUEST_ATTRIBUTE = "viewBean";

    private RequestContext requestContext;
    private String defaultDisplayURL;
    private String pageURL;
    private HashMap<String, Object> pageSession = new HashMap<String, Object>();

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

    public String encodePageSession() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new ObjectOutputStream(bytes).writeObject(pageSession);
            return Encoder.encode(bytes.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void restorePageSession(String encoded) {
        if (encoded == null) {
            return;
        }
        try {
            pageSession = (HashMap<String, Object>)new ObjectInputStream(
                new ByteArrayInputStream(Encoder.decode(encoded))).readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalArgumentException("bad page session", e);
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
