/*
 * Binds one inflated copy of the layout_dialog_ss_message_tip layout: a RelativeLayout root, a
 * LinearLayout content area, cancel and ok Buttons, and a message TextView. The inflate overloads
 * inflate the layout and pass the root to bind, and bind can also be used on a view that already
 * holds the layout. bind looks up the four children in a fixed order and builds the instance only
 * when all are present, so the public fields are never null. A missing child makes bind throw
 * instead.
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

public final class LayoutDialogSsMessageTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ssDialogMessageContent;

  @NonNull
  public final Button ssDialogMessageTipCancel;

  @NonNull
  public final TextView ssDialogMessageTipMessage;

  @NonNull
  public final Button ssDialogMessageTipOk;

  /**
   * Private, so instances come only from bind once every child has been found.
   */
  private LayoutDialogSsMessageTipBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout ssDialogMessageContent, @NonNull Button ssDialogMessageTipCancel,
      @NonNull TextView ssDialogMessageTipMessage, @NonNull Button ssDialogMessageTipOk) {
    this.rootView = rootView;
    this.ssDialogMessageContent = ssDialogMessageContent;
    this.ssDialogMessageTipCancel = ssDialogMessageTipCancel;
    this.ssDialogMessageTipMessage = ssDialogMessageTipMessage;
    this.ssDialogMessageTipOk = ssDialogMessageTipOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSsMessageTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSsMessageTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here and addView below, root is the inflated RelativeLayout itself, not parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_ss_message_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSsMessageTipBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name the one that is missing.
    int id;
    // The lookups run content, cancel, message, ok, and the first null one breaks out with id
    // still set to its ID. For example, if the message view is absent, id stays
    // R.id.ss_dialog_message_tip_message and the ok lookup never runs.
    missingId: {
      id = R.id.ss_dialog_message_content;
      LinearLayout ssDialogMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (ssDialogMessageContent == null) {
        break missingId;
      }

      id = R.id.ss_dialog_message_tip_cancel;
      Button ssDialogMessageTipCancel = ViewBindings.findChildViewById(rootView, id);
      if (ssDialogMessageTipCancel == null) {
        break missingId;
      }

      id = R.id.ss_dialog_message_tip_message;
      TextView ssDialogMessageTipMessage = ViewBindings.findChildViewById(rootView, id);
      if (ssDialogMessageTipMessage == null) {
        break missingId;
      }

      id = R.id.ss_dialog_message_tip_ok;
      Button ssDialogMessageTipOk = ViewBindings.findChildViewById(rootView, id);
      if (ssDialogMessageTipOk == null) {
        break missingId;
      }

      // Success path: all four lookups returned views. The cast throws ClassCastException for a
      // root that is not a RelativeLayout.
      return new LayoutDialogSsMessageTipBinding((RelativeLayout) rootView, ssDialogMessageContent,
          ssDialogMessageTipCancel, ssDialogMessageTipMessage, ssDialogMessageTipOk);
    }
    // Only reached after a break; getResourceName renders id as a full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
