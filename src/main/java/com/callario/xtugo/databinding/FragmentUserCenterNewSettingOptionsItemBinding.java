/*
 * Holds direct references to the six views of one settings option row in
 * fragment_user_center_new_setting_options_item. inflate builds the tree without attaching it,
 * adds it to the parent by hand only when asked, then passes the root to bind. bind resolves the
 * bottom line, icon, next arrow, red dot and title by id and throws on the first one that is
 * absent. The RelativeLayout root serves both as getRoot and as userCenterNewItemRelative.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class FragmentUserCenterNewSettingOptionsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View userCenterNewItemBottomLine;

  @NonNull
  public final ImageView userCenterNewItemIcon;

  @NonNull
  public final ImageView userCenterNewItemNext;

  @NonNull
  public final TextView userCenterNewItemRedDot;

  @NonNull
  public final RelativeLayout userCenterNewItemRelative;

  @NonNull
  public final TextView userCenterNewItemTitle;

  private FragmentUserCenterNewSettingOptionsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View userCenterNewItemBottomLine, @NonNull ImageView userCenterNewItemIcon,
      @NonNull ImageView userCenterNewItemNext, @NonNull TextView userCenterNewItemRedDot,
      @NonNull RelativeLayout userCenterNewItemRelative,
      @NonNull TextView userCenterNewItemTitle) {
    this.rootView = rootView;
    this.userCenterNewItemBottomLine = userCenterNewItemBottomLine;
    this.userCenterNewItemIcon = userCenterNewItemIcon;
    this.userCenterNewItemNext = userCenterNewItemNext;
    this.userCenterNewItemRedDot = userCenterNewItemRedDot;
    this.userCenterNewItemRelative = userCenterNewItemRelative;
    this.userCenterNewItemTitle = userCenterNewItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserCenterNewSettingOptionsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCenterNewSettingOptionsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params; with attachToParent true and a null parent,
    // addView below would fail, so a parent is required in that case.
    View root = inflater.inflate(R.layout.fragment_user_center_new_setting_options_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCenterNewSettingOptionsItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup just tried, so breaking out of this block reports exactly that
    // id. Lookups run in field order, so if both the icon and the title are missing, the icon's
    // name is reported.
    missingId: {
      id = R.id.user_center_new_item_bottom_line;
      View userCenterNewItemBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (userCenterNewItemBottomLine == null) {
        break missingId;
      }

      id = R.id.user_center_new_item_icon;
      ImageView userCenterNewItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (userCenterNewItemIcon == null) {
        break missingId;
      }

      id = R.id.user_center_new_item_next;
      ImageView userCenterNewItemNext = ViewBindings.findChildViewById(rootView, id);
      if (userCenterNewItemNext == null) {
        break missingId;
      }

      id = R.id.user_center_new_item_red_dot;
      TextView userCenterNewItemRedDot = ViewBindings.findChildViewById(rootView, id);
      if (userCenterNewItemRedDot == null) {
        break missingId;
      }

      // Taken from the root by cast, not by id, so a root that is not a RelativeLayout throws
      // ClassCastException before the title lookup runs.
      RelativeLayout userCenterNewItemRelative = (RelativeLayout) rootView;

      id = R.id.user_center_new_item_title;
      TextView userCenterNewItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (userCenterNewItemTitle == null) {
        break missingId;
      }

      return new FragmentUserCenterNewSettingOptionsItemBinding((RelativeLayout) rootView,
          userCenterNewItemBottomLine, userCenterNewItemIcon, userCenterNewItemNext,
          userCenterNewItemRedDot, userCenterNewItemRelative, userCenterNewItemTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
