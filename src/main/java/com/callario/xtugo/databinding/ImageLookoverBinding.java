/*
 * Binds the image_lookover layout, a RelativeLayout root with six required children including a
 * SwitchImageView from another package, to final fields. inflate builds the tree and calls bind.
 * bind looks the children up by id in field order and either returns a complete binding or throws
 * naming the first absent id.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.actioncam.selnelor.dv.imagelookover.SwitchImageView;
import com.callario.xtugo.R;

public final class ImageLookoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomToolbar;

  @NonNull
  public final ProgressBar ibPBarProgress;

  @NonNull
  public final TextView ibprogress;

  @NonNull
  public final ImageView playVideo;

  @NonNull
  public final SwitchImageView switchImageView;

  /**
   * Typed as plain View, so whatever view class the layout puts under topView is accepted without
   * a ClassCastException.
   */
  @NonNull
  public final View topView;

  private ImageLookoverBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomToolbar, @NonNull ProgressBar ibPBarProgress,
      @NonNull TextView ibprogress, @NonNull ImageView playVideo,
      @NonNull SwitchImageView switchImageView, @NonNull View topView) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.ibPBarProgress = ibPBarProgress;
    this.ibprogress = ibprogress;
    this.playVideo = playVideo;
    this.switchImageView = switchImageView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageLookoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageLookoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached by the addView below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.image_lookover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageLookoverBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed check breaks out of this block and skips the return, so control reaches the
    // throw with id naming that lookup.
    missingId: {
      id = R.id.bottom_toolbar;
      RelativeLayout bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = R.id.ibPBarProgress;
      ProgressBar ibPBarProgress = ViewBindings.findChildViewById(rootView, id);
      if (ibPBarProgress == null) {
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
      // The custom SwitchImageView is matched like the platform widgets, so a different view class
      // under switch_image_view would fail the typed assignment with ClassCastException.
      SwitchImageView switchImageView = ViewBindings.findChildViewById(rootView, id);
      if (switchImageView == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six children are found.
      return new ImageLookoverBinding((RelativeLayout) rootView, bottomToolbar, ibPBarProgress,
          ibprogress, playVideo, switchImageView, topView);
    }
    // For example, with ibprogress absent, id still equals R.id.ibprogress and the message ends
    // with its entry name, ibprogress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
