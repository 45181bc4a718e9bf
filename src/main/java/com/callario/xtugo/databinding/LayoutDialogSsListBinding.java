/*
 * Binds one inflated copy of the layout_dialog_ss_list layout, holding its RelativeLayout root, a
 * cancel Button, a LinearLayout content area and a RecyclerView. The inflate overloads inflate the
 * layout and hand the root to bind, and bind checks all three child IDs before the private
 * constructor builds the instance. A missing child makes bind throw, and it names the missing ID.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutDialogSsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ssDialogListCancel;

  @NonNull
  public final LinearLayout ssDialogListContent;

  @NonNull
  public final RecyclerView ssDialogListRecycle;

  private LayoutDialogSsListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ssDialogListCancel, @NonNull LinearLayout ssDialogListContent,
      @NonNull RecyclerView ssDialogListRecycle) {
    this.rootView = rootView;
    this.ssDialogListCancel = ssDialogListCancel;
    this.ssDialogListContent = ssDialogListContent;
    this.ssDialogListRecycle = ssDialogListRecycle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView returns the layout's own root rather than
    // parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_ss_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSsListBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name the one that is missing.
    int id;
    // id always holds the ID of the current lookup, so breaking out at the first null leaves it
    // pointing at the missing view. If the RecyclerView is absent, id ends as
    // R.id.ss_dialog_list_recycle.
    missingId: {
      id = R.id.ss_dialog_list_cancel;
      Button ssDialogListCancel = ViewBindings.findChildViewById(rootView, id);
      if (ssDialogListCancel == null) {
        break missingId;
      }

      id = R.id.ss_dialog_list_content;
      LinearLayout ssDialogListContent = ViewBindings.findChildViewById(rootView, id);
      if (ssDialogListContent == null) {
        break missingId;
      }

      id = R.id.ss_dialog_list_recycle;
      RecyclerView ssDialogListRecycle = ViewBindings.findChildViewById(rootView, id);
      if (ssDialogListRecycle == null) {
        break missingId;
      }

      // Only reached when cancel, content and recycle were all found; the cast fails if the root
      // is not a RelativeLayout.
      return new LayoutDialogSsListBinding((RelativeLayout) rootView, ssDialogListCancel,
          ssDialogListContent, ssDialogListRecycle);
    }
    // Code after the block runs only on failure, because the success path returns inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
