/*
 * Binds the photo layout, which needs no child views. The binding holds only the CoordinatorLayout
 * root, so bind does a null check and a cast instead of id lookups.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.callario.xtugo.R;

public final class ActivityPhotoPbBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private ActivityPhotoPbBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoPbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoPbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true it is added to parent, which must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_photo_pb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoPbBinding bind(@NonNull View rootView) {
    // With no lookup that could fail first, a null view is rejected here, and the argument name
    // goes into the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityPhotoPbBinding((CoordinatorLayout) rootView);
  }
}
