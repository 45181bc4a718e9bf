/*
 * Binds one row of layout_fast_setting_popup_recycle_item: a LinearLayout root holding an
 * ImageView (ssFastSettingPopupListItemSelected) and a TextView (ssFastSettingPopupListItemText).
 * inflate builds the row and calls bind. bind looks up both children once and either returns the
 * binding or throws a NullPointerException naming the missing ID. Later access goes through the
 * stored fields with no further lookups.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutFastSettingPopupRecycleItemBinding implements ViewBinding {
  /**
   * This is the LinearLayout root. bind casts its argument to this type, so a row with a different
   * root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ssFastSettingPopupListItemSelected;

  @NonNull
  public final TextView ssFastSettingPopupListItemText;

  private LayoutFastSettingPopupRecycleItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ssFastSettingPopupListItemSelected,
      @NonNull TextView ssFastSettingPopupListItemText) {
    this.rootView = rootView;
    this.ssFastSettingPopupListItemSelected = ssFastSettingPopupListItemSelected;
    this.ssFastSettingPopupListItemText = ssFastSettingPopupListItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFastSettingPopupRecycleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFastSettingPopupRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the row is not added here, which suits containers that add children
    // themselves. Pass attachToParent true only when the parent should take the view at once.
    View root = inflater.inflate(R.layout.layout_fast_setting_popup_recycle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFastSettingPopupRecycleItemBinding bind(@NonNull View rootView) {
    int id;
    // The ImageView is checked before the text. If both are missing, the error names
    // ss_fast_setting_popup_list_item_selected.
    missingId: {
      id = R.id.ss_fast_setting_popup_list_item_selected;
      ImageView ssFastSettingPopupListItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (ssFastSettingPopupListItemSelected == null) {
        break missingId;
      }

      id = R.id.ss_fast_setting_popup_list_item_text;
      TextView ssFastSettingPopupListItemText = ViewBindings.findChildViewById(rootView, id);
      if (ssFastSettingPopupListItemText == null) {
        break missingId;
      }

      return new LayoutFastSettingPopupRecycleItemBinding((LinearLayout) rootView,
          ssFastSettingPopupListItemSelected, ssFastSettingPopupListItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails as NullPointerException carrying the resource name, for example
    // "com.callario.xtugo:id/ss_fast_setting_popup_list_item_text".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
