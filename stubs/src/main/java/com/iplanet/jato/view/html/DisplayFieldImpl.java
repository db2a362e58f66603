// Stand-in for the outside view framework: a named field holding one value.
package com.iplanet.jato.view.html;

import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.View;

public class DisplayFieldImpl implements View {
    private final View parent;
    private final String name;
    private Object value;

    public DisplayFieldImpl(View parent, String name, Object value) {
        this.parent = parent;
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getQualifiedName() {
        return ((ContainerViewBase)parent).getChildQualifiedName(name);
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
