/*
 * Copies the activity's four views from the inflated layout into its fields, looking up each one
 * by id with a type check, and clears them again in unbind. The one-argument constructor searches
 * from the window's decor view, so it must run after setContentView. findRequiredViewAsType fails
 * when a view is missing or has another type.
 */
package com.callario.actioncam.selnelor.dv.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callario.xtugo.R;

public class PreferDeviceActivityStr_ViewBinding implements Unbinder {
  private PreferDeviceActivityStr target;

  public PreferDeviceActivityStr_ViewBinding(PreferDeviceActivityStr target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreferDeviceActivityStr_ViewBinding(PreferDeviceActivityStr target, View source) {
    this.target = target;

    target.icBack = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'icBack'", ImageView.class);
    target.modeSetTv = Utils.findRequiredViewAsType(source, R.id.mode_set_tv, "field 'modeSetTv'", TextView.class);
    target.deviceSetTv = Utils.findRequiredViewAsType(source, R.id.device_set_tv, "field 'deviceSetTv'", TextView.class);
    target.recyDevice = Utils.findRequiredViewAsType(source, R.id.recy_device, "field 'recyDevice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PreferDeviceActivityStr target = this.target;
    // unbind works once: the first call nulls target, and any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icBack = null;
    target.modeSetTv = null;
    target.deviceSetTv = null;
    target.recyDevice = null;
  }
}
