// Stand-in for the outside view framework: a view drawn once per row of its primary model, with
// its own display fields in each tile.
package com.iplanet.jato.view;

import com.iplanet.jato.model.DatasetModel;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.event.DisplayEvent;

public abstract class RequestHandlingTiledViewBase extends ContainerViewBase {
    private DatasetModel primaryModel;
    private DatasetModel defaultModel;
    private int tileIndex = -1;

    protected RequestHandlingTiledViewBase(View parent, String name) {
        super(parent, name);
    }

    public String getChildQualifiedName(String childName) {
        return getQualifiedName() + "[" + tileIndex + "]." + childName;
    }

    public View getChild(String name, int tile) {
        return getChild(name, getQualifiedName() + "[" + tile + "]." + name);
    }

    public DatasetModel getDefaultModel() {
        if (defaultModel == null) {
            defaultModel = new DatasetModel();
        }
        return defaultModel;
    }

    public DatasetModel getPrimaryModel() {
        return primaryModel;
    }

    public void setPrimaryModel(DatasetModel model) {
        primaryModel = model;
    }

    public int getTileIndex() {
        return tileIndex;
    }

    public void setTileIndex(int tileIndex) {
        this.tileIndex = tileIndex;
    }

    public void resetTileIndex() {
        tileIndex = -1;
    }

    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        resetTileIndex();
    }

    public boolean nextTile() throws ModelControlException {
        if (tileIndex + 1 >= primaryModel.getSize()) {
            return false;
        }
        tileIndex++;
        return true;
    }
}
