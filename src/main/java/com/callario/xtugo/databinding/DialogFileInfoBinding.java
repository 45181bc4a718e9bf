/*
 * Gives typed access to the dialog_file_info layout: a LinearLayout root with a Cancel button and
 * five TextViews. The inflate methods build the tree and pass its root to bind, which checks each
 * child in declaration order and returns a binding only when none is missing. The first absent
 * child ends the lookups with an exception naming it. The private constructor fills final fields
 * once, so callers use them without null checks.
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

public final class DialogFileInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDialogCancel;

  /**
   * This field and ibfilesize, ibmodifyTime and ibstoragepath are TextViews; a view with one of
   * these IDs of another type throws ClassCastException during bind.
   */
  @NonNull
  public final TextView ibfilename;

  @NonNull
  public final TextView ibfilesize;

  @NonNull
  public final TextView ibmodifyTime;

  @NonNull
  public final TextView ibstoragepath;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Only bind calls this, with every view already confirmed non-null.
   */
  private DialogFileInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnDialogCancel,
      @NonNull TextView ibfilename, @NonNull TextView ibfilesize, @NonNull TextView ibmodifyTime,
      @NonNull TextView ibstoragepath, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.ibfilename = ibfilename;
    this.ibfilesize = ibfilesize;
    this.ibmodifyTime = ibmodifyTime;
    this.ibstoragepath = ibstoragepath;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_file_info, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A null result from any lookup breaks out of this block to the exception below; only a full
    // pass reaches the return.
    missingId: {
      id = R.id.btnDialogCancel;
      Button btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.ibfilename;
      TextView ibfilename = ViewBindings.findChildViewById(rootView, id);
      if (ibfilename == null) {
        break missingId;
      }

      id = R.id.ibfilesize;
      TextView ibfilesize = ViewBindings.findChildViewById(rootView, id);
      if (ibfilesize == null) {
        break missingId;
      }

      id = R.id.ibmodifyTime;
      TextView ibmodifyTime = ViewBindings.findChildViewById(rootView, id);
      if (ibmodifyTime == null) {
        break missingId;
      }

      id = R.id.ibstoragepath;
      TextView ibstoragepath = ViewBindings.findChildViewById(rootView, id);
      if (ibstoragepath == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Cast requires a LinearLayout root; otherwise ClassCastException is thrown here.
      return new DialogFileInfoBinding((LinearLayout) rootView, btnDialogCancel, ibfilename,
          ibfilesize, ibmodifyTime, ibstoragepath, tvDialogTitle);
    }
    // Example: if ibmodifyTime is the first ID not found, the ID still holds R.id.ibmodifyTime and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
