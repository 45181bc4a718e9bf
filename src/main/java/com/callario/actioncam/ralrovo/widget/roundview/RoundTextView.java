package com.callario.actioncam.ralrovo.widget.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text view used as a rounded button (item_audio_collect "use", dialog_video_save_tophone buttons). */
public class RoundTextView extends TextView {

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
