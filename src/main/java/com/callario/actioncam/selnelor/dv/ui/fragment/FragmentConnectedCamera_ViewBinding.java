/*
 * Wires FragmentConnectedCamera's eight view fields to views looked up by id under the inflated
 * root passed in, and clears them again in unbind. The constructor must run after the layout
 * exists: each ButterKnife lookup throws if its id is missing or the view has a different type.
 * unbind runs once per binding, because the stored target is set to null when it runs.
 */
package com.callario.actioncam.selnelor.dv.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callario.xtugo.R;

public class FragmentConnectedCamera_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings were already cleared.
   */
  private FragmentConnectedCamera target;

  public FragmentConnectedCamera_ViewBinding(FragmentConnectedCamera target, View source) {
    this.target = target;

    // The quoted text names the field and is used only in the error ButterKnife raises when this
    // view cannot be found or cast.
    target.cameraName = Utils.findRequiredViewAsType(source, R.id.camera_name, "field 'cameraName'", TextView.class);
    target.cameraConnectedState = Utils.findRequiredViewAsType(source, R.id.camera_connected_state, "field 'cameraConnectedState'", TextView.class);
    target.cameraImgState = Utils.findRequiredViewAsType(source, R.id.camera_img_state, "field 'cameraImgState'", ImageView.class);
    target.enterCameraBtn = Utils.findRequiredViewAsType(source, R.id.enter_camera_btn, "field 'enterCameraBtn'", Button.class);
    target.seeFile = Utils.findRequiredViewAsType(source, R.id.see_file, "field 'seeFile'", Button.class);
    target.cameraImage = Utils.findRequiredViewAsType(source, R.id.camera_image, "field 'cameraImage'", ImageView.class);
    target.UpdateTips = Utils.findRequiredViewAsType(source, R.id.connected_update_version_tips, "field 'UpdateTips'", TextView.class);
    target.ConnectState = Utils.findRequiredViewAsType(source, R.id.connect_state, "field 'ConnectState'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentConnectedCamera target = this.target;
    // A second unbind finds target null and throws instead of clearing fields a new binding may
    // have set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraName = null;
    target.cameraConnectedState = null;
    target.cameraImgState = null;
    target.enterCameraBtn = null;
    target.seeFile = null;
    target.cameraImage = null;
    target.UpdateTips = null;
    target.ConnectState = null;
  }
}
