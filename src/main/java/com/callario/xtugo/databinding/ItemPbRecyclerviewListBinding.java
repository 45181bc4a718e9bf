/*
 * Wraps item_pb_recyclerview_list, a LinearLayout root with nine looked-up descendants: image
 * views, text views and a FrameLayout. inflate builds the tree and hands the root to bind, which
 * checks each id in a fixed order and constructs the binding only after every check passes. The
 * first id not found stops the search and becomes the subject of the thrown exception, so a
 * returned instance never holds a null field. Two ids, is_panorama and video_sign, match those
 * used by the grid item binding, but each lookup is scoped to its own root.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class ItemPbRecyclerviewListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView isPanorama;

  @NonNull
  public final TextView localPhotoDate;

  @NonNull
  public final TextView localPhotoName;

  @NonNull
  public final TextView localPhotoSize;

  @NonNull
  public final ImageView localPhotoThumbnailList;

  @NonNull
  public final ImageView localPhotoWallListEdit;

  @NonNull
  public final TextView localVideoDuration;

  @NonNull
  public final FrameLayout thumbnailLayout;

  @NonNull
  public final ImageView videoSign;

  private ItemPbRecyclerviewListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView isPanorama, @NonNull TextView localPhotoDate,
      @NonNull TextView localPhotoName, @NonNull TextView localPhotoSize,
      @NonNull ImageView localPhotoThumbnailList, @NonNull ImageView localPhotoWallListEdit,
      @NonNull TextView localVideoDuration, @NonNull FrameLayout thumbnailLayout,
      @NonNull ImageView videoSign) {
    this.rootView = rootView;
    this.isPanorama = isPanorama;
    this.localPhotoDate = localPhotoDate;
    this.localPhotoName = localPhotoName;
    this.localPhotoSize = localPhotoSize;
    this.localPhotoThumbnailList = localPhotoThumbnailList;
    this.localPhotoWallListEdit = localPhotoWallListEdit;
    this.localVideoDuration = localVideoDuration;
    this.thumbnailLayout = thumbnailLayout;
    this.videoSign = videoSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPbRecyclerviewListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, leaving the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPbRecyclerviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. The explicit addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pb_recyclerview_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPbRecyclerviewListBinding bind(@NonNull View rootView) {
    // Lookups follow the order of the fields, and id always holds the one being tried. If the name
    // and date views exist but local_photo_size is missing, the block breaks with id equal to
    // R.id.local_photo_size, the last six lookups are skipped, and getResourceName supplies that
    // name for the error.
    int id;
    missingId: {
      id = R.id.is_panorama;
      ImageView isPanorama = ViewBindings.findChildViewById(rootView, id);
      if (isPanorama == null) {
        break missingId;
      }

      id = R.id.local_photo_date;
      TextView localPhotoDate = ViewBindings.findChildViewById(rootView, id);
      if (localPhotoDate == null) {
        break missingId;
      }

      id = R.id.local_photo_name;
      TextView localPhotoName = ViewBindings.findChildViewById(rootView, id);
      if (localPhotoName == null) {
        break missingId;
      }

      id = R.id.local_photo_size;
      TextView localPhotoSize = ViewBindings.findChildViewById(rootView, id);
      if (localPhotoSize == null) {
        break missingId;
      }

      id = R.id.local_photo_thumbnail_list;
      ImageView localPhotoThumbnailList = ViewBindings.findChildViewById(rootView, id);
      if (localPhotoThumbnailList == null) {
        break missingId;
      }

      id = R.id.local_photo_wall_list_edit;
      ImageView localPhotoWallListEdit = ViewBindings.findChildViewById(rootView, id);
      if (localPhotoWallListEdit == null) {
        break missingId;
      }

      id = R.id.local_video_duration;
      TextView localVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (localVideoDuration == null) {
        break missingId;
      }

      // The declared FrameLayout type fixes the cast applied to the lookup result. A view with
      // this id of an incompatible type throws ClassCastException instead of returning null.
      id = R.id.thumbnail_layout;
      FrameLayout thumbnailLayout = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailLayout == null) {
        break missingId;
      }

      id = R.id.video_sign;
      ImageView videoSign = ViewBindings.findChildViewById(rootView, id);
      if (videoSign == null) {
        break missingId;
      }

      // Reached only when all nine views exist. The root cast assumes the layout's top element is
      // a LinearLayout.
      return new ItemPbRecyclerviewListBinding((LinearLayout) rootView, isPanorama, localPhotoDate,
          localPhotoName, localPhotoSize, localPhotoThumbnailList, localPhotoWallListEdit,
          localVideoDuration, thumbnailLayout, videoSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
