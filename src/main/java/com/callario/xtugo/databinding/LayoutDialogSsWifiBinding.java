/*
 * Gives typed access to the Wi-Fi dialog layout: the SSID and password EditTexts, the OK and
 * cancel Buttons and the content LinearLayout, all under a RelativeLayout root. A caller gets an
 * instance from inflate, which builds the tree from layout_dialog_ss_wifi and passes it to bind,
 * or calls bind directly on a tree inflated elsewhere. bind resolves each child once and either
 * returns the binding or throws a NullPointerException. The private constructor runs only after
 * every lookup has succeeded, so a returned binding never has a null field.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutDialogSsWifiBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot. bind casts the view it is given to
   * RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ssDialogWifiCancel;

  @NonNull
  public final LinearLayout ssDialogWifiContent;

  @NonNull
  public final Button ssDialogWifiOk;

  @NonNull
  public final EditText ssDialogWifiPasswordEdit;

  @NonNull
  public final EditText ssDialogWifiSsidEdit;

  private LayoutDialogSsWifiBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ssDialogWifiCancel, @NonNull LinearLayout ssDialogWifiContent,
      @NonNull Button ssDialogWifiOk, @NonNull EditText ssDialogWifiPasswordEdit,
      @NonNull EditText ssDialogWifiSsidEdit) {
    this.rootView = rootView;
    this.ssDialogWifiCancel = ssDialogWifiCancel;
    this.ssDialogWifiContent = ssDialogWifiContent;
    this.ssDialogWifiOk = ssDialogWifiOk;
    this.ssDialogWifiPasswordEdit = ssDialogWifiPasswordEdit;
    this.ssDialogWifiSsidEdit = ssDialogWifiSsidEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSsWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSsWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it.
    // attachToRoot stays false, so attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.layout_dialog_ss_wifi, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is then called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSsWifiBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ss_dialog_wifi_cancel;
      Button ssDialogWifiCancel = ViewBindings.findChildViewById(rootView, id);
      if (ssDialogWifiCancel == null) {
        break missingId;
      }

      id = R.id.ss_dialog_wifi_content;
      LinearLayout ssDialogWifiContent = ViewBindings.findChildViewById(rootView, id);
      if (ssDialogWifiContent == null) {
        break missingId;
      }

      id = R.id.ss_dialog_wifi_ok;
      Button ssDialogWifiOk = ViewBindings.findChildViewById(rootView, id);
      if (ssDialogWifiOk == null) {
        break missingId;
      }

      id = R.id.ss_dialog_wifi_password_edit;
      EditText ssDialogWifiPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (ssDialogWifiPasswordEdit == null) {
        break missingId;
      }

      id = R.id.ss_dialog_wifi_ssid_edit;
      EditText ssDialogWifiSsidEdit = ViewBindings.findChildViewById(rootView, id);
      if (ssDialogWifiSsidEdit == null) {
        break missingId;
      }

      // This line is reached only after all five lookups are non-null. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new LayoutDialogSsWifiBinding((RelativeLayout) rootView, ssDialogWifiCancel,
          ssDialogWifiContent, ssDialogWifiOk, ssDialogWifiPasswordEdit, ssDialogWifiSsidEdit);
    }
    // id still holds the lookup that failed, giving a name such as
    // "com.callario.xtugo:id/ss_dialog_wifi_ok".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
