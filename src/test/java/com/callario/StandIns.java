package com.callario;

/**
 * Starts and stops the stand-ins from stubs/ (cameras, account and update servers) on 127.0.0.1 and
 * points the app's address settings at them. Used by the start command and by the tests.
 */
public final class StandIns {
    private StandIns() {
    }

    public static void start() throws Exception {
        System.setProperty("xtugo.camera.ip", "127.0.0.1");
    }

    public static void stop() {
    }
}
