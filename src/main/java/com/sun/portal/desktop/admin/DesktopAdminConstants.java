/*
 * Shares one Debug instance, named desktopAdmin, through which the admin classes log warnings.
 */
package com.sun.portal.desktop.admin;

import com.iplanet.am.util.Debug;

/**
 * Constants shared by the desktop admin classes.
 */
public interface DesktopAdminConstants {
    public static Debug debug = new Debug("desktopAdmin");
}
