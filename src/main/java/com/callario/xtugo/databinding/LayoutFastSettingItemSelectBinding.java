/*
 * Binds layout_fast_setting_item_select: a ConstraintLayout with description and value TextViews
 * and the same included fast-setting item as the click layout, held as a nested
 * LayoutFastSettingItemBinding. inflate builds the tree and calls bind. bind checks
 * fast_setting_parent, binds it, then checks item_desc and item_value in that order. Any missing
 * view ends in a NullPointerException naming one ID.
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

public final class LayoutFastSettingItemSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutFastSettingItemBinding fastSettingParent;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final TextView itemValue;

  private LayoutFastSettingItemSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutFastSettingItemBinding fastSettingParent, @NonNull TextView itemDesc,
      @NonNull TextView itemValue) {
    this.rootView = rootView;
    this.fastSettingParent = fastSettingParent;
    this.itemDesc = itemDesc;
    this.itemValue = itemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFastSettingItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFastSettingItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. When attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.layout_fast_setting_item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFastSettingItemSelectBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.fast_setting_parent;
      View fastSettingParent = ViewBindings.findChildViewById(rootView, id);
      if (fastSettingParent == null) {
        break missingId;
      }
      // The nested bind applies its own rules: the included root must be a ConstraintLayout
      // containing item_image. Otherwise it throws before itemDesc is searched.
      LayoutFastSettingItemBinding binding_fastSettingParent = LayoutFastSettingItemBinding.bind(fastSettingParent);

      id = R.id.item_desc;
      TextView itemDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.item_value;
      TextView itemValue = ViewBindings.findChildViewById(rootView, id);
      if (itemValue == null) {
        break missingId;
      }

      // This is reached only after the nested binding and both TextViews are found. item_value is
      // searched last, so if only it is missing the message names item_value.
      return new LayoutFastSettingItemSelectBinding((ConstraintLayout) rootView,
          binding_fastSettingParent, itemDesc, itemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
