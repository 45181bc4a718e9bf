/*
 * Binds the alertdialog_progress layout, a LinearLayout root with a progress bar and two text
 * views, to typed fields. The one-argument inflate delegates to the three-argument one, which
 * inflates the layout unattached and hands the root to bind. bind resolves the children in a fixed
 * order. It either returns a binding whose public final fields expose them or throws, naming the
 * first id that was absent.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class AlertdialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbDialogProgress;

  @NonNull
  public final TextView tvDialogMessage01;

  @NonNull
  public final TextView tvDialogTitle01;

  private AlertdialogProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbDialogProgress, @NonNull TextView tvDialogMessage01,
      @NonNull TextView tvDialogTitle01) {
    this.rootView = rootView;
    this.pbDialogProgress = pbDialogProgress;
    this.tvDialogMessage01 = tvDialogMessage01;
    this.tvDialogTitle01 = tvDialogTitle01;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertdialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root stays unattached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertdialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so root is the inflated layout
    // that bind expects. The addView below does the attaching and requires parent to be non-null.
    View root = inflater.inflate(R.layout.alertdialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertdialogProgressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // Lookups run progress bar, then message, then title; the first null stops the rest, so a
      // failure reports a single id.
      id = R.id.pbDialogProgress;
      ProgressBar pbDialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbDialogProgress == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage01;
      TextView tvDialogMessage01 = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage01 == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle01;
      TextView tvDialogTitle01 = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle01 == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      return new AlertdialogProgressBinding((LinearLayout) rootView, pbDialogProgress,
          tvDialogMessage01, tvDialogTitle01);
    }
    // Example: if only tvDialogTitle01 is absent, the first two lookups succeed, id ends as
    // R.id.tvDialogTitle01, and the exception text carries its resource name in the form
    // package:id/tvDialogTitle01.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
