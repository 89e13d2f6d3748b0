/*
 * Starts one conversion-server stub the first time start() is called and publishes its base URL
 * through system properties, so the app's server setting and both converter endpoints reach that
 * stub. Tests call start() before building activities. They then call waitFor() to keep draining
 * the Robolectric main looper while worker threads finish their HTTP calls.
 */
package com.zenvafen.musicconverter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenvafen.musicconverter.util.ServerSettings;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stubserver.ConversionServer;

/** Runs the conversion-server stand-in on loopback and points the app and the converter library at it. */
public final class TestServer {
    /**
     * The stub is created lazily and kept for the rest of the JVM. The class lock on start() makes
     * concurrent callers share one instance.
     */
    private static ConversionServer server;

    private TestServer() {
    }

    public static synchronized ConversionServer start() {
        if (server == null) {
            try {
                File dir = Files.createTempDirectory("stubserver").toFile();
                // Port 0 and a fresh temporary directory go to the stub. The config path is
                // relative to the working directory the tests run in.
                server = ConversionServer.start(0, dir, ConversionServer.DEFAULT_KEY, new File("stubs/server/config.json"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // These properties are set only when the stub is created, so a later start() returns
            // the stub without undoing a test's override of ServerSettings.PROPERTY.
            System.setProperty(ServerSettings.PROPERTY, server.baseUrl());
            System.setProperty("sellevex.converters.cloud.url", server.baseUrl() + "/v2/");
            System.setProperty("sellevex.converters.zamzar.url", server.baseUrl() + "/v1/");
        }
        return server;
    }

    /** Runs the main looper until the condition holds, while background threads talk to the server. */
    public static void waitFor(BooleanSupplier condition, long timeoutMillis) {
        // The condition is tested before the deadline, so a condition that already holds returns
        // at once, even with a zero timeout.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + timeoutMillis + " ms");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives background threads time to reach the server between looper
                // passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // This final pass runs the callbacks that were posted by the step that made the condition
        // true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
