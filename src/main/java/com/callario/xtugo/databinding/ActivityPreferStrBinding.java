/*
 * Binds the preference list screen: a RelativeLayout root with a RecyclerView and an included
 * title bar exposed as its own binding. The recycler is looked up first and the include second; a
 * missing one ends in an exception naming its id. Callers reach the title's child views through
 * ambaWorkTitlePrefer.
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

public final class ActivityPreferStrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The binding only exposes the list; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView ambaWorkRecyModel;

  @NonNull
  public final LayoutPreferTitleBinding ambaWorkTitlePrefer;

  private ActivityPreferStrBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView ambaWorkRecyModel,
      @NonNull LayoutPreferTitleBinding ambaWorkTitlePrefer) {
    this.rootView = rootView;
    this.ambaWorkRecyModel = ambaWorkRecyModel;
    this.ambaWorkTitlePrefer = ambaWorkTitlePrefer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreferStrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreferStrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated view itself is returned, even when the caller
    // wants it attached.
    View root = inflater.inflate(R.layout.activity_prefer_str, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreferStrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amba_work_recy_model;
      RecyclerView ambaWorkRecyModel = ViewBindings.findChildViewById(rootView, id);
      if (ambaWorkRecyModel == null) {
        break missingId;
      }

      id = R.id.amba_work_title_prefer;
      // The include is fetched as a plain View, since its inner structure is handled by
      // LayoutPreferTitleBinding.
      View ambaWorkTitlePrefer = ViewBindings.findChildViewById(rootView, id);
      if (ambaWorkTitlePrefer == null) {
        break missingId;
      }
      // This runs only after the include is known to exist, so the nested bind never receives
      // null.
      LayoutPreferTitleBinding binding_ambaWorkTitlePrefer = LayoutPreferTitleBinding.bind(ambaWorkTitlePrefer);

      return new ActivityPreferStrBinding((RelativeLayout) rootView, ambaWorkRecyModel,
          binding_ambaWorkTitlePrefer);
    }
    // Reached only through a break; id is either the recycler's id or the include's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
