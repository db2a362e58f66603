// Stand-in for the outside view framework.
package com.iplanet.jato.view.event;

import java.util.EventObject;

public class RequestInvocationEvent extends EventObject {
    public RequestInvocationEvent(Object source) {
        super(source);
    }
}
