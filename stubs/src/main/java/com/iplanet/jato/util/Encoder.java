// Stand-in for the outside view framework: URL-safe Base64.
package com.iplanet.jato.util;

import java.util.Base64;

public class Encoder {
    public static String encode(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    public static byte[] decode(String encoded) {
        return Base64.getUrlDecoder().decode(encoded);
    }
}
