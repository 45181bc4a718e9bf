// Stand-in for uCrop's OverlayViewChangeListener (com.github.yalantis:ucrop >= 2.2.2, not served on Maven Central).
package com.yalantis.ucrop.callback;

import android.graphics.RectF;

public interface OverlayViewChangeListener {
    void onCropRectUpdated(RectF cropRect);
}
