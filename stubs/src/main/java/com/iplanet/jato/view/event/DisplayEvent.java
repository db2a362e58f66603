// Stand-in for the outside view framework.
package com.iplanet.jato.view.event;

import java.util.EventObject;

public class DisplayEvent extends EventObject {
    public DisplayEvent(Object source) {
        super(source);
    }
}
