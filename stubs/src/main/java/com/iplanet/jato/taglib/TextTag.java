// Stand-in for the outside view framework's tag library: a field's value as text.
package com.iplanet.jato.taglib;

import com.iplanet.jato.view.ContainerViewBase;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

public class TextTag extends ViewTag {
    protected void draw(ContainerViewBase view, JspWriter out) throws IOException {
        out.print(escape(view.getDisplayFieldValue(name)));
    }
}
