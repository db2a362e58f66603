// Stand-in for the outside view framework.
package com.iplanet.jato.view.html;

import com.iplanet.jato.view.View;

public class StaticTextField extends DisplayFieldImpl {
    public StaticTextField(View parent, String name, Object value) {
        super(parent, name, value);
    }
}
