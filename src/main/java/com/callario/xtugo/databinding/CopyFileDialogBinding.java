/*
 * Wraps the copy_file_dialog layout, a RelativeLayout root holding two TextViews and a
 * ProgressBar, so that code can reach them through typed fields. inflate builds the tree and
 * passes it to bind. bind returns a binding only after finding all three views, and otherwise
 * throws naming the first missing id.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

/**
 * @noinspection ALL
 */
public final class CopyFileDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView copyProgressText;

  @NonNull
  public final ProgressBar dialogProgress;

  @NonNull
  public final TextView dialogTitle;

  private CopyFileDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView copyProgressText, @NonNull ProgressBar dialogProgress,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.copyProgressText = copyProgressText;
    this.dialogProgress = dialogProgress;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopyFileDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopyFileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root; a true
    // attachToParent then adds it to a parent that must be non-null.
    View root = inflater.inflate(R.layout.copy_file_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks copy_progress_text, dialog_progress and dialog_title in that order. rootView must be a
   * RelativeLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static CopyFileDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.copy_progress_text;
      TextView copyProgressText = ViewBindings.findChildViewById(rootView, id);
      if (copyProgressText == null) {
        break missingId;
      }

      id = R.id.dialog_progress;
      ProgressBar dialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (dialogProgress == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new CopyFileDialogBinding((RelativeLayout) rootView, copyProgressText, dialogProgress,
          dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds the first id whose lookup returned null. For example, if dialog_progress is
    // missing, dialog_title is never checked and the message names dialog_progress.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
