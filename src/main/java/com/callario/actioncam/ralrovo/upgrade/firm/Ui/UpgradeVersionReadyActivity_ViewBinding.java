/*
 * Binds UpgradeVersionReadyActivity's annotated view fields to views in its layout and routes taps
 * on both buttons to the one onViewClicked. It passes the tapped view so the method's id switch
 * can tell send from cancel. The constructors fill the fields. unbind clears them and removes both
 * listeners, and a second unbind throws.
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

public class UpgradeVersionReadyActivity_ViewBinding implements Unbinder {
  private UpgradeVersionReadyActivity target;

  private View sendFirmView;

  private View sendFirmCancelView;

  @UiThread
  public UpgradeVersionReadyActivity_ViewBinding(UpgradeVersionReadyActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeVersionReadyActivity_ViewBinding(final UpgradeVersionReadyActivity target,
      View source) {
    this.target = target;

    View view;
    target.icBack = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'icBack'", ImageView.class);
    target.centerLogo = Utils.findRequiredViewAsType(source, R.id.center_logo, "field 'centerLogo'", ImageView.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_enter_select_all, "field 'ivSave'", ImageView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.centerPoint = Utils.findRequiredView(source, R.id.center_point, "field 'centerPoint'");
    target.updateFirmVersionText = Utils.findRequiredViewAsType(source, R.id.update_firm_version_text, "field 'updateFirmVersionText'", TextView.class);
    // findRequiredView fails with the quoted field and method names if send_firm is missing.
    // castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.send_firm, "field 'sendFirm' and method 'onViewClicked'");
    target.sendFirm = Utils.castView(view, R.id.send_firm, "field 'sendFirm'", Button.class);
    sendFirmView = view;
    // The debouncing listener drops repeat taps that arrive before the next frame, which keeps one
    // double tap from opening two send screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view variable is reused for the cancel button. The send button's reference is
    // already kept in sendFirmView for unbind.
    view = Utils.findRequiredView(source, R.id.send_firm_cancel, "field 'sendFirmCancel' and method 'onViewClicked'");
    target.sendFirmCancel = Utils.castView(view, R.id.send_firm_cancel, "field 'sendFirmCancel'", Button.class);
    sendFirmCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeVersionReadyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated call finds null and throws.
    this.target = null;

    target.icBack = null;
    target.centerLogo = null;
    target.ivSave = null;
    target.layoutTitle = null;
    target.centerPoint = null;
    target.updateFirmVersionText = null;
    target.sendFirm = null;
    target.sendFirmCancel = null;

    // Both listeners are removed through the saved view references because the fields on target
    // have already been cleared.
    sendFirmView.setOnClickListener(null);
    sendFirmView = null;
    sendFirmCancelView.setOnClickListener(null);
    sendFirmCancelView = null;
  }
}
