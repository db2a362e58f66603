// Stand-in for the outside view framework: what a request's views reach.
package com.iplanet.jato;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface RequestContext {
    HttpServletRequest getRequest();
    HttpServletResponse getResponse();
    ServletContext getServletContext();
    ViewBeanManager getViewBeanManager();
}
