/*
 * Holds typed references to the two TextViews of the view_newitem_header layout under its
 * LinearLayout root. Inflating creates the tree and defers to bind, which resolves batch_select
 * and then header_new and constructs the object only once both are found.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class ViewNewitemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView batchSelect;

  @NonNull
  public final TextView headerNew;

  private ViewNewitemHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView batchSelect,
      @NonNull TextView headerNew) {
    this.rootView = rootView;
    this.batchSelect = batchSelect;
    this.headerNew = headerNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewitemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached to a container nor given its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewitemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is then called on it directly.
    View root = inflater.inflate(R.layout.view_newitem_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewitemHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order, so if both views are missing the exception names batch_select
      // and header_new is never searched.
      id = R.id.batch_select;
      TextView batchSelect = ViewBindings.findChildViewById(rootView, id);
      if (batchSelect == null) {
        break missingId;
      }

      id = R.id.header_new;
      TextView headerNew = ViewBindings.findChildViewById(rootView, id);
      if (headerNew == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewNewitemHeaderBinding((LinearLayout) rootView, batchSelect, headerNew);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message,
    // and throws Resources.NotFoundException itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
