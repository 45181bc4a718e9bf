/*
 * Connects ActivityNewPreview's annotated fields and click handler to the views in its layout, in
 * the form ButterKnife.bind uses. The constructor looks up each required id in the source view and
 * casts the view to the field's type. For the seven action buttons it also installs a
 * DebouncingOnClickListener that forwards to target.onViewClicked. Those seven views are kept here
 * so unbind() can detach their listeners. unbind() clears the activity's view fields and works
 * once: a second call throws IllegalStateException.
 */
package com.callario.actioncam.ralrovo.newUi.album.Ui.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callario.actioncam.selnelor.dv.ui.weight.BottomButtomItem;
import com.callario.xtugo.R;

public class ActivityNewPreview_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; it is set to null in unbind(), which is how a repeated
     * unbind is detected.
     */
    private ActivityNewPreview target;

    /**
     * Clickable views held so unbind() can remove their listeners after the activity's fields are
     * cleared.
     */
    private View viewIvDelete;
    private View viewIvEdit;
    private View viewIvVideoEdit;
    private View viewIvShareYutupro;
    private View viewIvDeleteYutupro;
    private View viewIvEditYutupro;
    private View viewIvVideoEditYutupro;

    /**
     * Activity form: binds against the window's decor view, so every id in the content view can be
     * found.
     */
    public ActivityNewPreview_ViewBinding(ActivityNewPreview target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityNewPreview_ViewBinding(final ActivityNewPreview target, View source) {
        this.target = target;

        // A missing id fails with an exception that names the field, and a view of the wrong type
        // fails the cast in the same way.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mVpager = Utils.findRequiredViewAsType(source, R.id.vpager, "field 'mVpager'", ViewPager.class);
        // Holds each clickable view between its lookup, cast, storage and listener setup.
        View __butterknifeView;
        __butterknifeView = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
        target.mIvDelete = Utils.castView(__butterknifeView, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        viewIvDelete = __butterknifeView;
        // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to
        // onViewClicked, so a quick double tap on delete does not run the handler twice.
        __butterknifeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        __butterknifeView = Utils.findRequiredView(source, R.id.iv_edit, "field 'mIvEdit' and method 'onViewClicked'");
        target.mIvEdit = Utils.castView(__butterknifeView, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
        viewIvEdit = __butterknifeView;
        __butterknifeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        __butterknifeView = Utils.findRequiredView(source, R.id.iv_video_edit, "field 'mIvVideoEdit' and method 'onViewClicked'");
        target.mIvVideoEdit = Utils.castView(__butterknifeView, R.id.iv_video_edit, "field 'mIvVideoEdit'", ImageView.class);
        viewIvVideoEdit = __butterknifeView;
        __butterknifeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Layout containers with no click handler are only looked up and cast.
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.local_album_preview, "field 'mFrameLayout'", FrameLayout.class);
        target.mLinearLayoutTool = Utils.findRequiredViewAsType(source, R.id.local_album_preview_tool_bar, "field 'mLinearLayoutTool'", LinearLayout.class);
        target.mLinearLayoutToolYutupro = Utils.findRequiredViewAsType(source, R.id.local_album_preview_tool_bar_yutupro, "field 'mLinearLayoutToolYutupro'", LinearLayout.class);
        // The BottomButtomItem views are cast to that custom type, and the click listener is set
        // on the view itself.
        __butterknifeView = Utils.findRequiredView(source, R.id.iv_share_yutupro, "field 'mIvShareYutupro' and method 'onViewClicked'");
        target.mIvShareYutupro = Utils.castView(__butterknifeView, R.id.iv_share_yutupro, "field 'mIvShareYutupro'", BottomButtomItem.class);
        viewIvShareYutupro = __butterknifeView;
        __butterknifeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        __butterknifeView = Utils.findRequiredView(source, R.id.iv_delete_yutupro, "field 'mIvDeleteYutupro' and method 'onViewClicked'");
        target.mIvDeleteYutupro = Utils.castView(__butterknifeView, R.id.iv_delete_yutupro, "field 'mIvDeleteYutupro'", BottomButtomItem.class);
        viewIvDeleteYutupro = __butterknifeView;
        __butterknifeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        __butterknifeView = Utils.findRequiredView(source, R.id.iv_edit_yutupro, "field 'mImageEditYutupro' and method 'onViewClicked'");
        target.mImageEditYutupro = Utils.castView(__butterknifeView, R.id.iv_edit_yutupro, "field 'mImageEditYutupro'", BottomButtomItem.class);
        viewIvEditYutupro = __butterknifeView;
        __butterknifeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        __butterknifeView = Utils.findRequiredView(source, R.id.iv_video_edit_yutupro, "field 'mIvVideoEditYutupro' and method 'onViewClicked'");
        target.mIvVideoEditYutupro = Utils.castView(__butterknifeView, R.id.iv_video_edit_yutupro, "field 'mIvVideoEditYutupro'", BottomButtomItem.class);
        viewIvVideoEditYutupro = __butterknifeView;
        __butterknifeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityNewPreview target = this.target;
        // A second unbind finds target already null and throws.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view references; any use of these fields after unbind gets null.
        target.mToolbar = null;
        target.mVpager = null;
        target.mIvDelete = null;
        target.mIvEdit = null;
        target.mIvVideoEdit = null;
        target.mFrameLayout = null;
        target.mLinearLayoutTool = null;
        target.mLinearLayoutToolYutupro = null;
        target.mIvShareYutupro = null;
        target.mIvDeleteYutupro = null;
        target.mImageEditYutupro = null;
        target.mIvVideoEditYutupro = null;

        // Each listener is removed before its view reference is dropped, so a late click cannot
        // reach the unbound activity.
        viewIvDelete.setOnClickListener(null);
        viewIvDelete = null;
        viewIvEdit.setOnClickListener(null);
        viewIvEdit = null;
        viewIvVideoEdit.setOnClickListener(null);
        viewIvVideoEdit = null;
        viewIvShareYutupro.setOnClickListener(null);
        viewIvShareYutupro = null;
        viewIvDeleteYutupro.setOnClickListener(null);
        viewIvDeleteYutupro = null;
        viewIvEditYutupro.setOnClickListener(null);
        viewIvEditYutupro = null;
        viewIvVideoEditYutupro.setOnClickListener(null);
        viewIvVideoEditYutupro = null;
    }
}
