/*
 * Wraps the dialog_amba_progress layout, whose root is a LinearLayout. The binding exposes no
 * child views, so it only gives typed access to that root through getRoot. inflate builds the tree
 * and passes it to bind, which checks for null and casts.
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

/**
 * @noinspection ALL
 */
public final class DialogAmbaProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogAmbaProgressBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAmbaProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAmbaProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so the layout's root, not the parent, is what bind receives.
    // The addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_amba_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child lookups, the only checks are a null root and the cast, which throws
   * ClassCastException if the root is not a LinearLayout.
   */
  @NonNull
  public static DialogAmbaProgressBinding bind(@NonNull View rootView) {
    // Explicit null check, since this bind has no child lookups that would otherwise dereference
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogAmbaProgressBinding((LinearLayout) rootView);
  }
}
