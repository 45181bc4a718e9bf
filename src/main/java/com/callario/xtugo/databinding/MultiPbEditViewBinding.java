/*
 * Binds the multi_pb_edit_view layout: three ImageButtons and a TextView found by id under a
 * LinearLayout root, with that root also exposed as editLayout. inflate builds the tree and passes
 * it to bind. bind checks each required id in order and throws a NullPointerException naming the
 * first one missing, and it is the only caller of the private constructor.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class MultiPbEditViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionDelete;

  @NonNull
  public final ImageButton actionDownload;

  @NonNull
  public final ImageButton actionSelect;

  /**
   * Holds the root itself rather than a child found by id, so editLayout and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final TextView infoSelectedNum;

  private MultiPbEditViewBinding(@NonNull LinearLayout rootView, @NonNull ImageButton actionDelete,
      @NonNull ImageButton actionDownload, @NonNull ImageButton actionSelect,
      @NonNull LinearLayout editLayout, @NonNull TextView infoSelectedNum) {
    this.rootView = rootView;
    this.actionDelete = actionDelete;
    this.actionDownload = actionDownload;
    this.actionSelect = actionSelect;
    this.editLayout = editLayout;
    this.infoSelectedNum = infoSelectedNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiPbEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiPbEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added to parent afterwards only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.multi_pb_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiPbEditViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.action_delete;
      ImageButton actionDelete = ViewBindings.findChildViewById(rootView, id);
      if (actionDelete == null) {
        break missingId;
      }

      id = R.id.action_download;
      ImageButton actionDownload = ViewBindings.findChildViewById(rootView, id);
      if (actionDownload == null) {
        break missingId;
      }

      id = R.id.action_select;
      ImageButton actionSelect = ViewBindings.findChildViewById(rootView, id);
      if (actionSelect == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is reused, so this step can never reach the
      // missing-id path, though the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout editLayout = (LinearLayout) rootView;

      id = R.id.info_selected_num;
      TextView infoSelectedNum = ViewBindings.findChildViewById(rootView, id);
      if (infoSelectedNum == null) {
        break missingId;
      }

      return new MultiPbEditViewBinding((LinearLayout) rootView, actionDelete, actionDownload,
          actionSelect, editLayout, infoSelectedNum);
    }
    // id holds the last id assigned before the break. Example: when action_delete and
    // action_download are found but action_select is not, the message names action_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
