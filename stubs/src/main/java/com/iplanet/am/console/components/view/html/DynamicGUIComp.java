// Stand-in for the outside admin console framework: the attrSet tag draws the attribute of the
// current row of a service data view (its label, and its values as inputs unless read-only);
// createDynamicGUI reads what one row posted.
package com.iplanet.am.console.components.view.html;

import com.iplanet.am.console.service.SMDataView;
import com.iplanet.am.console.service.model.SMDataModel;
import com.iplanet.jato.taglib.ViewTag;
import com.iplanet.jato.view.ContainerViewBase;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashSet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

public class DynamicGUIComp extends ViewTag {
    public static DynamicGUI createDynamicGUI(HttpServletRequest req, String viewName,
        String compName, int index) {
        String param = viewName + "[" + index + "]." + compName;
        String name = req.getParameter(param + ".name");
        if (name == null) {
            return null;
        }
        String[] values = req.getParameterValues(param);
        return new DynamicGUI(name,
            new LinkedHashSet(values == null ? Arrays.asList() : Arrays.asList(values)));
    }

    protected void draw(ContainerViewBase view, JspWriter out) throws IOException {
        SMDataView dataView = (SMDataView)view;
        SMDataModel model = dataView.getModel();
        model.setCurrentRow(dataView.getSchemaType(), dataView.getTileIndex());
        String param = view.getChildQualifiedName(name);
        out.print("<label>" + escape(model.getAttrLabel()) + "</label> ");
        if (model.isAttrReadOnly(model.getAttrName())) {
            out.print("<pre>" + escape(String.join(" ", model.getAttrValues())) + "</pre>");
            return;
        }
        out.print("<input type=\"hidden\" name=\"" + param + ".name\" value=\""
            + escape(model.getAttrName()) + "\">");
        for (Object value : model.getAttrValues().isEmpty() ? Arrays.asList("")
                : model.getAttrValues()) {
            out.print("<input type=\"text\" name=\"" + param + "\" value=\"" + escape(value) + "\">");
        }
    }
}
