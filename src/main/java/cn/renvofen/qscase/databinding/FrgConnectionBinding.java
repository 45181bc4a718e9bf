/*
 * Binds the frg_connection layout: a Guideline, a LinearLayout, an ImageView and a TextView under
 * a ConstraintLayout root. The inflate overloads build the view tree and pass it to bind, which
 * finds the four children in order and builds the binding only if none is missing. A binding holds
 * references to these views for as long as it lives.
 */
package cn.renvofen.qscase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.renvofen.qscase.R;

public final class FrgConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a positioning helper for ConstraintLayout, yet bind still requires it to be
   * present and exposes it like any other child.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Typed as LinearLayout. If a view of another type carries this id, assigning the result of
   * findChildViewById in bind throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout viewButtonConnection;

  @NonNull
  public final ImageView viewProductIcon;

  @NonNull
  public final TextView viewTitleBar;

  private FrgConnectionBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull LinearLayout viewButtonConnection, @NonNull ImageView viewProductIcon,
      @NonNull TextView viewTitleBar) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.viewButtonConnection = viewButtonConnection;
    this.viewProductIcon = viewProductIcon;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgConnectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.viewButtonConnection;
      LinearLayout viewButtonConnection = ViewBindings.findChildViewById(rootView, id);
      if (viewButtonConnection == null) {
        break missingId;
      }

      id = R.id.viewProductIcon;
      ImageView viewProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewProductIcon == null) {
        break missingId;
      }

      id = R.id.viewTitleBar;
      TextView viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      return new FrgConnectionBinding((ConstraintLayout) rootView, guideline,
          viewButtonConnection, viewProductIcon, viewTitleBar);
    }
    // For example, with guideline and viewButtonConnection found but viewProductIcon absent, id
    // holds R.id.viewProductIcon and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
