package com.sun.portal.desktop.admin;

import com.iplanet.am.console.base.AMViewBeanBase;
import com.iplanet.am.console.base.model.AMModel;
import com.iplanet.am.console.components.view.html.DynamicGUI;
import com.iplanet.am.console.components.view.html.DynamicGUIComp;
import com.iplanet.am.console.service.SMDataView;
import com.iplanet.am.console.service.model.SMDataModel;
import com.iplanet.am.util.Debug;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.util.Encoder;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.HREF;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.portal.desktop.admin.model.DesktopAdminServiceModelImpl;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Tiled data view for the desktop admin service attributes.
 */
public class DesktopAdminServiceView extends SMDataView {

    // Child view names
    public static final String CHILD_CHANNEL_WIZARD_LINK =
        "channelWizardLink";
    public static final String DP_LINK = "dpLink";

    // Display field names
    public static final String ATTR_LABEL = "attrLabel";
    public static final String CHANNEL_WIZARD_LINK_LABEL =
        "channelWizardLinkLabel";
    public static final String DP_LINK_LABEL = "dpLinkLabel";
    public static final String DP_UPLOAD_LINK_LABEL = "dpUploadLinkLabel"; 
    public static final String DP_DOWNLOAD_LINK_LABEL = "dpDownloadLinkLabel"; 
    public static final String DP_UPLOAD_URL = "dpUploadURL";
    public static final String DP_DOWNLOAD_URL = "dpDownloadURL";
 

    // Static label key
    public static final String I18NKEY_CHANNEL_WIZARD_LINK_LABEL =
        "label.channelWizardLink";
    public static final String I18NKEY_DP_LINK_LABEL = "label.dplink";
    public static final String I18NKEY_DP_UPLOAD_LINK_LABEL =
        "label.dpUploadLink";
    public static final String I18NKEY_DP_DOWNLOAD_LINK_LABEL =
        "label.dpDownloadLink";

    // Debug names
    public static final String CLASS_NAME = "DesktopAdminServiceView.";
    public static final String BEGIN_CHANNEL_WIZARD_DISPLAY = CLASS_NAME +
        "beginChannelWizardDisplay(): ";

    // Debug
    public static Debug debug = DesktopAdminConstants.debug;

    /**
     * Schema type
     */
    protected int viewType=0;

    /**
     * Creates an instance of the <code>DesktopAdminServiceView</code>
     * and registers its child views.
     *
     * @param parent the view that is use as parent of this view.
     * @param name a <code>String</code> containing the name of this view.
     * @param type an integer denoting the schema type this view
     * is responsible for.
     */
    public DesktopAdminServiceView(View parent, String name, int type) {
        // viewType is the schema type this tile serves. It is later passed to setCurrentRow and
        // getSize, sent as the SchemaType URL parameter and stored as the schemaType page session
        // attribute, so all of these must agree.
        super(parent, name, type);
        viewType = type;

        // Now register any child views - these are the display fields
        registerChild(CHILD_CHANNEL_WIZARD_LINK,
            HREF.class);
        registerChild(CHANNEL_WIZARD_LINK_LABEL,
            StaticTextField.class);
        registerChild(DP_LINK_LABEL,
            StaticTextField.class);
        registerChild(DP_UPLOAD_URL,
            StaticTextField.class);
        registerChild(DP_DOWNLOAD_URL,
            StaticTextField.class);
        registerChild(DP_UPLOAD_LINK_LABEL, 
            StaticTextField.class);
        registerChild(DP_DOWNLOAD_LINK_LABEL, 
            StaticTextField.class);
        registerChild(DP_LINK,
            HREF.class);
        registerChild(ATTR_LABEL,
            StaticTextField.class);
    }


    // Standard methods

