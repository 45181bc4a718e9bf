/*
 * Binds the four view fields of FastSettingDialog by id and clears them again on unbind. Each
 * lookup is required, so the layout must contain all four views with matching types.
 */
package com.callario.actioncam.ralrovo.newUi.deviceFastSetting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callario.xtugo.R;

public class FastSettingDialog_ViewBinding implements Unbinder {
    private FastSettingDialog target;

    public FastSettingDialog_ViewBinding(FastSettingDialog target) {
        // The dialog's window decor view is the root searched for the ids, so the content layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public FastSettingDialog_ViewBinding(FastSettingDialog target, View source) {
        this.target = target;

        target.settingBar = Utils.findRequiredViewAsType(source, R.id.setting_bar, "field 'settingBar'", ImageView.class);
        target.settingText = Utils.findRequiredViewAsType(source, R.id.setting_text, "field 'settingText'", TextView.class);
        target.settingRecycle = Utils.findRequiredViewAsType(source, R.id.setting_recycle, "field 'settingRecycle'", RecyclerView.class);
        target.buttonDisconnect = Utils.findRequiredViewAsType(source, R.id.button_disconnect, "field 'buttonDisconnect'", Button.class);
    }

    @Override
    public void unbind() {
        FastSettingDialog target = this.target;
        // A second unbind throws instead of doing nothing; the target reference is dropped before
        // its fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.settingBar = null;
        target.settingText = null;
        target.settingRecycle = null;
        target.buttonDisconnect = null;
    }
}
