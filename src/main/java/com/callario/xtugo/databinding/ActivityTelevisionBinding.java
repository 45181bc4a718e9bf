/*
 * Binds the activity_television layout: a LinearLayout root with seven ImageViews, a ProgressBar
 * and a SurfaceView. Both inflate overloads end in bind, which looks up all nine children by id in
 * a fixed order. It throws a NullPointerException naming the first one not found, so a returned
 * binding never holds a null field. The view fields are public and final and are set once in the
 * private constructor.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class ActivityTelevisionBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView imagePower;

  /**
   * imageView1 to imageView4 are bound by the ids of the same names, and each must be present,
   * like the other images.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ProgressBar pbWakingProgress;

  @NonNull
  public final SurfaceView surfaceView;

  /**
   * Private, so every instance goes through bind's checks; the argument order matches the lookup
   * order in bind.
   */
  private ActivityTelevisionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCover, @NonNull ImageView imageLogo, @NonNull ImageView imagePower,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ProgressBar pbWakingProgress,
      @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.imageCover = imageCover;
    this.imageLogo = imageLogo;
    this.imagePower = imagePower;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.pbWakingProgress = pbWakingProgress;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTelevisionBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTelevisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation builds the tree without attaching it; parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_television, parent, false);
    // True requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTelevisionBinding bind(@NonNull View rootView) {
    // id holds the latest looked-up id; the order is imageCover, imageLogo, imagePower, imageView1
    // to imageView4, pbWakingProgress, surfaceView.
    int id;
    missingId: {
      id = R.id.imageCover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.imagePower;
      ImageView imagePower = ViewBindings.findChildViewById(rootView, id);
      if (imagePower == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      // If every image is found but the progress bar is missing, the break leaves id equal to
      // R.id.pbWakingProgress and the surface view is never searched.
      id = R.id.pbWakingProgress;
      ProgressBar pbWakingProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbWakingProgress == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed.
      return new ActivityTelevisionBinding((LinearLayout) rootView, imageCover, imageLogo,
          imagePower, imageView1, imageView2, imageView3, imageView4, pbWakingProgress,
          surfaceView);
    }
    // The failing id's resource name is appended to the message of the thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
