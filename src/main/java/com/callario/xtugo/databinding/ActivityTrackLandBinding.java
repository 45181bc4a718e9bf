/*
 * Binds the activity_track_land layout, which has a ConstraintLayout root and eight required
 * children. The field names match a subset of those in ActivityTrackBinding, so code can use
 * either binding in the same way. inflate builds the tree and passes it to bind; bind looks up
 * each child by id in order and either builds the binding or throws a NullPointerException naming
 * the first missing id.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.actioncam.widget.VideoView;
import com.callario.xtugo.R;

/**
 * Fields are final and public, so callers read the views directly; only the root is reached
 * through getRoot.
 */
public final class ActivityTrackLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomButton;

  @NonNull
  public final VideoView mapVideoView;

  @NonNull
  public final LinearLayout topButton;

  @NonNull
  public final ImageView trackBackImage;

  @NonNull
  public final TextView trackVideoName;

  @NonNull
  public final ImageView videoFullScreen;

  @NonNull
  public final SeekBar videoSeek;

  @NonNull
  public final ImageView videoStart;

  /**
   * Only bind calls this constructor, and only after each argument has been checked for null.
   */
  private ActivityTrackLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomButton, @NonNull VideoView mapVideoView,
      @NonNull LinearLayout topButton, @NonNull ImageView trackBackImage,
      @NonNull TextView trackVideoName, @NonNull ImageView videoFullScreen,
      @NonNull SeekBar videoSeek, @NonNull ImageView videoStart) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.mapVideoView = mapVideoView;
    this.topButton = topButton;
    this.trackBackImage = trackBackImage;
    this.trackVideoName = trackVideoName;
    this.videoFullScreen = videoFullScreen;
    this.videoSeek = videoSeek;
    this.videoStart = videoStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackLandBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container LayoutParams and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it always returns the inflated root rather than
    // the parent; attaching is done afterwards with addView.
    View root = inflater.inflate(R.layout.activity_track_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackLandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break carries the id of the first missing view out of the block; the order of lookups
    // decides which id is reported when several are absent.
    missingId: {
      id = R.id.bottom_button;
      LinearLayout bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.mapVideoView;
      VideoView mapVideoView = ViewBindings.findChildViewById(rootView, id);
      if (mapVideoView == null) {
        break missingId;
      }

      id = R.id.top_button;
      LinearLayout topButton = ViewBindings.findChildViewById(rootView, id);
      if (topButton == null) {
        break missingId;
      }

      id = R.id.track_back_image;
      ImageView trackBackImage = ViewBindings.findChildViewById(rootView, id);
      if (trackBackImage == null) {
        break missingId;
      }

      id = R.id.track_video_name;
      TextView trackVideoName = ViewBindings.findChildViewById(rootView, id);
      if (trackVideoName == null) {
        break missingId;
      }

      id = R.id.video_full_screen;
      ImageView videoFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (videoFullScreen == null) {
        break missingId;
      }

      id = R.id.video_seek;
      SeekBar videoSeek = ViewBindings.findChildViewById(rootView, id);
      if (videoSeek == null) {
        break missingId;
      }

      id = R.id.video_start;
      ImageView videoStart = ViewBindings.findChildViewById(rootView, id);
      if (videoStart == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws even when every child was found.
      return new ActivityTrackLandBinding((ConstraintLayout) rootView, bottomButton, mapVideoView,
          topButton, trackBackImage, trackVideoName, videoFullScreen, videoSeek, videoStart);
    }
    // getResourceName turns the numeric id into a package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
