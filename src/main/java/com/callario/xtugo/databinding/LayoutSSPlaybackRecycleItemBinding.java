/*
 * Binds one playback list item: a FrameLayout root holding a play icon, a selection image, a
 * download label, a PlaybackImageView and a time label. Callers inflate the item layout, usually
 * with a parent, or pass an existing item root to bind. bind looks up the five children in a fixed
 * order and stops at the first one that is missing, throwing a NullPointerException with that
 * view's resource name. The constructor is private, so every instance has all five views present.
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

import com.callario.actioncam.ralrovo.widget.PlaybackImageView;
import com.callario.xtugo.R;

public final class LayoutSSPlaybackRecycleItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ssPlaybackItemSelectImage;

  @NonNull
  public final TextView ssPlaybackRecycleItemDownload;

  @NonNull
  public final PlaybackImageView ssPlaybackRecycleItemImage;

  @NonNull
  public final TextView ssPlaybackRecycleItemTime;

  /**
   * Stores the views found by bind; nothing here validates them, because bind already has.
   */
  private LayoutSSPlaybackRecycleItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivPlay, @NonNull ImageView ssPlaybackItemSelectImage,
      @NonNull TextView ssPlaybackRecycleItemDownload,
      @NonNull PlaybackImageView ssPlaybackRecycleItemImage,
      @NonNull TextView ssPlaybackRecycleItemTime) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ssPlaybackItemSelectImage = ssPlaybackItemSelectImage;
    this.ssPlaybackRecycleItemDownload = ssPlaybackRecycleItemDownload;
    this.ssPlaybackRecycleItemImage = ssPlaybackRecycleItemImage;
    this.ssPlaybackRecycleItemTime = ssPlaybackRecycleItemTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSSPlaybackRecycleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent and no attachment, so the root comes
    // back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSSPlaybackRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; with attachToParent true, the root is added to parent
    // explicitly, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.layout_s_s_playback_recycle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSSPlaybackRecycleItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in declaration order: play, select, download, image, time. For example, if
      // both the select image and the time label are absent, only the select image's ID is
      // reported.
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ss_playback_item_select_image;
      ImageView ssPlaybackItemSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (ssPlaybackItemSelectImage == null) {
        break missingId;
      }

      id = R.id.ss_playback_recycle_item_download;
      TextView ssPlaybackRecycleItemDownload = ViewBindings.findChildViewById(rootView, id);
      if (ssPlaybackRecycleItemDownload == null) {
        break missingId;
      }

      id = R.id.ss_playback_recycle_item_image;
      // The assignment casts the found view to PlaybackImageView, so a view of another type at
      // this ID throws ClassCastException.
      PlaybackImageView ssPlaybackRecycleItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ssPlaybackRecycleItemImage == null) {
        break missingId;
      }

      id = R.id.ss_playback_recycle_item_time;
      TextView ssPlaybackRecycleItemTime = ViewBindings.findChildViewById(rootView, id);
      if (ssPlaybackRecycleItemTime == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout at the top of the item layout.
      return new LayoutSSPlaybackRecycleItemBinding((FrameLayout) rootView, ivPlay,
          ssPlaybackItemSelectImage, ssPlaybackRecycleItemDownload, ssPlaybackRecycleItemImage,
          ssPlaybackRecycleItemTime);
    }
    // The break leaves id at the lookup that failed, and this step converts it to a resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
