/*
 * Binds the remote video screen's FrameLayout root and exposes its VideoView and top view. The
 * inflate methods both pass the root to bind, which finds the two children by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.actioncam.widget.VideoView;
import com.callario.xtugo.R;

public final class ActivityAmbaRemoteVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoView ambaControlVideo;

  @NonNull
  public final View topView;

  private ActivityAmbaRemoteVideoBinding(@NonNull FrameLayout rootView,
      @NonNull VideoView ambaControlVideo, @NonNull View topView) {
    this.rootView = rootView;
    this.ambaControlVideo = ambaControlVideo;
    this.topView = topView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout given to bind.
    return rootView;
  }

  @NonNull
  public static ActivityAmbaRemoteVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmbaRemoteVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the root is added
    // to it afterwards, so that parent must not be null.
    View root = inflater.inflate(R.layout.activity_amba_remote_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAmbaRemoteVideoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.amba_control_video;
      // The lookup is typed to the project's VideoView, so the view with this id must be of that
      // class or a subclass.
      VideoView ambaControlVideo = ViewBindings.findChildViewById(rootView, id);
      if (ambaControlVideo == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Both children were found; the cast needs the root to be a FrameLayout.
      return new ActivityAmbaRemoteVideoBinding((FrameLayout) rootView, ambaControlVideo, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id names whichever of the two lookups failed, amba_control_video being checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
