// Stand-in for the outside view framework: holds its true or false value as a string.
package com.iplanet.jato.view.html;

import com.iplanet.jato.view.View;

public class CheckBox extends DisplayFieldImpl {
    private final String trueValue;

    public CheckBox(View parent, String name, String trueValue, String falseValue,
        boolean checked) {
        super(parent, name, checked ? trueValue : falseValue);
        this.trueValue = trueValue;
    }

    public boolean isChecked() {
        return trueValue.equals(getValue());
    }

    public String getTrueValue() {
        return trueValue;
    }
}
