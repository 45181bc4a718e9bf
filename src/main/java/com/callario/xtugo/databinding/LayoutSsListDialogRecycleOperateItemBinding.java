/*
 * Binds a list-dialog operation row: a ConstraintLayout root holding an icon ImageView and a name
 * TextView. Both inflate overloads end in bind, which looks up the two children in order. When
 * both are found, bind returns an immutable binding. If either is missing, bind throws a
 * NullPointerException naming the first absent ID, so no half-filled instance exists.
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

public final class LayoutSsListDialogRecycleOperateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ssListDialogRecycleOperateItemIcon;

  @NonNull
  public final TextView ssListDialogRecycleOperateItemName;

  /**
   * Private; instances exist only after bind has found both children.
   */
  private LayoutSsListDialogRecycleOperateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ssListDialogRecycleOperateItemIcon,
      @NonNull TextView ssListDialogRecycleOperateItemName) {
    this.rootView = rootView;
    this.ssListDialogRecycleOperateItemIcon = ssListDialogRecycleOperateItemIcon;
    this.ssListDialogRecycleOperateItemName = ssListDialogRecycleOperateItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSsListDialogRecycleOperateItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Supplies a null parent and false, so the row is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSsListDialogRecycleOperateItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the explicit addView below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_ss_list_dialog_recycle_operate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSsListDialogRecycleOperateItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The icon is looked up first, so if both views are missing the icon's ID is the one
      // reported.
      id = R.id.ss_list_dialog_recycle_operate_item_icon;
      ImageView ssListDialogRecycleOperateItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ssListDialogRecycleOperateItemIcon == null) {
        break missingId;
      }

      id = R.id.ss_list_dialog_recycle_operate_item_name;
      TextView ssListDialogRecycleOperateItemName = ViewBindings.findChildViewById(rootView, id);
      if (ssListDialogRecycleOperateItemName == null) {
        break missingId;
      }

      // This cast requires the layout's root element to be a ConstraintLayout.
      return new LayoutSsListDialogRecycleOperateItemBinding((ConstraintLayout) rootView,
          ssListDialogRecycleOperateItemIcon, ssListDialogRecycleOperateItemName);
    }
    // The break leaves id at the lookup that came back null, and this step names it in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
