/*
 * Binds the frg_dialog_agreemwnta_permission layout, whose only required child is tvMessage, under
 * a LinearLayout root.
 */
package cn.renvofen.qscase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.renvofen.qscase.R;

public final class FrgDialogAgreemwntaPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMessage;

  /**
   * Private, so a binding always holds a non-null tvMessage that bind has found.
   */
  private FrgDialogAgreemwntaPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgDialogAgreemwntaPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgDialogAgreemwntaPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params. Whether the root joins parent is decided by the
    // attachToParent check that follows.
    View root = inflater.inflate(R.layout.frg_dialog_agreemwnta_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single child there is no labeled block: the null check throws directly, naming
   * R.id.tvMessage through its resource name.
   */
  @NonNull
  public static FrgDialogAgreemwntaPermissionBinding bind(@NonNull View rootView) {
    int id = R.id.tvMessage;
    TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
    if (tvMessage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root to be a LinearLayout. Any other root type throws a
    // ClassCastException here.
    return new FrgDialogAgreemwntaPermissionBinding((LinearLayout) rootView, tvMessage);
  }
}
