// Stand-in for the outside view framework's tag library: the base of its tags. A tag draws the
// child "name" of the current view (the enclosing tiled view, else the page), unless the view's
// begin<Name>Display method returns false.
package com.iplanet.jato.taglib;

import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.ChildDisplayEvent;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class ViewTag extends TagSupport {
    protected String name;
    /** What closes the child after its body, if anything. */
    protected String end = "";
    private boolean drawn;

    public void setName(String name) {
        this.name = name;
    }

    protected ContainerViewBase getView() {
        TiledViewTag tiled = (TiledViewTag)findAncestorWithClass(this, TiledViewTag.class);
        return tiled != null ? tiled.getTiledView() : getViewBean();
    }

    protected ViewBeanBase getViewBean() {
        return (ViewBeanBase)pageContext.getRequest().getAttribute(ViewBeanBase.REQUEST_ATTRIBUTE);
    }

    protected boolean beginDisplay(ContainerViewBase view) throws JspException {
        try {
            Method m = view.getClass().getMethod("begin" + capitalize(name) + "Display", ChildDisplayEvent.class);
            return (Boolean)m.invoke(view, new ChildDisplayEvent(view));
        } catch (NoSuchMethodException e) {
            return true;
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new JspException(e.getCause());
        }
    }

    public int doStartTag() throws JspException {
        ContainerViewBase view = getView();
        drawn = beginDisplay(view);
        if (!drawn) {
            return SKIP_BODY;
        }
        try {
            draw(view, pageContext.getOut());
        } catch (IOException e) {
            throw new JspException(e);
        }
        return EVAL_BODY_INCLUDE;
    }

    public int doEndTag() throws JspException {
        try {
            pageContext.getOut().print(drawn ? end : "");
        } catch (IOException e) {
            throw new JspException(e);
        }
        return EVAL_PAGE;
    }

    /** Draws the start of the child; the content tag draws nothing but its body. */
    protected void draw(ContainerViewBase view, JspWriter out) throws IOException, JspException {
    }

    public static String capitalize(String name) {
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    protected static String escape(Object value) {
        return value == null ? "" : value.toString().replace("&", "&amp;").replace("<", "&lt;")
            .replace(">", "&gt;").replace("\"", "&quot;");
    }
}
