/*
 * Binds the layout_top_popup_view layout to its ConstraintLayout root and one RecyclerView,
 * top_popup_list. inflate builds the view tree and passes its root to bind. bind finds the list by
 * id and wraps both in a new holder, or throws a NullPointerException naming the id when the list
 * is absent.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutTopPopupViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView topPopupList;

  private LayoutTopPopupViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView topPopupList) {
    this.rootView = rootView;
    this.topPopupList = topPopupList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the parent only shapes the root's layout params. addView below does the
    // attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_top_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopPopupViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.top_popup_list;
      // The search runs through rootView's children. A null result means the layout has no view
      // with this id.
      RecyclerView topPopupList = ViewBindings.findChildViewById(rootView, id);
      if (topPopupList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LayoutTopPopupViewBinding((ConstraintLayout) rootView, topPopupList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
