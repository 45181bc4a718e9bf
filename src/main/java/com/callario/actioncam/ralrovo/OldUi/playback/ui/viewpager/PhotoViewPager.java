/*
 * A ViewPager subclass with only the two-argument constructor, so instances come from layout
 * inflation with XML attributes.
 */
package com.callario.actioncam.ralrovo.OldUi.playback.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class PhotoViewPager extends ViewPager {
    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
