package com.callario;

/**
 * Starts and stops the stand-ins from stubs/ (the HiSilicon/SS camera, the Amba camera, the account
 * cloud, the update server on 127.0.0.1; the iCatch dash camera on 127.0.0.2) and points the app's
 * address settings at them. Used by the start command.
 */
public final class StandIns {
    private static final String[] SERVERS = {
            "standin.camera.HiCamera", "standin.amba.AmbaCamera", "standin.account.AccountServer",
            "standin.update.UpdateServer", "standin.icatch.IcatchCamera"};

    private StandIns() {
    }

    public static void start() throws Exception {
        System.setProperty("xtugo.camera.ip", "127.0.0.1");
        // the dash camera's own address: its channel uses port 8080 as the HiSilicon camera's does
        System.setProperty("xtugo.dashcam.ip", "127.0.0.2");
        for (String name : SERVERS) {
            try {
                Object server = Class.forName(name).getMethod("start").invoke(null);
                if (name.endsWith("AccountServer")) {
                    System.setProperty("xtugo.cloud.url", (String) server.getClass().getMethod("url").invoke(server));
                }
                if (name.endsWith("UpdateServer")) {
                    System.setProperty("xtugo.update.url", (String) server.getClass().getMethod("baseUrl").invoke(server));
                }
                System.out.println("START: stand-in " + name + " running");
            } catch (ReflectiveOperationException e) {
                System.out.println("START: stand-in " + name + " not started: " + e.getCause());
            }
        }
    }

    public static void stop() {
        for (String name : SERVERS) {
            try {
                Class.forName(name).getMethod("stop").invoke(null);
            } catch (ReflectiveOperationException ignored) {
                // not running
            }
        }
    }
}
