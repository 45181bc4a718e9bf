// Stand-in for Google Maps' com.google.android.gms.maps.Projection (see MapView): a plain linear projection of the
// camera's bounds (the whole world before the camera moves) onto the map view's pixels.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class Projection {

    private final double south, west, north, east;
    private final int width, height;

    Projection(LatLngBounds bounds, int width, int height) {
        south = bounds == null ? -90 : bounds.southwest.latitude;
        west = bounds == null ? -180 : bounds.southwest.longitude;
        north = bounds == null ? 90 : bounds.northeast.latitude;
        east = bounds == null ? 180 : bounds.northeast.longitude;
        this.width = Math.max(width, 1);
        this.height = Math.max(height, 1);
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round((location.longitude - west) / span(west, east) * width),
                (int) Math.round((north - location.latitude) / span(south, north) * height));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(north - (double) point.y / height * span(south, north),
                west + (double) point.x / width * span(west, east));
    }

    /** A track of one fix has bounds of no size: it is shown over a small span around it. */
    private static double span(double from, double to) {
        return to > from ? to - from : 1e-6;
    }
}
