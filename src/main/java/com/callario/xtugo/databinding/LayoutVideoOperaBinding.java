/*
 * Binds the layout_video_opera layout: a LinearLayout root holding two image views, an
 * AppCompatSeekBar and a time text view. Callers get a holder from inflate, which inflates the
 * layout and passes the root to bind, or from bind directly on a root inflated elsewhere. bind
 * looks up the four children by id in order and stops at the first one missing, throwing with its
 * resource name. Otherwise it returns a holder whose fields are all non-null.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutVideoOperaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView videoOperaOrientation;

  @NonNull
  public final ImageView videoOperaPlay;

  @NonNull
  public final AppCompatSeekBar videoOperaSeek;

  @NonNull
  public final TextView videoOperaTime;

  private LayoutVideoOperaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView videoOperaOrientation, @NonNull ImageView videoOperaPlay,
      @NonNull AppCompatSeekBar videoOperaSeek, @NonNull TextView videoOperaTime) {
    this.rootView = rootView;
    this.videoOperaOrientation = videoOperaOrientation;
    this.videoOperaPlay = videoOperaPlay;
    this.videoOperaSeek = videoOperaSeek;
    this.videoOperaTime = videoOperaTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoOperaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoOperaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. When requested, addView below attaches it, and that step
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_video_opera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoOperaBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.video_opera_orientation;
      ImageView videoOperaOrientation = ViewBindings.findChildViewById(rootView, id);
      if (videoOperaOrientation == null) {
        break missingId;
      }

      id = R.id.video_opera_play;
      ImageView videoOperaPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoOperaPlay == null) {
        break missingId;
      }

      id = R.id.video_opera_seek;
      // Declared as AppCompatSeekBar, so the view with this id must be that class or a subclass of
      // it.
      AppCompatSeekBar videoOperaSeek = ViewBindings.findChildViewById(rootView, id);
      if (videoOperaSeek == null) {
        break missingId;
      }

      id = R.id.video_opera_time;
      TextView videoOperaTime = ViewBindings.findChildViewById(rootView, id);
      if (videoOperaTime == null) {
        break missingId;
      }

      // Casting the root to LinearLayout requires the layout's outermost element to be one.
      return new LayoutVideoOperaBinding((LinearLayout) rootView, videoOperaOrientation,
          videoOperaPlay, videoOperaSeek, videoOperaTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
