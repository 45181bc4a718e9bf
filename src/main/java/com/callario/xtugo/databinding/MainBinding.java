/*
 * Wraps the main layout: a RelativeLayout root plus nine required child views, namely one
 * SurfaceView, two ImageViews, two TextViews, two RelativeLayout containers and two plain Views.
 * Inflation always goes through bind, which resolves each id in turn and stops at the first one
 * that no child view carries. The id variable then holds that id, and it is turned into a resource
 * name for the exception. Every field is final and assigned only in the private constructor, so
 * callers reach views through the public fields and getRoot.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View grayArea;

  @NonNull
  public final ImageView ivCountDownBackground;

  @NonNull
  public final ImageView ivSavedSign;

  @NonNull
  public final RelativeLayout layoutFragLand;

  @NonNull
  public final RelativeLayout layoutFragPort;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvCountDownTime;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final View viewSpaceLayout;

  private MainBinding(@NonNull RelativeLayout rootView, @NonNull View grayArea,
      @NonNull ImageView ivCountDownBackground, @NonNull ImageView ivSavedSign,
      @NonNull RelativeLayout layoutFragLand, @NonNull RelativeLayout layoutFragPort,
      @NonNull SurfaceView surfaceView, @NonNull TextView tvCountDownTime,
      @NonNull TextView tvPrompt, @NonNull View viewSpaceLayout) {
    this.rootView = rootView;
    this.grayArea = grayArea;
    this.ivCountDownBackground = ivCountDownBackground;
    this.ivSavedSign = ivSavedSign;
    this.layoutFragLand = layoutFragLand;
    this.layoutFragPort = layoutFragPort;
    this.surfaceView = surfaceView;
    this.tvCountDownTime = tvCountDownTime;
    this.tvPrompt = tvPrompt;
    this.viewSpaceLayout = viewSpaceLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the root is added by hand only when asked,
    // and a parent must be given in that case.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup overwrites id before testing it, so after a break id is exactly the id of the
    // view that failed, and later ids are never checked. With grayArea present but
    // ivCountDownBackground absent, the exception names ivCountDownBackground even if tvPrompt is
    // also missing.
    missingId: {
      id = R.id.grayArea;
      View grayArea = ViewBindings.findChildViewById(rootView, id);
      if (grayArea == null) {
        break missingId;
      }

      id = R.id.ivCountDownBackground;
      ImageView ivCountDownBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivCountDownBackground == null) {
        break missingId;
      }

      id = R.id.ivSavedSign;
      ImageView ivSavedSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSavedSign == null) {
        break missingId;
      }

      id = R.id.layoutFragLand;
      // The generic lookup casts to the declared type at this assignment, so a view with this id
      // that is not a RelativeLayout throws ClassCastException instead of breaking out.
      RelativeLayout layoutFragLand = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragLand == null) {
        break missingId;
      }

      id = R.id.layoutFragPort;
      RelativeLayout layoutFragPort = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragPort == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tvCountDownTime;
      TextView tvCountDownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTime == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.view_space_layout;
      View viewSpaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewSpaceLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root must itself be a RelativeLayout for
      // this cast.
      return new MainBinding((RelativeLayout) rootView, grayArea, ivCountDownBackground, ivSavedSign,
          layoutFragLand, layoutFragPort, surfaceView, tvCountDownTime, tvPrompt, viewSpaceLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
