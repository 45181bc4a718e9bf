/*
 * An AppCompatImageView subclass that adds no behaviour; its three constructors only pass through,
 * so it can be created in code or inflated from XML with or without a style.
 */
package com.callario.actioncam.ralrovo.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Thumbnail of one camera file in the playback grid.
 */
public class PlaybackImageView extends AppCompatImageView {

    public PlaybackImageView(Context context) {
        super(context);
    }

    public PlaybackImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlaybackImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
