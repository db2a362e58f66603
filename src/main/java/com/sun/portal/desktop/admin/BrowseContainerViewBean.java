/*
 * Lists the containers and channels directly under the current container path of a display
 * profile, and moves between levels. The page builds a DisplayProfileModel lazily from the request
 * and the page session, applying the stored containerPath. Two NamesTiledView children read
 * container and channel names from that model, one tile per name. Each link handler computes a new
 * path and calls open. open writes the path to the page session, drops any collection path,
 * discards the cached model and forwards to the target page with the page session carried along.
 */
package com.sun.portal.desktop.admin;

import com.iplanet.am.console.base.AMViewBeanBase;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingTiledViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.event.TiledViewRequestInvocationEvent;
import com.iplanet.jato.view.html.HREF;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.portal.desktop.admin.model.DisplayProfileModel;
import com.sun.portal.desktop.admin.model.DisplayProfileModelImpl;

/**
 * ViewBean of the channel wizard: the containers and channels of the current container of the
 * display profile named by the page session.
 */
public class BrowseContainerViewBean extends AMViewBeanBase {

    public static final String PAGE_NAME = "BrowseContainer";
    public static final String DEFAULT_DISPLAY_URL = "/ps/dtadmin/BrowseContainer.jsp";

    // Page session keys
    public static final String CONTAINER_PATH = "containerPath";
    public static final String COLLECTION_PATH = "collectionPath";

    // Child names
    public static final String CHILD_CONTAINER_PATH = "ContainerPath";
    public static final String CONTAINERS = "Containers";
    public static final String CHANNELS = "Channels";
    public static final String UP_HREF = "UpHref";
    public static final String EDIT_HREF = "EditHref";

    /**
     * Built on first use by getModel and set back to null by open, so the next use rebuilds it
     * from the new page-session path.
     */
    protected DisplayProfileModel model = null;

    /**
     * The containers or channels of the current container, each with a link whose value is its
     * name.
     */
    public static class NamesTiledView extends RequestHandlingTiledViewBase {
        public static final String NAME = "Name";
        public static final String HREF_NAME = "Href";

        public NamesTiledView(View parent, String name) {
            super(parent, name);
            // The default model only counts rows: beginDisplay sets its size to the number of
            // names, and nextTile takes the values from names().
            setPrimaryModel(getDefaultModel());
            registerChild(NAME, StaticTextField.class);
            registerChild(HREF_NAME, HREF.class);
        }

        protected View createChild(String name) {
            if (name.equals(NAME)) {
                return new StaticTextField(this, NAME, "");
            } else if (name.equals(HREF_NAME)) {
                return new HREF(this, HREF_NAME, "");
            }
            // Only NAME and HREF_NAME are registered, so any other name is a programming error.
            throw new IllegalArgumentException("Invalid child name:" + name);
        }

        /**
         * Picks the list by this view's own name: the view named CONTAINERS lists containers and
         * any other lists channels, so one class serves both children. Each call asks the model
         * again, and the model walks its document each time.
         */
        private String[] names() {
            DisplayProfileModel m = ((BrowseContainerViewBean)getParentViewBean()).getModel();
            return getName().equals(CONTAINERS) ? m.getContainers() : m.getChannels();
        }

        public void beginDisplay(DisplayEvent event) throws ModelControlException {
            // Sizing the model before super.beginDisplay makes the tile loop run once per name;
            // with no names, no tile is shown.
            getPrimaryModel().setSize(names().length);
            super.beginDisplay(event);
        }

        public boolean nextTile() throws ModelControlException {
            boolean movedToRow = super.nextTile();
            if (movedToRow) {
                // getTileIndex is zero-based, so tile 2 shows the third name of the list.
                String name = names()[getTileIndex()];
                setDisplayFieldValue(NAME, name);
                // The link value carries the name itself, so handleHrefRequest can rebuild the
                // path from it without looking the list up again.
                setDisplayFieldValue(HREF_NAME, name);
            }
            return movedToRow;
        }

