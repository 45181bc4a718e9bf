/*
 * Connects ConnectCameraActivity's annotated fields to views from its layout by id, and clears
 * them again on unbind. Each lookup checks that the view exists and has the field's type, naming
 * the field in any failure. The one-argument constructor searches the whole window by starting
 * from its decor view.
 */
package com.selnelor.dv.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callario.xtugo.R;

public class ConnectCameraActivity_ViewBinding implements Unbinder {
  private ConnectCameraActivity target;

  public ConnectCameraActivity_ViewBinding(ConnectCameraActivity target) {
    // The decor view is the window's root, so every view of the activity layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public ConnectCameraActivity_ViewBinding(ConnectCameraActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // requested class, so any layout mismatch surfaces during binding.
    target.cameraName = Utils.findRequiredViewAsType(source, R.id.camera_name, "field 'cameraName'", TextView.class);
    target.cameraImgTan = Utils.findRequiredViewAsType(source, R.id.camera_img_tan, "field 'cameraImgTan'", ImageView.class);
    target.connectCameraBtn = Utils.findRequiredViewAsType(source, R.id.connect_camera_btn, "field 'connectCameraBtn'", Button.class);
    target.cameraNamePsd = Utils.findRequiredViewAsType(source, R.id.camera_name_psd, "field 'cameraNamePsd'", TextView.class);
    target.icBack = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'icBack'", ImageView.class);
    target.centerLogo = Utils.findRequiredViewAsType(source, R.id.center_logo, "field 'centerLogo'", ImageView.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
    target.cameraImg = Utils.findRequiredViewAsType(source, R.id.camera_img, "field 'cameraImg'", ImageView.class);
    target.tipsNoConnect = Utils.findRequiredViewAsType(source, R.id.tips_no_connect, "field 'tipsNoConnect'", TextView.class);
  }

  @Override
  public void unbind() {
    ConnectCameraActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    // Nulling each field releases the activity's references to its views.
    target.cameraName = null;
    target.cameraImgTan = null;
    target.connectCameraBtn = null;
    target.cameraNamePsd = null;
    target.icBack = null;
    target.centerLogo = null;
    target.ivSave = null;
    target.cameraImg = null;
    target.tipsNoConnect = null;
  }
}
