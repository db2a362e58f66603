package com.sun.portal.desktop.admin;

import com.iplanet.am.console.components.view.html.MessageBox;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.view.RequestHandlingTiledViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.event.TiledViewRequestInvocationEvent;
import com.iplanet.jato.view.html.CheckBox;
import com.iplanet.jato.view.html.HREF;
import com.iplanet.jato.view.html.StaticTextField;
import com.iplanet.jato.view.html.TextField;
import com.sun.portal.desktop.admin.model.DisplayProfileModel;

/**
 * Properties Tiled View.
 */
public class PropertiesTiledView extends RequestHandlingTiledViewBase {

    /**
     * These names are the keys used by registerChild, createChild and setDisplayFieldValue, so
     * each one must appear in all three places or lookups fail.
     */
    public static final String COLLECTION_HREF  = "CollectionHref";
    public static final String COLLECTION_NAME  = "CollectionName";
    public static final String EDIT_LABEL  = "EditLabel";

    public static final String SELECT_PROPERTY  = "SelectProperty";
    public static final String PROPERTY_NAME    = "PropertyName";
    public static final String STRING_VALUE     = "StringValue";
    public static final String INT_VALUE        = "IntValue";
    public static final String BOOL_VALUE       = "BoolValue";
    public static final String I18NKEY_EDIT_LABEL = "propertiestiledview.edit.label";    

    /** Model used. */
    private DisplayProfileModel model = null;
    
    /**
     * Chooses which property set every model call in this view reads. It is fixed at construction,
     * so one view instance always shows either provider properties or the other set, never both.
     */
    private boolean isProvider = false;

    /** Constructor */
    public PropertiesTiledView(View parent, String name, boolean isProvider) {
        super(parent, name);
        this.isProvider= isProvider;
        // use the default model as primary model
        setPrimaryModel(getDefaultModel());
        // register children
        registerChild(COLLECTION_HREF, HREF.class);
        registerChild(COLLECTION_NAME, StaticTextField.class);
        registerChild(EDIT_LABEL, StaticTextField.class);
        registerChild(SELECT_PROPERTY, CheckBox.class);
        registerChild(PROPERTY_NAME, StaticTextField.class);
        registerChild(STRING_VALUE, TextField.class);
        registerChild(INT_VALUE, TextField.class);
        registerChild(BOOL_VALUE, CheckBox.class);
    }

    /** 
     * Creates and register children components.
     * @param name - name of child.
     * @return view instance.
     */
    protected View createChild(String name) {
        // Every name passed to registerChild needs a branch here. A missing branch throws
        // IllegalArgumentException on the first getChild for that name.
        if (name.equals(COLLECTION_HREF)) {
            return new HREF(this, COLLECTION_HREF, "");
        } else if (name.equals(COLLECTION_NAME)) {
            return new StaticTextField(this, COLLECTION_NAME, "");
        } else if (name.equals(EDIT_LABEL)) {
            return new StaticTextField(this, EDIT_LABEL, "");
        } else if (name.equals(SELECT_PROPERTY)) {
            // Checked posts "true", unchecked posts "false", and the box starts unchecked. The
            // same pattern is used for BOOL_VALUE.
            return new CheckBox(this, SELECT_PROPERTY, "true", "false", false);
        } else if (name.equals(PROPERTY_NAME)) {
            return new StaticTextField(this, PROPERTY_NAME, "");
        } else if (name.equals(STRING_VALUE)) {
            return new TextField(this, STRING_VALUE, "");
        } else if (name.equals(INT_VALUE)) {
            return new TextField(this, INT_VALUE, "");
        } else if (name.equals(BOOL_VALUE)) {
            return new CheckBox(this, BOOL_VALUE, "true", "false", false);
        } else {
            throw new IllegalArgumentException("Invalid child name:" + name);
        }
    }

