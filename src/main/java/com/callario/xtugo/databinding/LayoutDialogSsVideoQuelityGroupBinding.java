/*
 * Binds one inflated copy of the layout_dialog_ss_video_quelity_group layout: a RelativeLayout
 * root, a RadioGroup with hd and normal RadioButtons, cancel and ok Buttons, a LinearLayout
 * content area and a plain View. The inflate overloads inflate the layout and hand its root to
 * bind, which can also be used on a view that already holds the layout. bind resolves all seven
 * children before the private constructor runs, so every public field is non-null. The first
 * absent ID stops the lookups, and bind throws an exception naming that ID.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutDialogSsVideoQuelityGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioGroup ssDialogVideoQualityGroup;

  @NonNull
  public final Button ssDialogVideoQualityGroupCancel;

  @NonNull
  public final LinearLayout ssDialogVideoQualityGroupContent;

  @NonNull
  public final RadioButton ssDialogVideoQualityGroupHd;

  @NonNull
  public final RadioButton ssDialogVideoQualityGroupNormal;

  @NonNull
  public final Button ssDialogVideoQualityGroupOk;

  /**
   * Typed as plain View, so the lookup accepts whatever view class the layout uses for v_line.
   */
  @NonNull
  public final View vLine;

  /**
   * Private, so instances come only from bind once every lookup has succeeded.
   */
  private LayoutDialogSsVideoQuelityGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioGroup ssDialogVideoQualityGroup,
      @NonNull Button ssDialogVideoQualityGroupCancel,
      @NonNull LinearLayout ssDialogVideoQualityGroupContent,
      @NonNull RadioButton ssDialogVideoQualityGroupHd,
      @NonNull RadioButton ssDialogVideoQualityGroupNormal,
      @NonNull Button ssDialogVideoQualityGroupOk, @NonNull View vLine) {
    this.rootView = rootView;
    this.ssDialogVideoQualityGroup = ssDialogVideoQualityGroup;
    this.ssDialogVideoQualityGroupCancel = ssDialogVideoQualityGroupCancel;
    this.ssDialogVideoQualityGroupContent = ssDialogVideoQualityGroupContent;
    this.ssDialogVideoQualityGroupHd = ssDialogVideoQualityGroupHd;
    this.ssDialogVideoQualityGroupNormal = ssDialogVideoQualityGroupNormal;
    this.ssDialogVideoQualityGroupOk = ssDialogVideoQualityGroupOk;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSsVideoQuelityGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSsVideoQuelityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards returns the layout's own RelativeLayout
    // instead of parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_ss_video_quelity_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSsVideoQuelityGroupBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name the one that is missing.
    int id;
    // Each ID is stored in id before its lookup, and the first null result breaks out with id
    // still set to that ID. For example, if only v_line is absent, the six earlier lookups succeed
    // and the exception names R.id.v_line.
    missingId: {
      id = R.id.ss_dialog_video_quality_group;
      RadioGroup ssDialogVideoQualityGroup = ViewBindings.findChildViewById(rootView, id);
      if (ssDialogVideoQualityGroup == null) {
        break missingId;
      }

      id = R.id.ss_dialog_video_quality_group_cancel;
      Button ssDialogVideoQualityGroupCancel = ViewBindings.findChildViewById(rootView, id);
      if (ssDialogVideoQualityGroupCancel == null) {
        break missingId;
      }

      id = R.id.ss_dialog_video_quality_group_content;
      LinearLayout ssDialogVideoQualityGroupContent = ViewBindings.findChildViewById(rootView, id);
      if (ssDialogVideoQualityGroupContent == null) {
        break missingId;
      }

      // Both RadioButtons are looked up from rootView rather than from the RadioGroup, so where
      // they sit under the root does not matter.
      id = R.id.ss_dialog_video_quality_group_hd;
      RadioButton ssDialogVideoQualityGroupHd = ViewBindings.findChildViewById(rootView, id);
      if (ssDialogVideoQualityGroupHd == null) {
        break missingId;
      }

      id = R.id.ss_dialog_video_quality_group_normal;
      RadioButton ssDialogVideoQualityGroupNormal = ViewBindings.findChildViewById(rootView, id);
      if (ssDialogVideoQualityGroupNormal == null) {
        break missingId;
      }

      id = R.id.ss_dialog_video_quality_group_ok;
      Button ssDialogVideoQualityGroupOk = ViewBindings.findChildViewById(rootView, id);
      if (ssDialogVideoQualityGroupOk == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new LayoutDialogSsVideoQuelityGroupBinding((RelativeLayout) rootView,
          ssDialogVideoQualityGroup, ssDialogVideoQualityGroupCancel,
          ssDialogVideoQualityGroupContent, ssDialogVideoQualityGroupHd,
          ssDialogVideoQualityGroupNormal, ssDialogVideoQualityGroupOk, vLine);
    }
    // Runs only after a break, turning the id of the first missing view into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
