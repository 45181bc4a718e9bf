/*
 * Binds the frg_about layout to five required child views, four TextViews and one ImageView, under
 * a ConstraintLayout root. bind checks each child in a fixed order and builds the binding only
 * once all five are found, so whoever holds the object can use every field without null checks.
 * Each inflate overload inflates the layout and hands the result to bind.
 */
package cn.renvofen.qscase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.renvofen.qscase.R;

public final class FrgAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView viewActionClearCache;

  @NonNull
  public final ImageView viewAppIcon;

  @NonNull
  public final TextView viewTitleBar;

  @NonNull
  public final TextView viewUserAgreement;

  @NonNull
  public final TextView viewVersion;

  /**
   * Private: only bind calls it, after confirming that none of the arguments is null.
   */
  private FrgAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView viewActionClearCache, @NonNull ImageView viewAppIcon,
      @NonNull TextView viewTitleBar, @NonNull TextView viewUserAgreement,
      @NonNull TextView viewVersion) {
    this.rootView = rootView;
    this.viewActionClearCache = viewActionClearCache;
    this.viewAppIcon = viewAppIcon;
    this.viewTitleBar = viewTitleBar;
    this.viewUserAgreement = viewUserAgreement;
    this.viewVersion = viewVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params taken from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgAboutBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still names the lookup
    // that failed. For example, if viewTitleBar is absent, the first two lookups succeed, the
    // third breaks, and the exception message carries the resource name of R.id.viewTitleBar.
    int id;
    missingId: {
      id = R.id.viewActionClearCache;
      TextView viewActionClearCache = ViewBindings.findChildViewById(rootView, id);
      if (viewActionClearCache == null) {
        break missingId;
      }

      id = R.id.viewAppIcon;
      ImageView viewAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewAppIcon == null) {
        break missingId;
      }

      id = R.id.viewTitleBar;
      TextView viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      id = R.id.viewUserAgreement;
      TextView viewUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (viewUserAgreement == null) {
        break missingId;
      }

      id = R.id.viewVersion;
      TextView viewVersion = ViewBindings.findChildViewById(rootView, id);
      if (viewVersion == null) {
        break missingId;
      }

      return new FrgAboutBinding((ConstraintLayout) rootView, viewActionClearCache, viewAppIcon,
          viewTitleBar, viewUserAgreement, viewVersion);
    }
    // getResourceName turns the numeric id into its full resource name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
