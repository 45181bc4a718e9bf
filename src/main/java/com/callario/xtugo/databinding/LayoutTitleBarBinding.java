/*
 * Binds a title bar with thirteen views: text labels, icons for back, settings, add, Bluetooth,
 * upgrade and entering or leaving select mode, and the title container. Both inflate methods end
 * in bind. bind resolves twelve children by id in the declared order and stops at the first one
 * missing. The thirteenth field, layoutTitle, is the root itself. Callers can show, hide or wire
 * any field freely, because a returned binding has all of them non-null.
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

public final class LayoutTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView albumText;

  @NonNull
  public final ImageView centerLogo;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView icSetting;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBluetoothIcon;

  @NonNull
  public final ImageView ivEnterSelectAll;

  @NonNull
  public final ImageView ivQuitSelectAll;

  @NonNull
  public final ImageView ivUpgrade;

  /**
   * Holds the same object as rootView, since bind fills it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvUnselectAll;

  @NonNull
  public final TextView tvUserCenter;

  /**
   * Takes every view already resolved; the only way to build one is through bind, which guarantees
   * the parameters are non-null.
   */
  private LayoutTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull TextView albumText,
      @NonNull ImageView centerLogo, @NonNull ImageView icBack, @NonNull ImageView icSetting,
      @NonNull ImageView ivAdd, @NonNull ImageView ivBluetoothIcon,
      @NonNull ImageView ivEnterSelectAll, @NonNull ImageView ivQuitSelectAll,
      @NonNull ImageView ivUpgrade, @NonNull RelativeLayout layoutTitle,
      @NonNull TextView tvSelectAll, @NonNull TextView tvUnselectAll,
      @NonNull TextView tvUserCenter) {
    this.rootView = rootView;
    this.albumText = albumText;
    this.centerLogo = centerLogo;
    this.icBack = icBack;
    this.icSetting = icSetting;
    this.ivAdd = ivAdd;
    this.ivBluetoothIcon = ivBluetoothIcon;
    this.ivEnterSelectAll = ivEnterSelectAll;
    this.ivQuitSelectAll = ivQuitSelectAll;
    this.ivUpgrade = ivUpgrade;
    this.layoutTitle = layoutTitle;
    this.tvSelectAll = tvSelectAll;
    this.tvUnselectAll = tvUnselectAll;
    this.tvUserCenter = tvUserCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached title bar without parent layout params; the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields layout params suited to that parent.
    // The parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Twelve lookups run in sequence, each scanning the root's descendants. A layout missing both
    // ic_back and iv_add reports only ic_back, because lookups stop at the first gap.
    missingId: {
      id = R.id.album_text;
      TextView albumText = ViewBindings.findChildViewById(rootView, id);
      if (albumText == null) {
        break missingId;
      }

      id = R.id.center_logo;
      ImageView centerLogo = ViewBindings.findChildViewById(rootView, id);
      if (centerLogo == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ic_setting;
      ImageView icSetting = ViewBindings.findChildViewById(rootView, id);
      if (icSetting == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_bluetooth_icon;
      ImageView ivBluetoothIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetoothIcon == null) {
        break missingId;
      }

      id = R.id.iv_enter_select_all;
      ImageView ivEnterSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterSelectAll == null) {
        break missingId;
      }

      id = R.id.iv_quit_select_all;
      ImageView ivQuitSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivQuitSelectAll == null) {
        break missingId;
      }

      id = R.id.iv_upgrade;
      ImageView ivUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgrade == null) {
        break missingId;
      }

      // findChildViewById never examines the root, so the root view is taken by cast here instead
      // of being looked up. If the root is not a RelativeLayout, this throws ClassCastException
      // before any later lookup runs.
      RelativeLayout layoutTitle = (RelativeLayout) rootView;

      // The id is set again before this lookup, so a failure here reports tv_select_all and not
      // the earlier iv_upgrade.
      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_unselect_all;
      TextView tvUnselectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvUnselectAll == null) {
        break missingId;
      }

      id = R.id.tv_user_center;
      TextView tvUserCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCenter == null) {
        break missingId;
      }

      // rootView goes in twice, once as the root and once as layoutTitle, so getRoot and
      // layoutTitle return the same view.
      return new LayoutTitleBarBinding((RelativeLayout) rootView, albumText, centerLogo, icBack,
          icSetting, ivAdd, ivBluetoothIcon, ivEnterSelectAll, ivQuitSelectAll, ivUpgrade,
          layoutTitle, tvSelectAll, tvUnselectAll, tvUserCenter);
    }
    // The message names the first id that failed, in package-qualified form such as
    // com.callario.xtugo:id/tv_user_center.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