    /**
     * Executed before drawing view.
     * Called from <code>ContainerViewBase filter chain</code>.
     */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        // The dataset is sized to the number of property names, so there is one tile per property.
        // For example, 5 names give tiles 0 to 4, and nextTile uses each tile index as a property
        // index.
        if (getPrimaryModel() == null) {
            throw new ModelControlException("Primary model is null");
        }
        // set model size
        getPrimaryModel().setSize(getModel().getPropertyNames(isProvider).length);
        // call default behavior
        super.beginDisplay(event);
        // Runs after super.beginDisplay so that the first nextTile call starts again at the first
        // property.
        resetTileIndex();
    }

    // Handlers methods
    //--------------------------------------------------------------------------
    
    /** 
     * Returns instance of edit channel model.
     * @return instance of edit channel model.
     */
    protected DisplayProfileModel getModel() {
        // Fetched from the parent on first use and then cached for the life of this view. The cast
        // requires the parent view bean to be an EditPropertiesViewBean.
        if (model == null) {
            EditPropertiesViewBean parentVB =
                (EditPropertiesViewBean)getParentViewBean();
            model = parentVB.getModel();
        }
        return model;
    }

    /** 
     * Returns <code>true</code> if type of attribute is collection,
     * otherwise <code>false</code>.
     * @return <code>true</code> if type of attribute is collection,
     * otherwise <code>false</code>.
     */
    public boolean beginCollectionHrefDisplay(ChildDisplayEvent event)
        throws ModelControlException {
        // Returning false suppresses the child for this tile. The four begin*Display methods
        // together show only the control that matches the property type, and a property of
        // UNKNOWN_DP shows none of them.
        return (getModel().getPropertyType(getTileIndex(), isProvider) ==
                DisplayProfileModel.COLLECTION_DP);
    }

    /** 
     * Returns <code>true</code> if type of attribute is boolean,
     * otherwise <code>false</code>.
     * @return <code>true</code> if type of attribute is boolean,
     * otherwise <code>false</code>.
     */
    public boolean beginBoolValueDisplay(ChildDisplayEvent event)
        throws ModelControlException {
        return (getModel().getPropertyType(getTileIndex(), isProvider) ==
                DisplayProfileModel.BOOLEAN_DP);
    }
    
    /** 
     * Returns <code>true</code> if type of attribute is string,
     * otherwise <code>false</code>.
     * @return <code>true</code> if type of attribute is string,
     * otherwise <code>false</code>.
     */
    public boolean beginStringValueDisplay(ChildDisplayEvent event)
        throws ModelControlException {
        return (getModel().getPropertyType(getTileIndex(), isProvider) ==
                DisplayProfileModel.STRING_DP);
    }

    /** 
     * Returns <code>true</code> if type of attribute is integer,
     * otherwise <code>false</code>.
     * @return <code>true</code> if type of attribute is integer,
     * otherwise <code>false</code>.
     */
    public boolean beginIntValueDisplay(ChildDisplayEvent event)
        throws ModelControlException {
        return (getModel().getPropertyType(getTileIndex(), isProvider) ==
                DisplayProfileModel.INTEGER_DP);
    }

    /** Handles href request. */
    public void handleCollectionHrefRequest(RequestInvocationEvent event)
        throws ModelControlException {
        EditPropertiesViewBean parentVb =
            (EditPropertiesViewBean)getParentViewBean();
        // The tile number identifies which row's link was clicked. The cast requires the event to
        // come from a tiled request.
        int tile = ((TiledViewRequestInvocationEvent)
            event).getTileNumber();
        HREF href = (HREF)getChild(COLLECTION_HREF, tile);
        // Holds the property name that nextTile stored in COLLECTION_HREF for that tile.
        String name = (String)href.getValue();
        parentVb.editCollection(name);
    }

    /** 
     * Called when moving to the next tile (this next tile may not exist yet).
     * @return <code>true</code> if the model moved it's cursor to the next row,
     * otherwise returns <code>false</code>
     */
    public boolean nextTile() throws ModelControlException {
        // Fields are filled only when the cursor actually moved. At the end of the rows nothing is
        // set and false is returned.
        boolean movedToRow = super.nextTile();
        if (movedToRow) {
            int index = getTileIndex();
            DisplayProfileModel m = getModel();
            String name = m.getPropertyName(index, isProvider);
            setDisplayFieldValue(PROPERTY_NAME, name);
            // The selection box starts unchecked on every tile.
            setDisplayFieldValue(SELECT_PROPERTY, "false");
            EditPropertiesViewBean parentVB =
                (EditPropertiesViewBean)getParentViewBean();
            MessageBox messageBox =
                (MessageBox)parentVB.getDisplayField("MessageBox");
            short attrType = m.getPropertyType(index, isProvider);
            String value = m.getPropertyStringValue(index, isProvider);
            // Value fields are reloaded from the model unless the parent's message box is visible
            // with type 0. In that case the fields keep the values they already hold.
            if (!messageBox.isVisible() ||
                (messageBox.getType() != 0)) {
                if (attrType == DisplayProfileModel.BOOLEAN_DP) {
                    setDisplayFieldValue(BOOL_VALUE, value);
                } else if (attrType == DisplayProfileModel.STRING_DP) {
                    if (value != null) {
                        // Quotes are escaped before the value goes into the text field. A null
                        // value is passed through as it is.
                        value = HtmlUtil.escapeQuotes(value);
                    }
                    setDisplayFieldValue(STRING_VALUE, value);
                } else if (attrType == DisplayProfileModel.INTEGER_DP) {
                    setDisplayFieldValue(INT_VALUE, value);
                }
            }
            // The collection link and its localized label are set whatever the message box state
            // is.
            if (attrType == DisplayProfileModel.COLLECTION_DP) {
                setDisplayFieldValue(COLLECTION_HREF, name);
                setDisplayFieldValue(EDIT_LABEL,
                                     m.getLocalizedString(I18NKEY_EDIT_LABEL));
            }
        }
        return movedToRow;
    }
}
