// Stand-in for the outside view framework's tag library: a text input, or a text area when rows
// are given. The input's value is written as it is held.
package com.iplanet.jato.taglib;

import com.iplanet.jato.view.ContainerViewBase;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

public class TextFieldTag extends ViewTag {
    private String rows;

    public void setRows(String rows) {
        this.rows = rows;
    }

    protected void draw(ContainerViewBase view, JspWriter out) throws IOException {
        String qname = view.getChildQualifiedName(name);
        Object value = view.getDisplayFieldValue(name);
        if (rows == null) {
            out.print("<input type=\"text\" name=\"" + qname + "\" value=\""
                + (value == null ? "" : value) + "\">");
        } else {
            out.print("<textarea name=\"" + qname + "\" rows=\"" + rows + "\" cols=\"100\">"
                + escape(value) + "</textarea>");
        }
    }
}
