/*
 * Binds the downloadfile_exception layout, rooted in a LinearLayout, to seven children: three
 * TextViews, two LinearLayouts and two RadioButtons. The inflate overloads create the view tree
 * and pass it to bind. bind finds the children by ID in declaration order and creates the binding
 * only after all of them are present. The first ID not found ends the search and is named in a
 * NullPointerException, and later IDs are not checked.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class DownloadfileExceptionBinding implements ViewBinding {
  /**
   * Held for getRoot; the cast in bind guarantees it is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ibConfirm;

  @NonNull
  public final TextView ibContent;

  @NonNull
  public final TextView ibUndo;

  @NonNull
  public final LinearLayout iboverLoad;

  @NonNull
  public final LinearLayout ibrename;

  @NonNull
  public final RadioButton rboverload;

  @NonNull
  public final RadioButton rbrename;

  /**
   * Private, so each instance comes from bind with all seven views already checked non-null.
   */
  private DownloadfileExceptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ibConfirm, @NonNull TextView ibContent, @NonNull TextView ibUndo,
      @NonNull LinearLayout iboverLoad, @NonNull LinearLayout ibrename,
      @NonNull RadioButton rboverload, @NonNull RadioButton rbrename) {
    this.rootView = rootView;
    this.ibConfirm = ibConfirm;
    this.ibContent = ibContent;
    this.ibUndo = ibUndo;
    this.iboverLoad = iboverLoad;
    this.ibrename = ibrename;
    this.rboverload = rboverload;
    this.rbrename = rbrename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadfileExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadfileExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params come from parent when one is given. Attaching waits for the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.downloadfile_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadfileExceptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each step sets id before its lookup, so a break leaves the failing ID behind. Example: with
    // ibConfirm and ibContent present and ibUndo absent, the exception names ibUndo.
    missingId: {
      id = R.id.ibConfirm;
      TextView ibConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ibConfirm == null) {
        break missingId;
      }

      id = R.id.ibContent;
      TextView ibContent = ViewBindings.findChildViewById(rootView, id);
      if (ibContent == null) {
        break missingId;
      }

      id = R.id.ibUndo;
      TextView ibUndo = ViewBindings.findChildViewById(rootView, id);
      if (ibUndo == null) {
        break missingId;
      }

      // The resource ID ibover_load is held in the field iboverLoad; an error message shows the
      // resource form, ibover_load.
      id = R.id.ibover_load;
      LinearLayout iboverLoad = ViewBindings.findChildViewById(rootView, id);
      if (iboverLoad == null) {
        break missingId;
      }

      id = R.id.ibrename;
      LinearLayout ibrename = ViewBindings.findChildViewById(rootView, id);
      if (ibrename == null) {
        break missingId;
      }

      id = R.id.rboverload;
      RadioButton rboverload = ViewBindings.findChildViewById(rootView, id);
      if (rboverload == null) {
        break missingId;
      }

      id = R.id.rbrename;
      RadioButton rbrename = ViewBindings.findChildViewById(rootView, id);
      if (rbrename == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout and runs only after all seven lookups succeed.
      return new DownloadfileExceptionBinding((LinearLayout) rootView, ibConfirm, ibContent, ibUndo,
          iboverLoad, ibrename, rboverload, rbrename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
