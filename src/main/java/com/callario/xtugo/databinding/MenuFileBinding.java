/*
 * Binds the menu_file layout: the inflate methods build the view tree and pass its root to bind,
 * which looks up four LinearLayout children by ID and keeps them with the root in final fields. A
 * binding is only built once every child is found, so its fields need no null checks.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class MenuFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ibdelete;

  @NonNull
  public final LinearLayout ibdownload;

  @NonNull
  public final LinearLayout ibfileInfo;

  @NonNull
  public final LinearLayout ibshare;

  private MenuFileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ibdelete,
      @NonNull LinearLayout ibdownload, @NonNull LinearLayout ibfileInfo,
      @NonNull LinearLayout ibshare) {
    this.rootView = rootView;
    this.ibdelete = ibdelete;
    this.ibdownload = ibdownload;
    this.ibfileInfo = ibfileInfo;
    this.ibshare = ibshare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the inflated root rather than the
    // parent, and bind gets the right view; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.menu_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFileBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves id naming the first missing child,
    // checked in field order; later children are not looked up.
    missingId: {
      id = R.id.ibdelete;
      LinearLayout ibdelete = ViewBindings.findChildViewById(rootView, id);
      if (ibdelete == null) {
        break missingId;
      }

      id = R.id.ibdownload;
      LinearLayout ibdownload = ViewBindings.findChildViewById(rootView, id);
      if (ibdownload == null) {
        break missingId;
      }

      id = R.id.ibfileInfo;
      LinearLayout ibfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (ibfileInfo == null) {
        break missingId;
      }

      id = R.id.ibshare;
      LinearLayout ibshare = ViewBindings.findChildViewById(rootView, id);
      if (ibshare == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast only after all four lookups succeed.
      return new MenuFileBinding((LinearLayout) rootView, ibdelete, ibdownload, ibfileInfo, ibshare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
