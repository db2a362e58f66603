// Stand-in for the outside admin console framework: the rows of one schema type of a service.
package com.iplanet.am.console.service;

import com.iplanet.am.console.service.model.SMDataModel;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingTiledViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;

import java.util.List;

public abstract class SMDataView extends RequestHandlingTiledViewBase {
    private final int schemaType;

    public SMDataView(View parent, String name, int type) {
        super(parent, name);
        schemaType = type;
        setPrimaryModel(getDefaultModel());
    }

    public int getSchemaType() {
        return schemaType;
    }

    protected View createChild(String name) {
        throw new IllegalArgumentException("Invalid child name:" + name);
    }

    public SMDataModel getModel() {
        return ((SMDataViewBean)getParentViewBean()).getModel();
    }

    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        getPrimaryModel().setSize(getModel().getSize(schemaType));
        super.beginDisplay(event);
    }

    /** The attributes posted from this view's rows. */
    public abstract List getDynamicCompList();
}
