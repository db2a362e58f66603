// Stand-in for the outside admin console framework: a console page, with the page charset in its
// gx_charset field.
package com.iplanet.am.console.base;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.html.StaticTextField;

import java.nio.charset.Charset;

public class AMViewBeanBase extends ViewBeanBase {
    public static final String CHARSET = "gx_charset";

    public AMViewBeanBase(String name) {
        super(name);
        registerChild(CHARSET, StaticTextField.class);
    }

    protected View createChild(String name) {
        if (name.equals(CHARSET)) {
            return new StaticTextField(this, name, Charset.forName(
                getRequestContext().getResponse().getCharacterEncoding()).name());
        }
        throw new IllegalArgumentException("Invalid child name:" + name);
    }

    public void passPgSessionMap(ViewBean target) {
        ((ViewBeanBase)target).getPageSessionAttributes().putAll(getPageSessionAttributes());
    }
}
