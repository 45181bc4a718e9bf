/*
 * Binds camera_name_password_set, a LinearLayout root holding two edit texts, to typed fields.
 * bind resolves camera_name and then wifi_password. It returns the binding only when both exist
 * and otherwise throws with the first missing id's resource name. inflate always hands its new
 * root to bind.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class CameraNamePasswordSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText cameraName;

  @NonNull
  public final EditText wifiPassword;

  private CameraNamePasswordSetBinding(@NonNull LinearLayout rootView,
      @NonNull EditText cameraName, @NonNull EditText wifiPassword) {
    this.rootView = rootView;
    this.cameraName = cameraName;
    this.wifiPassword = wifiPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraNamePasswordSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraNamePasswordSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so root is the inflated layout, not parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.camera_name_password_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraNamePasswordSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // camera_name is checked first; if both edit texts are absent, only camera_name appears in
      // the exception.
      id = R.id.camera_name;
      EditText cameraName = ViewBindings.findChildViewById(rootView, id);
      if (cameraName == null) {
        break missingId;
      }

      id = R.id.wifi_password;
      EditText wifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (wifiPassword == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new CameraNamePasswordSetBinding((LinearLayout) rootView, cameraName, wifiPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
