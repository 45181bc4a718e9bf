/*
 * Gives typed access to the views of the dialog_app_update layout, whose root is a LinearLayout
 * holding two buttons, a RelativeLayout and four TextViews. Both inflate methods end in bind, and
 * bind can also be called on a view that was inflated elsewhere. bind resolves each child by ID in
 * a fixed order and only then calls the private constructor, so an instance exists only when every
 * view was found. The fields are final and set once, so callers read them directly without null
 * checks.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class DialogAppUpdateBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDialogCancel;

  @NonNull
  public final Button btnDialogOK;

  @NonNull
  public final RelativeLayout relDownloadPercent;

  @NonNull
  public final TextView tvDialogAppVersion;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView txtDialogUpdateMessage;

  @NonNull
  public final TextView txtDialogUpdatePercent;

  /**
   * Private so that bind is the only way to create an instance; every argument has already passed
   * a null check there.
   */
  private DialogAppUpdateBinding(@NonNull LinearLayout rootView, @NonNull Button btnDialogCancel,
      @NonNull Button btnDialogOK, @NonNull RelativeLayout relDownloadPercent,
      @NonNull TextView tvDialogAppVersion, @NonNull TextView tvDialogTitle,
      @NonNull TextView txtDialogUpdateMessage, @NonNull TextView txtDialogUpdatePercent) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogOK = btnDialogOK;
    this.relDownloadPercent = relDownloadPercent;
    this.tvDialogAppVersion = tvDialogAppVersion;
    this.tvDialogTitle = tvDialogTitle;
    this.txtDialogUpdateMessage = txtDialogUpdateMessage;
    this.txtDialogUpdatePercent = txtDialogUpdatePercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because the inflater then returns the
    // layout's own root instead of the parent; parent still supplies layout parameters for that
    // root.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor call, landing
    // on the error path below.
    missingId: {
      id = R.id.btnDialogCancel;
      Button btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btnDialogOK;
      Button btnDialogOK = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogOK == null) {
        break missingId;
      }

      // The generic lookup casts to the declared type, so a view with this ID of another class
      // throws ClassCastException at this assignment instead of being reported as missing.
      id = R.id.relDownloadPercent;
      RelativeLayout relDownloadPercent = ViewBindings.findChildViewById(rootView, id);
      if (relDownloadPercent == null) {
        break missingId;
      }

      id = R.id.tvDialogAppVersion;
      TextView tvDialogAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAppVersion == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.txtDialogUpdateMessage;
      TextView txtDialogUpdateMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogUpdateMessage == null) {
        break missingId;
      }

      id = R.id.txtDialogUpdatePercent;
      TextView txtDialogUpdatePercent = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogUpdatePercent == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new DialogAppUpdateBinding((LinearLayout) rootView, btnDialogCancel, btnDialogOK,
          relDownloadPercent, tvDialogAppVersion, tvDialogTitle, txtDialogUpdateMessage,
          txtDialogUpdatePercent);
    }
    // The ID left over from the failed lookup names the missing view; if btnDialogCancel is found
    // but btnDialogOK is not, the message ends with a name of the form package:id/btnDialogOK.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
