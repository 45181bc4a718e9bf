/*
 * Binds a guide title header made of a back image and a title text inside a ConstraintLayout. Both
 * inflate methods end in bind. bind resolves the image first and the text second. It returns a
 * binding only when both exist and otherwise throws a NullPointerException naming the missing id.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutTitleUserGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackUser;

  @NonNull
  public final TextView layoutTitleUser;

  private LayoutTitleUserGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackUser, @NonNull TextView layoutTitleUser) {
    this.rootView = rootView;
    this.ivBackUser = ivBackUser;
    this.layoutTitleUser = layoutTitleUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached header with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is done by the addView
    // below, so the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_title_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleUserGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_back_user;
      // Only views beneath the root are searched. A view carrying this id on the root itself would
      // not be found and would be reported as missing.
      ImageView ivBackUser = ViewBindings.findChildViewById(rootView, id);
      if (ivBackUser == null) {
        break missingId;
      }

      id = R.id.layout_title_user;
      // A view with this id that is not a TextView throws ClassCastException on assignment instead
      // of being reported as missing.
      TextView layoutTitleUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleUser == null) {
        break missingId;
      }

      return new LayoutTitleUserGuideBinding((ConstraintLayout) rootView, ivBackUser,
          layoutTitleUser);
    }
    // If the back image is absent, the text lookup never runs, and the message reports
    // iv_back_user alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
