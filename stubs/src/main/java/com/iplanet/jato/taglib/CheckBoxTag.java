// Stand-in for the outside view framework's tag library.
package com.iplanet.jato.taglib;

import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.html.CheckBox;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

public class CheckBoxTag extends ViewTag {
    protected void draw(ContainerViewBase view, JspWriter out) throws IOException {
        CheckBox box = (CheckBox)view.getDisplayField(name);
        out.print("<input type=\"checkbox\" name=\"" + view.getChildQualifiedName(name)
            + "\" value=\"" + escape(box.getTrueValue()) + "\"" + (box.isChecked() ? " checked" : "")
            + ">");
    }
}
