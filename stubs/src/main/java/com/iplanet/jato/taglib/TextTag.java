// Stand-in for the outside view framework's tag library: a field's value as text.
package com.iplanet.jato.taglib;

import com.iplanet.jato.view.ContainerViewBase;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

public class TextTag extends ViewTag {
    private boolean escape = true;

    public void setEscape(boolean escape) {
        this.escape = escape;
    }

    protected void draw(ContainerViewBase view, JspWriter out) throws IOException {
        Object value = view.getDisplayFieldValue(name);
        out.print(escape ? escape(value) : value == null ? "" : value.toString());
    }
}
