/*
 * Binds the download_single_dialog_title layout, rooted in a RelativeLayout, to one ImageButton
 * with the ID exit. inflate builds the tree, and bind confirms that the button exists before
 * wrapping root and button together. If the button is absent, bind throws a NullPointerException
 * carrying the ID's resource name.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class DownloadSingleDialogTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton exit;

  /**
   * Private; bind is the only caller and passes a button it has already checked for null.
   */
  private DownloadSingleDialogTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton exit) {
    this.rootView = rootView;
    this.exit = exit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadSingleDialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadSingleDialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; a true attachToParent adds the root
    // below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.download_single_dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadSingleDialogTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.exit;
      ImageButton exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout for this cast to succeed, or a ClassCastException
      // is thrown after the button was found.
      return new DownloadSingleDialogTitleBinding((RelativeLayout) rootView, exit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
