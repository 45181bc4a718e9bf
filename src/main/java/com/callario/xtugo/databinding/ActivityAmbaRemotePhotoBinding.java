/*
 * Binds the remote photo screen's RelativeLayout root and exposes its bottom toolbar, progress
 * text, play icon, SwitchImageView and top view as non-null fields. Both inflate methods hand the
 * inflated root to bind, and bind can also be called on an existing view. bind looks the children
 * up in a fixed order and stops at the first one it cannot find, so a layout missing several views
 * reports only the earliest of them in that order. The object is built only after all five views
 * are found.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.actioncam.selnelor.dv.imagelookover.SwitchImageView;
import com.callario.xtugo.R;

public final class ActivityAmbaRemotePhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomToolbar;

  @NonNull
  public final TextView ibprogress;

  @NonNull
  public final ImageView playVideo;

  @NonNull
  public final SwitchImageView switchImageView;

  @NonNull
  public final View topView;

  private ActivityAmbaRemotePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomToolbar, @NonNull TextView ibprogress,
      @NonNull ImageView playVideo, @NonNull SwitchImageView switchImageView,
      @NonNull View topView) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.ibprogress = ibprogress;
    this.playVideo = playVideo;
    this.switchImageView = switchImageView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, not a copy or a wrapper.
    return rootView;
  }

  @NonNull
  public static ActivityAmbaRemotePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmbaRemotePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent only as the source of layout params; the
    // optional addView below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_amba_remote_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAmbaRemotePhotoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // The lookup order sets which id is reported when several are missing, e.g. if both
      // bottom_toolbar and topView are absent, only bottom_toolbar is named.
      id = R.id.bottom_toolbar;
      RelativeLayout bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = R.id.ibprogress;
      TextView ibprogress = ViewBindings.findChildViewById(rootView, id);
      if (ibprogress == null) {
        break missingId;
      }

      id = R.id.playVideo;
      ImageView playVideo = ViewBindings.findChildViewById(rootView, id);
      if (playVideo == null) {
        break missingId;
      }

      id = R.id.switch_image_view;
      SwitchImageView switchImageView = ViewBindings.findChildViewById(rootView, id);
      if (switchImageView == null) {
        break missingId;
      }

      id = R.id.topView;
      // Typed as a plain View, so any kind of view with this id satisfies the lookup.
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a RelativeLayout, otherwise
      // ClassCastException is thrown here.
      return new ActivityAmbaRemotePhotoBinding((RelativeLayout) rootView, bottomToolbar, ibprogress,
          playVideo, switchImageView, topView);
    }
    // Reached only through a break, with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
