// Stand-in for the outside view framework's tag library: a form posting back to the page with
// its page session.
package com.iplanet.jato.taglib;

import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.ViewBeanBase;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class FormTag extends ViewTag {
    protected void draw(ContainerViewBase view, JspWriter out) throws IOException {
        ViewBeanBase vb = getViewBean();
        out.print("<form method=\"post\" action=\"" + vb.getPageURL() + "\">"
            + "<input type=\"hidden\" name=\"" + ViewBeanBase.PAGE_SESSION + "\" value=\""
            + vb.encodePageSession() + "\">");
    }

    public int doEndTag() throws JspException {
        try {
            pageContext.getOut().print("</form>");
        } catch (IOException e) {
            throw new JspException(e);
        }
        return EVAL_PAGE;
    }
}
