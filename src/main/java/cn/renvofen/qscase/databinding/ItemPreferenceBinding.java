/*
 * Holds typed references to the title, summary and switch views of the item_preference layout,
 * found by ID under a root view. inflate adds the layout's views directly under the given parent
 * and then binds that parent, so getRoot returns the parent itself rather than a newly created
 * view. bind can also be called on a hierarchy that is already built. The private constructor is
 * reached only through bind, which checks each required view in turn and fails with a
 * NullPointerException naming the first ID it cannot find.
 */
package cn.renvofen.qscase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.renvofen.qscase.R;

/**
 * This class contains references to the Android views declared in a layout file.
 */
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
    // A null parent is rejected here with the message "parent", because the layout has nowhere to
    // be added and bind needs the parent as its root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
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

      return new ItemPreferenceBinding(rootView, summaryView, switchView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads like "Missing required view with ID: cn.renvofen.qscase:id/switchView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
