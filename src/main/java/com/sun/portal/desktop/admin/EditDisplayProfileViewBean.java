/*
 * Edits the whole display profile as XML text in one field. On display the page fills the field
 * from the lazily built model. The Save handler hands the typed text to the model, which parses it
 * before storing it, then sets the message box to a success or an error message and shows the page
 * again. The message box type tells beginDisplay whether to reload the stored text or to keep what
 * was typed.
 */
package com.sun.portal.desktop.admin;

import com.iplanet.am.console.base.AMViewBeanBase;
import com.iplanet.am.console.base.model.AMConsoleException;
import com.iplanet.am.console.components.view.html.MessageBox;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.TextField;
import com.sun.portal.desktop.admin.model.EditDisplayProfileModel;
import com.sun.portal.desktop.admin.model.EditDisplayProfileModelImpl;

/**
 * ViewBean for editing the display profile XML of the location and schema type in the page
 * session.
 */
public class EditDisplayProfileViewBean extends AMViewBeanBase {

    public static final String PAGE_NAME = "EditDisplayProfile";
    public static final String DEFAULT_DISPLAY_URL = "/ps/dtadmin/EditDisplayProfile.jsp";

    public static final String DISPLAY_PROFILE = "DisplayProfile";
    public static final String MESSAGE_BOX = "MessageBox";

    /**
     * Built once per view bean by getModel, from the request and the page session.
     */
    protected EditDisplayProfileModel model = null;

    public EditDisplayProfileViewBean() {
        super(PAGE_NAME);
        setDefaultDisplayURL(DEFAULT_DISPLAY_URL);
        registerChild(DISPLAY_PROFILE, TextField.class);
        registerChild(MESSAGE_BOX, MessageBox.class);
    }

    protected View createChild(String name) {
        if (name.equals(DISPLAY_PROFILE)) {
            return new TextField(this, DISPLAY_PROFILE, "");
        } else if (name.equals(MESSAGE_BOX)) {
            return new MessageBox(this, MESSAGE_BOX);
        }
        return super.createChild(name);
    }

    public EditDisplayProfileModel getModel() {
        if (model == null) {
            model = new EditDisplayProfileModelImpl(getRequestContext().getRequest(),
                getPageSessionAttributes());
        }
        return model;
    }

    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        // A refused document stays in the text area as it was typed.
        MessageBox messageBox = (MessageBox)getDisplayField(MESSAGE_BOX);
        // Type 0 is the type handleSaveButtonRequest sets for a refused document, and only then is
        // the field left as submitted; in every other case, including right after a successful
        // save, the stored profile replaces it.
        if (!messageBox.isVisible() || (messageBox.getType() != 0)) {
            setDisplayFieldValue(DISPLAY_PROFILE, getModel().getDisplayProfile());
        }
    }

    public void handleSaveButtonRequest(RequestInvocationEvent event) {
        MessageBox messageBox = (MessageBox)getDisplayField(MESSAGE_BOX);
        try {
            // setDisplayProfile parses first, so a document that is not well-formed throws before
            // anything is stored.
            getModel().setDisplayProfile((String)getDisplayFieldValue(DISPLAY_PROFILE));
            messageBox.setMessage(1, getModel().getLocalizedString("editdp.saved"));
        } catch (AMConsoleException ace) {
            DesktopAdminConstants.debug.warning("EditDisplayProfileViewBean.handleSaveButtonRequest", ace);
            // The parser's messages are appended after the localized text.
            messageBox.setMessage(0, getModel().getLocalizedString("editdp.invalid") + " "
                + ace.getErrors());
        }
        // Forwards to this same page so that beginDisplay runs with the message box just set.
        forwardTo(getRequestContext());
    }
}
