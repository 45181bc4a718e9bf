/*
 * Gives typed access to the single RecyclerView inside the general_popupwindow layout, whose root
 * is a RelativeLayout. inflate creates the tree and bind verifies recycler_pop is present before
 * building the binding, so a layout lacking it fails at bind time with a NullPointerException
 * naming the id rather than later at first use.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class GeneralPopupwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerPop;

  private GeneralPopupwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerPop) {
    this.rootView = rootView;
    this.recyclerPop = recyclerPop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens separately and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.general_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralPopupwindowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.recycler_pop;
      RecyclerView recyclerPop = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPop == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new GeneralPopupwindowBinding((RelativeLayout) rootView, recyclerPop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
