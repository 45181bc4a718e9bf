/*
 * Binds the playback_preview_item layout, whose ConstraintLayout root holds one required PhotoView
 * under R.id.playback_bg. inflate creates the tree and hands it to bind. bind throws a
 * NullPointerException naming playback_bg if that view is absent, so a returned binding always has
 * a non-null playbackBg.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

import uk.co.senab.photoview.PhotoView;

public final class PlaybackPreviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView playbackBg;

  private PlaybackPreviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView playbackBg) {
    this.rootView = rootView;
    this.playbackBg = playbackBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here; addView below attaches the root when asked, and
    // parent must be non-null then.
    View root = inflater.inflate(R.layout.playback_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackPreviewItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.playback_bg;
      PhotoView playbackBg = ViewBindings.findChildViewById(rootView, id);
      if (playbackBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after the
      // lookup succeeds.
      return new PlaybackPreviewItemBinding((ConstraintLayout) rootView, playbackBg);
    }
    // With a single lookup, id can only be R.id.playback_bg here, so the message always ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
