/*
 * Holds one ServletConfig per thread in a static ThreadLocal: set stores it for the calling
 * thread, and get returns it, or null if that thread never set one.
 */
package com.sun.portal.desktop;

import javax.servlet.ServletConfig;

/**
 * Keeps the servlet config of the request running on the current thread.
 */
public class ServletConfigThreadLocalizer {
    private static final ThreadLocal<ServletConfig> servletConfig =
        new ThreadLocal<ServletConfig>();

    public static void set(ServletConfig config) {
        servletConfig.set(config);
    }

    public static ServletConfig get() {
        return servletConfig.get();
    }
}
