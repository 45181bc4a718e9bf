/*
 * Wraps the mediacontroller layout, exposing its file-name label, play/pause button, seek bar and
 * current and total time labels as final fields. The inflate overloads build the tree and hand its
 * root to bind, which finds the five children in that order and throws a NullPointerException
 * naming the first absent id.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class MediacontrollerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mediacontrollerFileName;

  @NonNull
  public final ImageButton mediacontrollerPlayPause;

  @NonNull
  public final SeekBar mediacontrollerSeekbar;

  @NonNull
  public final TextView mediacontrollerTimeCurrent;

  @NonNull
  public final TextView mediacontrollerTimeTotal;

  /**
   * Reached only from bind after all five lookups succeed, so no stored view is null.
   */
  private MediacontrollerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mediacontrollerFileName, @NonNull ImageButton mediacontrollerPlayPause,
      @NonNull SeekBar mediacontrollerSeekbar, @NonNull TextView mediacontrollerTimeCurrent,
      @NonNull TextView mediacontrollerTimeTotal) {
    this.rootView = rootView;
    this.mediacontrollerFileName = mediacontrollerFileName;
    this.mediacontrollerPlayPause = mediacontrollerPlayPause;
    this.mediacontrollerSeekbar = mediacontrollerSeekbar;
    this.mediacontrollerTimeCurrent = mediacontrollerTimeCurrent;
    this.mediacontrollerTimeTotal = mediacontrollerTimeTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediacontrollerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediacontrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here; attaching, if
    // requested, is done by addView next, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.mediacontroller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediacontrollerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in "id".
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the exact view that
    // was missing; the views after it are not searched.
    missingId: {
      id = R.id.mediacontroller_file_name;
      TextView mediacontrollerFileName = ViewBindings.findChildViewById(rootView, id);
      if (mediacontrollerFileName == null) {
        break missingId;
      }

      id = R.id.mediacontroller_play_pause;
      ImageButton mediacontrollerPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (mediacontrollerPlayPause == null) {
        break missingId;
      }

      id = R.id.mediacontroller_seekbar;
      SeekBar mediacontrollerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (mediacontrollerSeekbar == null) {
        break missingId;
      }

      id = R.id.mediacontroller_time_current;
      TextView mediacontrollerTimeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (mediacontrollerTimeCurrent == null) {
        break missingId;
      }

      id = R.id.mediacontroller_time_total;
      TextView mediacontrollerTimeTotal = ViewBindings.findChildViewById(rootView, id);
      if (mediacontrollerTimeTotal == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; otherwise ClassCastException
      // follows even though every child was found.
      return new MediacontrollerBinding((RelativeLayout) rootView, mediacontrollerFileName,
          mediacontrollerPlayPause, mediacontrollerSeekbar, mediacontrollerTimeCurrent,
          mediacontrollerTimeTotal);
    }
    // The message reads e.g. "Missing required view with ID:
    // com.callario.xtugo:id/mediacontroller_seekbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
