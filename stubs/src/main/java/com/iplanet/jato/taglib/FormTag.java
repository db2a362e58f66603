// Stand-in for the outside view framework's tag library: a form posting back to the page with
// its page session.
package com.iplanet.jato.taglib;

import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.ViewBeanBase;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

public class FormTag extends ViewTag {
    public FormTag() {
        end = "</form>";
    }

    protected void draw(ContainerViewBase view, JspWriter out) throws IOException {
        ViewBeanBase vb = getViewBean();
        out.print("<form method=\"post\" action=\"" + vb.getPageURL() + "\">"
            + "<input type=\"hidden\" name=\"" + ViewBeanBase.PAGE_SESSION + "\" value=\""
            + vb.encodePageSession() + "\">");
    }
}
