// Stand-in for the outside view framework.
package com.iplanet.jato.util;

public class HtmlUtil {
    public static String escapeQuotes(String value) {
        return value.replace("\"", "&quot;");
    }
}
