/*
 * Binds the view_image layout: a FrameLayout root with four ImageViews and a TextView. Either
 * inflate overload inflates the layout detached from any parent, adds it on request, and calls
 * bind. bind resolves iv_bg, iv_favorite, iv_play, select_iv and tv_time in sequence, bailing out
 * of the labeled block at the first null. Only when all five are present does it build the holder;
 * otherwise it throws a NullPointerException naming the id that failed.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class ViewImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as ImageView here, so this iv_bg lookup resolves to a different class than the PhotoView
   * in ViewAlbumPreviewItemBinding.
   */
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final TextView tvTime;

  private ViewImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivFavorite, @NonNull ImageView ivPlay, @NonNull ImageView selectIv,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivFavorite = ivFavorite;
    this.ivPlay = ivPlay;
    this.selectIv = selectIv;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params; if attachToParent is true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.view_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, which is what the error message reports
    // after a break.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      // Each lookup is checked right away, so views later in the sequence are never searched once
      // an earlier one is missing.
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.select_iv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout and is reached only after all five children
      // resolve.
      return new ViewImageBinding((FrameLayout) rootView, ivBg, ivFavorite, ivPlay, selectIv,
          tvTime);
    }
    // If everything up to select_iv is found but tv_time is not, the message names tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
