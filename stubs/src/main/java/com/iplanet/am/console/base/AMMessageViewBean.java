// Stand-in for the outside admin console framework: the message page.
package com.iplanet.am.console.base;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.StaticTextField;

public class AMMessageViewBean extends AMViewBeanBase {
    public AMMessageViewBean() {
        super("AMMessage");
        setDefaultDisplayURL("/console/AMMessage.jsp");
        registerChild("title", StaticTextField.class);
        registerChild("message", StaticTextField.class);
    }

    protected View createChild(String name) {
        if (name.equals("title") || name.equals("message")) {
            return new StaticTextField(this, name, "");
        }
        return super.createChild(name);
    }

    public void setTitle(String title) {
        setDisplayFieldValue("title", title);
    }

    public void setMessage(String message) {
        setDisplayFieldValue("message", message);
    }
}