    protected View createChild(String name) {
        if (name.equals(CHILD_CHANNEL_WIZARD_LINK)) {
            return new HREF(this, CHILD_CHANNEL_WIZARD_LINK, "");
        } else if (name.equals(DP_LINK)) {
            return new HREF(this, DP_LINK, "");
        } else if (name.equals(CHANNEL_WIZARD_LINK_LABEL)) {
            return new StaticTextField(this, CHANNEL_WIZARD_LINK_LABEL, "");
        } else if (name.equals(ATTR_LABEL)) {
            return new StaticTextField(this, ATTR_LABEL, "");
        } else if (name.equals(DP_UPLOAD_URL)) {
            return new StaticTextField(this, DP_UPLOAD_URL, "");
        } else if (name.equals(DP_DOWNLOAD_URL)) {
            return new StaticTextField(this, DP_DOWNLOAD_URL, "");
        } else if (name.equals(DP_LINK_LABEL)) {
            return new StaticTextField(this, DP_LINK_LABEL, "");
        } else if (name.equals(DP_UPLOAD_LINK_LABEL)) { 
             return new StaticTextField(this, DP_UPLOAD_LINK_LABEL, "");         
        } else if (name.equals(DP_DOWNLOAD_LINK_LABEL)) { 
             return new StaticTextField(this, DP_DOWNLOAD_LINK_LABEL, "");         
        }else {
            return super.createChild(name);
        }
    }

    /**
     * Begin display method for the attribute set block.
     * The attribute is displayed only if the user may view desktop
     * attributes and the attribute is not a writable display profile
     * attribute.
     *
     * @param event ChildDisplayEvent fired
     * @return true to display the attribute, false otherwise.
     * @throws ModelControlException on failure to process this event.
     */
    public boolean beginCcAttrSetDisplay(ChildDisplayEvent event)
        throws ModelControlException {
        SMDataModel model = getModel();
        boolean canView =
            ((DesktopAdminServiceModelImpl)model).canViewDTAttributes();
        boolean dprofile = false;

        // This positions the model on this tile's row. getAttrName and isAttrReadOnly read that
        // row, so it must run first. If it fails, dprofile stays false.
        boolean success = model.setCurrentRow(viewType,getTileIndex());
        if (success) {
            String attrName = model.getAttrName();
            // The read-only test comes before the prefix test, so a read-only display profile
            // attribute still appears as an ordinary attribute. It is hidden only when it is
            // writable, and is then handled by beginChannelWizardDisplay.
            if(attrName != null && model.isAttrReadOnly(attrName)) {
                dprofile = false;
            } else if ((attrName != null) &&
                    (attrName.startsWith("sunPortalDesktopDpDocument"))){
                dprofile = true;
            }
        }
        return (canView && !dprofile);
    }

    /**
     * Begin display method for the DP link block.
     *
     * @param event ChildDisplayEvent fired
     * @return true on success, false otherwise.
     */
    public boolean beginDpLinksBlockDisplay(ChildDisplayEvent event) {
        return ((DesktopAdminServiceModelImpl)getModel()).canViewDTAttributes();
    }

