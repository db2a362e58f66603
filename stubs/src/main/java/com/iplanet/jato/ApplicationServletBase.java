// Stand-in for the outside view framework: dispatches /<Page> to <package>.<Page>ViewBean and runs
// the handle<Child>Request handler of a posted button or followed link.
package com.iplanet.jato;

import com.iplanet.jato.taglib.ViewTag;
import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.RequestHandlingTiledViewBase;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.event.TiledViewRequestInvocationEvent;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ApplicationServletBase extends HttpServlet {

    public static String getPackageName(String className) {
        return className.substring(0, className.lastIndexOf('.'));
    }

    protected void initializeRequestContext(RequestContext requestContext) {
    }

    protected void service(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException {
        req.setCharacterEncoding("UTF-8");
        res.setContentType("text/html; charset=UTF-8");
        RequestContextImpl rc = new RequestContextImpl(req, res, getServletContext());
        initializeRequestContext(rc);
        String page = req.getPathInfo() == null ? "" : req.getPathInfo().substring(1);
        ViewBeanBase vb;
        try {
            vb = (ViewBeanBase)rc.getViewBeanManager().getViewBean(page);
        } catch (ClassNotFoundException e) {
            res.sendError(HttpServletResponse.SC_NOT_FOUND, page);
            return;
        }
        try {
            vb.restorePageSession(req.getParameter(ViewBeanBase.PAGE_SESSION));
            if (!invokeHandler(vb, req)) {
                vb.forwardTo(rc);
            }
        } catch (CompleteRequestException e) {
            // the response is already written
        }
    }

    /** Runs the handler named by a request parameter "Page.View[tile].Child", if there is one. */
    private boolean invokeHandler(ViewBeanBase vb, HttpServletRequest req) throws ServletException {
        for (String param : Collections.list(req.getParameterNames())) {
            if (!param.startsWith(vb.getName() + ".")) {
                continue;
            }
            String[] path = param.substring(vb.getName().length() + 1).split("\\.");
            ContainerViewBase view = vb;
            int tile = -1;
            Method handler;
            try {
                for (int i = 0; i < path.length - 1; i++) {
                    String name = path[i];
                    int bracket = name.indexOf('[');
                    view = (ContainerViewBase)view.getChild(bracket < 0 ? name : name.substring(0, bracket));
                    if (bracket >= 0) {
                        tile = Integer.parseInt(name.substring(bracket + 1, name.length() - 1));
                        ((RequestHandlingTiledViewBase)view).setTileIndex(tile);
                    }
                }
                handler = view.getClass().getMethod("handle" + ViewTag.capitalize(path[path.length - 1]) + "Request",
                    RequestInvocationEvent.class);
            } catch (NoSuchMethodException | IllegalArgumentException | ClassCastException e) {
                continue;
            }
            try {
                handler.invoke(view, tile < 0 ? new RequestInvocationEvent(view)
                    : new TiledViewRequestInvocationEvent(view, tile));
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException) {
                    throw (RuntimeException)e.getCause();
                }
                throw new ServletException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new ServletException(e);
            }
            return true;
        }
        return false;
    }
}
