package com.callario.dashcam.icatch.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** The zoom slider over the dash camera's live view: progress is the zoom step. */
public class ZoomView extends SeekBar {
    public ZoomView(Context context) {
        this(context, null);
    }

    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
