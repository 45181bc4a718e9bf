/*
 * Binds the image_toolbar layout, a RelativeLayout root holding two ImageViews and a nested
 * RelativeLayout, to final fields. inflate builds the tree, bind finds the three children by id,
 * and the private constructor stores them.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class ImageToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ibPreviewMenu;

  @NonNull
  public final ImageView ibback;

  @NonNull
  public final RelativeLayout ibtopTitle;

  /**
   * Reached only from bind, once ibPreviewMenu, ibback and ibtopTitle have all been found.
   */
  private ImageToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ibPreviewMenu,
      @NonNull ImageView ibback, @NonNull RelativeLayout ibtopTitle) {
    this.rootView = rootView;
    this.ibPreviewMenu = ibPreviewMenu;
    this.ibback = ibback;
    this.ibtopTitle = ibtopTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens in the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.image_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageToolbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in the order ibPreviewMenu, ibback, ibtopTitle, and the first null breaks out
    // with id set to that lookup's id.
    missingId: {
      id = R.id.ibPreviewMenu;
      ImageView ibPreviewMenu = ViewBindings.findChildViewById(rootView, id);
      if (ibPreviewMenu == null) {
        break missingId;
      }

      id = R.id.ibback;
      ImageView ibback = ViewBindings.findChildViewById(rootView, id);
      if (ibback == null) {
        break missingId;
      }

      id = R.id.ibtopTitle;
      RelativeLayout ibtopTitle = ViewBindings.findChildViewById(rootView, id);
      if (ibtopTitle == null) {
        break missingId;
      }

      return new ImageToolbarBinding((RelativeLayout) rootView, ibPreviewMenu, ibback, ibtopTitle);
    }
    // getResourceName turns the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
