package com.callario.actioncam.ralrovo.bluetooth.utils;

import android.content.Context;
import android.location.LocationManager;

/** Location state needed before a Bluetooth scan (BLE scans return nothing while location is off). */
public class LocationUtils {

    public static boolean isGpsProviderEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
