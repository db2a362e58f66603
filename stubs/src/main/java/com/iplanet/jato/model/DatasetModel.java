// Stand-in for the outside view framework: the number of rows a tiled view draws.
package com.iplanet.jato.model;

public class DatasetModel {
    private int size;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
