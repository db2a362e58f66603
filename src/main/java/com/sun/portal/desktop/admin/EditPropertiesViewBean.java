/*
 * Shows and saves the properties of the object at the page session's container path, and those of
 * its provider, optionally inside a nested collection. The model is rebuilt lazily from the page
 * session's containerPath and collectionPath, and two PropertiesTiledView children list the
 * object's and the provider's properties by index. Save reads each typed value by index and type
 * and converts it; only if every Integer parses does it write all values to the model and store
 * the document. Remove deletes the checked properties and stores. Moving into or out of a
 * collection rewrites collectionPath and forwards back to this page.
 */
package com.sun.portal.desktop.admin;

import com.iplanet.am.console.base.AMViewBeanBase;
import com.iplanet.am.console.base.model.AMConsoleException;
import com.iplanet.am.console.components.view.html.MessageBox;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.CheckBox;
import com.iplanet.jato.view.html.DisplayFieldImpl;
import com.iplanet.jato.view.html.HREF;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.portal.desktop.admin.model.DisplayProfileModel;
import com.sun.portal.desktop.admin.model.DisplayProfileModelImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewBean for editing the properties of the current container or channel, and of its
 * provider, inside the current collection where one is open.
 */
public class EditPropertiesViewBean extends AMViewBeanBase {

    public static final String PAGE_NAME = "EditProperties";
    public static final String DEFAULT_DISPLAY_URL = "/ps/dtadmin/EditProperties.jsp";

    // Child names
    public static final String MESSAGE_BOX = "MessageBox";
    public static final String CONTAINER_PATH = "ContainerPath";
    public static final String COLLECTION_PATH = "CollectionPath";
    public static final String PROPERTIES = "Properties";
    public static final String PROVIDER_PROPERTIES = "ProviderProperties";
    public static final String BACK_HREF = "BackHref";

    /**
     * Cached by getModel and cleared by showCollection, so the new collection path is read on the
     * next use.
     */
    protected DisplayProfileModel model = null;

    public EditPropertiesViewBean() {
        super(PAGE_NAME);
        setDefaultDisplayURL(DEFAULT_DISPLAY_URL);
        registerChild(MESSAGE_BOX, MessageBox.class);
        registerChild(CONTAINER_PATH, StaticTextField.class);
        registerChild(COLLECTION_PATH, StaticTextField.class);
        registerChild(PROPERTIES, PropertiesTiledView.class);
        registerChild(PROVIDER_PROPERTIES, PropertiesTiledView.class);
        registerChild(BACK_HREF, HREF.class);
    }

    protected View createChild(String name) {
        if (name.equals(MESSAGE_BOX)) {
            return new MessageBox(this, MESSAGE_BOX);
        } else if (name.equals(CONTAINER_PATH) || name.equals(COLLECTION_PATH)) {
            return new StaticTextField(this, name, "");
        } else if (name.equals(PROPERTIES)) {
            // PROPERTIES and PROVIDER_PROPERTIES differ only in the boolean given to
            // PropertiesTiledView.
            return new PropertiesTiledView(this, PROPERTIES, false);
        } else if (name.equals(PROVIDER_PROPERTIES)) {
            return new PropertiesTiledView(this, PROVIDER_PROPERTIES, true);
        } else if (name.equals(BACK_HREF)) {
            return new HREF(this, BACK_HREF, "");
        }
        return super.createChild(name);
    }

