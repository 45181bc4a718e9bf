/*
 * Binds the player layout, which has a ConstraintLayout root and one required back-button
 * ImageView. inflate builds the tree and defers to bind. bind throws a NullPointerException
 * carrying the resource name when the image is absent.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class ActivityOnlineAndOfflinePlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImg;

  private ActivityOnlineAndOfflinePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImg) {
    this.rootView = rootView;
    this.backImg = backImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineAndOfflinePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineAndOfflinePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the view is added to it only by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_online_and_offline_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineAndOfflinePlayerBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, the block has two outcomes: the image is found and the binding
    // is returned, or control breaks out to the error.
    missingId: {
      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      // The root is not looked up but cast directly, so it must be a ConstraintLayout.
      return new ActivityOnlineAndOfflinePlayerBinding((ConstraintLayout) rootView, backImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
