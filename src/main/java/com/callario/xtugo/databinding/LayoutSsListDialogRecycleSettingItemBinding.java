/*
 * Holds one inflated list-row layout and exposes its name text and its selection image as typed
 * fields. Both inflate methods end in bind, and callers can also pass an existing row view to bind
 * directly. bind looks up each child once and throws if one is absent, so every field is non-null
 * once a binding exists.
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

public final class LayoutSsListDialogRecycleSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ssListDialogRecycleSettingItemName;

  @NonNull
  public final ImageView ssListDialogRecycleSettingItemSelected;

  private LayoutSsListDialogRecycleSettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ssListDialogRecycleSettingItemName,
      @NonNull ImageView ssListDialogRecycleSettingItemSelected) {
    this.rootView = rootView;
    this.ssListDialogRecycleSettingItemName = ssListDialogRecycleSettingItemName;
    this.ssListDialogRecycleSettingItemSelected = ssListDialogRecycleSettingItemSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSsListDialogRecycleSettingItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Supplies no parent, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSsListDialogRecycleSettingItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params that suit
    // the parent without adding the view yet. The parent must be non-null whenever attachToParent
    // is true, because it is then dereferenced.
    View root = inflater.inflate(R.layout.layout_ss_list_dialog_recycle_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSsListDialogRecycleSettingItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ss_list_dialog_recycle_setting_item_name;
      // findChildViewById searches the root's descendants but not the root itself, and it returns
      // null when the root is not a ViewGroup.
      TextView ssListDialogRecycleSettingItemName = ViewBindings.findChildViewById(rootView, id);
      if (ssListDialogRecycleSettingItemName == null) {
        break missingId;
      }

      id = R.id.ss_list_dialog_recycle_setting_item_selected;
      ImageView ssListDialogRecycleSettingItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (ssListDialogRecycleSettingItemSelected == null) {
        break missingId;
      }

      return new LayoutSsListDialogRecycleSettingItemBinding((ConstraintLayout) rootView,
          ssListDialogRecycleSettingItemName, ssListDialogRecycleSettingItemSelected);
    }
    // Control reaches here only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
