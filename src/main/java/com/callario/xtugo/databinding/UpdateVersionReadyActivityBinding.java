/*
 * Binds the update_version_ready_activity layout: a RelativeLayout root with a plain View, an
 * included title bar, two Buttons and a TextView. The inflate overloads produce the tree and
 * forward it to bind. bind checks center_point and layout_title first, converts the title view
 * into a nested LayoutTitleBarBinding, then resolves send_firm, send_firm_cancel and
 * update_firm_version_text. Construction happens only after all five lookups succeed, so no field
 * of a returned holder is null.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class UpdateVersionReadyActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View centerPoint;

  /**
   * A nested holder for the included title bar, built by LayoutTitleBarBinding.bind from the view
   * found under layout_title.
   */
  @NonNull
  public final LayoutTitleBarBinding layoutTitle;

  @NonNull
  public final Button sendFirm;

  @NonNull
  public final Button sendFirmCancel;

  @NonNull
  public final TextView updateFirmVersionText;

  private UpdateVersionReadyActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull View centerPoint, @NonNull LayoutTitleBarBinding layoutTitle,
      @NonNull Button sendFirm, @NonNull Button sendFirmCancel,
      @NonNull TextView updateFirmVersionText) {
    this.rootView = rootView;
    this.centerPoint = centerPoint;
    this.layoutTitle = layoutTitle;
    this.sendFirm = sendFirm;
    this.sendFirmCancel = sendFirmCancel;
    this.updateFirmVersionText = updateFirmVersionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateVersionReadyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateVersionReadyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params during inflation; it is attached afterwards and only
    // on request, so true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.update_version_ready_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateVersionReadyActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.center_point;
      View centerPoint = ViewBindings.findChildViewById(rootView, id);
      if (centerPoint == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Looked up as a plain View; the typed access comes from the nested binding built on the
      // next step.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // This runs before the remaining ids are checked, so a failure inside the nested bind
      // surfaces ahead of any missing send_firm or later view.
      LayoutTitleBarBinding binding_layoutTitle = LayoutTitleBarBinding.bind(layoutTitle);

      id = R.id.send_firm;
      Button sendFirm = ViewBindings.findChildViewById(rootView, id);
      if (sendFirm == null) {
        break missingId;
      }

      id = R.id.send_firm_cancel;
      Button sendFirmCancel = ViewBindings.findChildViewById(rootView, id);
      if (sendFirmCancel == null) {
        break missingId;
      }

      id = R.id.update_firm_version_text;
      TextView updateFirmVersionText = ViewBindings.findChildViewById(rootView, id);
      if (updateFirmVersionText == null) {
        break missingId;
      }

      return new UpdateVersionReadyActivityBinding((RelativeLayout) rootView, centerPoint,
          binding_layoutTitle, sendFirm, sendFirmCancel, updateFirmVersionText);
    }
    // This is reached only via break, with id naming the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
