/*
 * Binds the views of the activity_wifi_channel layout to typed fields: a LinearLayout root holding
 * a button, an edit text and a text view. Both inflate overloads lead into bind. bind looks up
 * each child by id and either builds the binding or throws, naming the first id it could not find.
 * Callers reach the views through the public final fields, which the constructor sets once.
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

public final class ActivityWifiChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSetWifiChannel;

  @NonNull
  public final EditText editWifiChannel;

  @NonNull
  public final TextView textWifiChannel;

  private ActivityWifiChannelBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSetWifiChannel, @NonNull EditText editWifiChannel,
      @NonNull TextView textWifiChannel) {
    this.rootView = rootView;
    this.btnSetWifiChannel = btnSetWifiChannel;
    this.editWifiChannel = editWifiChannel;
    this.textWifiChannel = textWifiChannel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no layout params from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated layout itself rather than parent. When
    // attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_wifi_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiChannelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.btnSetWifiChannel;
      Button btnSetWifiChannel = ViewBindings.findChildViewById(rootView, id);
      if (btnSetWifiChannel == null) {
        break missingId;
      }

      id = R.id.editWifiChannel;
      EditText editWifiChannel = ViewBindings.findChildViewById(rootView, id);
      if (editWifiChannel == null) {
        break missingId;
      }

      id = R.id.textWifiChannel;
      TextView textWifiChannel = ViewBindings.findChildViewById(rootView, id);
      if (textWifiChannel == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so binding a root of any other type fails with
      // ClassCastException.
      return new ActivityWifiChannelBinding((LinearLayout) rootView, btnSetWifiChannel,
          editWifiChannel, textWifiChannel);
    }
    // Reached only by break. For example, if the button is found but the edit text is absent, id
    // holds R.id.editWifiChannel and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
