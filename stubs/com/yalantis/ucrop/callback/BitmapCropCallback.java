// Stand-in for uCrop's BitmapCropCallback (com.github.yalantis:ucrop >= 2.2.2; that API is not served on Maven Central).
package com.yalantis.ucrop.callback;

import android.net.Uri;

public interface BitmapCropCallback {
    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
