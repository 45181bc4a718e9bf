/*
 * Binds the auto_download_layout_size layout, whose RelativeLayout root holds an edit text and a
 * text view, to typed fields. Inflation always passes through bind. bind checks that both children
 * exist before constructing the binding, so a returned instance never has a null view field.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class AutoDownloadLayoutSizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText downloadSize;

  @NonNull
  public final TextView itemText;

  private AutoDownloadLayoutSizeBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText downloadSize, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.downloadSize = downloadSize;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoDownloadLayoutSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoDownloadLayoutSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the return value is the layout's own root. Attaching,
    // when asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.auto_download_layout_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoDownloadLayoutSizeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // download_size is checked before item_text; if both are missing, only download_size is
      // named in the exception.
      id = R.id.download_size;
      EditText downloadSize = ViewBindings.findChildViewById(rootView, id);
      if (downloadSize == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // Fails with ClassCastException when rootView is not a RelativeLayout.
      return new AutoDownloadLayoutSizeBinding((RelativeLayout) rootView, downloadSize, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
