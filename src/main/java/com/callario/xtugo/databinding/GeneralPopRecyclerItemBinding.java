/*
 * Binds the views of one general_pop_recycler_item row: a name label, a check image, and the
 * RelativeLayout root, which is also exposed as itemRelat. The inflate methods build the row and
 * pass it to bind; bind looks up the two children in order, throws naming the first id it cannot
 * find, and otherwise returns a binding whose fields are all non-null.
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

public final class GeneralPopRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemRecyItemname;

  @NonNull
  public final RelativeLayout itemRelat;

  @NonNull
  public final ImageView srcChecked;

  private GeneralPopRecyclerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemRecyItemname, @NonNull RelativeLayout itemRelat,
      @NonNull ImageView srcChecked) {
    this.rootView = rootView;
    this.itemRecyItemname = itemRecyItemname;
    this.itemRelat = itemRelat;
    this.srcChecked = srcChecked;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralPopRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralPopRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the row root is returned; when attachToParent is true the root
    // is added afterwards, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.general_pop_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralPopRecyclerItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.item_recy_itemname;
      TextView itemRecyItemname = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyItemname == null) {
        break missingId;
      }

      // The root itself plays the itemRelat role, so it is cast rather than searched for;
      // itemRelat and getRoot return the same object, and no missing-id check is needed for it.
      RelativeLayout itemRelat = (RelativeLayout) rootView;

      id = R.id.src_checked;
      ImageView srcChecked = ViewBindings.findChildViewById(rootView, id);
      if (srcChecked == null) {
        break missingId;
      }

      return new GeneralPopRecyclerItemBinding((RelativeLayout) rootView, itemRecyItemname,
          itemRelat, srcChecked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
