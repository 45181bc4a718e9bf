/*
 * Wraps the dmc_control_loading_dialog layout, holding its RelativeLayout root and a single
 * TextView found by id. inflate builds the tree and passes it to bind. bind throws a
 * NullPointerException naming txtDialog when that view is absent.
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

public final class DmcControlLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtDialog;

  private DmcControlLoadingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtDialog) {
    this.rootView = rootView;
    this.txtDialog = txtDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmcControlLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmcControlLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the layout root, not parent, is returned and bound. The root is then
    // added to parent only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dmc_control_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmcControlLoadingDialogBinding bind(@NonNull View rootView) {
    // With only one view to find, the id is used directly rather than tracked in a variable for
    // the error message.
    TextView txtDialog = ViewBindings.findChildViewById(rootView, R.id.txtDialog);
    if (txtDialog == null) {
      String missingId = rootView.getResources().getResourceName(R.id.txtDialog);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the bound root to be a RelativeLayout, or ClassCastException is thrown.
    return new DmcControlLoadingDialogBinding((RelativeLayout) rootView, txtDialog);
  }
}
