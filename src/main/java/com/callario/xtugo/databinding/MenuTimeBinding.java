/*
 * Binds the menu_time layout to typed fields: eight ImageViews and eight LinearLayout rows, each
 * keyed by a number in its name. The inflate methods build the tree from R.layout.menu_time, add
 * it to a parent on request, and pass the root to bind. bind finds each child by resource ID in a
 * fixed order. It throws at the first absent one, and only when all sixteen are found does it
 * build the binding through the private constructor. The root must be a LinearLayout.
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

public final class MenuTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ImageView fields run in the order 10, 15, 1, 30, 3, 45, 5, 60. That is the sorted order of
   * their full names, and the constructor and bind use the same sequence.
   */
  @NonNull
  public final ImageView ivTime10Selected;

  @NonNull
  public final ImageView ivTime15Selected;

  @NonNull
  public final ImageView ivTime1Selected;

  @NonNull
  public final ImageView ivTime30Selected;

  @NonNull
  public final ImageView ivTime3Selected;

  @NonNull
  public final ImageView ivTime45Selected;

  @NonNull
  public final ImageView ivTime5Selected;

  @NonNull
  public final ImageView ivTime60Selected;

  /**
   * Row fields drop the underscore of their resource IDs: layoutRowTime1 is bound from
   * R.id.layoutRowTime_1, so renaming an ID in the layout means changing the lookup in bind, not
   * the field.
   */
  @NonNull
  public final LinearLayout layoutRowTime1;

  @NonNull
  public final LinearLayout layoutRowTime10;

  @NonNull
  public final LinearLayout layoutRowTime15;

  @NonNull
  public final LinearLayout layoutRowTime3;

  @NonNull
  public final LinearLayout layoutRowTime30;

  @NonNull
  public final LinearLayout layoutRowTime45;

  @NonNull
  public final LinearLayout layoutRowTime5;

  @NonNull
  public final LinearLayout layoutRowTime60;

  /**
   * Eight ImageView and eight LinearLayout arguments of matching types are positional, so an
   * out-of-order call still compiles but puts, say, the 3 row into the 30 field; the call in bind
   * must follow this order exactly.
   */
  private MenuTimeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTime10Selected,
      @NonNull ImageView ivTime15Selected, @NonNull ImageView ivTime1Selected,
      @NonNull ImageView ivTime30Selected, @NonNull ImageView ivTime3Selected,
      @NonNull ImageView ivTime45Selected, @NonNull ImageView ivTime5Selected,
      @NonNull ImageView ivTime60Selected, @NonNull LinearLayout layoutRowTime1,
      @NonNull LinearLayout layoutRowTime10, @NonNull LinearLayout layoutRowTime15,
      @NonNull LinearLayout layoutRowTime3, @NonNull LinearLayout layoutRowTime30,
      @NonNull LinearLayout layoutRowTime45, @NonNull LinearLayout layoutRowTime5,
      @NonNull LinearLayout layoutRowTime60) {
    this.rootView = rootView;
    this.ivTime10Selected = ivTime10Selected;
    this.ivTime15Selected = ivTime15Selected;
    this.ivTime1Selected = ivTime1Selected;
    this.ivTime30Selected = ivTime30Selected;
    this.ivTime3Selected = ivTime3Selected;
    this.ivTime45Selected = ivTime45Selected;
    this.ivTime5Selected = ivTime5Selected;
    this.ivTime60Selected = ivTime60Selected;
    this.layoutRowTime1 = layoutRowTime1;
    this.layoutRowTime10 = layoutRowTime10;
    this.layoutRowTime15 = layoutRowTime15;
    this.layoutRowTime3 = layoutRowTime3;
    this.layoutRowTime30 = layoutRowTime30;
    this.layoutRowTime45 = layoutRowTime45;
    this.layoutRowTime5 = layoutRowTime5;
    this.layoutRowTime60 = layoutRowTime60;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the menu_time root itself.
    // Attaching happens by hand afterwards, which throws if attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.menu_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTimeBinding bind(@NonNull View rootView) {
    // id is updated before every lookup and read after the labeled block, so it names whichever
    // view caused the break.
    int id;
    missingId: {
      // Checking stops at the first missing view. If ivTime1Selected and layoutRowTime60 were both
      // absent, the break happens at ivTime1Selected, the third lookup, and layoutRowTime60 is
      // never searched for.
      id = R.id.ivTime10Selected;
      ImageView ivTime10Selected = ViewBindings.findChildViewById(rootView, id);
      if (ivTime10Selected == null) {
        break missingId;
      }

      id = R.id.ivTime15Selected;
      ImageView ivTime15Selected = ViewBindings.findChildViewById(rootView, id);
      if (ivTime15Selected == null) {
        break missingId;
      }

      id = R.id.ivTime1Selected;
      ImageView ivTime1Selected = ViewBindings.findChildViewById(rootView, id);
      if (ivTime1Selected == null) {
        break missingId;
      }

      id = R.id.ivTime30Selected;
      ImageView ivTime30Selected = ViewBindings.findChildViewById(rootView, id);
      if (ivTime30Selected == null) {
        break missingId;
      }

      id = R.id.ivTime3Selected;
      ImageView ivTime3Selected = ViewBindings.findChildViewById(rootView, id);
      if (ivTime3Selected == null) {
        break missingId;
      }

      id = R.id.ivTime45Selected;
      ImageView ivTime45Selected = ViewBindings.findChildViewById(rootView, id);
      if (ivTime45Selected == null) {
        break missingId;
      }

      id = R.id.ivTime5Selected;
      ImageView ivTime5Selected = ViewBindings.findChildViewById(rootView, id);
      if (ivTime5Selected == null) {
        break missingId;
      }

      id = R.id.ivTime60Selected;
      ImageView ivTime60Selected = ViewBindings.findChildViewById(rootView, id);
      if (ivTime60Selected == null) {
        break missingId;
      }

      // Row lookups use the underscored IDs and follow their sorted order: _1, _10, _15, _3, _30,
      // _45, _5, _60. Each result goes into the field without the underscore.
      id = R.id.layoutRowTime_1;
      LinearLayout layoutRowTime1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowTime1 == null) {
        break missingId;
      }

      id = R.id.layoutRowTime_10;
      LinearLayout layoutRowTime10 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowTime10 == null) {
        break missingId;
      }

      id = R.id.layoutRowTime_15;
      LinearLayout layoutRowTime15 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowTime15 == null) {
        break missingId;
      }

      id = R.id.layoutRowTime_3;
      LinearLayout layoutRowTime3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowTime3 == null) {
        break missingId;
      }

      id = R.id.layoutRowTime_30;
      LinearLayout layoutRowTime30 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowTime30 == null) {
        break missingId;
      }

      id = R.id.layoutRowTime_45;
      LinearLayout layoutRowTime45 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowTime45 == null) {
        break missingId;
      }

      id = R.id.layoutRowTime_5;
      LinearLayout layoutRowTime5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowTime5 == null) {
        break missingId;
      }

      id = R.id.layoutRowTime_60;
      LinearLayout layoutRowTime60 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowTime60 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the root cast can still throw
      // ClassCastException if the layout's top view is not a LinearLayout.
      return new MenuTimeBinding((LinearLayout) rootView, ivTime10Selected, ivTime15Selected,
          ivTime1Selected, ivTime30Selected, ivTime3Selected, ivTime45Selected, ivTime5Selected,
          ivTime60Selected, layoutRowTime1, layoutRowTime10, layoutRowTime15, layoutRowTime3,
          layoutRowTime30, layoutRowTime45, layoutRowTime5, layoutRowTime60);
    }
    // The absent view is reported as a NullPointerException carrying its full resource name, so
    // the message identifies which ID the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
