// Stand-in for the iCatch dash camera's native GPS reader (module com.callario.gps, JNI, not in the tree):
// getICatchGpsInfo(videoPath) gives the video's track as JSON (see NmeaTrack).
package com.callario.gps;

public class ICatchGpsInfo {
    public static String getICatchGpsInfo(String videoPath) {
        return NmeaTrack.read(videoPath);
    }
}
