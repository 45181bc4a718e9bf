/*
 * Gives typed, final access to the eleven child views of the activity_icatch_video_player layout
 * and to its ConstraintLayout root. Both inflate overloads build the view tree from that layout
 * resource and hand its root to bind. bind looks up each child by id in a fixed order and creates
 * the holder only when every lookup succeeds. When a lookup fails, bind throws a
 * NullPointerException naming the resource of the first missing id. The private constructor leaves
 * inflate and bind as the only ways to get an instance.
 */
package m.mifan.acase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.mifan.acase.R;
import m.mifan.acase.icatch.IcatchVideoView;

public final class ActivityIcatchVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pageLoading;

  @NonNull
  public final ImageButton viewActionClose;

  @NonNull
  public final TextView viewCacheValue;

  @NonNull
  public final TextView viewDuration;

  @NonNull
  public final ProgressBar viewLoading;

  @NonNull
  public final ImageView viewPauseButton;

  @NonNull
  public final ImageView viewPlayButton;

  @NonNull
  public final TextView viewProgress;

  @NonNull
  public final SeekBar viewSeekBar;

  @NonNull
  public final IcatchVideoView viewSurface;

  @NonNull
  public final TextView viewTitle;

  private ActivityIcatchVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pageLoading, @NonNull ImageButton viewActionClose,
      @NonNull TextView viewCacheValue, @NonNull TextView viewDuration,
      @NonNull ProgressBar viewLoading, @NonNull ImageView viewPauseButton,
      @NonNull ImageView viewPlayButton, @NonNull TextView viewProgress,
      @NonNull SeekBar viewSeekBar, @NonNull IcatchVideoView viewSurface,
      @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.pageLoading = pageLoading;
    this.viewActionClose = viewActionClose;
    this.viewCacheValue = viewCacheValue;
    this.viewDuration = viewDuration;
    this.viewLoading = viewLoading;
    this.viewPauseButton = viewPauseButton;
    this.viewPlayButton = viewPlayButton;
    this.viewProgress = viewProgress;
    this.viewSeekBar = viewSeekBar;
    this.viewSurface = viewSurface;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static ActivityIcatchVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIcatchVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the call returns the layout's own root rather than parent;
    // parent, when given, only supplies the layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_icatch_video_player, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true needs a non-null parent
    // for addView to be called on.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not it was attached, the lookups run inside the inflated root, not inside parent.
    return bind(root);
  }

  /**
   * Lookups go in field order, so when several views are absent the error names the earliest one:
   * with viewSeekBar and viewTitle both missing, the message names viewSeekBar. The given view
   * must be a ConstraintLayout, because it is cast when the holder is built.
   */
  @NonNull
  public static ActivityIcatchVideoPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.pageLoading;
      ProgressBar pageLoading = ViewBindings.findChildViewById(rootView, id);
      if (pageLoading == null) {
        break missingId;
      }

      id = R.id.viewActionClose;
      ImageButton viewActionClose = ViewBindings.findChildViewById(rootView, id);
      if (viewActionClose == null) {
        break missingId;
      }

      id = R.id.viewCacheValue;
      TextView viewCacheValue = ViewBindings.findChildViewById(rootView, id);
      if (viewCacheValue == null) {
        break missingId;
      }

      id = R.id.viewDuration;
      TextView viewDuration = ViewBindings.findChildViewById(rootView, id);
      if (viewDuration == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      ProgressBar viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.viewPauseButton;
      ImageView viewPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPauseButton == null) {
        break missingId;
      }

      id = R.id.viewPlayButton;
      ImageView viewPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayButton == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      TextView viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      id = R.id.viewSeekBar;
      SeekBar viewSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (viewSeekBar == null) {
        break missingId;
      }

      id = R.id.viewSurface;
      IcatchVideoView viewSurface = ViewBindings.findChildViewById(rootView, id);
      if (viewSurface == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the cast throws ClassCastException
      // if rootView is another kind of view.
      return new ActivityIcatchVideoPlayerBinding((ConstraintLayout) rootView, pageLoading,
          viewActionClose, viewCacheValue, viewDuration, viewLoading, viewPauseButton,
          viewPlayButton, viewProgress, viewSeekBar, viewSurface, viewTitle);
    }
    // Turns the saved numeric id into its full resource name, in package:type/entry form, so the
    // message shows which view is absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
