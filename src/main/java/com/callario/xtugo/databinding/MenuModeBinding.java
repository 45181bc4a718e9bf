/*
 * Binds the menu_mode layout, whose root is a LinearLayout, to typed fields. The inflate methods
 * build the view tree from R.layout.menu_mode and pass the root to bind. bind looks up seven
 * ImageViews and seven LinearLayouts by resource ID in a fixed order. It stops at the first one it
 * cannot find and throws an exception that names it. Otherwise it passes all fourteen views to the
 * private constructor, so a binding never holds a null field. Callers get the root back through
 * getRoot for use as a content view or a child of another layout.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class MenuModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The seven ImageView fields pair by mode name with the seven LinearLayout row fields declared
   * from layoutRowModeBurst on; each is found in bind under the resource ID of the same name.
   */
  @NonNull
  public final ImageView ivModeBurstSelected;

  @NonNull
  public final ImageView ivModePhotoSelected;

  @NonNull
  public final ImageView ivModeTimelapseSelected;

  @NonNull
  public final ImageView ivModeTimerSelected;

  @NonNull
  public final ImageView ivModeVideoLoopSelected;

  @NonNull
  public final ImageView ivModeVideoSelected;

  @NonNull
  public final ImageView ivModeVideoTimelapseSelected;

  @NonNull
  public final LinearLayout layoutRowModeBurst;

  @NonNull
  public final LinearLayout layoutRowModePhoto;

  @NonNull
  public final LinearLayout layoutRowModeTimelapse;

  @NonNull
  public final LinearLayout layoutRowModeTimer;

  @NonNull
  public final LinearLayout layoutRowModeVideo;

  @NonNull
  public final LinearLayout layoutRowModeVideoLoop;

  @NonNull
  public final LinearLayout layoutRowModeVideoTimelapse;

  /**
   * All seven ImageView arguments share a type, and so do all seven LinearLayout arguments, so
   * swapping two of them still compiles but binds the wrong views; keep the argument order in bind
   * matching this parameter list.
   */
  private MenuModeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivModeBurstSelected, @NonNull ImageView ivModePhotoSelected,
      @NonNull ImageView ivModeTimelapseSelected, @NonNull ImageView ivModeTimerSelected,
      @NonNull ImageView ivModeVideoLoopSelected, @NonNull ImageView ivModeVideoSelected,
      @NonNull ImageView ivModeVideoTimelapseSelected,
      @NonNull LinearLayout layoutRowModeBurst, @NonNull LinearLayout layoutRowModePhoto,
      @NonNull LinearLayout layoutRowModeTimelapse, @NonNull LinearLayout layoutRowModeTimer,
      @NonNull LinearLayout layoutRowModeVideo, @NonNull LinearLayout layoutRowModeVideoLoop,
      @NonNull LinearLayout layoutRowModeVideoTimelapse) {
    this.rootView = rootView;
    this.ivModeBurstSelected = ivModeBurstSelected;
    this.ivModePhotoSelected = ivModePhotoSelected;
    this.ivModeTimelapseSelected = ivModeTimelapseSelected;
    this.ivModeTimerSelected = ivModeTimerSelected;
    this.ivModeVideoLoopSelected = ivModeVideoLoopSelected;
    this.ivModeVideoSelected = ivModeVideoSelected;
    this.ivModeVideoTimelapseSelected = ivModeVideoTimelapseSelected;
    this.layoutRowModeBurst = layoutRowModeBurst;
    this.layoutRowModePhoto = layoutRowModePhoto;
    this.layoutRowModeTimelapse = layoutRowModeTimelapse;
    this.layoutRowModeTimer = layoutRowModeTimer;
    this.layoutRowModeVideo = layoutRowModeVideo;
    this.layoutRowModeVideoLoop = layoutRowModeVideoLoop;
    this.layoutRowModeVideoTimelapse = layoutRowModeVideoTimelapse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching, so the caller
    // must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from that parent without adding it. The root is then added by hand, so bind always gets
    // the menu_mode root and not the parent.
    View root = inflater.inflate(R.layout.menu_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuModeBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so it still holds the last ID tried when a break
    // jumps past the return.
    int id;
    missingId: {
      // Lookups run in this order; if several views are absent, only the first in this sequence is
      // reported. For example, with both ivModeTimerSelected and layoutRowModePhoto missing, the
      // message names ivModeTimerSelected.
      id = R.id.ivModeBurstSelected;
      ImageView ivModeBurstSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivModeBurstSelected == null) {
        break missingId;
      }

      id = R.id.ivModePhotoSelected;
      ImageView ivModePhotoSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivModePhotoSelected == null) {
        break missingId;
      }

      id = R.id.ivModeTimelapseSelected;
      ImageView ivModeTimelapseSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivModeTimelapseSelected == null) {
        break missingId;
      }

      id = R.id.ivModeTimerSelected;
      ImageView ivModeTimerSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivModeTimerSelected == null) {
        break missingId;
      }

      id = R.id.ivModeVideoLoopSelected;
      ImageView ivModeVideoLoopSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivModeVideoLoopSelected == null) {
        break missingId;
      }

      id = R.id.ivModeVideoSelected;
      ImageView ivModeVideoSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivModeVideoSelected == null) {
        break missingId;
      }

      id = R.id.ivModeVideoTimelapseSelected;
      ImageView ivModeVideoTimelapseSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivModeVideoTimelapseSelected == null) {
        break missingId;
      }

      // The LinearLayout lookups start only after all seven ImageViews are found, so a missing row
      // is reported only when every ImageView is present.
      id = R.id.layoutRowModeBurst;
      LinearLayout layoutRowModeBurst = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowModeBurst == null) {
        break missingId;
      }

      id = R.id.layoutRowModePhoto;
      LinearLayout layoutRowModePhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowModePhoto == null) {
        break missingId;
      }

      id = R.id.layoutRowModeTimelapse;
      LinearLayout layoutRowModeTimelapse = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowModeTimelapse == null) {
        break missingId;
      }

      id = R.id.layoutRowModeTimer;
      LinearLayout layoutRowModeTimer = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowModeTimer == null) {
        break missingId;
      }

      id = R.id.layoutRowModeVideo;
      LinearLayout layoutRowModeVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowModeVideo == null) {
        break missingId;
      }

      id = R.id.layoutRowModeVideoLoop;
      LinearLayout layoutRowModeVideoLoop = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowModeVideoLoop == null) {
        break missingId;
      }

      id = R.id.layoutRowModeVideoTimelapse;
      LinearLayout layoutRowModeVideoTimelapse = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowModeVideoTimelapse == null) {
        break missingId;
      }

      // The cast is the only check on the root's type; a root of another type throws
      // ClassCastException here even though every child was found.
      return new MenuModeBinding((LinearLayout) rootView, ivModeBurstSelected, ivModePhotoSelected,
          ivModeTimelapseSelected, ivModeTimerSelected, ivModeVideoLoopSelected,
          ivModeVideoSelected, ivModeVideoTimelapseSelected, layoutRowModeBurst,
          layoutRowModePhoto, layoutRowModeTimelapse, layoutRowModeTimer, layoutRowModeVideo,
          layoutRowModeVideoLoop, layoutRowModeVideoTimelapse);
    }
    // getResourceName returns the ID in package:type/entry form, which is appended to the message
    // of the NullPointerException thrown for the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
