/*
 * Binds the activity_select_live layout, a LinearLayout root holding a GridView and a Toolbar.
 * Inflation routes through bind, which looks up the grid and then the toolbar by id. It either
 * returns a binding with both set or throws naming the missing view.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class ActivitySelectLiveBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind fails for a root that is not a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView selectLiveGrid;

  @NonNull
  public final Toolbar selectToolBar;

  private ActivitySelectLiveBinding(@NonNull LinearLayout rootView,
      @NonNull GridView selectLiveGrid, @NonNull Toolbar selectToolBar) {
    this.rootView = rootView;
    this.selectLiveGrid = selectLiveGrid;
    this.selectToolBar = selectToolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_live, parent, false);
    // parent must be non-null whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLiveBinding bind(@NonNull View rootView) {
    // Set before each lookup; if the grid is missing the break happens at once and the toolbar is
    // never searched.
    int id;
    missingId: {
      id = R.id.select_live_grid;
      GridView selectLiveGrid = ViewBindings.findChildViewById(rootView, id);
      if (selectLiveGrid == null) {
        break missingId;
      }

      id = R.id.select_tool_bar;
      Toolbar selectToolBar = ViewBindings.findChildViewById(rootView, id);
      if (selectToolBar == null) {
        break missingId;
      }

      // Reached only with both views found.
      return new ActivitySelectLiveBinding((LinearLayout) rootView, selectLiveGrid, selectToolBar);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
