package com.callario.actioncam.ralrovo.videoedit;

import android.content.Context;

/**
 * Screen size and dp conversion for the edit screens.
 */
public class UIUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
