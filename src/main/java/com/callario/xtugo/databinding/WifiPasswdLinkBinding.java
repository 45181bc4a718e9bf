/*
 * Binds the wifi_passwd_link layout: a LinearLayout root with a password EditText, two Buttons and
 * a title TextView. Both inflate overloads end in bind, which looks up etPasswd, ibConnect, ibUndo
 * and tvDialogTitle in that order and builds the object only when all four exist; otherwise it
 * throws naming the first id not found.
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

public final class WifiPasswdLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the EditText in the live hierarchy, so its text is whatever the user has typed at
   * the time of reading.
   */
  @NonNull
  public final EditText etPasswd;

  @NonNull
  public final Button ibConnect;

  @NonNull
  public final Button ibUndo;

  @NonNull
  public final TextView tvDialogTitle;

  private WifiPasswdLinkBinding(@NonNull LinearLayout rootView, @NonNull EditText etPasswd,
      @NonNull Button ibConnect, @NonNull Button ibUndo, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.etPasswd = etPasswd;
    this.ibConnect = ibConnect;
    this.ibUndo = ibUndo;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiPasswdLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent, so it is not attached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiPasswdLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is invoked on it unguarded.
    View root = inflater.inflate(R.layout.wifi_passwd_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiPasswdLinkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.etPasswd;
      // The generic return type is taken from this local, so a view of another class under this id
      // throws ClassCastException here instead of the missing-view exception.
      EditText etPasswd = ViewBindings.findChildViewById(rootView, id);
      if (etPasswd == null) {
        break missingId;
      }

      id = R.id.ibConnect;
      Button ibConnect = ViewBindings.findChildViewById(rootView, id);
      if (ibConnect == null) {
        break missingId;
      }

      id = R.id.ibUndo;
      Button ibUndo = ViewBindings.findChildViewById(rootView, id);
      if (ibUndo == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      return new WifiPasswdLinkBinding((LinearLayout) rootView, etPasswd, ibConnect, ibUndo,
          tvDialogTitle);
    }
    // For example, if etPasswd and ibConnect are found but ibUndo is not, id holds R.id.ibUndo, so
    // its resource name ends the message and tvDialogTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
