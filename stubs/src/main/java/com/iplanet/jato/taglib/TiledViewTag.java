// Stand-in for the outside view framework's tag library: draws its body once per tile.
package com.iplanet.jato.taglib;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.RequestHandlingTiledViewBase;
import com.iplanet.jato.view.event.DisplayEvent;

import javax.servlet.jsp.JspException;

public class TiledViewTag extends ViewTag {
    private RequestHandlingTiledViewBase tiledView;

    public RequestHandlingTiledViewBase getTiledView() {
        return tiledView;
    }

    public int doStartTag() throws JspException {
        ContainerViewBase parent = getView();
        tiledView = (RequestHandlingTiledViewBase)parent.getChild(name);
        try {
            tiledView.beginDisplay(new DisplayEvent(tiledView));
            return tiledView.nextTile() ? EVAL_BODY_INCLUDE : SKIP_BODY;
        } catch (ModelControlException e) {
            throw new JspException(e);
        }
    }

    public int doAfterBody() throws JspException {
        try {
            return tiledView.nextTile() ? EVAL_BODY_AGAIN : SKIP_BODY;
        } catch (ModelControlException e) {
            throw new JspException(e);
        }
    }
}