        /** Opens a container, or edits the properties of a channel. */
        public void handleHrefRequest(RequestInvocationEvent event) {
            // The event tells which tile's link was clicked; that tile's HREF gives back the name
            // stored in nextTile.
            int tile = ((TiledViewRequestInvocationEvent)event).getTileNumber();
            BrowseContainerViewBean parentVB = (BrowseContainerViewBean)getParentViewBean();
            // Joins the current container path, the model's separator and the clicked name into
            // the path one level down.
            String path = parentVB.getModel().makeNewContainerPath(
                parentVB.getModel().getContainerPath(),
                (String)((HREF)getChild(HREF_NAME, tile)).getValue());
            // A container reopens this page one level deeper; a channel opens
            // EditPropertiesViewBean with the channel's path as its container path.
            parentVB.open(getName().equals(CONTAINERS) ? parentVB : parentVB.getViewBean(
                EditPropertiesViewBean.class), path);
        }
    }

    public BrowseContainerViewBean() {
        super(PAGE_NAME);
        setDefaultDisplayURL(DEFAULT_DISPLAY_URL);
        registerChild(CHILD_CONTAINER_PATH, StaticTextField.class);
        registerChild(CONTAINERS, NamesTiledView.class);
        registerChild(CHANNELS, NamesTiledView.class);
        registerChild(UP_HREF, HREF.class);
        registerChild(EDIT_HREF, HREF.class);
    }

    protected View createChild(String name) {
        if (name.equals(CHILD_CONTAINER_PATH)) {
            return new StaticTextField(this, name, "");
        } else if (name.equals(CONTAINERS) || name.equals(CHANNELS)) {
            return new NamesTiledView(this, name);
        } else if (name.equals(UP_HREF) || name.equals(EDIT_HREF)) {
            return new HREF(this, name, "");
        }
        return super.createChild(name);
    }

    public DisplayProfileModel getModel() {
        if (model == null) {
            // The page session map must hold the ServiceName, Template and schemaType entries that
            // EditDisplayProfileModelImpl reads; a missing schemaType makes its Integer.parseInt
            // throw.
            model = new DisplayProfileModelImpl(getRequestContext().getRequest(),
                getPageSessionAttributes());
            String path = (String)getPageSessionAttribute(CONTAINER_PATH);
            // Without a stored path, the model keeps its default container path.
            if (path != null) {
                model.setContainerPath(path);
            }
        }
        return model;
    }

    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        setDisplayFieldValue(CHILD_CONTAINER_PATH, getModel().getContainerPath());
    }

    public boolean beginUpBlockDisplay(ChildDisplayEvent event) {
        // Hides the Up block at the top, where getParentPathFromPath returns null because the path
        // has no separator.
        return getModel().getParentPathFromPath(getModel().getContainerPath()) != null;
    }

    /** Shows the target page at the container path, with no collection open. */
    void open(ViewBean target, String containerPath) {
        setPageSessionAttribute(CONTAINER_PATH, containerPath);
        // A collection path belongs to the object being left, so it is dropped to keep
        // EditPropertiesViewBean from reopening it under another object.
        getPageSessionAttributes().remove(COLLECTION_PATH);
        // Clearing the cache makes any later getModel call rebuild against the new path.
        model = null;
        // Copies the page session attributes to the target, so the new path reaches it.
        passPgSessionMap(target);
        target.forwardTo(getRequestContext());
    }

    public void handleUpHrefRequest(RequestInvocationEvent event) {
        // Goes one level up; the Up block is hidden at the root, where the parent path would be
        // null.
        open(this, getModel().getParentPathFromPath(getModel().getContainerPath()));
    }

    public void handleEditHrefRequest(RequestInvocationEvent event) {
        // Edits the properties of the container being browsed.
        open(getViewBean(EditPropertiesViewBean.class), getModel().getContainerPath());
    }
}
