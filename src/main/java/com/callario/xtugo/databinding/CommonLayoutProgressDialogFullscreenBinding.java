/*
 * Wraps common_layout_progress_dialog_fullscreen, binding no child views, so the binding holds
 * only its LinearLayout root. Both inflate overloads feed bind, which checks for null and casts.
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

public final class CommonLayoutProgressDialogFullscreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CommonLayoutProgressDialogFullscreenBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutProgressDialogFullscreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates unattached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutProgressDialogFullscreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes root the inflated layout itself; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.common_layout_progress_dialog_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutProgressDialogFullscreenBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message rootView instead of producing a binding with a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new CommonLayoutProgressDialogFullscreenBinding((LinearLayout) rootView);
  }
}
