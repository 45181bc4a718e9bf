/*
 * Binds the user_guide_item layout, whose ConstraintLayout root holds a single PhotoView named
 * pvBg. inflate builds the tree, optionally adds it to a parent, and passes it to bind. bind makes
 * one lookup; if pv_bg is absent beneath the root, it throws with the resource name of that id.
 * Otherwise it wraps the root and the view.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

import uk.co.senab.photoview.PhotoView;

public final class UserGuideItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView pvBg;

  private UserGuideItemBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView pvBg) {
    this.rootView = rootView;
    this.pvBg = pvBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachToParent true needs a non-null parent
    // for the addView call.
    View root = inflater.inflate(R.layout.user_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserGuideItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pv_bg;
      PhotoView pvBg = ViewBindings.findChildViewById(rootView, id);
      if (pvBg == null) {
        break missingId;
      }

      // Casting assumes the root is a ConstraintLayout; a root of another type throws
      // ClassCastException after the lookup has succeeded.
      return new UserGuideItemBinding((ConstraintLayout) rootView, pvBg);
    }
    // With only one lookup, the failure path can only ever name pv_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
