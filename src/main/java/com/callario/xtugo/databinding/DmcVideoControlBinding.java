/*
 * Wraps one inflated dmc_video_control layout, whose root is a RelativeLayout, and exposes twelve
 * of its child views as final fields so callers reach them without repeated lookups. Both inflate
 * overloads inflate the layout and pass the result to bind. bind looks up each required child by
 * ID in a fixed order, and only then builds the object through the private constructor. bind can
 * also be called directly on a view inflated elsewhere, as long as that view holds every ID.
 * Instances share no state; each binding refers only to the views of the tree it was built from.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class DmcVideoControlBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; typed as RelativeLayout because bind casts the root
   * view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageLine;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final LinearLayout layoutControll;

  @NonNull
  public final RelativeLayout layoutOverlay;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvCurrentPosition;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private DmcVideoControlBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageLine,
      @NonNull ImageView ivBack, @NonNull ImageView ivNext, @NonNull ImageView ivPlay,
      @NonNull ImageView ivPrev, @NonNull LinearLayout layoutControll,
      @NonNull RelativeLayout layoutOverlay, @NonNull SeekBar sbProgress,
      @NonNull SurfaceView surfaceView, @NonNull TextView tvCurrentPosition,
      @NonNull TextView tvDuration, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageLine = imageLine;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivPrev = ivPrev;
    this.layoutControll = layoutControll;
    this.layoutOverlay = layoutOverlay;
    this.sbProgress = sbProgress;
    this.surfaceView = surfaceView;
    this.tvCurrentPosition = tvCurrentPosition;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_* attributes get no parent LayoutParams and the view is
   * not attached; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static DmcVideoControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmcVideoControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it; attachToRoot is
    // false here and any attaching is done by the addView below, so the view is added at most
    // once.
    View root = inflater.inflate(R.layout.dmc_video_control, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout, since each lookup searches under rootView.
   * The cast at the end needs rootView itself to be a RelativeLayout; otherwise a
   * ClassCastException follows, but only after all twelve lookups succeed.
   */
  @NonNull
  public static DmcVideoControlBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id always holds the ID tried last, so a break leaves the missing ID in it for the message
    // below. Example: if ivNext and tvTitle are both absent, the search stops at ivNext and the
    // exception names ivNext, because tvTitle is never reached.
    missingId: {
      id = R.id.imageLine;
      ImageView imageLine = ViewBindings.findChildViewById(rootView, id);
      if (imageLine == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivPrev;
      ImageView ivPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.layoutControll;
      LinearLayout layoutControll = ViewBindings.findChildViewById(rootView, id);
      if (layoutControll == null) {
        break missingId;
      }

      id = R.id.layoutOverlay;
      RelativeLayout layoutOverlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverlay == null) {
        break missingId;
      }

      id = R.id.sbProgress;
      SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      // The lookup result is cast to the declared type, so a view with this ID that is not a
      // SurfaceView fails with ClassCastException rather than with the missing-view error.
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tvCurrentPosition;
      TextView tvCurrentPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPosition == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DmcVideoControlBinding((RelativeLayout) rootView, imageLine, ivBack, ivNext,
          ivPlay, ivPrev, layoutControll, layoutOverlay, sbProgress, surfaceView, tvCurrentPosition,
          tvDuration, tvTitle);
    }
    // Reached only through a break, because a successful pass returns from inside the block.
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
