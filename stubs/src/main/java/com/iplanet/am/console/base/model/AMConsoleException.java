// Stand-in for the outside admin console framework: one or more errors of a console action.
package com.iplanet.am.console.base.model;

import java.util.List;

public class AMConsoleException extends Exception {
    private final List errors;

    public AMConsoleException(List errors) {
        super(errors.toString());
        this.errors = errors;
    }

    public List getErrors() {
        return errors;
    }
}
