/*
 * Binds one inflated copy of the layout_dialog_ss_progress layout, whose LinearLayout root holds a
 * single ProgressBar. The inflate overloads hand the inflated root to bind, which finds the
 * ProgressBar or throws, naming its ID.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutDialogSsProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar firstLoading;

  private LayoutDialogSsProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar firstLoading) {
    this.rootView = rootView;
    this.firstLoading = firstLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSsProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSsProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards returns the layout's own root rather
    // than parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_ss_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSsProgressBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name the one that is missing.
    int id;
    // With only one lookup, a break here always means R.id.firstLoading is missing.
    missingId: {
      id = R.id.firstLoading;
      ProgressBar firstLoading = ViewBindings.findChildViewById(rootView, id);
      if (firstLoading == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new LayoutDialogSsProgressBinding((LinearLayout) rootView, firstLoading);
    }
    // Runs only after the break, turning id into a resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
