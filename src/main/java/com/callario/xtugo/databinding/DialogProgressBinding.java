/*
 * Wraps the dialog_progress layout, keeping its LinearLayout root, one Button, two ProgressBars
 * and three TextViews as final fields. inflate creates the tree from the layout resource and
 * passes it to bind. bind resolves the six ids in order and throws a NullPointerException naming
 * the first that is absent. A returned instance therefore never holds a null view reference.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDialogCancel;

  @NonNull
  public final TextView downloadProgressText;

  /**
   * Bound from a separate id than pbDialogProgress; both ProgressBars must be present in the
   * layout or bind throws.
   */
  @NonNull
  public final ProgressBar downloadProgressbar;

  @NonNull
  public final ProgressBar pbDialogProgress;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private DialogProgressBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDialogCancel, @NonNull TextView downloadProgressText,
      @NonNull ProgressBar downloadProgressbar, @NonNull ProgressBar pbDialogProgress,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.downloadProgressText = downloadProgressText;
    this.downloadProgressbar = downloadProgressbar;
    this.pbDialogProgress = pbDialogProgress;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the layout root, which bind needs. The root is
    // then attached by addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving the block by break skips the return, so control reaches the throw only for a missing
    // view. For example, if download_progress_text is absent, only the btnDialogCancel check has
    // passed and the message names download_progress_text.
    missingId: {
      id = R.id.btnDialogCancel;
      Button btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.download_progress_text;
      TextView downloadProgressText = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressText == null) {
        break missingId;
      }

      id = R.id.download_progressbar;
      ProgressBar downloadProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressbar == null) {
        break missingId;
      }

      id = R.id.pbDialogProgress;
      ProgressBar pbDialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbDialogProgress == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast means the root handed to bind must be a LinearLayout, or ClassCastException is
      // thrown.
      return new DialogProgressBinding((LinearLayout) rootView, btnDialogCancel,
          downloadProgressText, downloadProgressbar, pbDialogProgress, tvDialogMessage,
          tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
