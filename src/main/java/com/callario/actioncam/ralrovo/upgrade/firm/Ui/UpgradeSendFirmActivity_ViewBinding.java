/*
 * Binds UpgradeSendFirmActivity's annotated view fields to views found in its layout and routes
 * taps on the finish button to onViewClicked. The constructors fill the fields. unbind clears them
 * and removes the listener, and a second unbind throws.
 */
package com.callario.actioncam.ralrovo.upgrade.firm.Ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callario.xtugo.R;

public class UpgradeSendFirmActivity_ViewBinding implements Unbinder {
  private UpgradeSendFirmActivity target;

  private View updateFinishView;

  @UiThread
  public UpgradeSendFirmActivity_ViewBinding(UpgradeSendFirmActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeSendFirmActivity_ViewBinding(final UpgradeSendFirmActivity target, View source) {
    this.target = target;

    View view;
    target.icBack = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'icBack'", ImageView.class);
    target.centerLogo = Utils.findRequiredViewAsType(source, R.id.center_logo, "field 'centerLogo'", ImageView.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_enter_select_all, "field 'ivSave'", ImageView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.centerPoint = Utils.findRequiredView(source, R.id.center_point, "field 'centerPoint'");
    target.sendingImage = Utils.findRequiredViewAsType(source, R.id.sending_image, "field 'sendingImage'", ImageView.class);
    target.sendingText = Utils.findRequiredViewAsType(source, R.id.sending_text, "field 'sendingText'", TextView.class);
    // The required lookup fails with the quoted field and method names if update_finish is
    // missing. castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.update_finish, "field 'updateFinish' and method 'onViewClicked'");
    target.updateFinish = Utils.castView(view, R.id.update_finish, "field 'updateFinish'", Button.class);
    updateFinishView = view;
    // The debouncing listener drops repeat taps that arrive before the next frame, so one quick
    // double tap starts HomeActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeSendFirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call finds null and throws instead of
    // clearing twice.
    this.target = null;

    target.icBack = null;
    target.centerLogo = null;
    target.ivSave = null;
    target.layoutTitle = null;
    target.centerPoint = null;
    target.sendingImage = null;
    target.sendingText = null;
    target.updateFinish = null;

    // The saved view reference lets the click listener be removed after the field itself has been
    // cleared.
    updateFinishView.setOnClickListener(null);
    updateFinishView = null;
  }
}
