/*
 * Binds the wifi_device_list layout: a LinearLayout root holding a device column, two ImageViews,
 * a title RelativeLayout and a HiWifiScrollView. Inflating creates the tree and hands it to bind,
 * which finds the five children in a fixed order and constructs the object only when all five
 * exist, so its fields are never null. The root must itself be a LinearLayout, since bind casts
 * it.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.actioncam.selnelor.dv.wifi.HiWifiScrollView;
import com.callario.xtugo.R;

public final class WifiDeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deviceColumn;

  @NonNull
  public final ImageView ibScanWifi;

  @NonNull
  public final ImageView ibback;

  @NonNull
  public final RelativeLayout ibtopTitle;

  /**
   * Declared as HiWifiScrollView, so the view under wifi_scroll_view must be that class or a
   * subclass, otherwise the assignment from findChildViewById throws ClassCastException.
   */
  @NonNull
  public final HiWifiScrollView wifiScrollView;

  private WifiDeviceListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deviceColumn, @NonNull ImageView ibScanWifi,
      @NonNull ImageView ibback, @NonNull RelativeLayout ibtopTitle,
      @NonNull HiWifiScrollView wifiScrollView) {
    this.rootView = rootView;
    this.deviceColumn = deviceColumn;
    this.ibScanWifi = ibScanWifi;
    this.ibback = ibback;
    this.ibtopTitle = ibtopTitle;
    this.wifiScrollView = wifiScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wifi_device_list, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiDeviceListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checks run device_column, ibScanWifi, ibback, ibtopTitle, wifi_scroll_view; if the first
      // two are present and ibback is absent, id still holds R.id.ibback when the block is left,
      // so the exception names ibback and the last two are never searched.
      id = R.id.device_column;
      LinearLayout deviceColumn = ViewBindings.findChildViewById(rootView, id);
      if (deviceColumn == null) {
        break missingId;
      }

      id = R.id.ibScanWifi;
      ImageView ibScanWifi = ViewBindings.findChildViewById(rootView, id);
      if (ibScanWifi == null) {
        break missingId;
      }

      id = R.id.ibback;
      ImageView ibback = ViewBindings.findChildViewById(rootView, id);
      if (ibback == null) {
        break missingId;
      }

      id = R.id.ibtopTitle;
      RelativeLayout ibtopTitle = ViewBindings.findChildViewById(rootView, id);
      if (ibtopTitle == null) {
        break missingId;
      }

      id = R.id.wifi_scroll_view;
      HiWifiScrollView wifiScrollView = ViewBindings.findChildViewById(rootView, id);
      if (wifiScrollView == null) {
        break missingId;
      }

      return new WifiDeviceListBinding((LinearLayout) rootView, deviceColumn, ibScanWifi, ibback,
          ibtopTitle, wifiScrollView);
    }
    // Builds the message from the id left by the failed lookup; getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
