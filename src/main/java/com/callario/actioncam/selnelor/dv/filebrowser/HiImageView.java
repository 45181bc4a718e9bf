/*
 * Image view used for the grid's thumbnail cells. It adds nothing to AppCompatImageView, and its
 * two-argument constructor lets layouts inflate it from XML.
 */
package com.callario.actioncam.selnelor.dv.filebrowser;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Thumbnail cell image of the file grid. */
public class HiImageView extends AppCompatImageView {
    public HiImageView(Context context) {
        super(context);
    }

    public HiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
