/*
 * Holds typed references to eight views of the view_ijk_lib_player layout: a SurfaceView, a
 * SeekBar, position and duration TextViews, play and pause ImageViews, a ProgressBar and a
 * FrameLayout. inflate places the layout's views straight into a required parent and then calls
 * bind on that parent, so the parent becomes the binding's root. bind finds each child by id in a
 * fixed order and throws a NullPointerException naming the first id it cannot find.
 */
package m.mifan.ijklibrary.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.mifan.ijklibrary.R;

public final class ViewIjkLibPlayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ImageView pauseButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TextView positionTextView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final FrameLayout viewError;

  private ViewIjkLibPlayerBinding(@NonNull View rootView, @NonNull TextView durationTextView,
      @NonNull ProgressBar loadingView, @NonNull ImageView pauseButton,
      @NonNull ImageView playButton, @NonNull TextView positionTextView,
      @NonNull SeekBar seekBar, @NonNull SurfaceView surfaceView,
      @NonNull FrameLayout viewError) {
    this.rootView = rootView;
    this.durationTextView = durationTextView;
    this.loadingView = loadingView;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.positionTextView = positionTextView;
    this.seekBar = seekBar;
    this.surfaceView = surfaceView;
    this.viewError = viewError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIjkLibPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the layout's views end up inside
    // parent and the call's result is not needed.
    inflater.inflate(R.layout.view_ijk_lib_player, parent);
    // Binding the parent means the lookups cover every child of parent, and getRoot later returns
    // parent itself.
    return bind(parent);
  }

  /**
   * Any view containing all eight ids works; the first id absent, in the order durationTextView
   * through viewError, decides the error message.
   */
  @NonNull
  public static ViewIjkLibPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.durationTextView;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pauseButton;
      ImageView pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.positionTextView;
      TextView positionTextView = ViewBindings.findChildViewById(rootView, id);
      if (positionTextView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.viewError;
      FrameLayout viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }

      return new ViewIjkLibPlayerBinding(rootView, durationTextView, loadingView, pauseButton,
          playButton, positionTextView, seekBar, surfaceView, viewError);
    }
    // For example, a tree lacking only seekBar passes the first five lookups and arrives here with
    // id equal to R.id.seekBar, so the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
