// Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdateFactory (see MapView; the served one needs the
// Play services' map engine): a camera update that shows the given bounds.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(bounds);
    }
}
