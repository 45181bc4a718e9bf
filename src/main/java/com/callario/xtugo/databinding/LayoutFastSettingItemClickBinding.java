/*
 * Binds layout_fast_setting_item_click, a ConstraintLayout with a description TextView and an
 * included fast-setting item. The included part is exposed as its own LayoutFastSettingItemBinding
 * rather than a raw View, so callers reach its image through fastSettingParent.itemImage. inflate
 * creates the tree and calls bind, which resolves both parts or throws.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutFastSettingItemClickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the nested binding for the included view; its getRoot returns the view found under
   * fast_setting_parent.
   */
  @NonNull
  public final LayoutFastSettingItemBinding fastSettingParent;

  @NonNull
  public final TextView itemDesc;

  private LayoutFastSettingItemClickBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutFastSettingItemBinding fastSettingParent, @NonNull TextView itemDesc) {
    this.rootView = rootView;
    this.fastSettingParent = fastSettingParent;
    this.itemDesc = itemDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFastSettingItemClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFastSettingItemClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fast_setting_item_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFastSettingItemClickBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.fast_setting_parent;
      // The view is fetched as a plain View because it is only handed to the nested bind, which
      // applies its own typing.
      View fastSettingParent = ViewBindings.findChildViewById(rootView, id);
      if (fastSettingParent == null) {
        break missingId;
      }
      // The nested bind runs before item_desc is checked. If item_image is missing inside the
      // include, the nested bind throws with that ID, even if item_desc is missing too.
      LayoutFastSettingItemBinding binding_fastSettingParent = LayoutFastSettingItemBinding.bind(fastSettingParent);

      id = R.id.item_desc;
      TextView itemDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemDesc == null) {
        break missingId;
      }

      return new LayoutFastSettingItemClickBinding((ConstraintLayout) rootView,
          binding_fastSettingParent, itemDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
