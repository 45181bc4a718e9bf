/*
 * Gives typed access to the dialog_file_action layout: a LinearLayout root with a Cancel button, a
 * title TextView and six LinearLayouts named ib.... inflate creates the tree and passes the root
 * to bind, which looks up the eight children in declaration order and returns a binding only when
 * every one is found. The first missing child stops the lookups with an exception naming its ID.
 * Fields are final and set once by the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class DialogFileActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDialogCancel;

  /**
   * This field and the other ib fields are LinearLayouts, so the layout's views with these IDs
   * must be LinearLayouts or the lookup assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout ibPush;

  @NonNull
  public final LinearLayout ibdelete;

  @NonNull
  public final LinearLayout ibdownload;

  @NonNull
  public final LinearLayout ibedit;

  @NonNull
  public final LinearLayout ibfileInfo;

  @NonNull
  public final LinearLayout ibshare;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private; bind calls it only after all eight lookups returned non-null views.
   */
  private DialogFileActionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDialogCancel, @NonNull LinearLayout ibPush, @NonNull LinearLayout ibdelete,
      @NonNull LinearLayout ibdownload, @NonNull LinearLayout ibedit,
      @NonNull LinearLayout ibfileInfo, @NonNull LinearLayout ibshare,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.ibPush = ibPush;
    this.ibdelete = ibdelete;
    this.ibdownload = ibdownload;
    this.ibedit = ibedit;
    this.ibfileInfo = ibfileInfo;
    this.ibshare = ibshare;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor sized against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is this layout's root; parent, if
    // present, only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_file_action, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileActionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets the ID before searching so that a break leaves the failing ID available for
    // the error message.
    missingId: {
      id = R.id.btnDialogCancel;
      Button btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      // An ID that exists but belongs to a view of another type throws ClassCastException here
      // rather than taking the break.
      id = R.id.ibPush;
      LinearLayout ibPush = ViewBindings.findChildViewById(rootView, id);
      if (ibPush == null) {
        break missingId;
      }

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

      id = R.id.ibedit;
      LinearLayout ibedit = ViewBindings.findChildViewById(rootView, id);
      if (ibedit == null) {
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

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException even
      // after all lookups passed.
      return new DialogFileActionBinding((LinearLayout) rootView, btnDialogCancel, ibPush, ibdelete,
          ibdownload, ibedit, ibfileInfo, ibshare, tvDialogTitle);
    }
    // Example: if btnDialogCancel, ibPush and ibdelete are found but ibdownload is not, the
    // message names the entry for R.id.ibdownload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
