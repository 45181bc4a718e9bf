/*
 * Shared helpers for the Robolectric tests. startCamera launches a HiCamera on the loopback
 * address and points the app's static camera settings at it. joinCameraWifi makes the shadow
 * WifiManager report a completed connection to a given SSID. waitFor polls a condition while
 * draining the main looper, and requested searches the requests the camera logged. Tests call
 * startCamera before building any screen, because app code reads the statics it sets.
 */
package com.callario.actioncam.selnelor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;

import java.util.function.BooleanSupplier;

import standin.camera.HiCamera;

/**
 * Starts the stand-in camera on 127.0.0.1 and sets what HomeActivity sets after connecting to it
 * (camera address, CGI base, API generation); waits while running the main looper.
 */
final class CameraSupport {
    private CameraSupport() {
    }

    /**
     * The system property is set before HiCamera.start() so it is already in place when the camera
     * and the app read it. newApi goes straight into CameraParameters.IsNewAPP, which picks the
     * API generation.
     */
    static HiCamera startCamera(boolean newApi) throws Exception {
        System.setProperty("xtugo.camera.ip", "127.0.0.1");
        HiCamera cam = HiCamera.start();
        // This gives G.localAppDataPath a directory for tests that save downloads or language
        // packs.
        G.initLocalAppDataPath(RuntimeEnvironment.getApplication());
        G.DEFAULTE_IP = "127.0.0.1";
        G.dv.ip = "127.0.0.1";
        CameraParameters.baseIp = "127.0.0.1";
        CameraParameters.BaseUrl = "http://127.0.0.1/cgi-bin/hi3510/";
        CameraParameters.IsNewAPP = newApi;
        return cam;
    }

    /** The phone joined the camera's Wi-Fi: connected to ssid, DHCP server = the camera (127.0.0.1). */
    static void joinCameraWifi(String ssid) throws Exception {
        // The shadow settings go on the application's WifiManager, so app code that fetches the
        // same service later sees them.
        WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID("02:00:00:00:00:01");
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        // The phone gets its own loopback address, distinct from the camera's 127.0.0.1.
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.2"));
        shadowOf(wm).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.serverAddress = 0x0100007F; // 127.0.0.1, little-endian as Android stores it
        dhcp.gateway = 0x0100007F;
        shadowOf(wm).setDhcpInfo(dhcp);
    }

    /**
     * Each round idles the main looper before testing the condition, so posted UI work runs first.
     * It polls every 20 ms for up to 60 s, about 3000 rounds. On timeout it returns false, so the
     * caller's assertTrue fails instead of hanging.
     */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * This is a substring match over every logged request, so "upgrade.cgi" matches any request
     * whose text contains it. It returns false when nothing matched or nothing was logged.
     */
    static boolean requested(HiCamera cam, String part) {
        for (String r : cam.requests()) {
            if (r.contains(part)) {
                return true;
            }
        }
        return false;
    }
}
