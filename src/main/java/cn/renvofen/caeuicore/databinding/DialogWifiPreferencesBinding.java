/*
 * Gives typed access to four views of the dialog_wifi_preferences layout: a cancel control, an OK
 * button and two text inputs. Both inflate methods end in bind, which looks up the children in
 * order and builds an instance only when all four exist; otherwise it throws with the resource
 * name of the missing view.
 */
package cn.renvofen.caeuicore.databinding;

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

import cn.renvofen.caeuicore.R;

public final class DialogWifiPreferencesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView rather than a Button, so only TextView members are reachable through
   * this field.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final EditText passwordValueView;

  @NonNull
  public final EditText wifiNameValueView;

  private DialogWifiPreferencesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull Button okButton,
      @NonNull EditText passwordValueView, @NonNull EditText wifiNameValueView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.passwordValueView = passwordValueView;
    this.wifiNameValueView = wifiNameValueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; attaching, if requested, is done by addView so that
    // bind gets the inflated root.
    View root = inflater.inflate(R.layout.dialog_wifi_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiPreferencesBinding bind(@NonNull View rootView) {
    int id;
    // On any missing view, the break leaves id set to that view's identifier; for example, a
    // missing okButton stops binding right after cancelButton is found, and the message reports
    // okButton.
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.passwordValueView;
      EditText passwordValueView = ViewBindings.findChildViewById(rootView, id);
      if (passwordValueView == null) {
        break missingId;
      }

      id = R.id.wifiNameValueView;
      EditText wifiNameValueView = ViewBindings.findChildViewById(rootView, id);
      if (wifiNameValueView == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of any other type makes bind throw
      // ClassCastException.
      return new DialogWifiPreferencesBinding((LinearLayout) rootView, cancelButton, okButton,
          passwordValueView, wifiNameValueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
