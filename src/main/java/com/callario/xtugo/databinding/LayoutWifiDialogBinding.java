/*
 * Binds the layout_wifi_dialog layout to typed fields: a LinearLayout root, three text views, two
 * edit texts, an image view and a nested LinearLayout. inflate inflates the layout and passes its
 * root to bind, which looks up the seven children by id in a fixed order. The first missing child
 * stops the lookup and is named in a NullPointerException. When all seven are found, they and the
 * root go into a new holder, so every field of an instance is non-null.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutWifiDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView scanWifiDialogNegative;

  @NonNull
  public final TextView scanWifiDialogPositive;

  @NonNull
  public final EditText scanWifiDialogPwdEdit;

  @NonNull
  public final ImageView scanWifiDialogPwdVisibility;

  @NonNull
  public final EditText scanWifiDialogSsidEdit;

  @NonNull
  public final TextView scanWifiDialogSsidText;

  @NonNull
  public final LinearLayout scanWifiSsidLinear;

  private LayoutWifiDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView scanWifiDialogNegative, @NonNull TextView scanWifiDialogPositive,
      @NonNull EditText scanWifiDialogPwdEdit, @NonNull ImageView scanWifiDialogPwdVisibility,
      @NonNull EditText scanWifiDialogSsidEdit, @NonNull TextView scanWifiDialogSsidText,
      @NonNull LinearLayout scanWifiSsidLinear) {
    this.rootView = rootView;
    this.scanWifiDialogNegative = scanWifiDialogNegative;
    this.scanWifiDialogPositive = scanWifiDialogPositive;
    this.scanWifiDialogPwdEdit = scanWifiDialogPwdEdit;
    this.scanWifiDialogPwdVisibility = scanWifiDialogPwdVisibility;
    this.scanWifiDialogSsidEdit = scanWifiDialogSsidEdit;
    this.scanWifiDialogSsidText = scanWifiDialogSsidText;
    this.scanWifiSsidLinear = scanWifiSsidLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWifiDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWifiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the parent only shapes layout params. addView below attaches the root
    // on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_wifi_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWifiDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.scan_wifi_dialog_negative;
      TextView scanWifiDialogNegative = ViewBindings.findChildViewById(rootView, id);
      if (scanWifiDialogNegative == null) {
        break missingId;
      }

      id = R.id.scan_wifi_dialog_positive;
      TextView scanWifiDialogPositive = ViewBindings.findChildViewById(rootView, id);
      if (scanWifiDialogPositive == null) {
        break missingId;
      }

      id = R.id.scan_wifi_dialog_pwd_edit;
      EditText scanWifiDialogPwdEdit = ViewBindings.findChildViewById(rootView, id);
      if (scanWifiDialogPwdEdit == null) {
        break missingId;
      }

      id = R.id.scan_wifi_dialog_pwd_visibility;
      ImageView scanWifiDialogPwdVisibility = ViewBindings.findChildViewById(rootView, id);
      if (scanWifiDialogPwdVisibility == null) {
        break missingId;
      }

      id = R.id.scan_wifi_dialog_ssid_edit;
      EditText scanWifiDialogSsidEdit = ViewBindings.findChildViewById(rootView, id);
      if (scanWifiDialogSsidEdit == null) {
        break missingId;
      }

      id = R.id.scan_wifi_dialog_ssid_text;
      TextView scanWifiDialogSsidText = ViewBindings.findChildViewById(rootView, id);
      if (scanWifiDialogSsidText == null) {
        break missingId;
      }

      // The nested LinearLayout is searched among rootView's children like the rest. It is a
      // separate view from the LinearLayout root.
      id = R.id.scan_wifi_ssid_linear;
      LinearLayout scanWifiSsidLinear = ViewBindings.findChildViewById(rootView, id);
      if (scanWifiSsidLinear == null) {
        break missingId;
      }

      // Several arguments share a type: two EditTexts and three TextViews. Swapping two of them
      // here would still compile but would bind the wrong widget to each field.
      return new LayoutWifiDialogBinding((LinearLayout) rootView, scanWifiDialogNegative,
          scanWifiDialogPositive, scanWifiDialogPwdEdit, scanWifiDialogPwdVisibility,
          scanWifiDialogSsidEdit, scanWifiDialogSsidText, scanWifiSsidLinear);
    }
    // Only the earliest missing id in the order above is reported, even if later views are missing
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
