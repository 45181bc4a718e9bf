/*
 * Binds the activity_device_add layout, whose root is a ConstraintLayout, to typed references for
 * a frame container, a RecyclerView, a text label, a ViewPager2 and an included title bar. inflate
 * builds the tree and hands it to bind, which finds each child by ID in order and throws on the
 * first one missing. The title bar is held as its own LayoutDeviceAddTitleBarBinding rather than
 * as a raw view, so its children are reached through that nested object.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.callario.xtugo.R;

public final class ActivityDeviceAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flDeviceAdd;

  @NonNull
  public final RecyclerView rvDeviceAdd;

  @NonNull
  public final TextView sportCamera;

  /**
   * A nested binding for an included layout, not a view; its root is the view found under
   * toolbar_device_add.
   */
  @NonNull
  public final LayoutDeviceAddTitleBarBinding toolbarDeviceAdd;

  @NonNull
  public final ViewPager2 vpDeviceAdd;

  private ActivityDeviceAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flDeviceAdd, @NonNull RecyclerView rvDeviceAdd,
      @NonNull TextView sportCamera, @NonNull LayoutDeviceAddTitleBarBinding toolbarDeviceAdd,
      @NonNull ViewPager2 vpDeviceAdd) {
    this.rootView = rootView;
    this.flDeviceAdd = flDeviceAdd;
    this.rvDeviceAdd = rvDeviceAdd;
    this.sportCamera = sportCamera;
    this.toolbarDeviceAdd = toolbarDeviceAdd;
    this.vpDeviceAdd = vpDeviceAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment to the parent happens separately after inflation. attachToParent true needs a
    // non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fl_device_add;
      FrameLayout flDeviceAdd = ViewBindings.findChildViewById(rootView, id);
      if (flDeviceAdd == null) {
        break missingId;
      }

      id = R.id.rv_device_add;
      RecyclerView rvDeviceAdd = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceAdd == null) {
        break missingId;
      }

      id = R.id.sport_camera;
      TextView sportCamera = ViewBindings.findChildViewById(rootView, id);
      if (sportCamera == null) {
        break missingId;
      }

      id = R.id.toolbar_device_add;
      // Looked up as a plain View because only its presence is checked here; the child binding's
      // bind receives it as that layout's root.
      View toolbarDeviceAdd = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDeviceAdd == null) {
        break missingId;
      }
      // Built as soon as the include is found and before vp_device_add is searched, so anything
      // that fails inside the child bind surfaces ahead of a missing pager.
      LayoutDeviceAddTitleBarBinding binding_toolbarDeviceAdd = LayoutDeviceAddTitleBarBinding.bind(toolbarDeviceAdd);

      id = R.id.vp_device_add;
      ViewPager2 vpDeviceAdd = ViewBindings.findChildViewById(rootView, id);
      if (vpDeviceAdd == null) {
        break missingId;
      }

      return new ActivityDeviceAddBinding((ConstraintLayout) rootView, flDeviceAdd, rvDeviceAdd,
          sportCamera, binding_toolbarDeviceAdd, vpDeviceAdd);
    }
    // id holds the ID whose lookup returned null, and every ID before it in the sequence was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
