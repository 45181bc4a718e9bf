/*
 * Wraps the dialog_modify_wifi layout and exposes its RelativeLayout root, two Buttons, two
 * EditTexts and two TextViews as final fields. inflate turns the layout resource into a view tree
 * and delegates to bind. bind resolves the six ids in order. It either builds the instance or
 * throws a NullPointerException carrying the resource name of the first absent id.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class DialogModifyWifiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDialogApply;

  @NonNull
  public final Button btnDialogCancel;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etSSID;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView txtWifiStart;

  /**
   * Reached only from bind, after every view has passed its null check.
   */
  private DialogModifyWifiBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDialogApply, @NonNull Button btnDialogCancel,
      @NonNull EditText etPassword, @NonNull EditText etSSID, @NonNull TextView tvDialogTitle,
      @NonNull TextView txtWifiStart) {
    this.rootView = rootView;
    this.btnDialogApply = btnDialogApply;
    this.btnDialogCancel = btnDialogCancel;
    this.etPassword = etPassword;
    this.etSSID = etSSID;
    this.tvDialogTitle = tvDialogTitle;
    this.txtWifiStart = txtWifiStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the inflater returns the layout root. Attaching happens
    // afterwards through addView, which throws NullPointerException if attachToParent is true but
    // parent is null.
    View root = inflater.inflate(R.layout.dialog_modify_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyWifiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing view ends the block early with id still set to that view's id. For example, if
    // etSSID is missing, the two button checks and the etPassword check pass, and the thrown
    // message names etSSID's resource.
    missingId: {
      id = R.id.btnDialogApply;
      Button btnDialogApply = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogApply == null) {
        break missingId;
      }

      id = R.id.btnDialogCancel;
      Button btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etSSID;
      EditText etSSID = ViewBindings.findChildViewById(rootView, id);
      if (etSSID == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.txtWifiStart;
      TextView txtWifiStart = ViewBindings.findChildViewById(rootView, id);
      if (txtWifiStart == null) {
        break missingId;
      }

      return new DialogModifyWifiBinding((RelativeLayout) rootView, btnDialogApply, btnDialogCancel,
          etPassword, etSSID, tvDialogTitle, txtWifiStart);
    }
    // Runs only after a break; the return inside the block skips it on success.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
