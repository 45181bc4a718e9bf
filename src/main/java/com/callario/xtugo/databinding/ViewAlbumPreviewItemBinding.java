/*
 * Wraps the view_album_preview_item layout: a FrameLayout root with a PhotoView, ivBg, and an
 * ImageView, ivPlay. inflate produces the tree and hands it to bind, which resolves iv_bg and then
 * iv_play beneath the root. The holder is built only when both are found; otherwise bind throws,
 * naming whichever id failed first.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

import uk.co.senab.photoview.PhotoView;

public final class ViewAlbumPreviewItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as PhotoView, so the same iv_bg id resolves to a different class here than in
   * ViewImageBinding.
   */
  @NonNull
  public final PhotoView ivBg;

  @NonNull
  public final ImageView ivPlay;

  private ViewAlbumPreviewItemBinding(@NonNull FrameLayout rootView, @NonNull PhotoView ivBg,
      @NonNull ImageView ivPlay) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivPlay = ivPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlbumPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlbumPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_album_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlbumPreviewItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that the break leaves it naming the failed one; if iv_bg
    // and iv_play are both absent, the message names iv_bg.
    missingId: {
      id = R.id.iv_bg;
      PhotoView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // The FrameLayout cast assumes the layout's root type; it is checked only after both
      // children are found.
      return new ViewAlbumPreviewItemBinding((FrameLayout) rootView, ivBg, ivPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
