/*
 * Binds AlbumPreviewActivity's views and click handlers. The constructor looks up the toolbar,
 * pager, delete and edit views in the given root, assigns them to the activity's fields, and
 * routes clicks on delete and edit to onViewClicked and onImageEditClick. unbind reverses this by
 * clearing the fields and listeners, and it may be called only once. The two View fields keep the
 * clickable views so their listeners can be removed later.
 */
package com.callario.actioncam.selnelor.dv.localimage;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callario.xtugo.R;

public class AlbumPreviewActivity_ViewBinding implements Unbinder {
    private AlbumPreviewActivity target;

    private View view7f0a02e0;
    private View view7f0a02e4;

    @UiThread
    public AlbumPreviewActivity_ViewBinding(AlbumPreviewActivity target) {
        // With no root given, lookups start from the window's decor view, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlbumPreviewActivity_ViewBinding(final AlbumPreviewActivity target, View source) {
        this.target = target;

        // The required lookups throw if the id is absent or the view has the wrong type, and the
        // string names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mVpager = Utils.findRequiredViewAsType(source, R.id.vpager, "field 'mVpager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
        target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        view7f0a02e0 = view;
        // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs on the
        // main thread, so a quick double tap triggers the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit, "field 'mIvEdit' and method 'onImageEditClick'");
        target.mIvEdit = Utils.castView(view, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
        view7f0a02e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageEditClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumPreviewActivity target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mVpager = null;
        target.mIvDelete = null;
        target.mIvEdit = null;

        // Removing the listeners drops their references to the activity.
        view7f0a02e0.setOnClickListener(null);
        view7f0a02e0 = null;
        view7f0a02e4.setOnClickListener(null);
        view7f0a02e4 = null;
    }
}
