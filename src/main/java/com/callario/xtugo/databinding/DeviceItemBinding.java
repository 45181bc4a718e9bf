/*
 * Wraps the device_item layout, a RelativeLayout root with an ImageView, a LinearLayout and a
 * TextView, in typed fields. inflate builds the tree and hands it to bind. bind returns a complete
 * binding or throws, naming the first id it could not find.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

/**
 * @noinspection ALL
 */
public final class DeviceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCameraIcon;

  @NonNull
  public final LinearLayout layoutCameraItem;

  @NonNull
  public final TextView tvWifiName;

  private DeviceItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCameraIcon,
      @NonNull LinearLayout layoutCameraItem, @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.ivCameraIcon = ivCameraIcon;
    this.layoutCameraItem = layoutCameraItem;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attachment is done below so that the
    // new root, not the parent, reaches bind. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ivCameraIcon, layoutCameraItem and tvWifiName in that order. A RelativeLayout root is
   * required, or the final cast throws ClassCastException.
   */
  @NonNull
  public static DeviceItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivCameraIcon;
      ImageView ivCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraIcon == null) {
        break missingId;
      }

      id = R.id.layoutCameraItem;
      LinearLayout layoutCameraItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraItem == null) {
        break missingId;
      }

      id = R.id.tvWifiName;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // Only reached when all three views exist, so each field of the result is non-null.
      return new DeviceItemBinding((RelativeLayout) rootView, ivCameraIcon, layoutCameraItem,
          tvWifiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
