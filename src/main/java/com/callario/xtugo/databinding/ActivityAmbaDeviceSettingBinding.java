/*
 * Inflates activity_amba_device_setting and binds its root RelativeLayout to a RecyclerView and a
 * nested LayoutPreferTitleBinding. bind looks up the RecyclerView, then the included title view,
 * and wraps the included view with LayoutPreferTitleBinding.bind before the private constructor
 * runs. Both inflate overloads end in bind.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class ActivityAmbaDeviceSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView ambaSystemRecyModel;

  /**
   * Holds a binding, not a view: the included layout is reached through this object's own fields.
   */
  @NonNull
  public final LayoutPreferTitleBinding ambaSystemTitlePrefer;

  private ActivityAmbaDeviceSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView ambaSystemRecyModel,
      @NonNull LayoutPreferTitleBinding ambaSystemTitlePrefer) {
    this.rootView = rootView;
    this.ambaSystemRecyModel = ambaSystemRecyModel;
    this.ambaSystemTitlePrefer = ambaSystemTitlePrefer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmbaDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller places the root and gives it
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmbaDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent, if any, only supplies LayoutParams, and attachToParent then
    // triggers addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_amba_device_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAmbaDeviceSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.amba_system_recy_model;
      RecyclerView ambaSystemRecyModel = ViewBindings.findChildViewById(rootView, id);
      if (ambaSystemRecyModel == null) {
        break missingId;
      }

      id = R.id.amba_system_title_prefer;
      // Found as a plain View because only its presence is checked here; its children are bound in
      // the next step.
      View ambaSystemTitlePrefer = ViewBindings.findChildViewById(rootView, id);
      if (ambaSystemTitlePrefer == null) {
        break missingId;
      }
      // Runs only after the included view was found, so any failure from this call comes from
      // inside the included layout and not from the missing-id path below.
      LayoutPreferTitleBinding binding_ambaSystemTitlePrefer = LayoutPreferTitleBinding.bind(ambaSystemTitlePrefer);

      return new ActivityAmbaDeviceSettingBinding((RelativeLayout) rootView, ambaSystemRecyModel,
          binding_ambaSystemTitlePrefer);
    }
    // For an absent title view the message names the full resource, e.g.
    // "com.callario.xtugo:id/amba_system_title_prefer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
