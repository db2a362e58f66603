package com.sun.portal.desktop.admin;

import com.iplanet.am.console.base.AMMessageViewBean;
import com.iplanet.am.console.base.model.AMConsoleException;
import com.iplanet.am.console.base.model.AMModel;
import com.iplanet.am.console.service.SMDataViewBean;
import com.iplanet.am.console.service.model.SMDataModel;
import com.iplanet.am.util.Debug;
import com.iplanet.jato.CompleteRequestException;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.portal.desktop.admin.model.DesktopAdminServiceModelImpl;
import com.sun.portal.desktop.admin.model.EditDisplayProfileModel;

import java.net.URLDecoder;

import javax.servlet.http.HttpServletRequest;

/**
 * ViewBean for the desktop admin service page.
 */
public class DesktopAdminServiceViewBean extends SMDataViewBean {


    public static final String PAGE_NAME = "DesktopAdminService";
    public static final String DEFAULT_DISPLAY_URL =
        "/ps/dtadmin/DesktopAdminService.jsp";

    // Child names
    public static final String CHILD_JAVASCRIPT_MSG = "alertMessage";

    public static final String I18NKEY_CHILD_JAVASCRIPT_MSG="desktop.javascript.message";

    // Debug names
    public static final String CLASS_NAME = "DesktopAdminServiceViewBean.";
    public static final String GET_MODEL = CLASS_NAME + "getModel(): ";

    // Debug
    public static Debug debug = DesktopAdminConstants.debug;

    // Data models
    protected SMDataModel model = null;

    /**
     * Creates an instance of <code>DesktopAdminServiceViewBean</code> object.
     */
    public  DesktopAdminServiceViewBean() {
        super(PAGE_NAME);
        setDefaultDisplayURL(DEFAULT_DISPLAY_URL);
        registerChild(CHILD_JAVASCRIPT_MSG,
            StaticTextField.class);
    }

    protected View createChild(String name) {
        // The view names map to the global, organization and dynamic schema types. Each type is
        // what DesktopAdminServiceView uses for its rows and URLs.
        if (name.equals("GlobalDataView")) {
            return new DesktopAdminServiceView(this,
                "GlobalDataView", EditDisplayProfileModel.GLOBAL_TYPE);
        } else if (name.equals("OrgDataView")) {
            return new DesktopAdminServiceView(this,
                "OrgDataView", EditDisplayProfileModel.ORG_TYPE);
        } else if (name.equals("DynamicDataView")) {
            return new DesktopAdminServiceView(this,
                "DynamicDataView", EditDisplayProfileModel.DYNAMIC_TYPE);
        } else if (name.equals(CHILD_JAVASCRIPT_MSG)) {
            return new StaticTextField(this, CHILD_JAVASCRIPT_MSG, "");
        } else {
            return super.createChild(name);
        }
    }

    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        // Base display setup runs first, then the localized alert message is set from the model.
        super.beginDisplay(event);
        setDisplayFieldValue(CHILD_JAVASCRIPT_MSG,
            ((AMModel)getModel()).getLocalizedString(
                I18NKEY_CHILD_JAVASCRIPT_MSG));
    }

    /**
     * Begin priority block display event handler determines if the
     * values, if any, should be included in the response.
     * The values are displayed only if the current authenticated user
     * is allowed to view desktop attributes.
     *
     * @param event ChildDisplayEvent
     * @return true to include priority values in response, else false.
     * @throws ModelControlException
     */
    public boolean beginPriorityBlockDisplay(ChildDisplayEvent event)
        throws ModelControlException {
        return ((DesktopAdminServiceModelImpl)getModel()).canViewDTAttributes();
    }

    public boolean beginDpLinksBlockDisplay(ChildDisplayEvent event) {
        return ((DesktopAdminServiceModelImpl)getModel()).canViewDTAttributes();
    }    

    /**
     * Handles submit button request. This method is responsible for :
     * <ul>
     * <li>processing the model, ignoring console errors, before
     * delegating to the base class.
     * </ul>
     *
     * @param evt RequestInvocationEvent
     * @throws ModelControlException 
     */
    public void handleSubmitButtonRequest(RequestInvocationEvent evt)
        throws ModelControlException {
        // A console error from process is ignored so the base class submit handling still runs.
        try {
            getModel().process();
        } catch (AMConsoleException amce) {
            // Nothing to do here
        }
        super.handleSubmitButtonRequest(evt);
    }


    /**
     * Returns an instance of the model corresponding to this viewbean.
     * If the model cannot be created, an error page is shown and the
     * request is completed.
     *
     * @return an instance of <code>SMDataModel</code>.
     */
    public SMDataModel getModel() {
        // The model is built once per view bean instance and then reused. After this block it is
        // never null, because the failure path does not return.
        if (model == null) {
            HttpServletRequest req = getRequestContext().getRequest();
            String encodedDN = req.getParameter("Location");
            String locationDN = null;
            if (encodedDN != null) {
                // The one-argument decode uses the platform default charset.
                locationDN = URLDecoder.decode(encodedDN);
            }
            if (locationDN != null) {
                // The location is stored before the model is built, so getPageSessionAttributes
                // passed to the model already contains it.
                setPageSessionAttribute(
                    "com-iplanet-am-console-location-dn", locationDN);
            }
            String svcName = getServiceName();
            // An empty service name is treated like null: no model is created and the error page
            // is shown.
            if ((svcName != null) && (svcName.length() > 0)) {
                model = new DesktopAdminServiceModelImpl(req, 
                    "psDesktopAdmin",
                    getPageSessionAttributes(), svcName,
                    isTemplate());
            } 

            if ((svcName == null) || (model == null)) {
                debug.error(CLASS_NAME + "getModel: " +
                    "Model creation failed.");
                AMMessageViewBean vb = (AMMessageViewBean)getViewBean(
                    AMMessageViewBean.class);
                vb.setTitle("Error");
                vb.setMessage(
                    "An error occurred while processing this request. " +
                    "Please contact your administrator.");
                // The error page is written, then CompleteRequestException ends the request so
                // callers never see a null model.
                vb.forwardTo(getRequestContext());
                throw new CompleteRequestException();
            } 
        }
        return model;
    }
}
