/*
 * A ViewPager subclass exposing just the Context-and-attributes constructor, so it is created by
 * inflating a layout.
 */
package com.callario.actioncam.ralrovo.OldUi.playback.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class VideoViewPager extends ViewPager {
    public VideoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
