// Stand-in for the outside debug log: warnings and errors go to the server's error stream,
// messages are off.
package com.iplanet.am.util;

public class Debug {
    private final String name;

    public Debug(String name) {
        this.name = name;
    }

    /**
     * Always false in this stub, and message() below drops its input; the SDK's Debug turns
     * messages on by its configured debug level.
     */
    public boolean messageEnabled() {
        return false;
    }

    public boolean warningEnabled() {
        return true;
    }

    public void message(String message, Throwable t) {
    }

    public void warning(String message, Throwable t) {
        System.err.println(name + " WARNING: " + message + (t == null ? "" : ": " + t));
    }

    public void error(String message) {
        System.err.println(name + " ERROR: " + message);
    }
}
