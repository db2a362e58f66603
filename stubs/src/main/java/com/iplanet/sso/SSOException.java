// Stand-in for the outside sign-on library: the signed-in session is not valid.
package com.iplanet.sso;

public class SSOException extends Exception {
    public SSOException(String message) {
        super(message);
    }
}
