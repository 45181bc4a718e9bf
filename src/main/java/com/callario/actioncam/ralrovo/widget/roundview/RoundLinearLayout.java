/*
 * A plain linear layout subclass; the context-only constructor passes null attributes to the
 * two-argument one, which XML inflation uses.
 */
package com.callario.actioncam.ralrovo.widget.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The rounded panel of dialog_video_save_tophone. */
public class RoundLinearLayout extends LinearLayout {

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
