// Stand-in for the outside view framework: a page.
package com.iplanet.jato.view;

import com.iplanet.jato.RequestContext;

public interface ViewBean extends View {
    void forwardTo(RequestContext requestContext);
}
