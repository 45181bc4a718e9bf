/*
 * Binds the three annotated logo and name views of AboutCameraActivity, looking them up in the
 * window's decor view unless a root view is given. findRequiredViewAsType fails when an id is
 * absent or has the wrong type. unbind nulls those fields and clears the target.
 */
package com.callario.actioncam.selnelor.dv.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callario.xtugo.R;

public class AboutCameraActivity_ViewBinding implements Unbinder {
  private AboutCameraActivity target;

  public AboutCameraActivity_ViewBinding(AboutCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutCameraActivity_ViewBinding(AboutCameraActivity target, View source) {
    this.target = target;

    target.logoIconCamera = Utils.findRequiredViewAsType(source, R.id.logo_icon_camera, "field 'logoIconCamera'", ImageView.class);
    target.logoMainCamera = Utils.findRequiredViewAsType(source, R.id.logo_main_camera, "field 'logoMainCamera'", ImageView.class);
    target.aboutCameraName = Utils.findRequiredViewAsType(source, R.id.about_camera_name, "field 'aboutCameraName'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutCameraActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoIconCamera = null;
    target.logoMainCamera = null;
    target.aboutCameraName = null;
  }
}
