/*
 * Binds one inflated copy of the layout_dialog_ss_progress_text layout: a LinearLayout root with a
 * ProgressBar and a TextView. The inflate overloads inflate the layout and pass the root to bind.
 * bind finds both children before the private constructor runs, so the public fields are non-null,
 * and it throws, naming the missing ID, if either child is absent.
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

public final class LayoutDialogSsProgressTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar firstLoading;

  @NonNull
  public final TextView tvProgress;

  private LayoutDialogSsProgressTextBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar firstLoading, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.firstLoading = firstLoading;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSsProgressTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSsProgressTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false and a later addView, the returned root is the layout's LinearLayout, not parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_ss_progress_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSsProgressTextBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name the one that is missing.
    int id;
    // The ProgressBar is looked up first, so if both children are missing, the error names
    // R.id.firstLoading; if only the text view is missing, id ends as R.id.tv_progress.
    missingId: {
      id = R.id.firstLoading;
      ProgressBar firstLoading = ViewBindings.findChildViewById(rootView, id);
      if (firstLoading == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new LayoutDialogSsProgressTextBinding((LinearLayout) rootView, firstLoading,
          tvProgress);
    }
    // Only reached after a break, with id naming the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
