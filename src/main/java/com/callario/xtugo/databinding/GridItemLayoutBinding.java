/*
 * Wraps one grid_item_layout cell: a CameraItemView child and the RelativeLayout root, exposed
 * both through getRoot and as relatItem. bind checks only item_camera, since the root needs no
 * lookup; an absent item_camera raises a NullPointerException naming that id.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.actioncam.selnelor.dv.ui.weight.CameraItemView;
import com.callario.xtugo.R;

public final class GridItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CameraItemView itemCamera;

  @NonNull
  public final RelativeLayout relatItem;

  private GridItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CameraItemView itemCamera, @NonNull RelativeLayout relatItem) {
    this.rootView = rootView;
    this.itemCamera = itemCamera;
    this.relatItem = relatItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned rather than parent because attach is false here; attachToParent true
    // adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.grid_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.item_camera;
      CameraItemView itemCamera = ViewBindings.findChildViewById(rootView, id);
      if (itemCamera == null) {
        break missingId;
      }

      // Same object as rootView: the root carries this role, so it is cast, not looked up.
      RelativeLayout relatItem = (RelativeLayout) rootView;

      return new GridItemLayoutBinding((RelativeLayout) rootView, itemCamera, relatItem);
    }
    // Reached only through the break, so id here is always item_camera, the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
