/*
 * Binds the activity_s_s_video_remote_play layout, a FrameLayout root containing a Toolbar and an
 * SSVideoView. inflate creates the views and optionally attaches them to a parent before handing
 * them to bind. bind resolves both children by id and refuses to build a binding if either is
 * absent.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.actioncam.ralrovo.widget.SSVideoView;
import com.callario.xtugo.R;

public final class ActivitySSVideoRemotePlayBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the view it receives to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar ssVideoRemotePlayTool;

  @NonNull
  public final SSVideoView videoRemotePlayVideo;

  /**
   * Private, so instances come only from bind, after every view has been checked.
   */
  private ActivitySSVideoRemotePlayBinding(@NonNull FrameLayout rootView,
      @NonNull Toolbar ssVideoRemotePlayTool, @NonNull SSVideoView videoRemotePlayVideo) {
    this.rootView = rootView;
    this.ssVideoRemotePlayTool = ssVideoRemotePlayTool;
    this.videoRemotePlayVideo = videoRemotePlayVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySSVideoRemotePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySSVideoRemotePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_s_s_video_remote_play, parent, false);
    // A true flag with a null parent cannot work, because addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySSVideoRemotePlayBinding bind(@NonNull View rootView) {
    // The toolbar is looked up before the video view, so if both are missing the toolbar's id is
    // the one reported.
    int id;
    missingId: {
      id = R.id.ss_video_remote_play_tool;
      Toolbar ssVideoRemotePlayTool = ViewBindings.findChildViewById(rootView, id);
      if (ssVideoRemotePlayTool == null) {
        break missingId;
      }

      id = R.id.video_remote_play_video;
      SSVideoView videoRemotePlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (videoRemotePlayVideo == null) {
        break missingId;
      }

      return new ActivitySSVideoRemotePlayBinding((FrameLayout) rootView, ssVideoRemotePlayTool,
          videoRemotePlayVideo);
    }
    // Resolves the failing id to its resource name, which is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
