/*
 * Fills the activity's four view fields with views found by id under a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root.
 * findRequiredViewAsType fails when a view is missing or of another type, naming the field in its
 * message.
 */
package com.callario.actioncam.ralrovo.OldUi.setting.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callario.xtugo.R;

public class SSModeSettingActivity_ViewBinding implements Unbinder {
  private SSModeSettingActivity target;

  public SSModeSettingActivity_ViewBinding(SSModeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SSModeSettingActivity_ViewBinding(SSModeSettingActivity target, View source) {
    this.target = target;

    target.blackImg = Utils.findRequiredViewAsType(source, R.id.blackImg, "field 'blackImg'", ImageView.class);
    target.titleModeText = Utils.findRequiredViewAsType(source, R.id.titleModeText, "field 'titleModeText'", TextView.class);
    target.enterDeviceSett = Utils.findRequiredViewAsType(source, R.id.enterDeviceSett, "field 'enterDeviceSett'", TextView.class);
    target.ss_mode_setting_recycle = Utils.findRequiredViewAsType(source, R.id.ss_mode_setting_recycle, "field 'ss_mode_setting_recycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SSModeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw IllegalStateException instead of repeating
    // the work.
    this.target = null;

    target.blackImg = null;
    target.titleModeText = null;
    target.enterDeviceSett = null;
    target.ss_mode_setting_recycle = null;
  }
}
