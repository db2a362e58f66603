package com.sun.portal.desktop.admin.model;

import com.iplanet.am.console.base.model.AMConsoleException;
import com.iplanet.am.console.base.model.AMModel;

/**
 * Edit Display Profile Model.
 */ 
public interface EditDisplayProfileModel extends AMModel {

    // public constants
    public static final int GLOBAL_TYPE  = 0;
    /**
     * Distinct levels at which a display profile can be edited. Callers compare these codes as
     * plain ints.
     */
    public static final int ORG_TYPE     = 1;
    public static final int DYNAMIC_TYPE = 2;
    public static final int USER_TYPE    = 3;
    /**
     * This header declares UTF-8, so any document that starts with it must be encoded as UTF-8 for
     * an XML parser to read it as declared.
     */
    public static final String XML_HEADER =
        "<?xml version=\"1.0\" encoding=\"utf-8\" standalone=\"no\"?>";

    /**
     * Sets a user DN.
     */       
    public void setCurrentUser(String userDN);

    /**
     * Returns display profile as XML document.
     */
    public String getDisplayProfile();

    /**
     * Saves display profile.
     */
    public void setDisplayProfile(byte[] dpXml
        ) throws AMConsoleException;

    /**
     * Saves display profile.
     */
    public void setDisplayProfile(String dpXmlStr
        ) throws AMConsoleException;

    /**
     * Gets the time of the last update for the current display profile document or 
     *  -1 if the time of the last update is unknown.
     * <br>In case the display profile is edited in context of administration of a
     * user or organization the method will return respectively -1.
     * A value of -1 also will be returned in case the display profile document
     * was never modified and stored at a DPM server. 
     */
    public long getDPDocumentLastRead();

    /**
     * Gets the time of the last update for the current display profile document 
     * as stored on the DPM server(ds).
     * Returns -1 if the time of the last update is unknown.
     *
     *<br> Note:
     * <br>In case the display profile is edited in context of administration of a
     * user or organization the method will return respectively -1.
     * A value of -1 also will be returned in case the display profile document
     *  was never modified and stored at a DPM server. 
     */
    public long getDPDocumentLastModified();
}
