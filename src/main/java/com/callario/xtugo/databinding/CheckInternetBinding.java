/*
 * Binds check_internet, a LinearLayout root holding one text view, to a typed field. With a single
 * child, bind checks it directly instead of using a labelled block. It throws, naming dlgFragMsg's
 * resource name, when the view is absent and otherwise builds the binding.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class CheckInternetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dlgFragMsg;

  private CheckInternetBinding(@NonNull LinearLayout rootView, @NonNull TextView dlgFragMsg) {
    this.rootView = rootView;
    this.dlgFragMsg = dlgFragMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckInternetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated layout; attachToParent true then needs parent
    // non-null for addView.
    View root = inflater.inflate(R.layout.check_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckInternetBinding bind(@NonNull View rootView) {
    TextView dlgFragMsg = ViewBindings.findChildViewById(rootView, R.id.dlgFragMsg);
    if (dlgFragMsg == null) {
      String missingId = rootView.getResources().getResourceName(R.id.dlgFragMsg);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout or this cast throws ClassCastException.
    return new CheckInternetBinding((LinearLayout) rootView, dlgFragMsg);
  }
}
