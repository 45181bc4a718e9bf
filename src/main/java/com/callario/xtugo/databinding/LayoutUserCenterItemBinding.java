/*
 * Binds the layout_user_center_item layout: a RelativeLayout root holding two image views and a
 * title text view. inflate inflates the layout and passes its root to bind. bind looks up the
 * children by id in a fixed order and throws on the first one missing. Unlike the other fields,
 * itemRela is not looked up: it is the root view itself, so rootView and itemRela always refer to
 * the same object.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutUserCenterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ImageView itemNext;

  @NonNull
  public final RelativeLayout itemRela;

  @NonNull
  public final TextView itemTitle;

  private LayoutUserCenterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemIcon, @NonNull ImageView itemNext, @NonNull RelativeLayout itemRela,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemNext = itemNext;
    this.itemRela = itemRela;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the parent only sets layout params. Attaching happens through
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_user_center_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserCenterItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_next;
      ImageView itemNext = ViewBindings.findChildViewById(rootView, id);
      if (itemNext == null) {
        break missingId;
      }

      // Taken straight from the root instead of searched for. This field therefore has no
      // missing-view check, and the root must be a RelativeLayout.
      RelativeLayout itemRela = (RelativeLayout) rootView;

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new LayoutUserCenterItemBinding((RelativeLayout) rootView, itemIcon, itemNext,
          itemRela, itemTitle);
    }
    // getResourceName gives the full package:type/entry name of the failed id, and that name ends
    // up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
