// Stand-in for the outside admin console framework: a message shown on a page; type 0 is an
// error, 1 an information.
package com.iplanet.am.console.components.view.html;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.DisplayFieldImpl;

public class MessageBox extends DisplayFieldImpl {
    private boolean visible;
    private int type;

    public MessageBox(View parent, String name) {
        super(parent, name, "");
    }

    public void setMessage(int type, String message) {
        this.type = type;
        visible = true;
        setValue(message);
    }

    public boolean isVisible() {
        return visible;
    }

    public int getType() {
        return type;
    }
}
