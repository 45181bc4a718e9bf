/*
 * Binds the views of a camera-disconnect page onto a FragmentDisConnectCamera and wires both of
 * its buttons to that fragment's onViewClicked. The constructor looks up each view by id and
 * stores it on the target. unbind reverses every assignment and detaches the click listeners, so
 * it must run once, after construction.
 */
package com.selnelor.dv.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callario.xtugo.R;

public class FragmentDisConnectCamera_ViewBinding implements Unbinder {
  private FragmentDisConnectCamera target;

  /**
   * Kept so that unbind can remove the click listener from this same view instance, separately
   * from the target's nextBtn field.
   */
  private View nextBtnView;

  private View prevousBtnView;

  public FragmentDisConnectCamera_ViewBinding(final FragmentDisConnectCamera target, View source) {
    this.target = target;

    target.picTop = Utils.findRequiredViewAsType(source, R.id.pic_top, "field 'picTop'", ImageView.class);
    target.textPageTitle = Utils.findRequiredViewAsType(source, R.id.text_page_title, "field 'textPageTitle'", TextView.class);
    target.textPageStep = Utils.findRequiredViewAsType(source, R.id.text_page_step, "field 'textPageStep'", TextView.class);
    View view;
    // A required lookup throws if the layout lacks this id. The debouncing listener drops clicks
    // that come too soon after the previous one. Both buttons forward the clicked view to the same
    // onViewClicked, so any branching between them rests on that argument.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prevous_btn, "field 'prevousBtn' and method 'onViewClicked'");
    target.prevousBtn = Utils.castView(view, R.id.prevous_btn, "field 'prevousBtn'", Button.class);
    prevousBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentDisConnectCamera target = this.target;
    // A second call throws because the first one nulled target. Detaching the listeners here stops
    // the buttons from calling into a fragment whose view fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picTop = null;
    target.textPageTitle = null;
    target.textPageStep = null;
    target.nextBtn = null;
    target.prevousBtn = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    prevousBtnView.setOnClickListener(null);
    prevousBtnView = null;
  }
}
