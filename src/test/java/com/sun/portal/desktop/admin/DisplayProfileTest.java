/*
 * Exercises the display profile editor and the service page's XML download and upload links. The
 * editor is reached from a row's dpLink. Its textarea holds the document HTML-escaped, so the
 * first test unescapes it, edits it and posts it back after SAVE. Uploads are hand-built multipart
 * bodies sent through request.
 */
package com.sun.portal.desktop.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DisplayProfileTest extends WebAppTestBase {
    /**
     * Holds the form fields up to the document's value; callers append the URL-encoded XML.
     */
    private static final String SAVE = "EditDisplayProfile.SaveButton=Save&EditDisplayProfile.DisplayProfile=";

    private static String editor(String location, String row) throws Exception {
        // row is a bare view name; only the row at index 2 ("%5B2%5D", that is [2]) is opened.
        return get(link(servicePage(location), row + "%5B2%5D.dpLink"));
    }

    @Test
    public void dpLinkOpensAndSavesTheRowsDocument() throws Exception {
        String html = editor("cn=Staff,o=sample", "DynamicDataView");
        assertTrue(html.contains("name=&quot;StaffPage&quot;"));
        assertFalse(html.contains("My Front Page"));
        String xml = html.substring(html.indexOf("<textarea"), html.indexOf("</textarea>"));
        // Drops the textarea tag's attributes up to its '>' and undoes the escaping. "&amp;" is
        // replaced last so that an escaped "&amp;lt;" becomes "&lt;" and not "<".
        xml = xml.substring(xml.indexOf('>') + 1).replace("&lt;", "<").replace("&gt;", ">")
            .replace("&quot;", "\"").replace("&amp;", "&").replace("Staff Page", "Team Page");
        assertTrue(submit(html, SAVE + enc(xml)).contains("The display profile was saved."));
        assertTrue(editor("cn=Staff,o=sample", "DynamicDataView").contains("Team Page"));
        // o=sample's organization row still shows MyFrontPage, so the save changed only the Staff
        // dynamic document.
        assertTrue(get(link(servicePage("o=sample"), "OrgDataView%5B1%5D.dpLink")).contains("name=&quot;MyFrontPage&quot;"));
    }

    @Test
    public void badXmlIsRefusedAndKept() throws Exception {
        String html = submit(editor("o=sample", "DynamicDataView"), SAVE + enc("<DisplayProfile><oops></DisplayProfile>"));
        // The unclosed oops element is refused with the parser's message, shown HTML-escaped
        // inside brackets.
        assertTrue(html.contains("The display profile was not saved: [The element type &quot;oops&quot; must be terminated"));
        // The refused text is put back into the textarea, escaped, so nothing typed is lost.
        assertTrue(html.contains("&lt;DisplayProfile&gt;&lt;oops&gt;&lt;/DisplayProfile&gt;</textarea>"));
    }

    private static String upload(String url, String xml) throws Exception {
        // Multipart body with boundary "B": one part named file with filename dp.xml, CRLF line
        // ends, and the closing "--B--" delimiter. It is posted as the administrator.
        return request(url, null, "--B\r\nContent-Disposition: form-data; name=\"file\"; filename=\"dp.xml\"\r\n\r\n"
            + xml + "\r\n--B--\r\n", "multipart/form-data; boundary=B").body();
    }

    @Test
    public void downloadReturnsWhatWasUploaded() throws Exception {
        String page = servicePage("cn=Guests,o=sample");
        // Both URLs are taken once from the page and reused after each upload.
        String download = link(page, "Download XML file");
        String upload = link(page, "Upload XML file");
        String xml = "<DisplayProfile><Channels/></DisplayProfile>";
        assertTrue(upload(upload, xml).contains("The display profile was saved."));
        assertEquals(xml, get(download));
        // A malformed upload is refused, and the download still returns the document stored before
        // it.
        assertTrue(upload(upload, "<DisplayProfile>").contains("The display profile was not saved:"));
        assertEquals(xml, get(download));
    }
}
