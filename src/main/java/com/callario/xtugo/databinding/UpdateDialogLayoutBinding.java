/*
 * Gives typed access to the update_dialog_layout tree: a RelativeLayout root, a LinearLayout, two
 * Buttons, a CheckBox and two TextViews. The inflate overloads create the tree and delegate to
 * bind, which resolves the six children in a fixed order: button_layout, cancel, dialog_check,
 * dialog_message, dialog_title, ok. Each result is checked against null as soon as it is fetched,
 * so a failure halts the remaining lookups. The holder exists only when all six views were found.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class UpdateDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button cancel;

  @NonNull
  public final CheckBox dialogCheck;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final Button ok;

  private UpdateDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull Button cancel, @NonNull CheckBox dialogCheck,
      @NonNull TextView dialogMessage, @NonNull TextView dialogTitle, @NonNull Button ok) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.cancel = cancel;
    this.dialogCheck = dialogCheck;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.ok = ok;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView by hand keeps the two steps separate;
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.update_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every exit from this block is either the return below or a break that leaves id at the
    // lookup that failed; if cancel and ok are both absent, only cancel is reported.
    missingId: {
      id = R.id.button_layout;
      // findChildViewById searches each child subtree of the root, so views nested inside other
      // containers are still found even though the lookup is made from the root.
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dialog_check;
      CheckBox dialogCheck = ViewBindings.findChildViewById(rootView, id);
      if (dialogCheck == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout root; a different root type throws
      // ClassCastException only after all six lookups have passed.
      return new UpdateDialogLayoutBinding((RelativeLayout) rootView, buttonLayout, cancel,
          dialogCheck, dialogMessage, dialogTitle, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
