/*
 * Binds a settings row layout, layout_dv_set_item, exposing an inner RelativeLayout, title and
 * value TextViews, a SwitchButton from the com.suke.widget library and a right-arrow ImageView.
 * inflate creates the row and calls bind. bind resolves the five children once and either builds
 * the binding or throws a NullPointerException naming the first absent ID. Every child is
 * required, including the switch and the arrow, so the layout must declare all five for bind to
 * succeed.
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
import com.suke.widget.SwitchButton;

public final class LayoutDvSetItemBinding implements ViewBinding {
  /**
   * This is the outer root returned by getRoot. itemRealDv is a separate RelativeLayout found
   * inside it, not this view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemRealDv;

  @NonNull
  public final TextView itemTitleDv;

  @NonNull
  public final TextView itemValueTextDv;

  @NonNull
  public final SwitchButton itemWechatSwitchDv;

  @NonNull
  public final ImageView rightArrowDv;

  private LayoutDvSetItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemRealDv, @NonNull TextView itemTitleDv,
      @NonNull TextView itemValueTextDv, @NonNull SwitchButton itemWechatSwitchDv,
      @NonNull ImageView rightArrowDv) {
    this.rootView = rootView;
    this.itemRealDv = itemRealDv;
    this.itemTitleDv = itemTitleDv;
    this.itemValueTextDv = itemValueTextDv;
    this.itemWechatSwitchDv = itemWechatSwitchDv;
    this.rightArrowDv = rightArrowDv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDvSetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDvSetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the row's layout params come from the
    // parent while adding it happens only on request.
    View root = inflater.inflate(R.layout.layout_dv_set_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDvSetItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.item_real_dv;
      RelativeLayout itemRealDv = ViewBindings.findChildViewById(rootView, id);
      if (itemRealDv == null) {
        break missingId;
      }

      id = R.id.item_title_dv;
      TextView itemTitleDv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleDv == null) {
        break missingId;
      }

      id = R.id.item_value_text_dv;
      TextView itemValueTextDv = ViewBindings.findChildViewById(rootView, id);
      if (itemValueTextDv == null) {
        break missingId;
      }

      id = R.id.item_wechat_switch_dv;
      // The lookup result is assigned as a SwitchButton. A view of another type under this ID
      // would fail with ClassCastException at this assignment.
      SwitchButton itemWechatSwitchDv = ViewBindings.findChildViewById(rootView, id);
      if (itemWechatSwitchDv == null) {
        break missingId;
      }

      id = R.id.right_arrow_dv;
      ImageView rightArrowDv = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowDv == null) {
        break missingId;
      }

      return new LayoutDvSetItemBinding((RelativeLayout) rootView, itemRealDv, itemTitleDv,
          itemValueTextDv, itemWechatSwitchDv, rightArrowDv);
    }
    // id holds the ID whose lookup returned null. For example, it is R.id.item_wechat_switch_dv
    // when only the switch is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
