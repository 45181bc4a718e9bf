/*
 * Wraps the include_location_dialog layout, whose root is a LinearLayout, with no child fields, so
 * the binding only carries the root for getRoot.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.callario.xtugo.R;

public final class IncludeLocationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IncludeLocationDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLocationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLocationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only supplies layout params, and addView attaches the root
    // when asked.
    View root = inflater.inflate(R.layout.include_location_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLocationDialogBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is that the root itself is present.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails this cast with ClassCastException.
    return new IncludeLocationDialogBinding((LinearLayout) rootView);
  }
}
