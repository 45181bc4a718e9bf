/*
 * Assigns five view fields of the clip activity and sends clicks on its quit and done views to a
 * single onViewClicked method. That method receives the clicked view, which is how the two clicks
 * can be told apart. The two clickable views are also kept here, so unbind can remove their
 * listeners after nulling the activity's fields.
 */
package com.callario.actioncam.selnelor.dv.localimage.ImageEditLib;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callario.xtugo.R;
import com.yalantis.ucrop.view.UCropView;

/**
 * Binds ImageEditClipActivity's @BindView fields and its @OnClick handler (ButterKnife loads this
 * class by name).
 */
public class ImageEditClipActivity_ViewBinding implements Unbinder {
    private ImageEditClipActivity target;
    /**
     * Held only so unbind can detach the click listeners.
     */
    private View viewIvDone;
    private View viewIvQuit;

    public ImageEditClipActivity_ViewBinding(ImageEditClipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ImageEditClipActivity_ViewBinding(final ImageEditClipActivity target, View source) {
        this.target = target;
        View view;
        target.mUcvCover = Utils.findRequiredViewAsType(source, R.id.ucv_cover, "field 'mUcvCover'", UCropView.class);
        // One lookup serves both the field and the click listener, and castView then checks that
        // the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_quit_select_all, "field 'mIvCancel' and method 'onViewClicked'");
        target.mIvCancel = Utils.castView(view, R.id.iv_quit_select_all, "field 'mIvCancel'", ImageView.class);
        viewIvQuit = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession,
        // so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_done, "field 'mIvDone' and method 'onViewClicked'");
        target.mIvDone = Utils.castView(view, R.id.iv_done, "field 'mIvDone'", ImageView.class);
        viewIvDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    }

    @Override
    public void unbind() {
        ImageEditClipActivity target = this.target;
        // Fails on a second call, when target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mUcvCover = null;
        target.mIvCancel = null;
        target.mIvDone = null;
        target.mToolbar = null;
        target.mTvSize = null;
        // Clearing the listeners stops these views from holding the activity through the anonymous
        // listeners that capture target.
        viewIvQuit.setOnClickListener(null);
        viewIvQuit = null;
        viewIvDone.setOnClickListener(null);
        viewIvDone = null;
    }
}
