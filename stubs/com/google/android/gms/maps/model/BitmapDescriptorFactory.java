// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptorFactory (see
// com.google.android.gms.maps.MapView; the served one needs the Play services' map engine): wraps the bitmap itself.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(ObjectWrapper.wrap(image));
    }
}
