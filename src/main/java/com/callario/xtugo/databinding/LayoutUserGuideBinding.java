/*
 * Binds the layout_user_guide layout to typed fields: a ConstraintLayout root, a LinearLayout, two
 * buttons, two text views and a PhotoViewPager. The inflate overloads inflate the layout and send
 * its root to bind. bind checks six children by id in a fixed order and builds the holder only
 * when all are present. Since the constructor is private, every instance holds six non-null views
 * alongside its root.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.actioncam.ralrovo.newUi.deviceAdd.Pager.PhotoViewPager;
import com.callario.xtugo.R;

public final class LayoutUserGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView pageContent;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final Button previousBtn;

  @NonNull
  public final PhotoViewPager pvPager;

  private LayoutUserGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull Button nextBtn, @NonNull TextView pageContent,
      @NonNull TextView pageTitle, @NonNull Button previousBtn, @NonNull PhotoViewPager pvPager) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.nextBtn = nextBtn;
    this.pageContent = pageContent;
    this.pageTitle = pageTitle;
    this.previousBtn = previousBtn;
    this.pvPager = pvPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it shape the root's layout params without adding the
    // root. addView below adds it when asked, and parent must then not be null.
    View root = inflater.inflate(R.layout.layout_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.page_content;
      TextView pageContent = ViewBindings.findChildViewById(rootView, id);
      if (pageContent == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.previous_btn;
      Button previousBtn = ViewBindings.findChildViewById(rootView, id);
      if (previousBtn == null) {
        break missingId;
      }

      id = R.id.pv_pager;
      // findChildViewById returns whatever type the variable declares. If a view with this id is
      // of another class, this line fails with ClassCastException.
      PhotoViewPager pvPager = ViewBindings.findChildViewById(rootView, id);
      if (pvPager == null) {
        break missingId;
      }

      return new LayoutUserGuideBinding((ConstraintLayout) rootView, buttonLayout, nextBtn,
          pageContent, pageTitle, previousBtn, pvPager);
    }
    // Only the first missing id in the order above is named; any later missing views go
    // unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
