/*
 * Wraps the views of the fragment_wave layout, a ConstraintLayout holding two DiffuseView
 * instances, a button and a text view, so callers reach them through typed fields. Both inflate
 * methods build the tree and hand it to bind, which looks each child up, fails if one is absent,
 * and stores them with the root that getRoot returns.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.actioncam.ralrovo.bluetooth.DiffuseView;
import com.callario.xtugo.R;

public final class FragmentWaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DiffuseView diffuseView1;

  @NonNull
  public final DiffuseView diffuseView2;

  @NonNull
  public final Button helper;

  @NonNull
  public final TextView searching;

  /**
   * Private so instances come only from bind, after every view has been found in the same tree.
   */
  private FragmentWaveBinding(@NonNull ConstraintLayout rootView, @NonNull DiffuseView diffuseView1,
      @NonNull DiffuseView diffuseView2, @NonNull Button helper, @NonNull TextView searching) {
    this.rootView = rootView;
    this.diffuseView1 = diffuseView1;
    this.diffuseView2 = diffuseView2;
    this.helper = helper;
    this.searching = searching;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root afterwards, so the returned view is the layout
    // root rather than parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_wave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaveBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      // Views are checked in declaration order, so when several are missing the reported id is the
      // earliest, starting with diffuseView1.
      id = R.id.diffuseView1;
      DiffuseView diffuseView1 = ViewBindings.findChildViewById(rootView, id);
      if (diffuseView1 == null) {
        break missingId;
      }

      id = R.id.diffuseView2;
      DiffuseView diffuseView2 = ViewBindings.findChildViewById(rootView, id);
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

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentWaveBinding((ConstraintLayout) rootView, diffuseView1, diffuseView2,
          helper, searching);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
