/*
 * Binds content_download_size_dialog, a RelativeLayout root holding one edit text, to a typed
 * field. bind resolves download_size inside a labelled block and either constructs the binding or
 * throws, naming the id. Both inflate overloads finish in bind.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class ContentDownloadSizeDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText downloadSize;

  private ContentDownloadSizeDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText downloadSize) {
    this.rootView = rootView;
    this.downloadSize = downloadSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDownloadSizeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDownloadSizeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout rather than parent; attachToParent true then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.content_download_size_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDownloadSizeDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // This is the only lookup, so if the block breaks, id is always R.id.download_size.
      id = R.id.download_size;
      EditText downloadSize = ViewBindings.findChildViewById(rootView, id);
      if (downloadSize == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new ContentDownloadSizeDialogBinding((RelativeLayout) rootView, downloadSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
