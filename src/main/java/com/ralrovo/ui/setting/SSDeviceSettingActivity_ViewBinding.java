/*
 * Finds the activity's toolbar and recycler view by id, in a given root view or in the window's
 * decor view, and stores them in the activity's fields; unbind sets those fields back to null.
 */
package com.ralrovo.ui.setting;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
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

    target.ss_device_setting_tool = Utils.findRequiredViewAsType(source, R.id.ss_device_setting_tool, "field 'ss_device_setting_tool'", Toolbar.class);
    target.ss_device_setting_recycle = Utils.findRequiredViewAsType(source, R.id.ss_device_setting_recycle, "field 'ss_device_setting_recycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SSDeviceSettingActivity target = this.target;
    // A second unbind call throws because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ss_device_setting_tool = null;
    target.ss_device_setting_recycle = null;
  }
}
