/*
 * Holds references to the nine named children of the layout_disconnect_camera_1 page: four Buttons
 * (conn, next, previous, scan), two ImageViews, two TextViews for page title and step, and the
 * LinearLayout around the scan button. inflate creates the tree and forwards it to bind, and bind
 * can also be called on a tree inflated elsewhere. Callers reach the widgets through the public
 * final fields and the RelativeLayout returned by getRoot. Every field is set once by the private
 * constructor, so a binding keeps pointing at the views of the tree it was built from.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class LayoutDisconnectCamera1Binding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, cast to RelativeLayout, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button connBtn;

  @NonNull
  public final ImageView iconRec;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final ImageView picTop;

  @NonNull
  public final Button previousBtn;

  @NonNull
  public final Button scanBtn;

  @NonNull
  public final LinearLayout scanBtnLy;

  @NonNull
  public final TextView textPageStep;

  @NonNull
  public final TextView textPageTitle;

  private LayoutDisconnectCamera1Binding(@NonNull RelativeLayout rootView, @NonNull Button connBtn,
      @NonNull ImageView iconRec, @NonNull Button nextBtn, @NonNull ImageView picTop,
      @NonNull Button previousBtn, @NonNull Button scanBtn, @NonNull LinearLayout scanBtnLy,
      @NonNull TextView textPageStep, @NonNull TextView textPageTitle) {
    this.rootView = rootView;
    this.connBtn = connBtn;
    this.iconRec = iconRec;
    this.nextBtn = nextBtn;
    this.picTop = picTop;
    this.previousBtn = previousBtn;
    this.scanBtn = scanBtn;
    this.scanBtnLy = scanBtnLy;
    this.textPageStep = textPageStep;
    this.textPageTitle = textPageTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDisconnectCamera1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false flag give a detached tree, which the caller must add to a
    // hierarchy or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDisconnectCamera1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_disconnect_camera_1, parent, false);
    // The view is attached by hand after inflation, so a true flag with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDisconnectCamera1Binding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block with id set to that child, so nothing after it
    // is searched. For example, if icon_rec is absent, next_btn through text_page_title are never
    // looked up.
    missingId: {
      id = R.id.conn_btn;
      Button connBtn = ViewBindings.findChildViewById(rootView, id);
      if (connBtn == null) {
        break missingId;
      }

      id = R.id.icon_rec;
      ImageView iconRec = ViewBindings.findChildViewById(rootView, id);
      if (iconRec == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.pic_top;
      ImageView picTop = ViewBindings.findChildViewById(rootView, id);
      if (picTop == null) {
        break missingId;
      }

      id = R.id.previous_btn;
      Button previousBtn = ViewBindings.findChildViewById(rootView, id);
      if (previousBtn == null) {
        break missingId;
      }

      id = R.id.scan_btn;
      Button scanBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.scan_btn_ly;
      LinearLayout scanBtnLy = ViewBindings.findChildViewById(rootView, id);
      if (scanBtnLy == null) {
        break missingId;
      }

      id = R.id.text_page_step;
      TextView textPageStep = ViewBindings.findChildViewById(rootView, id);
      if (textPageStep == null) {
        break missingId;
      }

      id = R.id.text_page_title;
      TextView textPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPageTitle == null) {
        break missingId;
      }

      // The constructor runs only after all nine checks pass, so none of the fields it sets can be
      // null.
      return new LayoutDisconnectCamera1Binding((RelativeLayout) rootView, connBtn, iconRec,
          nextBtn, picTop, previousBtn, scanBtn, scanBtnLy, textPageStep, textPageTitle);
    }
    // The resulting name has the form "com.callario.xtugo:id/text_page_step", built from the ID held
    // when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
