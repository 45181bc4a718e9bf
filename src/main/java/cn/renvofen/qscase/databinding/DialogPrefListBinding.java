/*
 * Wraps the dialog_pref_list layout in an object that holds its ListView and SimpleToolbar. The
 * object is made either by inflating the layout or by binding a tree that already exists. Both
 * inflate overloads lead into bind, so its lookups and null checks are the one place where the
 * required views are checked.
 */
package cn.renvofen.qscase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.renvofen.qscase.R;

import m.mifan.ui.widget.SimpleToolbar;

public final class DialogPrefListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView viewListView;

  @NonNull
  public final SimpleToolbar viewToolbar;

  private DialogPrefListBinding(@NonNull LinearLayout rootView, @NonNull ListView viewListView,
      @NonNull SimpleToolbar viewToolbar) {
    this.rootView = rootView;
    this.viewListView = viewListView;
    this.viewToolbar = viewToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrefListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrefListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pref_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up viewListView first and viewToolbar second. The labeled block lets either failure jump
   * to one shared error path, with id still holding the id that was not found, so a tree that
   * lacks both views reports only viewListView.
   */
  @NonNull
  public static DialogPrefListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewListView;
      ListView viewListView = ViewBindings.findChildViewById(rootView, id);
      if (viewListView == null) {
        break missingId;
      }

      id = R.id.viewToolbar;
      SimpleToolbar viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Binding a tree whose root is of another type
      // throws a ClassCastException here.
      return new DialogPrefListBinding((LinearLayout) rootView, viewListView, viewToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
