/*
 * Binds the item_preference layout, whose title, summary and Switch views are inflated straight
 * into a parent supplied by the caller, so the parent itself serves as the binding's root. Because
 * there is no separate root, only the two-argument inflate exists, and bind is applied to that
 * parent.
 */
package cn.renvofen.caeuicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.renvofen.caeuicore.R;

public final class ItemPreferenceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView summaryView;

  @NonNull
  public final Switch switchView;

  @NonNull
  public final TextView titleView;

  private ItemPreferenceBinding(@NonNull View rootView, @NonNull TextView summaryView,
      @NonNull Switch switchView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.summaryView = summaryView;
    this.switchView = switchView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here at once, with the message "parent", instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the layout's views to parent; the returned view is
    // not used because bind works on parent.
    inflater.inflate(R.layout.item_preference, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemPreferenceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.summaryView;
      TextView summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      id = R.id.switchView;
      Switch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // No cast is made, so any View that contains the three ids is accepted as the root.
      return new ItemPreferenceBinding(rootView, summaryView, switchView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
