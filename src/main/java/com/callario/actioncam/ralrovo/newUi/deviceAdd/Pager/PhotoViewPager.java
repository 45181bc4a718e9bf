/*
 * A ViewPager that adds nothing to the standard one; it supplies only the two-argument constructor
 * used when inflating from XML.
 */
package com.callario.actioncam.ralrovo.newUi.deviceAdd.Pager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
