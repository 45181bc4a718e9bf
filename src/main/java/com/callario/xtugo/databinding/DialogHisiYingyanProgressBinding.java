/*
 * Gives typed access to the dialog_hisi_yingyan_progress layout, a LinearLayout root wrapping a
 * single ImageView. inflate builds the tree and hands the root to bind, which looks up that one
 * child and fails with an exception naming its ID if absent. The private constructor stores both
 * views in final fields.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class DialogHisiYingyanProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView yingyanLoadingImage;

  /**
   * Called only from bind, once the image view has been found.
   */
  private DialogHisiYingyanProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView yingyanLoadingImage) {
    this.rootView = rootView;
    this.yingyanLoadingImage = yingyanLoadingImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHisiYingyanProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHisiYingyanProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root; parent, if given, supplies its
    // layout parameters.
    View root = inflater.inflate(R.layout.dialog_hisi_yingyan_progress, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHisiYingyanProgressBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    // With a single lookup, a break here can only mean yingyan_loading_image is missing.
    missingId: {
      id = R.id.yingyan_loading_image;
      ImageView yingyanLoadingImage = ViewBindings.findChildViewById(rootView, id);
      if (yingyanLoadingImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogHisiYingyanProgressBinding((LinearLayout) rootView, yingyanLoadingImage);
    }
    // The ID still holds R.id.yingyan_loading_image, so the message always names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
