// Stand-in for the outside admin console framework: a page's model.
package com.iplanet.am.console.base.model;

public interface AMModel {
    String getLocalizedString(String key);

    String getLocationDN();
}
