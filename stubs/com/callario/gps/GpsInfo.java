// Stand-in for the vendor's native GPS reader GpsInfo (module com.callario.gps, JNI, not in the tree):
// getGpsInfo(videoPath) gives the video's track as JSON (see NmeaTrack).
package com.callario.gps;

public class GpsInfo {
    public String getGpsInfo(String videoPath) {
        return NmeaTrack.read(videoPath);
    }
}
