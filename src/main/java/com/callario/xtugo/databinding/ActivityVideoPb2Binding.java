/*
 * Binds the activity_video_pb_2 layout, which has no child views with ids, so the binding holds
 * only its CoordinatorLayout root. inflate creates the tree, optionally adds it to a parent and
 * calls bind, which checks for null and casts the root.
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

public final class ActivityVideoPb2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private ActivityVideoPb2Binding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPb2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPb2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the layout root; attaching, when asked, is
    // done by addView below.
    View root = inflater.inflate(R.layout.activity_video_pb_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPb2Binding bind(@NonNull View rootView) {
    // An explicit check is needed because, with no child lookups, nothing else would dereference
    // rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a CoordinatorLayout, or this cast throws.
    return new ActivityVideoPb2Binding((CoordinatorLayout) rootView);
  }
}
