/*
 * Binds the download_dialog_title layout, whose root is a RelativeLayout, to its single TextView
 * child with the ID cancel_all_txv. inflate produces the view tree, and bind checks for that child
 * before wrapping it. If the child is absent, bind throws with the ID's resource name.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class DownloadDialogTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelAllTxv;

  /**
   * Private; bind is the only caller and passes a TextView it has already checked for null.
   */
  private DownloadDialogTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelAllTxv) {
    this.rootView = rootView;
    this.cancelAllTxv = cancelAllTxv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadDialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadDialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is left to the addView below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.download_dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadDialogTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // With a single lookup, the only ID the exception can name is cancel_all_txv.
    missingId: {
      id = R.id.cancel_all_txv;
      TextView cancelAllTxv = ViewBindings.findChildViewById(rootView, id);
      if (cancelAllTxv == null) {
        break missingId;
      }

      // Casting the root needs rootView itself to be a RelativeLayout, or a ClassCastException is
      // thrown here.
      return new DownloadDialogTitleBinding((RelativeLayout) rootView, cancelAllTxv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
