/*
 * Binds one inflated copy of the layout_dialog_ss_info layout: a RelativeLayout root, a cancel
 * Button, a LinearLayout content area and four TextViews. Both inflate overloads inflate the
 * layout and pass its root to bind, and callers can also call bind on a view that already holds
 * the layout. bind resolves every child by ID before the private constructor runs, so every public
 * field is non-null once an instance exists. If any of the six IDs is missing, bind throws instead
 * of returning a partial binding.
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

public final class LayoutDialogSsInfoBinding implements ViewBinding {
  /**
   * Returned through getRoot, which narrows ViewBinding's View return type to RelativeLayout so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ssDialogInfoCancel;

  @NonNull
  public final LinearLayout ssDialogInfoContent;

  @NonNull
  public final TextView ssDialogInfoMessageCreate;

  @NonNull
  public final TextView ssDialogInfoMessageName;

  @NonNull
  public final TextView ssDialogInfoMessagePath;

  @NonNull
  public final TextView ssDialogInfoMessageSize;

  /**
   * Private, so the only way to build an instance is through bind, after all its lookups have
   * succeeded.
   */
  private LayoutDialogSsInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ssDialogInfoCancel, @NonNull LinearLayout ssDialogInfoContent,
      @NonNull TextView ssDialogInfoMessageCreate, @NonNull TextView ssDialogInfoMessageName,
      @NonNull TextView ssDialogInfoMessagePath, @NonNull TextView ssDialogInfoMessageSize) {
    this.rootView = rootView;
    this.ssDialogInfoCancel = ssDialogInfoCancel;
    this.ssDialogInfoContent = ssDialogInfoContent;
    this.ssDialogInfoMessageCreate = ssDialogInfoMessageCreate;
    this.ssDialogInfoMessageName = ssDialogInfoMessageName;
    this.ssDialogInfoMessagePath = ssDialogInfoMessagePath;
    this.ssDialogInfoMessageSize = ssDialogInfoMessageSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view below means root is always the layout's own RelativeLayout
    // rather than parent, while a given parent still supplies layout params; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_ss_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSsInfoBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name the one that is missing.
    int id;
    // Each lookup stores its ID in id first, and the first null result breaks out of this block.
    // For example, if only the name view is absent, cancel, content and create are found, and id
    // is left at R.id.ss_dialog_info_message_name for the error.
    missingId: {
      id = R.id.ss_dialog_info_cancel;
      Button ssDialogInfoCancel = ViewBindings.findChildViewById(rootView, id);
      if (ssDialogInfoCancel == null) {
        break missingId;
      }

      id = R.id.ss_dialog_info_content;
      LinearLayout ssDialogInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (ssDialogInfoContent == null) {
        break missingId;
      }

      id = R.id.ss_dialog_info_message_create;
      TextView ssDialogInfoMessageCreate = ViewBindings.findChildViewById(rootView, id);
      if (ssDialogInfoMessageCreate == null) {
        break missingId;
      }

      id = R.id.ss_dialog_info_message_name;
      TextView ssDialogInfoMessageName = ViewBindings.findChildViewById(rootView, id);
      if (ssDialogInfoMessageName == null) {
        break missingId;
      }

      id = R.id.ss_dialog_info_message_path;
      TextView ssDialogInfoMessagePath = ViewBindings.findChildViewById(rootView, id);
      if (ssDialogInfoMessagePath == null) {
        break missingId;
      }

      id = R.id.ss_dialog_info_message_size;
      TextView ssDialogInfoMessageSize = ViewBindings.findChildViewById(rootView, id);
      if (ssDialogInfoMessageSize == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new LayoutDialogSsInfoBinding((RelativeLayout) rootView, ssDialogInfoCancel,
          ssDialogInfoContent, ssDialogInfoMessageCreate, ssDialogInfoMessageName,
          ssDialogInfoMessagePath, ssDialogInfoMessageSize);
    }
    // Turns the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
