/*
 * Serves the desktop admin console pages by building on the console servlet base. Before each
 * request is handled, the servlet's config is handed to ServletConfigThreadLocalizer, and each
 * request context gets a view bean manager tied to this class's own package. The module URL is a
 * fixed relative path.
 */
package com.sun.portal.desktop.admin;

import com.iplanet.am.console.base.ConsoleServletBase;
import com.iplanet.jato.ApplicationServletBase;
import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestContextImpl;
import com.iplanet.jato.ViewBeanManager;
import com.sun.portal.desktop.ServletConfigThreadLocalizer;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DesktopAdminServlet extends ConsoleServletBase {
    public static final String DEFAULT_MODULE_URL = 
        "../dtadmin"; 

    /**
     * Package name where the Page classes are located. Initialized
     * when the class is loaded.
     */
    public static String PACKAGE_NAME =
        ApplicationServletBase.getPackageName(DesktopAdminServlet.class.getName());


    /** 
     * Override for initialize the <code>RequestContext</code> 
     * @param requestContext 
     */  
    protected void initializeRequestContext(RequestContext requestContext) {
        super.initializeRequestContext(requestContext);
        // The manager is scoped to PACKAGE_NAME, so view beans for this context are looked up in
        // this servlet's package; the cast assumes the context is a RequestContextImpl.
        ViewBeanManager viewBeanManager = new ViewBeanManager(requestContext, PACKAGE_NAME);
        ((RequestContextImpl)requestContext).setViewBeanManager(viewBeanManager);
    }
    
    public String getModuleURL() {
        return DEFAULT_MODULE_URL; 
    }   

   
    protected void service(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        // This runs before super.service so the config is already set when the request is handled.
        ServletConfigThreadLocalizer.set(getServletConfig());
        super.service(req,res);
    }
}
