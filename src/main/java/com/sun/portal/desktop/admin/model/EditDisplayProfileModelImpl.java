/*
 * Reads and writes the display profile as the single string value of the DP_ATTRIBUTE attribute of
 * the configured service, under one schema type. The constructor takes the service name, the
 * template flag and the schema type from the given map. getDisplayProfile returns the attribute's
 * first value. setDisplayProfile checks that the text parses as XML before it replaces the value.
 * DisplayProfileModelImpl uses the same parse to build its DOM.
 */
package com.sun.portal.desktop.admin.model;

import com.iplanet.am.console.base.model.AMConsoleException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Edit Display Profile Model: the display profile is the sunPortalDesktopDpDocument value of the
 * service at the page session's location and schema type.
 */
public class EditDisplayProfileModelImpl extends DesktopAdminServiceModelImpl
    implements EditDisplayProfileModel {

    public static final String DP_ATTRIBUTE = "sunPortalDesktopDpDocument";
    public static final String SCHEMA_TYPE = "schemaType";

    /**
     * Parsed from the map's schemaType entry; a missing or non-numeric entry makes the constructor
     * throw NumberFormatException.
     */
    protected int schemaType;

    public EditDisplayProfileModelImpl(HttpServletRequest req, Map map) {
        super(req, "psDesktopAdmin", map, (String)map.get("ServiceName"),
            Boolean.parseBoolean((String)map.get("Template")));
        schemaType = Integer.parseInt((String)map.get(SCHEMA_TYPE));
    }

    public void setCurrentUser(String userDN) {
        throw new UnsupportedOperationException();
    }

    public String getDisplayProfile() {
        Set values = getValues(schemaType).get(DP_ATTRIBUTE);
        // An absent or empty value set gives an empty string rather than null; with several
        // values, only the first the iterator returns is used.
        return (values == null || values.isEmpty()) ? "" : (String)values.iterator().next();
    }

    public void setDisplayProfile(byte[] dpXml) throws AMConsoleException {
        // The bytes are decoded as UTF-8, whatever encoding the XML declares.
        setDisplayProfile(new String(dpXml, StandardCharsets.UTF_8));
    }

    public void setDisplayProfile(String dpXmlStr) throws AMConsoleException {
        // Parsed only to check the text; a failure throws before setAttrValues, so the stored
        // value stays as it was.
        parse(dpXmlStr);
        setAttrValues(schemaType, Collections.singletonMap(DP_ATTRIBUTE,
            Collections.singleton(dpXmlStr)));
    }

    /** Parses a display profile, refusing one that is not well-formed with the parser's message. */
    protected static Document parse(String dpXmlStr) throws AMConsoleException {
        try {
            // The parser gets the text as UTF-8 bytes from a default DocumentBuilderFactory, which
            // is not namespace-aware.
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(
                new ByteArrayInputStream(dpXmlStr.getBytes(StandardCharsets.UTF_8)));
        } catch (SAXException | IOException | ParserConfigurationException e) {
            // The parser's message becomes the single error that the pages show.
            throw new AMConsoleException(Collections.singletonList(e.getMessage()));
        }
    }

    /**
     * Neither timestamp is supported by this model.
     */
    public long getDPDocumentLastRead() {
        throw new UnsupportedOperationException();
    }

    public long getDPDocumentLastModified() {
        throw new UnsupportedOperationException();
    }
}
