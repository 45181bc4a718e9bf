/*
 * Binds the settings screen's toolbar and list fields to their views by id and clears them again
 * on unbind. The one-argument constructor searches the window's decor view. unbind works only once
 * and throws if the bindings are already cleared.
 */
package com.ralrovo.ui.setting;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callario.xtugo.R;

public class SSModeSettingActivity_ViewBinding implements Unbinder {
    private SSModeSettingActivity target;

    public SSModeSettingActivity_ViewBinding(SSModeSettingActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public SSModeSettingActivity_ViewBinding(SSModeSettingActivity target, View view) {
        this.target = target;
        // Each lookup fails with an error naming the field when the view is missing or has another
        // type.
        target.ss_mode_setting_tool = Utils.findRequiredViewAsType(view, R.id.ss_mode_setting_tool,"field 'ss_mode_setting_tool'",Toolbar.class);
        target.ss_mode_setting_recycle = Utils.findRequiredViewAsType(view,R.id.ss_mode_setting_recycle,"field 'ss_mode_setting_recycle'", RecyclerView.class);
    }


    @Override
    public void unbind() {
        SSModeSettingActivity t = target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        t.ss_mode_setting_tool = null;
        t.ss_mode_setting_recycle = null;
    }
}
