/*
 * Binds the fragment_device_add_wave layout, which holds a device RecyclerView, two DiffuseView2
 * views, a helper button, a searching label and a stop-search container. inflate builds the tree
 * and passes its root to bind, which looks up each child by ID in a fixed order and stops at the
 * first one missing, throwing a NullPointerException with that resource's name. On success every
 * field is non-null, and the root is exposed as a ConstraintLayout through getRoot().
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.actioncam.ralrovo.newUi.deviceAdd.DiffuseView2;
import com.callario.xtugo.R;

public final class FragmentDeviceAddWaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final DiffuseView2 diffuseView1;

  @NonNull
  public final DiffuseView2 diffuseView2;

  @NonNull
  public final Button helper;

  @NonNull
  public final TextView searching;

  @NonNull
  public final LinearLayout stopSearch;

  private FragmentDeviceAddWaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView deviceList, @NonNull DiffuseView2 diffuseView1,
      @NonNull DiffuseView2 diffuseView2, @NonNull Button helper, @NonNull TextView searching,
      @NonNull LinearLayout stopSearch) {
    this.rootView = rootView;
    this.deviceList = deviceList;
    this.diffuseView1 = diffuseView1;
    this.diffuseView2 = diffuseView2;
    this.helper = helper;
    this.searching = searching;
    this.stopSearch = stopSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceAddWaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout detached; the caller adds it to a parent later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceAddWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false so the root view itself comes back; parent, if given, only supplies layout params at
    // this point.
    View root = inflater.inflate(R.layout.fragment_device_add_wave, parent, false);
    if (attachToParent) {
      // Attaching with a null parent throws, so attachToParent true requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceAddWaveBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw after the block can report exactly which ID failed.
    int id;
    missingId: {
      id = R.id.device_list;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      // Both wave views share the DiffuseView2 type but have separate IDs, so each is looked up
      // and checked on its own.
      id = R.id.diffuseView1;
      DiffuseView2 diffuseView1 = ViewBindings.findChildViewById(rootView, id);
      if (diffuseView1 == null) {
        break missingId;
      }

      id = R.id.diffuseView2;
      DiffuseView2 diffuseView2 = ViewBindings.findChildViewById(rootView, id);
      if (diffuseView2 == null) {
        break missingId;
      }

      id = R.id.helper;
      Button helper = ViewBindings.findChildViewById(rootView, id);
      if (helper == null) {
        break missingId;
      }

      id = R.id.searching;
      TextView searching = ViewBindings.findChildViewById(rootView, id);
      if (searching == null) {
        break missingId;
      }

      id = R.id.stop_search;
      LinearLayout stopSearch = ViewBindings.findChildViewById(rootView, id);
      if (stopSearch == null) {
        break missingId;
      }

      // The root cast happens only after all children were found; a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than the missing-view error.
      return new FragmentDeviceAddWaveBinding((ConstraintLayout) rootView, deviceList, diffuseView1,
          diffuseView2, helper, searching, stopSearch);
    }
    // Reached only through a break, with id set to the absent view, for example R.id.stop_search
    // when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
