/*
 * An indeterminate ProgressBar that uses the platform's default round progress style from either
 * constructor.
 */
package com.callario.dashcam.icatch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The round busy indicator of the dash-camera screens. */
public class ProgressWheel extends ProgressBar {
    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyle);
        setIndeterminate(true);
    }
}
