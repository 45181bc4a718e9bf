/*
 * Binds the bit rate screen's LinearLayout root and exposes a button, an edit field and a text
 * view by id. Both inflate methods pass their root to bind, which resolves the three children and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class ActivityBitRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBitRate;

  @NonNull
  public final EditText editBitRate;

  @NonNull
  public final TextView textBitRate;

  private ActivityBitRateBinding(@NonNull LinearLayout rootView, @NonNull Button btnBitRate,
      @NonNull EditText editBitRate, @NonNull TextView textBitRate) {
    this.rootView = rootView;
    this.btnBitRate = btnBitRate;
    this.editBitRate = editBitRate;
    this.textBitRate = textBitRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityBitRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no container to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBitRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; it is attached below only when attachToParent is
    // true, and must then be non-null.
    View root = inflater.inflate(R.layout.activity_bit_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBitRateBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnBitRate;
      // Lookups run button, edit field, then text, which fixes which id is reported when several
      // are missing.
      Button btnBitRate = ViewBindings.findChildViewById(rootView, id);
      if (btnBitRate == null) {
        break missingId;
      }

      id = R.id.editBitRate;
      EditText editBitRate = ViewBindings.findChildViewById(rootView, id);
      if (editBitRate == null) {
        break missingId;
      }

      id = R.id.textBitRate;
      TextView textBitRate = ViewBindings.findChildViewById(rootView, id);
      if (textBitRate == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout.
      return new ActivityBitRateBinding((LinearLayout) rootView, btnBitRate, editBitRate,
          textBitRate);
    }
    // getResourceName gives the full package, type and entry name, e.g. for editBitRate when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
