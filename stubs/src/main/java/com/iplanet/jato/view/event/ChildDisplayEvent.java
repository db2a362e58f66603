// Stand-in for the outside view framework.
package com.iplanet.jato.view.event;

public class ChildDisplayEvent extends DisplayEvent {
    public ChildDisplayEvent(Object source) {
        super(source);
    }
}
