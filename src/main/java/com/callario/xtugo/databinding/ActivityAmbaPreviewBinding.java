/*
 * Wraps the preview screen's inflated layout, whose root is a FrameLayout, and keeps typed
 * references to its video view, its landscape and portrait fragment containers and its prompt
 * text. Both inflate methods end in bind, and bind can also be called on a view the caller already
 * holds. Each child is looked up by resource id once, so later code reads the public final fields
 * instead of searching again. If any required child is absent, construction stops with a
 * NullPointerException that names the missing id.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.actioncam.widget.VideoView;
import com.callario.xtugo.R;

public final class ActivityAmbaPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoView ijkplayerVideo;

  @NonNull
  public final RelativeLayout layoutFragLand;

  @NonNull
  public final RelativeLayout layoutFragPort;

  @NonNull
  public final FrameLayout mainBasePreview;

  @NonNull
  public final TextView tvPrompt;

  private ActivityAmbaPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull VideoView ijkplayerVideo, @NonNull RelativeLayout layoutFragLand,
      @NonNull RelativeLayout layoutFragPort, @NonNull FrameLayout mainBasePreview,
      @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.ijkplayerVideo = ijkplayerVideo;
    this.layoutFragLand = layoutFragLand;
    this.layoutFragPort = layoutFragPort;
    this.mainBasePreview = mainBasePreview;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout passed to bind, the same object that mainBasePreview holds.
    return rootView;
  }

  @NonNull
  public static ActivityAmbaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmbaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; attaching is done
    // by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_amba_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAmbaPreviewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ijkplayer_video;
      VideoView ijkplayerVideo = ViewBindings.findChildViewById(rootView, id);
      if (ijkplayerVideo == null) {
        break missingId;
      }

      id = R.id.layoutFragLand;
      RelativeLayout layoutFragLand = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragLand == null) {
        break missingId;
      }

      id = R.id.layoutFragPort;
      RelativeLayout layoutFragPort = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragPort == null) {
        break missingId;
      }

      // The base preview frame is the root itself, so it needs no lookup and cannot be missing;
      // the cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout mainBasePreview = (FrameLayout) rootView;

      id = R.id.tvPrompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      return new ActivityAmbaPreviewBinding((FrameLayout) rootView, ijkplayerVideo, layoutFragLand,
          layoutFragPort, mainBasePreview, tvPrompt);
    }
    // id still holds the id being tried when the block was left, so the message names that view's
    // full resource name, e.g. tvPrompt's when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
