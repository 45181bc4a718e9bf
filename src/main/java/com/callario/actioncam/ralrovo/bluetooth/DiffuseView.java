package com.callario.actioncam.ralrovo.bluetooth;

import android.content.Context;
import android.util.AttributeSet;

import com.callario.actioncam.ralrovo.newUi.deviceAdd.DiffuseView2;

/**
 * The spreading-wave search view of the Bluetooth search layout (fragment_wave); it draws as DiffuseView2.
 */
public class DiffuseView extends DiffuseView2 {
    public DiffuseView(Context context) {
        super(context);
    }

    public DiffuseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiffuseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
