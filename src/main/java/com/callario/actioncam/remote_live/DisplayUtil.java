package com.callario.actioncam.remote_live;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels for the live-streaming widgets.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
