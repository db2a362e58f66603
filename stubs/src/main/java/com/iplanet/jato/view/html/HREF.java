// Stand-in for the outside view framework.
package com.iplanet.jato.view.html;

import com.iplanet.jato.view.View;

public class HREF extends DisplayFieldImpl {
    public HREF(View parent, String name, Object value) {
        super(parent, name, value);
    }
}
