/*
 * Binds the menu_burst layout: a LinearLayout root holding eight row containers and eight
 * ImageViews whose names pair with them, all exposed as final fields. Either inflate overload
 * inflates that layout and passes its root to bind, and bind can also wrap a tree inflated
 * elsewhere. bind looks up the eight images, then the eight rows, and returns a binding only when
 * all sixteen are present; otherwise it throws a NullPointerException naming the first absent id.
 * Callers read the public fields, which are never reassigned.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class MenuBurstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Names differ only in their digits: ivBurst15Selected, ivBurst115Selected and
   * ivBurst125Selected are three separate views, so a mistyped digit silently picks another one.
   */
  @NonNull
  public final ImageView ivBurst110Selected;

  @NonNull
  public final ImageView ivBurst115Selected;

  @NonNull
  public final ImageView ivBurst120Selected;

  @NonNull
  public final ImageView ivBurst125Selected;

  @NonNull
  public final ImageView ivBurst12Selected;

  @NonNull
  public final ImageView ivBurst130Selected;

  @NonNull
  public final ImageView ivBurst13Selected;

  @NonNull
  public final ImageView ivBurst15Selected;

  /**
   * Row fields are declared in text order of their names, so layoutRowBurst12 comes after
   * layoutRowBurst115 rather than before it, and bind uses the same order.
   */
  @NonNull
  public final LinearLayout layoutRowBurst110;

  @NonNull
  public final LinearLayout layoutRowBurst115;

  @NonNull
  public final LinearLayout layoutRowBurst12;

  @NonNull
  public final LinearLayout layoutRowBurst120;

  @NonNull
  public final LinearLayout layoutRowBurst125;

  @NonNull
  public final LinearLayout layoutRowBurst13;

  @NonNull
  public final LinearLayout layoutRowBurst130;

  @NonNull
  public final LinearLayout layoutRowBurst15;

  /**
   * Called only by bind after all sixteen lookups succeed; the arguments keep the declaration
   * order, images first and then rows.
   */
  private MenuBurstBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBurst110Selected,
      @NonNull ImageView ivBurst115Selected, @NonNull ImageView ivBurst120Selected,
      @NonNull ImageView ivBurst125Selected, @NonNull ImageView ivBurst12Selected,
      @NonNull ImageView ivBurst130Selected, @NonNull ImageView ivBurst13Selected,
      @NonNull ImageView ivBurst15Selected, @NonNull LinearLayout layoutRowBurst110,
      @NonNull LinearLayout layoutRowBurst115, @NonNull LinearLayout layoutRowBurst12,
      @NonNull LinearLayout layoutRowBurst120, @NonNull LinearLayout layoutRowBurst125,
      @NonNull LinearLayout layoutRowBurst13, @NonNull LinearLayout layoutRowBurst130,
      @NonNull LinearLayout layoutRowBurst15) {
    this.rootView = rootView;
    this.ivBurst110Selected = ivBurst110Selected;
    this.ivBurst115Selected = ivBurst115Selected;
    this.ivBurst120Selected = ivBurst120Selected;
    this.ivBurst125Selected = ivBurst125Selected;
    this.ivBurst12Selected = ivBurst12Selected;
    this.ivBurst130Selected = ivBurst130Selected;
    this.ivBurst13Selected = ivBurst13Selected;
    this.ivBurst15Selected = ivBurst15Selected;
    this.layoutRowBurst110 = layoutRowBurst110;
    this.layoutRowBurst115 = layoutRowBurst115;
    this.layoutRowBurst12 = layoutRowBurst12;
    this.layoutRowBurst120 = layoutRowBurst120;
    this.layoutRowBurst125 = layoutRowBurst125;
    this.layoutRowBurst13 = layoutRowBurst13;
    this.layoutRowBurst130 = layoutRowBurst130;
    this.layoutRowBurst15 = layoutRowBurst15;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBurstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBurstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only sets up layout parameters; attaching happens in addView below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.menu_burst, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBurstBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in "id".
    int id;
    // At a break, id names the first missing view in the order below and any later views go
    // unchecked, so adding one absent id can reveal another on the next run.
    missingId: {
      // Images are checked in text order of their full names: ivBurst120Selected comes before
      // ivBurst12Selected because '0' sorts before 'S'.
      id = R.id.ivBurst110Selected;
      ImageView ivBurst110Selected = ViewBindings.findChildViewById(rootView, id);
      if (ivBurst110Selected == null) {
        break missingId;
      }

      id = R.id.ivBurst115Selected;
      ImageView ivBurst115Selected = ViewBindings.findChildViewById(rootView, id);
      if (ivBurst115Selected == null) {
        break missingId;
      }

      id = R.id.ivBurst120Selected;
      ImageView ivBurst120Selected = ViewBindings.findChildViewById(rootView, id);
      if (ivBurst120Selected == null) {
        break missingId;
      }

      id = R.id.ivBurst125Selected;
      ImageView ivBurst125Selected = ViewBindings.findChildViewById(rootView, id);
      if (ivBurst125Selected == null) {
        break missingId;
      }

      id = R.id.ivBurst12Selected;
      ImageView ivBurst12Selected = ViewBindings.findChildViewById(rootView, id);
      if (ivBurst12Selected == null) {
        break missingId;
      }

      id = R.id.ivBurst130Selected;
      ImageView ivBurst130Selected = ViewBindings.findChildViewById(rootView, id);
      if (ivBurst130Selected == null) {
        break missingId;
      }

      id = R.id.ivBurst13Selected;
      ImageView ivBurst13Selected = ViewBindings.findChildViewById(rootView, id);
      if (ivBurst13Selected == null) {
        break missingId;
      }

      id = R.id.ivBurst15Selected;
      ImageView ivBurst15Selected = ViewBindings.findChildViewById(rootView, id);
      if (ivBurst15Selected == null) {
        break missingId;
      }

      // The row ids keep the underscores that the field names drop, e.g. layoutRowBurst_1_10 is
      // stored in layoutRowBurst110 and layoutRowBurst_1_5 in layoutRowBurst15; by text order
      // layoutRowBurst_1_10 is searched before layoutRowBurst_1_2.
      id = R.id.layoutRowBurst_1_10;
      LinearLayout layoutRowBurst110 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowBurst110 == null) {
        break missingId;
      }

      id = R.id.layoutRowBurst_1_15;
      LinearLayout layoutRowBurst115 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowBurst115 == null) {
        break missingId;
      }

      id = R.id.layoutRowBurst_1_2;
      LinearLayout layoutRowBurst12 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowBurst12 == null) {
        break missingId;
      }

      id = R.id.layoutRowBurst_1_20;
      LinearLayout layoutRowBurst120 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowBurst120 == null) {
        break missingId;
      }

      id = R.id.layoutRowBurst_1_25;
      LinearLayout layoutRowBurst125 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowBurst125 == null) {
        break missingId;
      }

      id = R.id.layoutRowBurst_1_3;
      LinearLayout layoutRowBurst13 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowBurst13 == null) {
        break missingId;
      }

      id = R.id.layoutRowBurst_1_30;
      LinearLayout layoutRowBurst130 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowBurst130 == null) {
        break missingId;
      }

      id = R.id.layoutRowBurst_1_5;
      LinearLayout layoutRowBurst15 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowBurst15 == null) {
        break missingId;
      }

      // The cast assumes the root of menu_burst is a LinearLayout; a root of another class fails
      // here with ClassCastException after every child was found.
      return new MenuBurstBinding((LinearLayout) rootView, ivBurst110Selected, ivBurst115Selected,
          ivBurst120Selected, ivBurst125Selected, ivBurst12Selected, ivBurst130Selected,
          ivBurst13Selected, ivBurst15Selected, layoutRowBurst110, layoutRowBurst115,
          layoutRowBurst12, layoutRowBurst120, layoutRowBurst125, layoutRowBurst13,
          layoutRowBurst130, layoutRowBurst15);
    }
    // The message reads e.g. "Missing required view with ID: com.callario.xtugo:id/ivBurst110Selected"
    // when that image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Because bind throws instead of returning null, a caller gets either a complete binding or
    // none, and both inflate overloads pass the exception on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
