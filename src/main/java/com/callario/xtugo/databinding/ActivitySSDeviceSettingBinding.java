/*
 * Holds typed references to the device setting screen under a root LinearLayout: an image view, a
 * RecyclerView and a title text view. Both inflate overloads inflate activity_s_s_device_setting
 * and pass the root to bind. bind looks up the three children in field order and stops at the
 * first missing one with a NullPointerException naming it. Otherwise it builds the binding through
 * the private constructor, so all fields are set.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class ActivitySSDeviceSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView blackImg;

  /**
   * The RecyclerView is bound without a layout manager or adapter; the caller has to set both
   * before items appear.
   */
  @NonNull
  public final RecyclerView ssDeviceSettingRecycle;

  @NonNull
  public final TextView titleModeText;

  private ActivitySSDeviceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView blackImg, @NonNull RecyclerView ssDeviceSettingRecycle,
      @NonNull TextView titleModeText) {
    this.rootView = rootView;
    this.blackImg = blackImg;
    this.ssDeviceSettingRecycle = ssDeviceSettingRecycle;
    this.titleModeText = titleModeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySSDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySSDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens in the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_s_s_device_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySSDeviceSettingBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; on the first one missing, break out with its id.
    int id;
    missingId: {
      // Unlike most ids in these layouts, blackImg and titleModeText are camel-case. A rename in
      // the layout XML must match these R.id names exactly.
      ImageView blackImg = ViewBindings.findChildViewById(rootView, R.id.blackImg);
      if (blackImg == null) {
        id = R.id.blackImg;
        break missingId;
      }

      RecyclerView ssDeviceSettingRecycle = ViewBindings.findChildViewById(rootView, R.id.ss_device_setting_recycle);
      if (ssDeviceSettingRecycle == null) {
        id = R.id.ss_device_setting_recycle;
        break missingId;
      }

      // For example, if only titleModeText is missing, the first two checks pass and id becomes
      // R.id.titleModeText.
      TextView titleModeText = ViewBindings.findChildViewById(rootView, R.id.titleModeText);
      if (titleModeText == null) {
        id = R.id.titleModeText;
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivitySSDeviceSettingBinding((LinearLayout) rootView, blackImg,
          ssDeviceSettingRecycle, titleModeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message appends the resource name of the first missing id, in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
