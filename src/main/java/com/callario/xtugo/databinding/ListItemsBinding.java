/*
 * Binds the list_items layout: a LinearLayout root with a text view and an image view. inflate
 * inflates the layout and passes its root to bind. bind looks up ItemTitle and then imagelast by
 * id and throws on the first one missing. Otherwise it wraps both with the root in a new holder.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class ListItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ItemTitle;

  @NonNull
  public final ImageView imagelast;

  private ListItemsBinding(@NonNull LinearLayout rootView, @NonNull TextView ItemTitle,
      @NonNull ImageView imagelast) {
    this.rootView = rootView;
    this.ItemTitle = ItemTitle;
    this.imagelast = imagelast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Since attach is false, the parent only sets layout params. addView below attaches the root
    // when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ItemTitle;
      // Checked first, so this is the view named if both lookups fail.
      TextView ItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (ItemTitle == null) {
        break missingId;
      }

      id = R.id.imagelast;
      ImageView imagelast = ViewBindings.findChildViewById(rootView, id);
      if (imagelast == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout.
      return new ListItemsBinding((LinearLayout) rootView, ItemTitle, imagelast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
