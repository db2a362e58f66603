package com.sun.portal.desktop.admin.model;

import com.iplanet.am.console.service.model.SMDataModelImpl;
import com.iplanet.am.sdk.AMException;
import com.iplanet.am.sdk.AMRole;
import com.iplanet.am.sdk.AMTemplate;
import com.iplanet.sso.SSOException;

import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Service-level model that adds the per-role check for sunPortalDesktopDpCanView.
 */
public class DesktopAdminServiceModelImpl extends SMDataModelImpl {

    public static final String CLASS_NAME = "DesktopAdminServiceModelImpl.";

    public DesktopAdminServiceModelImpl(HttpServletRequest req,
            String rbName, Map map, String svcName,
            boolean processTemplate) {
        super(req, rbName, map, svcName, processTemplate);
    }

    /**
     * boolean method to query the attribute 'sunPortalDesktopDpCanView' value
     * it is used to return the value true or false which is used to hide/show
     * the import/export/delete buttons on the Portal admin console under Udpm
     * service
     */

    public boolean canViewDTAttributes() {
        // Defaults to true. The loop stops as soon as any role's template yields false, so a later
        // role cannot turn the result back to true.
        boolean canView = true;
        try {
            /*
             * see if user has this attribute set in the desktop template
             * return all templates
             */
            Iterator ri = dpUser.getRoleDNs().iterator();
            while (ri.hasNext() && canView) {
                AMRole amRole = dpStoreConn.getRole((String) ri.next());
                if (amRole != null && amRole.isExists()) {
                    if (debug.messageEnabled()) {
                        debugMessage("RoleDN= " + amRole.getDN());
                    }
                    AMTemplate amTemplate = amRole
                            .getTemplate(getServiceName(), AMTemplate.DYNAMIC_TEMPLATE);
                    if (amTemplate != null && amTemplate.isExists()) {
                        String value = amTemplate
                                .getStringAttribute("sunPortalDesktopDpCanView");
                        // An empty attribute value leaves the current result unchanged.
                        if (value.length() > 0) {
                            // Any value other than "true", ignoring case, gives false.
                            canView = Boolean.valueOf(value);
                        }
                    }
                }
            }
        } catch (AMException ame) {
            /* Template does not exist for this role */
            debugMessage("Error in getting template for a role", ame);
        } catch (SSOException ssoe) {
            /* User Session is invalid.. */
            debugWarning("SSOException in getting template for a role", ssoe);
            // An invalid session gives false. An AMException instead ends the loop and keeps
            // whatever value had been reached.
            canView = false;
        }
        return canView;
    }
}
