/*
 * Holds a static debug switch that nothing in the class ever changes, so isDebug always returns
 * true.
 */
package com.zenviren.network.base;

/**
 * Build switches of the network package.
 */
public class NetworkConfig {

    /**
     * Turns on the HTTP body logging in Api.
     */
    private static boolean debug = true;

    public static boolean isDebug() {
        return debug;
    }
}
