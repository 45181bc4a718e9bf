/*
 * Binds the pb_photo_item layout, a RelativeLayout root holding a PhotoView, a SurfaceView and a
 * ProgressWheel, each found by id. inflate creates the tree and passes the root to bind. bind
 * looks up photo, photo_surfaceView and progress_wheel in that order and throws a
 * NullPointerException naming the first absent id. Only bind builds an instance, so every field is
 * non-null.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.dashcam.icatch.ProgressWheel;
import com.callario.xtugo.R;

import uk.co.senab.photoview.PhotoView;

public final class PbPhotoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView photo;

  /**
   * Bound from R.id.photo_surfaceView, an id that keeps a capital V, so the field name does not
   * map mechanically to an all-lowercase id.
   */
  @NonNull
  public final SurfaceView photoSurfaceView;

  @NonNull
  public final ProgressWheel progressWheel;

  private PbPhotoItemBinding(@NonNull RelativeLayout rootView, @NonNull PhotoView photo,
      @NonNull SurfaceView photoSurfaceView, @NonNull ProgressWheel progressWheel) {
    this.rootView = rootView;
    this.photo = photo;
    this.photoSurfaceView = photoSurfaceView;
    this.progressWheel = progressWheel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PbPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PbPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here; attaching happens next through
    // addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pb_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PbPhotoItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.photo;
      PhotoView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_surfaceView;
      SurfaceView photoSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (photoSurfaceView == null) {
        break missingId;
      }

      id = R.id.progress_wheel;
      ProgressWheel progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all three views are found, and throws
      // ClassCastException if the root is another class.
      return new PbPhotoItemBinding((RelativeLayout) rootView, photo, photoSurfaceView,
          progressWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
