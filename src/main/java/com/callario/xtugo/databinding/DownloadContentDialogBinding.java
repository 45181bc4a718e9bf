/*
 * Binds the download_content_dialog layout, rooted in a LinearLayout, to a ListView and a TextView
 * found by ID. inflate builds the view tree and passes it to bind. bind checks both children
 * before constructing the binding, and otherwise throws naming the missing ID.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class DownloadContentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView downloadStatus;

  @NonNull
  public final TextView message;

  /**
   * Private; only bind calls it, after both lookups returned non-null views.
   */
  private DownloadContentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ListView downloadStatus, @NonNull TextView message) {
    this.rootView = rootView;
    this.downloadStatus = downloadStatus;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadContentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadContentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given, because the parent only shapes
    // the layout params. The addView below attaches the root when asked, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.download_content_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadContentDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // downloadStatus is checked first, so if both children are missing the message names
    // downloadStatus.
    missingId: {
      id = R.id.downloadStatus;
      ListView downloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatus == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here, after
      // both children were found.
      return new DownloadContentDialogBinding((LinearLayout) rootView, downloadStatus, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
