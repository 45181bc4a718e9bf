// Stand-in for Google Maps' com.google.android.gms.maps.model.Polyline (see com.google.android.gms.maps.MapView):
// draws nothing and keeps the points it is given.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<LatLng> points;

    public Polyline(PolylineOptions options) {
        points = new ArrayList<>(options.getPoints());
    }
}
