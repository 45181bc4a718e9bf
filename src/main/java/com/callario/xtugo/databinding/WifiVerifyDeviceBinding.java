/*
 * Binds the wifi_verify_device layout: a LinearLayout root with two Buttons and a title TextView.
 * Inflating creates the tree and passes it to bind, which looks up ibUndo, ibverify and
 * tvDialogTitle in that order and constructs the object only once all three are found.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class WifiVerifyDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ibUndo;

  @NonNull
  public final Button ibverify;

  @NonNull
  public final TextView tvDialogTitle;

  private WifiVerifyDeviceBinding(@NonNull LinearLayout rootView, @NonNull Button ibUndo,
      @NonNull Button ibverify, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.ibUndo = ibUndo;
    this.ibverify = ibverify;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiVerifyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached and receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiVerifyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.wifi_verify_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiVerifyDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The first lookup that returns null ends the block with id still set to that view's id, so
      // later views are not searched.
      id = R.id.ibUndo;
      Button ibUndo = ViewBindings.findChildViewById(rootView, id);
      if (ibUndo == null) {
        break missingId;
      }

      id = R.id.ibverify;
      Button ibverify = ViewBindings.findChildViewById(rootView, id);
      if (ibverify == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new WifiVerifyDeviceBinding((LinearLayout) rootView, ibUndo, ibverify, tvDialogTitle);
    }
    // getResourceName converts the int id into a readable resource name for the message, and
    // throws Resources.NotFoundException itself for an id these resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
