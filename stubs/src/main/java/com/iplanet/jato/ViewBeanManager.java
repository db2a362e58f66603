// Stand-in for the outside view framework: makes the view beans of one request.
package com.iplanet.jato;

import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.ViewBeanBase;

public class ViewBeanManager {
    private final RequestContext requestContext;
    private final String packageName;

    public ViewBeanManager(RequestContext requestContext, String packageName) {
        this.requestContext = requestContext;
        this.packageName = packageName;
    }

    public ViewBean getViewBean(String pageName) throws ClassNotFoundException {
        return getViewBean(Class.forName(packageName + "." + pageName + "ViewBean"));
    }

    public ViewBean getViewBean(Class viewBeanClass) {
        try {
            ViewBeanBase vb = (ViewBeanBase)viewBeanClass.getDeclaredConstructor().newInstance();
            vb.setRequestContext(requestContext);
            return vb;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(viewBeanClass.getName(), e);
        }
    }
}
