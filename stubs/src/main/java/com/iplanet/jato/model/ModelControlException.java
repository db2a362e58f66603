// Stand-in for the outside view framework.
package com.iplanet.jato.model;

public class ModelControlException extends Exception {
    public ModelControlException(String message) {
        super(message);
    }
}
