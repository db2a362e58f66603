// Stand-in for the outside admin console framework.
package com.iplanet.am.console.base.model;

import java.util.Locale;
import java.util.ResourceBundle;

public class AMResBundleCacher {
    public static ResourceBundle getBundle(String name, Locale locale) {
        return ResourceBundle.getBundle(name, locale);
    }
}
