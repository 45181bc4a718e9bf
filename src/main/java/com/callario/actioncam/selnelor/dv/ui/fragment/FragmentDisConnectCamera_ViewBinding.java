/*
 * Binds FragmentDisConnectCamera's eight view fields and sends clicks on its four buttons to
 * onViewClicked through ButterKnife's debouncing listener. Each button view is also kept in a
 * field of this class, so unbind can remove the listener after clearing the fragment's fields.
 * unbind runs once, because target is set to null when it runs.
 */
package com.callario.actioncam.selnelor.dv.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callario.xtugo.R;

public class FragmentDisConnectCamera_ViewBinding implements Unbinder {
  private FragmentDisConnectCamera target;

  /**
   * Separate references to the clickable views, used only by unbind to detach their listeners.
   */
  private View nextBtnView;
  private View scanBtnView;
  private View previousBtnView;
  private View connBtnView;

  public FragmentDisConnectCamera_ViewBinding(final FragmentDisConnectCamera target, View source) {
    this.target = target;

    target.picTop = Utils.findRequiredViewAsType(source, R.id.pic_top, "field 'picTop'", ImageView.class);
    target.textPageTitle = Utils.findRequiredViewAsType(source, R.id.text_page_title, "field 'textPageTitle'", TextView.class);
    target.textPageStep = Utils.findRequiredViewAsType(source, R.id.text_page_step, "field 'textPageStep'", TextView.class);
    View view;
    // The view is found as a plain View first and then cast, so the same instance is stored in the
    // field and gets the listener. The message names both the field and the method for the lookup
    // error.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    // The debouncing listener drops a click that arrives before the previous click's reset has run
    // on the main thread. A quick double tap on next therefore advances CURRENTSTEP only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_btn, "field 'scanBtn' and method 'onViewClicked'");
    target.scanBtn = Utils.castView(view, R.id.scan_btn, "field 'scanBtn'", Button.class);
    scanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.previous_btn, "field 'previousBtn' and method 'onViewClicked'");
    target.previousBtn = Utils.castView(view, R.id.previous_btn, "field 'previousBtn'", Button.class);
    previousBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.conn_btn, "field 'connBtn' and method 'onViewClicked'");
    target.connBtn = Utils.castView(view, R.id.conn_btn, "field 'connBtn'", Button.class);
    connBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scanBtnLy = Utils.findRequiredViewAsType(source, R.id.scan_btn_ly, "field 'scanBtnLy'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentDisConnectCamera target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picTop = null;
    target.textPageTitle = null;
    target.textPageStep = null;
    target.nextBtn = null;
    target.scanBtn = null;
    target.previousBtn = null;
    target.connBtn = null;
    target.scanBtnLy = null;

    // Clearing the listeners stops these views from calling onViewClicked on a fragment whose
    // fields are now null.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    scanBtnView.setOnClickListener(null);
    scanBtnView = null;
    previousBtnView.setOnClickListener(null);
    previousBtnView = null;
    connBtnView.setOnClickListener(null);
    connBtnView = null;
  }
}
