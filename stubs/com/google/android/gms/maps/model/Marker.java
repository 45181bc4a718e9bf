// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker (see com.google.android.gms.maps.MapView): draws
// nothing and keeps the position, rotation and the other values it is given.
package com.google.android.gms.maps.model;

public final class Marker {

    private LatLng position;
    private float rotation;
    private boolean visible;
    private boolean flat;
    private BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
        rotation = options.getRotation();
        visible = options.isVisible();
        flat = options.isFlat();
        icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setFlat(boolean flat) {
        this.flat = flat;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /**
     * This stub ignores the anchor, unlike Google Maps, where it sets which point of the icon sits
     * at the position.
     */
    public void setAnchor(float anchorU, float anchorV) {
    }

    public void hideInfoWindow() {
    }
}
