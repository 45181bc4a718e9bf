/*
 * A LinearLayout with no behaviour of its own; the one-argument constructor chains to the
 * two-argument one, so code and XML inflation build it alike.
 */
package com.callario.actioncam.selnelor.dv.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** One camera cell of grid_item_layout. */
public class CameraItemView extends LinearLayout {

    public CameraItemView(Context context) {
        this(context, null);
    }

    public CameraItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
