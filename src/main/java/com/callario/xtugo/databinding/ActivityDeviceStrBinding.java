/*
 * Binds a layout with a RelativeLayout root to two children: an included title bar, held as a
 * LayoutPreferTitleBinding, and a RecyclerView. inflate creates the tree and passes it to bind,
 * which finds both children by ID and throws, naming the first one that is absent.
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

public final class ActivityDeviceStrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding built from the view under amba_work_title_prefer; the title bar's own
   * children are reached through it.
   */
  @NonNull
  public final LayoutPreferTitleBinding ambaWorkTitlePrefer;

  @NonNull
  public final RecyclerView recyDevice;

  private ActivityDeviceStrBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutPreferTitleBinding ambaWorkTitlePrefer, @NonNull RecyclerView recyDevice) {
    this.rootView = rootView;
    this.ambaWorkTitlePrefer = ambaWorkTitlePrefer;
    this.recyDevice = recyDevice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceStrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceStrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. The parent only provides layout parameters, and
    // attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_device_str, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceStrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.amba_work_title_prefer;
      View ambaWorkTitlePrefer = ViewBindings.findChildViewById(rootView, id);
      if (ambaWorkTitlePrefer == null) {
        break missingId;
      }
      // The included view becomes the child binding's root before recy_device is searched.
      LayoutPreferTitleBinding binding_ambaWorkTitlePrefer = LayoutPreferTitleBinding.bind(ambaWorkTitlePrefer);

      id = R.id.recy_device;
      RecyclerView recyDevice = ViewBindings.findChildViewById(rootView, id);
      if (recyDevice == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      return new ActivityDeviceStrBinding((RelativeLayout) rootView, binding_ambaWorkTitlePrefer,
          recyDevice);
    }
    // For example, if recy_device is missing, the title bar has already been bound and the message
    // ends with id/recy_device.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
