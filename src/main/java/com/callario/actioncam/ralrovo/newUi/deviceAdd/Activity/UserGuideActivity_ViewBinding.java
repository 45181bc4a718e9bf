/*
 * Fills the six view fields of UserGuideActivity from its layout and sends clicks on the next,
 * previous and back views to its onViewClicked. It keeps its own references to those three views
 * so that unbind can remove their listeners. Clicks pass through DebouncingOnClickListener, which
 * ignores a click that follows another too quickly. unbind clears the activity's fields and the
 * listeners and throws if called a second time.
 */
package com.callario.actioncam.ralrovo.newUi.deviceAdd.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callario.xtugo.R;

public class UserGuideActivity_ViewBinding implements Unbinder {
    private UserGuideActivity target;
    private View view7f0801e1;
    private View view7f080154;
    private View view7f0801c5;

    public UserGuideActivity_ViewBinding(UserGuideActivity userGuideActivity) {
        // Uses the decor view as root, so setContentView must come before this, as it does in
        // onCreate.
        this(userGuideActivity, userGuideActivity.getWindow().getDecorView());
    }

    public UserGuideActivity_ViewBinding(final UserGuideActivity userGuideActivity, View view) {
        this.target = userGuideActivity;
        userGuideActivity.layoutTitleUser = (TextView) Utils.findRequiredViewAsType(view, R.id.layout_title_user, "field 'layoutTitleUser'", TextView.class);
        userGuideActivity.pageTitle = (TextView) Utils.findRequiredViewAsType(view, R.id.page_title, "field 'pageTitle'", TextView.class);
        userGuideActivity.pageContent = (TextView) Utils.findRequiredViewAsType(view, R.id.page_content, "field 'pageContent'", TextView.class);
        // The view is looked up once so the same instance both fills nextBtn and gets the
        // listener; the description string names both uses for the error raised when the id is
        // missing.
        View findRequiredView = Utils.findRequiredView(view, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
        userGuideActivity.nextBtn = (Button) Utils.castView(findRequiredView, R.id.next_btn, "field 'nextBtn'", Button.class);
        this.view7f0801e1 = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                userGuideActivity.onViewClicked(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.previous_btn, "field 'previousBtn' and method 'onViewClicked'");
        userGuideActivity.previousBtn = (Button) Utils.castView(findRequiredView2, R.id.previous_btn, "field 'previousBtn'", Button.class);
        this.view7f080154 = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                userGuideActivity.onViewClicked(view2);
            }
        });
        userGuideActivity.mViewPager = (ViewPager) Utils.findRequiredViewAsType(view, R.id.pv_pager, "field 'mViewPager'", ViewPager.class);
        // The back view has no field in the activity, so it is looked up with findRequiredView
        // only to attach its click listener.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.iv_back_user, "method 'onViewClicked'");
        this.view7f0801c5 = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                userGuideActivity.onViewClicked(view2);
            }
        });
    }

    @Override
    public void unbind() {
        UserGuideActivity userGuideActivity = this.target;
        if (userGuideActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        userGuideActivity.layoutTitleUser = null;
        userGuideActivity.pageTitle = null;
        userGuideActivity.pageContent = null;
        userGuideActivity.nextBtn = null;
        userGuideActivity.previousBtn = null;
        userGuideActivity.mViewPager = null;
        // Each listener holds the activity, so removing them lets the views outlive the binding
        // without keeping the activity reachable through them.
        this.view7f0801e1.setOnClickListener(null);
        this.view7f0801e1 = null;
        this.view7f080154.setOnClickListener(null);
        this.view7f080154 = null;
        this.view7f0801c5.setOnClickListener(null);
        this.view7f0801c5 = null;
    }
}
