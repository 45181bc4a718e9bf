/*
 * Gives typed access to a tip dialog layout: a message TextView, confirm and cancel Buttons and a
 * content LinearLayout under a RelativeLayout root. inflate builds the tree from layout_dialog_tip
 * and always ends in bind. bind looks each child up once and either returns a fully filled binding
 * or throws a NullPointerException naming the ID it could not find.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutDialogTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button dialogTipCancel;

  @NonNull
  public final Button dialogTipConfirm;

  @NonNull
  public final LinearLayout dialogTipContent;

  @NonNull
  public final TextView dialogTipMessage;

  private LayoutDialogTipBinding(@NonNull RelativeLayout rootView, @NonNull Button dialogTipCancel,
      @NonNull Button dialogTipConfirm, @NonNull LinearLayout dialogTipContent,
      @NonNull TextView dialogTipMessage) {
    this.rootView = rootView;
    this.dialogTipCancel = dialogTipCancel;
    this.dialogTipConfirm = dialogTipConfirm;
    this.dialogTipContent = dialogTipContent;
    this.dialogTipMessage = dialogTipMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build fitting layout params, and attachToRoot stays false. A null
    // parent is therefore fine as long as attachToParent is false.
    View root = inflater.inflate(R.layout.layout_dialog_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogTipBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    // A break out of this labelled block skips the return and falls through to the error path,
    // with id still set to the lookup that failed. For example, if confirm is missing, cancel was
    // found but the message names dialog_tip_confirm.
    missingId: {
      id = R.id.dialog_tip_cancel;
      Button dialogTipCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipCancel == null) {
        break missingId;
      }

      id = R.id.dialog_tip_confirm;
      Button dialogTipConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_tip_content;
      LinearLayout dialogTipContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipContent == null) {
        break missingId;
      }

      id = R.id.dialog_tip_message;
      TextView dialogTipMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipMessage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout to match the type that getRoot returns.
      return new LayoutDialogTipBinding((RelativeLayout) rootView, dialogTipCancel,
          dialogTipConfirm, dialogTipContent, dialogTipMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
