// Stand-in for the outside view framework's tag library: a link that runs the view's
// handle<Name>Request with the link's value and the page session.
package com.iplanet.jato.taglib;

import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.ViewBeanBase;

import java.io.IOException;
import java.net.URLEncoder;

import javax.servlet.jsp.JspWriter;

public class HrefTag extends ViewTag {
    public HrefTag() {
        end = "</a>";
    }

    protected void draw(ContainerViewBase view, JspWriter out) throws IOException {
        Object value = view.getDisplayFieldValue(name);
        ViewBeanBase vb = getViewBean();
        out.print("<a href=\"" + vb.getPageURL() + "?"
            + URLEncoder.encode(view.getChildQualifiedName(name), "UTF-8") + "="
            + URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8") + "&amp;"
            + ViewBeanBase.PAGE_SESSION + "=" + vb.encodePageSession() + "\">");
    }
}
