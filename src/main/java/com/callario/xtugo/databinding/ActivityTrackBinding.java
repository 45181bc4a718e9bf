/*
 * Holds direct references to the views of the activity_track layout, so callers can reach them
 * without repeated lookups. Both inflate overloads build the tree from R.layout.activity_track,
 * attach it to a parent only if asked, and pass the root to bind. bind looks up each child by id
 * in a fixed order and hands them all to the private constructor. If any of the eighteen views is
 * absent, bind stops at the first missing one and throws a NullPointerException naming its
 * resource, so a binding exists only when every view was found. The top element of the layout must
 * be a LinearLayout, because bind casts the root to that type.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.callario.actioncam.widget.VideoView;
import com.callario.xtugo.R;

/**
 * Implements ViewBinding so that getRoot exposes the top-level view; every field is final and set
 * once in the constructor, so a binding keeps pointing at the same views for its whole life.
 */
public final class ActivityTrackBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as the concrete LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomButton;

  /**
   * This is the com.amap MapView; googleMapView below is the Google Play services MapView, and
   * bind requires both to be present in the layout.
   */
  @NonNull
  public final MapView gaodeMapView;

  @NonNull
  public final com.google.android.gms.maps.MapView googleMapView;

  @NonNull
  public final ConstraintLayout gpsInfoConstraint;

  @NonNull
  public final TextView latitudeText;

  @NonNull
  public final TextView longtitudeText;

  /**
   * This is the VideoView from com.callario.actioncam.widget, not android.widget.VideoView, so the
   * layout must declare that class for the lookup to return it.
   */
  @NonNull
  public final VideoView mapVideoView;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final ConstraintLayout sr;

  @NonNull
  public final Button srExport;

  @NonNull
  public final Button srShow;

  @NonNull
  public final LinearLayout topButton;

  @NonNull
  public final ImageView trackBackImage;

  @NonNull
  public final LinearLayout trackContentSll;

  @NonNull
  public final TextView trackVideoName;

  @NonNull
  public final ImageView videoFullScreen;

  @NonNull
  public final SeekBar videoSeek;

  @NonNull
  public final ImageView videoStart;

  /**
   * Private, so the only way to get an instance is bind, which passes only non-null views found
   * under rootView.
   */
  private ActivityTrackBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomButton,
      @NonNull MapView gaodeMapView, @NonNull com.google.android.gms.maps.MapView googleMapView,
      @NonNull ConstraintLayout gpsInfoConstraint, @NonNull TextView latitudeText,
      @NonNull TextView longtitudeText, @NonNull VideoView mapVideoView,
      @NonNull TextView speedText, @NonNull ConstraintLayout sr, @NonNull Button srExport,
      @NonNull Button srShow, @NonNull LinearLayout topButton, @NonNull ImageView trackBackImage,
      @NonNull LinearLayout trackContentSll, @NonNull TextView trackVideoName,
      @NonNull ImageView videoFullScreen, @NonNull SeekBar videoSeek,
      @NonNull ImageView videoStart) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.gaodeMapView = gaodeMapView;
    this.googleMapView = googleMapView;
    this.gpsInfoConstraint = gpsInfoConstraint;
    this.latitudeText = latitudeText;
    this.longtitudeText = longtitudeText;
    this.mapVideoView = mapVideoView;
    this.speedText = speedText;
    this.sr = sr;
    this.srExport = srExport;
    this.srShow = srShow;
    this.topButton = topButton;
    this.trackBackImage = trackBackImage;
    this.trackContentSll = trackContentSll;
    this.trackVideoName = trackVideoName;
    this.videoFullScreen = videoFullScreen;
    this.videoSeek = videoSeek;
    this.videoStart = videoStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no LayoutParams from a container; use
    // the three-argument form when the caller has a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent is passed only so its LayoutParams
    // apply; with attach set to true the inflater would return the parent, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.activity_track, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it holding the id of the view that was not
    // found; falling through to the return means every lookup succeeded.
    missingId: {
      id = R.id.bottom_button;
      // ViewBindings.findChildViewById searches only the children of rootView for the id and
      // returns null when none matches, which triggers the break.
      LinearLayout bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.gaodeMapView;
      MapView gaodeMapView = ViewBindings.findChildViewById(rootView, id);
      if (gaodeMapView == null) {
        break missingId;
      }

      id = R.id.googleMapView;
      com.google.android.gms.maps.MapView googleMapView = ViewBindings.findChildViewById(rootView, id);
      if (googleMapView == null) {
        break missingId;
      }

      id = R.id.gps_info_constraint;
      ConstraintLayout gpsInfoConstraint = ViewBindings.findChildViewById(rootView, id);
      if (gpsInfoConstraint == null) {
        break missingId;
      }

      id = R.id.latitude_text;
      TextView latitudeText = ViewBindings.findChildViewById(rootView, id);
      if (latitudeText == null) {
        break missingId;
      }

      id = R.id.longtitude_text;
      TextView longtitudeText = ViewBindings.findChildViewById(rootView, id);
      if (longtitudeText == null) {
        break missingId;
      }

      id = R.id.mapVideoView;
      VideoView mapVideoView = ViewBindings.findChildViewById(rootView, id);
      if (mapVideoView == null) {
        break missingId;
      }

      id = R.id.speed_text;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.sr;
      ConstraintLayout sr = ViewBindings.findChildViewById(rootView, id);
      if (sr == null) {
        break missingId;
      }

      id = R.id.sr_export;
      Button srExport = ViewBindings.findChildViewById(rootView, id);
      if (srExport == null) {
        break missingId;
      }

      id = R.id.sr_show;
      Button srShow = ViewBindings.findChildViewById(rootView, id);
      if (srShow == null) {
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

      id = R.id.track_content_sll;
      LinearLayout trackContentSll = ViewBindings.findChildViewById(rootView, id);
      if (trackContentSll == null) {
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

      // The cast fails with a ClassCastException if the view given to bind is not a LinearLayout,
      // even when all children were found.
      return new ActivityTrackBinding((LinearLayout) rootView, bottomButton, gaodeMapView,
          googleMapView, gpsInfoConstraint, latitudeText, longtitudeText, mapVideoView, speedText,
          sr, srExport, srShow, topButton, trackBackImage, trackContentSll, trackVideoName,
          videoFullScreen, videoSeek, videoStart);
    }
    // If latitude_text were the first absent view, id would equal R.id.latitude_text,
    // getResourceName would turn it into its package:type/name form, and the message would end
    // with that string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
