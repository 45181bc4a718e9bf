/*
 * Holds direct references to the views of the fragment_user_center_item_yutupro layout. inflate
 * builds the view tree and hands its root to bind, which looks up the two required children by id
 * and wraps them, with the root, in one object of final fields. The root is also the
 * userItemYutupro field, so getRoot and that field return the same ConstraintLayout.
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

public final class FragmentUserCenterItemYutuproBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemImageNameYutupro;

  @NonNull
  public final ImageView itemImageYutupro;

  @NonNull
  public final ConstraintLayout userItemYutupro;

  private FragmentUserCenterItemYutuproBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemImageNameYutupro, @NonNull ImageView itemImageYutupro,
      @NonNull ConstraintLayout userItemYutupro) {
    this.rootView = rootView;
    this.itemImageNameYutupro = itemImageNameYutupro;
    this.itemImageYutupro = itemImageYutupro;
    this.userItemYutupro = userItemYutupro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserCenterItemYutuproBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCenterItemYutuproBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params, while the
    // attach is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_center_item_yutupro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCenterItemYutuproBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before testing the result, so a break leaves the id of the
    // first missing view for the error message.
    missingId: {
      id = R.id.item_image_name_yutupro;
      TextView itemImageNameYutupro = ViewBindings.findChildViewById(rootView, id);
      if (itemImageNameYutupro == null) {
        break missingId;
      }

      id = R.id.item_image_yutupro;
      ImageView itemImageYutupro = ViewBindings.findChildViewById(rootView, id);
      if (itemImageYutupro == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind throws a ClassCastException if the view is
      // not a ConstraintLayout.
      ConstraintLayout userItemYutupro = (ConstraintLayout) rootView;

      return new FragmentUserCenterItemYutuproBinding((ConstraintLayout) rootView,
          itemImageNameYutupro, itemImageYutupro, userItemYutupro);
    }
    // getResourceName turns the numeric id into its readable resource name, so the exception names
    // the missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
