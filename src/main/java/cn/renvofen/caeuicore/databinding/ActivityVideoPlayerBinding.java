/*
 * Inflates the activity_video_player layout and holds typed references to its close image, player
 * view and toolbar under a ConstraintLayout root. Both inflate overloads end in bind. bind looks
 * up each required child by id in a fixed order. It then either builds the binding through the
 * private constructor or throws an exception naming the first id it could not find. The fields are
 * final, so a binding never changes once built.
 */
package cn.renvofen.caeuicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.renvofen.caeuicore.R;

import m.mifan.player.PlayerView;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type narrows the ViewBinding root to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView viewClose;

  @NonNull
  public final PlayerView viewPlayer;

  @NonNull
  public final Toolbar viewToolbarView;

  /**
   * Private so that bind is the only way to get an instance, which means every field has passed
   * its null check.
   */
  private ActivityVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView viewClose, @NonNull PlayerView viewPlayer,
      @NonNull Toolbar viewToolbarView) {
    this.rootView = rootView;
    this.viewClose = viewClose;
    this.viewPlayer = viewPlayer;
    this.viewToolbarView = viewToolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and layout params from the XML root are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view, and the addView below attaches it. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // The success path returns from inside this labeled block, so the code after it runs only when
    // a lookup breaks out, with id still holding the failed id. Example: if viewClose is found but
    // viewPlayer is not, id equals R.id.viewPlayer at the break.
    missingId: {
      id = R.id.viewClose;
      ImageView viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      id = R.id.viewPlayer;
      PlayerView viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      id = R.id.viewToolbarView;
      Toolbar viewToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityVideoPlayerBinding((ConstraintLayout) rootView, viewClose, viewPlayer,
          viewToolbarView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
