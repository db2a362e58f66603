/*
 * Stores a user's desktop-related attributes in three passes and decides whether the desktop
 * template actions may be shown. storeAttributes writes user-only attributes with writeProfile's
 * flag false, writes customized attributes with the flag true, then removes inherited attributes
 * one at a time. Errors from every pass are gathered and thrown together at the end. An
 * SSOException ends the method quietly instead. canViewDTAttributes walks the user's role DNs and
 * reads each role's dynamic template.
 */
package com.sun.portal.desktop.admin.model;

import com.iplanet.am.console.base.model.AMConsoleException;
import com.iplanet.am.console.base.model.AMResBundleCacher;
import com.iplanet.am.console.user.model.UMUserProfileModelImpl;
import com.iplanet.am.sdk.AMException;
import com.iplanet.am.sdk.AMRole;
import com.iplanet.am.sdk.AMTemplate;
import com.iplanet.sso.SSOException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class DesktopAdminUserProfileModelImpl extends UMUserProfileModelImpl {

    public DesktopAdminUserProfileModelImpl(HttpServletRequest req,
            Map attrValues) {
        // The superclass constructor runs first, so the bundle assigned after it replaces
        // resBundle with the psDesktopAdmin bundle for the user's locale.
        super(req, attrValues);
        /* create a resourcebundle based on user's locale */
        resBundle = AMResBundleCacher.getBundle("psDesktopAdmin",
                getUserLocale());
    }

    public String getCurrentUserDN() {
        return curUser.getDN();
    }

    /**
     * Store user attributes
     *
     * @param userOnlyAttrs
     *            attributes that must be in user node
     * @param customizedAttrs
     *            attributes that can have different values in user/dynamic
     *            nodes
     * @param inheritedAttrs
     *            attributes that must be removed from user level so that user
     *            inherits them
     * @throws AMConsoleException
     */
    public void storeAttributes(Map userOnlyAttrs, Map customizedAttrs,
            Set inheritedAttrs) throws AMConsoleException {
        // Stays null until a pass fails; it lets a failing pass report its errors without stopping
        // the later passes.
        List errorList = null;

        Map attrs = new HashMap(userOnlyAttrs.size());
        Set namesSet = userOnlyAttrs.keySet();
        Iterator iter = namesSet.iterator();
        while (iter.hasNext()) {
            String attrName = (String) iter.next();
            // Read-only names and names mapped to null are dropped without any error being
            // reported.
            if (!isAttrReadOnly(0, attrName)) {
                Set attrValues = (Set) userOnlyAttrs.get(attrName);
                if (attrValues != null) {
                    attrs.put(attrName, attrValues);
                }
            }
        }

        try {
            // The write is skipped when nothing survives filtering, for example when every name is
            // read-only.
            if (!attrs.isEmpty()) {
                writeProfile(curUser, attrs, false);
            }
        } catch (AMConsoleException ace) {
            // The errors are kept and the method goes on to the customized attributes.
            errorList = ace.getErrors();
        } catch (SSOException ssoe) {
            // Returns without throwing, so the later passes do not run and any errors already
            // collected are not reported to the caller.
            debugWarning("DesktopAdminUserProfileModelImpl.storeAttributes: SSO token invalid.");
            return;
        }

        attrs = new HashMap(customizedAttrs.size());
        namesSet = customizedAttrs.keySet();
        iter = namesSet.iterator();
        while (iter.hasNext()) {
            String attrName = (String) iter.next();
            if (!isAttrReadOnly(0, attrName)) {
                Set attrValues = (Set) customizedAttrs.get(attrName);
                if (attrValues != null) {
                    attrs.put(attrName, attrValues);
                }
            }
        }

        try {
            if (!attrs.isEmpty()) {
                writeProfile(curUser, attrs, true);
            }
        } catch (AMConsoleException ace) {
            // If the first write also failed, these errors are appended to that same list.
            if (errorList == null) {
                errorList = ace.getErrors();
            } else {
                errorList.addAll(ace.getErrors());
            }
        } catch (SSOException ssoe) {
            debugWarning("DesktopAdminUserProfileModelImpl.storeAttributes: SSO token invalid.");
            return;
        }

        if (!inheritedAttrs.isEmpty()) {
            if (errorList == null) {
                // Created here so that errors from removing attributes have a list to go into.
                errorList = new ArrayList(inheritedAttrs.size());
            }

            // One set is reused so that each removeAttributes call carries a single name. For
            // inherited {a, b}: {a} is removed, then {b}. If a fails, "a-" plus the exception
            // message is recorded and b is still tried.
            Set attr = new HashSet(1);
            for (iter = inheritedAttrs.iterator(); iter.hasNext();) {
                String name = (String) iter.next();
                attr.add(name);
                try {
                    curUser.removeAttributes(attr);
                    logger.doLog("attribute.remove", name);
                } catch (AMException ame) {
                    if (debug.warningEnabled()) {
                        debug.warning("error removing attribute " + name, ame);
                    }

                    errorList.add(name + "-" + ame.getMessage());
                } catch (SSOException ssoe) {
                    debugWarning("DesktopAdminUserProfileModelImpl.storeAttributes: SSO token invalid.");
                    return;
                } finally {
                    // The set is cleared even on failure, so a name that failed is not sent again
                    // with the next one.
                    attr.clear();
                }
            }
        }

        // Thrown only after every pass has run, carrying all the messages collected.
        if ((errorList != null) && !errorList.isEmpty()) {
            throw (new AMConsoleException(errorList));
        }
    }

    /**
     * method used to query the attribute 'sunPortalDesktopDpCanView' value
     * it is used to return the value true or false which is used to hide/show
     * the import/export/delete buttons on the Portal admin console under Udpm
     * service
     */

    public boolean canViewDTAttributes() {
        // Starts true, so a user with no roles, or with no template value set, can view.
        boolean canView = true;
        try {
            /*
             * see if user has this attribute set in the desktop template
             * return all templates
             */
            Iterator ri = dpUser.getRoleDNs().iterator();
            // The loop stops at the first role whose value gives false, so later roles cannot turn
            // viewing back on.
            while (ri.hasNext() && canView) {
                AMRole amRole = dpStoreConn.getRole((String) ri.next());
                if (amRole != null && amRole.isExists()) {
                    if (debug.messageEnabled()) {
                        debugMessage("RoleDN= " + amRole.getDN());
                    }
                    AMTemplate amTemplate = amRole.getTemplate("SunPortalDesktopService",
                            AMTemplate.DYNAMIC_TEMPLATE);
                    if (amTemplate != null && amTemplate.isExists()) {
                        String value = amTemplate.getStringAttribute("sunPortalDesktopDpCanView");
                        if (value.length() > 0) {
                            // Boolean.valueOf gives true only for "true" in any case, so a value
                            // such as "yes" gives false. An empty value leaves canView unchanged.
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
            // An invalid session hides the actions. The AMException branch above leaves canView
            // true, because the loop would already have stopped once it became false.
            canView = false;
        }
        return canView;
    }

}
