/*
 * Binds the single_download_content_dialog layout: a LinearLayout root holding two TextViews and a
 * NumberProgressBar from the utils package. inflate builds the tree and passes it to bind. bind
 * resolves downloadStatus, fileName and numberbar in that order and stops at the first one
 * missing. The holder is created only after all three lookups return non-null, so its final fields
 * are never null.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.dashcam.icatch.utils.NumberProgressBar;
import com.callario.xtugo.R;

public final class SingleDownloadContentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downloadStatus;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final NumberProgressBar numberbar;

  private SingleDownloadContentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadStatus, @NonNull TextView fileName,
      @NonNull NumberProgressBar numberbar) {
    this.rootView = rootView;
    this.downloadStatus = downloadStatus;
    this.fileName = fileName;
    this.numberbar = numberbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleDownloadContentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleDownloadContentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with attachToParent true it must not be null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.single_download_content_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleDownloadContentDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.downloadStatus;
      TextView downloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatus == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.numberbar;
      // findChildViewById searches the subtrees of the root's children, not the root itself, so
      // the progress bar may sit at any depth below the root.
      NumberProgressBar numberbar = ViewBindings.findChildViewById(rootView, id);
      if (numberbar == null) {
        break missingId;
      }

      return new SingleDownloadContentDialogBinding((LinearLayout) rootView, downloadStatus,
          fileName, numberbar);
    }
    // This point is reached only through a break. getResourceName turns the int id into its
    // resource name for the message; for example, if both text views are found but numberbar is
    // not, the message names numberbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
