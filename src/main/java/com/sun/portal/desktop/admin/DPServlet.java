/*
 * Serves a display profile as a download, or takes one as an upload, outside the ViewBean pages.
 * Every request first builds an EditDisplayProfileModel from its query parameters. action=getDP
 * returns the profile as an XML attachment. Any other request returns an HTML page with an upload
 * form, and a POST also saves the uploaded file part before the form is shown.
 */
package com.sun.portal.desktop.admin;

import com.iplanet.am.console.base.model.AMConsoleException;
import com.iplanet.am.console.base.model.AMModelBase;
import com.iplanet.jato.util.Encoder;
import com.sun.portal.desktop.admin.model.EditDisplayProfileModel;
import com.sun.portal.desktop.admin.model.EditDisplayProfileModelImpl;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Downloads (action=getDP) and uploads the display profile of a location and schema type.
 */
public class DPServlet extends HttpServlet {

    protected void service(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException {
        // Location and ServiceName arrive encoded with Encoder and are turned back into text with
        // this charset; an unknown charset name makes new String throw
        // UnsupportedEncodingException.
        String charset = req.getParameter("gx_charset");
        Map map = new HashMap();
        map.put(AMModelBase.LOCATION_DN,
            new String(Encoder.decode(req.getParameter("Location")), charset));
        map.put("ServiceName", new String(Encoder.decode(req.getParameter("ServiceName")), charset));
        // Template and SchemaType are passed as text and parsed by the model, so a missing
        // SchemaType fails in its constructor.
        map.put("Template", req.getParameter("Template"));
        map.put(EditDisplayProfileModelImpl.SCHEMA_TYPE, req.getParameter("SchemaType"));
        EditDisplayProfileModel model = new EditDisplayProfileModelImpl(req, map);

        if ("getDP".equals(req.getParameter("action"))) {
            res.setContentType("text/xml; charset=UTF-8");
            // The attachment disposition makes browsers save the response as dp.xml instead of
            // showing it.
            res.setHeader("Content-Disposition", "attachment; filename=\"dp.xml\"");
            res.getWriter().print(model.getDisplayProfile());
            return;
        }
        res.setContentType("text/html; charset=UTF-8");
        PrintWriter out = res.getWriter();
        out.println("<html><body><h1>" + model.getLocalizedString("label.dpUploadLink") + "</h1>");
        if ("POST".equals(req.getMethod())) {
            try {
                // The file part is read whole into memory; the model decodes it as UTF-8 and
                // parses it before storing.
                model.setDisplayProfile(req.getPart("file").getInputStream().readAllBytes());
                out.println("<p>" + model.getLocalizedString("editdp.saved") + "</p>");
            } catch (AMConsoleException ace) {
                // Escaping '<' keeps the parser's messages from being read as markup in the page.
                out.println("<p>" + model.getLocalizedString("editdp.invalid") + " "
                    + ace.getErrors().toString().replace("<", "&lt;") + "</p>");
            }
        }
        // The form posts back to the same URI and query string, so the upload reuses the location,
        // service and schema type parameters; '&' is written as &amp; inside the attribute.
        out.println("<form method=\"post\" enctype=\"multipart/form-data\" action=\""
            + req.getRequestURI() + "?" + req.getQueryString().replace("&", "&amp;") + "\">"
            + "<input type=\"file\" name=\"file\"> <input type=\"submit\" value=\"Upload\">"
            + "</form></body></html>");
    }
}
