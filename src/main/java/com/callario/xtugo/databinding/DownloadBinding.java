/*
 * Binds the download layout, whose root is a LinearLayout, to four typed child fields. The inflate
 * overloads inflate the layout and hand it to bind. bind looks up the children by ID in a fixed
 * order and builds the binding only when every one is found; otherwise it throws, naming the first
 * missing ID.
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

import com.callario.dashcam.icatch.utils.NumberProgressBar;
import com.callario.xtugo.R;

public final class DownloadBinding implements ViewBinding {
  /**
   * Returned by getRoot; its LinearLayout type matches the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton doAction;

  @NonNull
  public final TextView downloadStatus;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final NumberProgressBar numberbar;

  private DownloadBinding(@NonNull LinearLayout rootView, @NonNull ImageButton doAction,
      @NonNull TextView downloadStatus, @NonNull TextView fileName,
      @NonNull NumberProgressBar numberbar) {
    this.rootView = rootView;
    this.doAction = doAction;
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
  public static DownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; attaching, when asked for, happens in the next step
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set before each lookup, so after a break it names the view that was not found.
    // Example: with doAction present but fileName absent, the error reports fileName and numberbar
    // is never looked up.
    missingId: {
      id = R.id.doAction;
      ImageButton doAction = ViewBindings.findChildViewById(rootView, id);
      if (doAction == null) {
        break missingId;
      }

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
      // NumberProgressBar is the declared type here, so a view with this ID of another type fails
      // at this assignment with ClassCastException.
      NumberProgressBar numberbar = ViewBindings.findChildViewById(rootView, id);
      if (numberbar == null) {
        break missingId;
      }

      return new DownloadBinding((LinearLayout) rootView, doAction, downloadStatus, fileName,
          numberbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
