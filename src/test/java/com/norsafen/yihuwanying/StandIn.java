package com.norsafen.yihuwanying;

import android.os.Looper;

import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * The stand-in API server for the tests: one per test JVM, on a free loopback port; the app is
 * pointed at it through App's domain setting, which must be set before the app starts, so each
 * test class calls {@link #server()} in a static initializer.
 */
public final class StandIn {
    private static ApiServer server;

    public static synchronized ApiServer server() {
        if (server == null) {
            try {
                server = new ApiServer(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            server.start();
            System.setProperty(App.DOMAIN_SETTING, server.url());
        }
        return server;
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
