// Stand-in for the outside view framework's tag library: a submit button whose name runs the
// view's handle<Name>Request.
package com.iplanet.jato.taglib;

import com.iplanet.jato.view.ContainerViewBase;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

public class ButtonTag extends ViewTag {
    private String value;

    public void setValue(String value) {
        this.value = value;
    }

    protected void draw(ContainerViewBase view, JspWriter out) throws IOException {
        out.print("<input type=\"submit\" name=\"" + view.getChildQualifiedName(name)
            + "\" value=\"" + escape(value) + "\">");
    }
}
