/*
 * Binds the layout_top_popup_recycle_item layout to typed fields: its ConstraintLayout root plus a
 * button, an image and a text view. Both inflate overloads inflate the layout and hand the root to
 * bind, which finds each child by id and builds the holder. bind can also wrap a root that was
 * inflated elsewhere. The constructor is private, so every instance comes from bind and holds
 * three non-null views.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutTopPopupRecycleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button popupButton;

  @NonNull
  public final ImageView popupImage;

  @NonNull
  public final TextView popupText;

  private LayoutTopPopupRecycleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button popupButton, @NonNull ImageView popupImage, @NonNull TextView popupText) {
    this.rootView = rootView;
    this.popupButton = popupButton;
    this.popupImage = popupImage;
    this.popupText = popupText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopPopupRecycleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopPopupRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The parent only supplies layout params for the root, and
    // attaching is left to addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.layout_top_popup_recycle_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopPopupRecycleItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.popup_button;
      // Ids are checked in this order, and only the earliest missing one is reported.
      Button popupButton = ViewBindings.findChildViewById(rootView, id);
      if (popupButton == null) {
        break missingId;
      }

      id = R.id.popup_image;
      ImageView popupImage = ViewBindings.findChildViewById(rootView, id);
      if (popupImage == null) {
        break missingId;
      }

      id = R.id.popup_text;
      TextView popupText = ViewBindings.findChildViewById(rootView, id);
      if (popupText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutTopPopupRecycleItemBinding((ConstraintLayout) rootView, popupButton,
          popupImage, popupText);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