    /**
     * Begin display method for the channel editor wizard block.
     * This method is responsible for:
     * <ul>
     * <li>displaying the link to the wizard if the ccAttrName is
     * a display profile attribute.
     * </ul>
     *
     *
     * @param event ChildDisplayEvent fired
     * @return true on success, false otherwise.
     * @throws ModelControlException on failure to process this event.
     */
    public boolean beginChannelWizardDisplay(ChildDisplayEvent event)
        throws ModelControlException {
        String attrName;
        SMDataModel m = getModel();
        // The row must be set before getAttrName. If setCurrentRow fails, nothing is set and the
        // block is hidden.
        boolean success = m.setCurrentRow(viewType,getTileIndex());
        boolean dprofile = false;

        // Only a writable attribute whose name starts with "sunPortalDesktopDpDocument" gets the
        // wizard and display profile links. beginCcAttrSetDisplay hides exactly these attributes,
        // so each attribute shows in one block or the other, never both.
        if (success && (((attrName = m.getAttrName()) != null) &&
            (attrName.startsWith("sunPortalDesktopDpDocument"))) &&
            !m.isAttrReadOnly(attrName)) {
            dprofile = true;
            // Display link
            AMViewBeanBase parentVB =
                (AMViewBeanBase)getParentViewBean();
            // The page charset is used both to encode the location and service name and as the
            // gx_charset parameter, so the server decodes them with the same charset.
            String pgEncoding = (String)parentVB.getDisplayFieldValue(
                "gx_charset");
	    String locationDN = ((AMModel)m).getLocationDN();
            String svcName = m.getServiceName();
            String encodedLocStr ="";
	    String encodedSvcName = "";
            try {
              encodedLocStr = Encoder.encode(locationDN.getBytes(pgEncoding));
              encodedSvcName = Encoder.encode(svcName.getBytes(pgEncoding));           
            } catch (UnsupportedEncodingException uee) {
            }
            String reqURI = getRequestContext().getRequest().getRequestURI();
            // This keeps the first path segment as the prefix for DPServlet, e.g.
            // "/portal/dtadmin/X" gives "/portal/DPServlet?...". The URI must contain a second
            // '/'.
            String url = reqURI.substring(0, reqURI.indexOf('/', 1)) +
                 "/DPServlet?" +
                 "gx_charset" + "=" + pgEncoding +
                 "&ServiceName=" +
                 encodedSvcName +
                 "&Location=" +
                 encodedLocStr + "&Template=" +
                 m.isTemplateLevel() +
                 "&SchemaType=" + Integer.toString(viewType);

            setDisplayFieldValue(CHANNEL_WIZARD_LINK_LABEL,
                ((AMModel)m).getLocalizedString(
                    I18NKEY_CHANNEL_WIZARD_LINK_LABEL));
            
            setDisplayFieldValue(DP_LINK_LABEL,
                ((AMModel)m).getLocalizedString(I18NKEY_DP_LINK_LABEL)); 
            setDisplayFieldValue(DP_DOWNLOAD_LINK_LABEL, 
                ((AMModel)m).getLocalizedString(I18NKEY_DP_DOWNLOAD_LINK_LABEL));
            setDisplayFieldValue(DP_UPLOAD_LINK_LABEL, 
                ((AMModel)m).getLocalizedString(I18NKEY_DP_UPLOAD_LINK_LABEL));
            // The download link is the base URL plus action=getDP. The upload link on the next
            // line is the bare base URL.
            setDisplayFieldValue(DP_DOWNLOAD_URL, url + "&action=getDP");
            setDisplayFieldValue(DP_UPLOAD_URL, url);
            setDisplayFieldValue(ATTR_LABEL,m.getAttrLabel());            
        }
        return (dprofile);
    }

    /**
     * Request handling method for channel editor wizard link.
     *
     * @param event RequestInvocationEvent fired
     */
    public void handleChannelWizardLinkRequest(RequestInvocationEvent event) {
        ViewBean targetView = getViewBean(
            BrowseContainerViewBean.class);

        // The schema type travels to the wizard as it does to the display profile editor.
        ((AMViewBeanBase)getParentViewBean()).setPageSessionAttribute("schemaType", "" + viewType);
        ((AMViewBeanBase)getParentViewBean()).passPgSessionMap(targetView);
        targetView.forwardTo(getRequestContext());
    }

    /**
     * Request handling method for dplink.
     *
     * @param event RequestInvocationEvent fired
     */
    public void handleDpLinkRequest(RequestInvocationEvent event) {
        AMViewBeanBase parent = (AMViewBeanBase)getParentViewBean();
        // This is set before passPgSessionMap so the schema type travels to the display profile
        // editor with the rest of the page session.
        parent.setPageSessionAttribute("schemaType", "" + viewType);
        ViewBean vb = getViewBean(EditDisplayProfileViewBean.class);
        parent.passPgSessionMap(vb);
        vb.forwardTo(getRequestContext());
    }

    /**
     * A list of dynamic GUI component to be displayed.
     */
    public List getDynamicCompList() {
        HttpServletRequest req = getRequestContext().getRequest();
        SMDataModel model = getModel();
        // Tiles with no dynamic GUI component are skipped, so the list can be shorter than nTiles.
        // The index passed is the tile index, not the list position.
        int nTiles = model.getSize(viewType);
        List<DynamicGUI> dynamicGUIs = new ArrayList<DynamicGUI>(nTiles);
        int i =0;
        while(i < nTiles) {
            DynamicGUI dGUI = DynamicGUIComp.createDynamicGUI(
                req, getQualifiedName(), "ccAttrSet", i++);
            if (dGUI!= null) {
                dynamicGUIs.add(dGUI);
            }
        }
        return dynamicGUIs;
    }
}
