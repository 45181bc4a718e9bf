/*
 * Wraps the device_manage layout, whose root is a LinearLayout, exposing its GridView and four
 * ImageViews as typed fields. inflate creates the tree and calls bind. bind returns a binding only
 * if all five views are found, and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

/**
 * @noinspection ALL
 */
public final class DeviceManageBinding implements ViewBinding {
  /**
   * Unlike the RelativeLayout roots of the other bindings here, this layout's root is a
   * LinearLayout, so getRoot and the cast in bind use that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gvDeviceList;

  @NonNull
  public final ImageView ibphoto;

  @NonNull
  public final ImageView ibsetting;

  @NonNull
  public final ImageView imgRefresh;

  @NonNull
  public final ImageView imgTitle;

  private DeviceManageBinding(@NonNull LinearLayout rootView, @NonNull GridView gvDeviceList,
      @NonNull ImageView ibphoto, @NonNull ImageView ibsetting, @NonNull ImageView imgRefresh,
      @NonNull ImageView imgTitle) {
    this.rootView = rootView;
    this.gvDeviceList = gvDeviceList;
    this.ibphoto = ibphoto;
    this.ibsetting = ibsetting;
    this.imgRefresh = imgRefresh;
    this.imgTitle = imgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's own root is returned. If attachToParent is true, it is
    // added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.device_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from gvDeviceList through imgTitle and stop at the first miss; for example, a
   * missing ibsetting is reported and imgRefresh is not checked. A root that is not a LinearLayout
   * makes the return's cast throw ClassCastException.
   */
  @NonNull
  public static DeviceManageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.gvDeviceList;
      GridView gvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (gvDeviceList == null) {
        break missingId;
      }

      id = R.id.ibphoto;
      ImageView ibphoto = ViewBindings.findChildViewById(rootView, id);
      if (ibphoto == null) {
        break missingId;
      }

      id = R.id.ibsetting;
      ImageView ibsetting = ViewBindings.findChildViewById(rootView, id);
      if (ibsetting == null) {
        break missingId;
      }

      id = R.id.imgRefresh;
      ImageView imgRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imgRefresh == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views.
      return new DeviceManageBinding((LinearLayout) rootView, gvDeviceList, ibphoto, ibsetting,
          imgRefresh, imgTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
