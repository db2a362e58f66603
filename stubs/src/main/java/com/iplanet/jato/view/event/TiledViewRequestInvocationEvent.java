// Stand-in for the outside view framework: a handler call from one tile of a tiled view.
package com.iplanet.jato.view.event;

public class TiledViewRequestInvocationEvent extends RequestInvocationEvent {
    private final int tileNumber;

    public TiledViewRequestInvocationEvent(Object source, int tileNumber) {
        super(source);
        this.tileNumber = tileNumber;
    }

    public int getTileNumber() {
        return tileNumber;
    }
}
