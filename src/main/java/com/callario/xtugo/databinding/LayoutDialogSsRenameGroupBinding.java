/*
 * Binds one inflated copy of the layout_dialog_ss_rename_group layout: a RelativeLayout root, a
 * RadioGroup with two RadioButtons (overload and rename), cancel and ok Buttons, and a
 * LinearLayout content area. The inflate overloads inflate the layout and pass the root to bind,
 * and bind may also be called on a view that already holds the layout. bind checks all six
 * children in a fixed order before building the instance, so every public field is non-null. The
 * first missing child makes it throw, naming that child's ID.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutDialogSsRenameGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the two RadioButtons below, which are also exposed as their own fields so they can be
   * reached directly.
   */
  @NonNull
  public final RadioGroup ssDialogRenameGroup;

  @NonNull
  public final Button ssDialogRenameGroupCancel;

  @NonNull
  public final LinearLayout ssDialogRenameGroupContent;

  @NonNull
  public final Button ssDialogRenameGroupOk;

  @NonNull
  public final RadioButton ssDialogRenameGroupOverload;

  @NonNull
  public final RadioButton ssDialogRenameGroupRename;

  /**
   * Private, so an instance exists only after bind has found every child.
   */
  private LayoutDialogSsRenameGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioGroup ssDialogRenameGroup, @NonNull Button ssDialogRenameGroupCancel,
      @NonNull LinearLayout ssDialogRenameGroupContent, @NonNull Button ssDialogRenameGroupOk,
      @NonNull RadioButton ssDialogRenameGroupOverload,
      @NonNull RadioButton ssDialogRenameGroupRename) {
    this.rootView = rootView;
    this.ssDialogRenameGroup = ssDialogRenameGroup;
    this.ssDialogRenameGroupCancel = ssDialogRenameGroupCancel;
    this.ssDialogRenameGroupContent = ssDialogRenameGroupContent;
    this.ssDialogRenameGroupOk = ssDialogRenameGroupOk;
    this.ssDialogRenameGroupOverload = ssDialogRenameGroupOverload;
    this.ssDialogRenameGroupRename = ssDialogRenameGroupRename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSsRenameGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSsRenameGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then addView returns the layout's own RelativeLayout rather than parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_ss_rename_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSsRenameGroupBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name the one that is missing.
    int id;
    // The order of the lookups sets which ID is reported when several are missing. For example, if
    // both RadioButtons are absent, id stops at R.id.ss_dialog_rename_group_overload, and the
    // rename lookup never runs.
    missingId: {
      id = R.id.ss_dialog_rename_group;
      RadioGroup ssDialogRenameGroup = ViewBindings.findChildViewById(rootView, id);
      if (ssDialogRenameGroup == null) {
        break missingId;
      }

      id = R.id.ss_dialog_rename_group_cancel;
      Button ssDialogRenameGroupCancel = ViewBindings.findChildViewById(rootView, id);
      if (ssDialogRenameGroupCancel == null) {
        break missingId;
      }

      id = R.id.ss_dialog_rename_group_content;
      LinearLayout ssDialogRenameGroupContent = ViewBindings.findChildViewById(rootView, id);
      if (ssDialogRenameGroupContent == null) {
        break missingId;
      }

      id = R.id.ss_dialog_rename_group_ok;
      Button ssDialogRenameGroupOk = ViewBindings.findChildViewById(rootView, id);
      if (ssDialogRenameGroupOk == null) {
        break missingId;
      }

      // The RadioButtons are looked up on rootView, not on the RadioGroup, so they are found
      // anywhere under the root.
      id = R.id.ss_dialog_rename_group_overload;
      RadioButton ssDialogRenameGroupOverload = ViewBindings.findChildViewById(rootView, id);
      if (ssDialogRenameGroupOverload == null) {
        break missingId;
      }

      id = R.id.ss_dialog_rename_group_rename;
      RadioButton ssDialogRenameGroupRename = ViewBindings.findChildViewById(rootView, id);
      if (ssDialogRenameGroupRename == null) {
        break missingId;
      }

      // Success path after all six lookups. The cast throws ClassCastException for a root that is
      // not a RelativeLayout.
      return new LayoutDialogSsRenameGroupBinding((RelativeLayout) rootView, ssDialogRenameGroup,
          ssDialogRenameGroupCancel, ssDialogRenameGroupContent, ssDialogRenameGroupOk,
          ssDialogRenameGroupOverload, ssDialogRenameGroupRename);
    }
    // Only reached after a break; getResourceName gives the full name of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
