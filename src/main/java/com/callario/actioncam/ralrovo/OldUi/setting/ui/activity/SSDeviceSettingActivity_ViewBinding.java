/*
 * Finds the device settings activity's three view fields under a root view (the window's decor
 * view in the one-argument form) and nulls them again in unbind. No click listeners are attached
 * here.
 */
package com.callario.actioncam.ralrovo.OldUi.setting.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callario.xtugo.R;

public class SSDeviceSettingActivity_ViewBinding implements Unbinder {
    private SSDeviceSettingActivity target;

    public SSDeviceSettingActivity_ViewBinding(SSDeviceSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SSDeviceSettingActivity_ViewBinding(SSDeviceSettingActivity target, View source) {
        this.target = target;

        target.blackImg = Utils.findRequiredViewAsType(source, R.id.blackImg, "field 'blackImg'", ImageView.class);
        target.titleModeText = Utils.findRequiredViewAsType(source, R.id.titleModeText, "field 'titleModeText'", TextView.class);
        target.ss_device_setting_recycle = Utils.findRequiredViewAsType(source, R.id.ss_device_setting_recycle, "field 'ss_device_setting_recycle'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SSDeviceSettingActivity target = this.target;
        // A binding is single-use; a second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.blackImg = null;
        target.titleModeText = null;
        target.ss_device_setting_recycle = null;
    }
}
