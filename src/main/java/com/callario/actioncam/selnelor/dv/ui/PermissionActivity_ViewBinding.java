/*
 * Connects PermissionActivity's disagree and agree buttons to their views. They are looked up by
 * id in the activity's decor view or in a given root, and cleared on unbind.
 */
package com.callario.actioncam.selnelor.dv.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callario.xtugo.R;

public class PermissionActivity_ViewBinding implements Unbinder {
  private PermissionActivity target;

  public PermissionActivity_ViewBinding(PermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PermissionActivity_ViewBinding(PermissionActivity target, View source) {
    this.target = target;

    // Throws if no view in the source has this id.
    target.disagree = Utils.findRequiredViewAsType(source, R.id.disagree, "field 'disagree'", Button.class);
    target.agree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'", Button.class);
  }

  @Override
  public void unbind() {
    PermissionActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.disagree = null;
    target.agree = null;
  }
}