    public DisplayProfileModel getModel() {
        if (model == null) {
            model = new DisplayProfileModelImpl(getRequestContext().getRequest(),
                getPageSessionAttributes());
            // The container path is the one that BrowseContainerViewBean stored in the page
            // session before forwarding here.
            model.setContainerPath((String)getPageSessionAttribute(
                BrowseContainerViewBean.CONTAINER_PATH));
            // If setCollectionPath throws, the warning is logged and the model is used as it
            // stands.
            try {
                model.setCollectionPath((String)getPageSessionAttribute(
                    BrowseContainerViewBean.COLLECTION_PATH));
            } catch (AMConsoleException ace) {
                DesktopAdminConstants.debug.warning("EditPropertiesViewBean.getModel", ace);
            }
        }
        return model;
    }

    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        setDisplayFieldValue(CONTAINER_PATH, getModel().getContainerPath());
        setDisplayFieldValue(COLLECTION_PATH, getModel().getCollectionPath());
    }

    public boolean beginCollectionBlockDisplay(ChildDisplayEvent event) {
        // The collection block, with its Back link, shows only while a collection path is set.
        return getModel().getCollectionPath() != null;
    }

    /** Shows this page again at the collection path given, null for none. */
    private void showCollection(String collectionPath) {
        // Null closes the collection by removing the key rather than storing a null value.
        if (collectionPath == null) {
            getPageSessionAttributes().remove(BrowseContainerViewBean.COLLECTION_PATH);
        } else {
            setPageSessionAttribute(BrowseContainerViewBean.COLLECTION_PATH, collectionPath);
        }
        // Dropping the model makes beginDisplay build it again and read the new path.
        model = null;
        forwardTo(getRequestContext());
    }

    /** Opens the named collection of the current one. */
    public void editCollection(String name) {
        String path = getModel().getCollectionPath();
        // Opening "b" inside the open collection "a" gives "a", the separator, then "b"; with no
        // collection open it is just "b".
        showCollection(path == null ? name : path +
            DisplayProfileModel.COLLECTION_PATH_SEPARATOR + name);
    }

    public void handleBackHrefRequest(RequestInvocationEvent event) {
        // Goes up by the model's parent path; a null result closes the collection.
        showCollection(getModel().getParentPathFromPath(getModel().getCollectionPath()));
    }

    /**
     * Stores the values typed. When an Integer does not parse, nothing is stored and the message
     * box (type 0) is shown over the values typed.
     */
    public void handleSaveButtonRequest(RequestInvocationEvent event) {
        DisplayProfileModel m = getModel();
        MessageBox messageBox = (MessageBox)getDisplayField(MESSAGE_BOX);
        // Converted values are first gathered as {index, isProvider, value}, so nothing is written
        // unless every field parses.
        List<Object[]> values = new ArrayList<Object[]>();
        for (String viewName : new String[] {PROPERTIES, PROVIDER_PROPERTIES}) {
            boolean isProvider = viewName.equals(PROVIDER_PROPERTIES);
            PropertiesTiledView view = (PropertiesTiledView)getChild(viewName);
            // Tile i of each view is property i of the model, so the same index serves
            // getPropertyType, the tile's field and setPropertyValue.
            for (int i = 0, n = m.getPropertyNames(isProvider).length; i < n; i++) {
                short type = m.getPropertyType(i, isProvider);
                String field = (type == DisplayProfileModel.STRING_DP) ? PropertiesTiledView.STRING_VALUE
                    : (type == DisplayProfileModel.INTEGER_DP) ? PropertiesTiledView.INT_VALUE
                    : (type == DisplayProfileModel.BOOLEAN_DP) ? PropertiesTiledView.BOOL_VALUE : null;
                // Collection and unknown properties have no editable field and are skipped.
                if (field == null) {
                    continue;
                }
                // Reads the field that matches the property's type from tile i of the view.
                String text = (String)((DisplayFieldImpl)view.getChild(field, i)).getValue();
                try {
                    // Integer text " 42 " is trimmed and kept as 42; Boolean.valueOf gives true
                    // only for "true" in any letter case, so any other text saves false.
                    values.add(new Object[] {i, isProvider,
                        (type == DisplayProfileModel.INTEGER_DP) ? Integer.valueOf(text.trim())
                        : (type == DisplayProfileModel.BOOLEAN_DP) ? Boolean.valueOf(text) : text});
                } catch (NumberFormatException nfe) {
                    // Each bad Integer overwrites the message, so only the last failing property
                    // name is shown, and the loop goes on.
                    messageBox.setMessage(0, m.getLocalizedString("editproperties.invalidInteger")
                        + " " + m.getPropertyName(i, isProvider));
                }
            }
        }
        // A visible box here means a parse failed, so no value is written.
        if (!messageBox.isVisible()) {
            try {
                for (Object[] v : values) {
                    // The index and the provider flag were boxed into the array and are unboxed
                    // again for the model call.
                    m.setPropertyValue((Integer)v[0], v[2], (Boolean)v[1]);
                }
                // store writes the whole edited document back to the service attribute.
                m.store();
                messageBox.setMessage(1, m.getLocalizedString("editproperties.saved"));
            } catch (AMConsoleException ace) {
                // An AMConsoleException from setPropertyValue shows the model's error list instead
                // of the success message.
                messageBox.setMessage(0, ace.getErrors().toString());
            }
        }
        forwardTo(getRequestContext());
    }

    /** Removes the selected properties of the current container or channel. */
    public void handleRemoveButtonRequest(RequestInvocationEvent event) {
        DisplayProfileModel m = getModel();
        PropertiesTiledView view = (PropertiesTiledView)getChild(PROPERTIES);
        List<Integer> selected = new ArrayList<Integer>();
        // Only the object's own properties can be removed; provider properties are not offered
        // here.
        for (int i = 0, n = m.getPropertyNames(false).length; i < n; i++) {
            if (((CheckBox)view.getChild(PropertiesTiledView.SELECT_PROPERTY, i)).isChecked()) {
                selected.add(i);
            }
        }
        // All indexes are gathered before any removal, and the model looks them up in a list taken
        // once, so removing one property does not shift the others.
        m.removeProperties(selected.stream().mapToInt(Integer::intValue).toArray());
        m.store();
        forwardTo(getRequestContext());
    }
}
