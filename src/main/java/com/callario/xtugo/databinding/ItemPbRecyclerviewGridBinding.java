/*
 * Wraps item_pb_recyclerview_grid, a RelativeLayout root with four ImageView descendants, each
 * found by id. inflate creates the tree and passes its root to bind. bind either returns a binding
 * holding all four views or throws with the resource name of the first id it could not find.
 * Instances cannot be built any other way, because the constructor is private.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class ItemPbRecyclerviewGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView isPanorama;

  @NonNull
  public final ImageView localPhotoWallGridEdit;

  @NonNull
  public final ImageView localPhotoWallGridItem;

  @NonNull
  public final ImageView videoSign;

  private ItemPbRecyclerviewGridBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView isPanorama, @NonNull ImageView localPhotoWallGridEdit,
      @NonNull ImageView localPhotoWallGridItem, @NonNull ImageView videoSign) {
    this.rootView = rootView;
    this.isPanorama = isPanorama;
    this.localPhotoWallGridEdit = localPhotoWallGridEdit;
    this.localPhotoWallGridItem = localPhotoWallGridItem;
    this.videoSign = videoSign;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPbRecyclerviewGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when the caller attaches the view itself, so the root is left without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPbRecyclerviewGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over only for layout params, and attachment follows separately below. A
    // null parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.item_pb_recyclerview_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPbRecyclerviewGridBinding bind(@NonNull View rootView) {
    // id keeps the most recent id searched. If is_panorama and local_photo_wall_grid_edit exist
    // but local_photo_wall_grid_item does not, the break leaves id at
    // R.id.local_photo_wall_grid_item and video_sign is not looked up.
    int id;
    missingId: {
      id = R.id.is_panorama;
      ImageView isPanorama = ViewBindings.findChildViewById(rootView, id);
      if (isPanorama == null) {
        break missingId;
      }

      id = R.id.local_photo_wall_grid_edit;
      ImageView localPhotoWallGridEdit = ViewBindings.findChildViewById(rootView, id);
      if (localPhotoWallGridEdit == null) {
        break missingId;
      }

      id = R.id.local_photo_wall_grid_item;
      ImageView localPhotoWallGridItem = ViewBindings.findChildViewById(rootView, id);
      if (localPhotoWallGridItem == null) {
        break missingId;
      }

      id = R.id.video_sign;
      ImageView videoSign = ViewBindings.findChildViewById(rootView, id);
      if (videoSign == null) {
        break missingId;
      }

      // The ids is_panorama and video_sign also appear in the list item binding. Lookups are
      // limited to this root, so sharing ids between layouts causes no clash.
      return new ItemPbRecyclerviewGridBinding((RelativeLayout) rootView, isPanorama,
          localPhotoWallGridEdit, localPhotoWallGridItem, videoSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
