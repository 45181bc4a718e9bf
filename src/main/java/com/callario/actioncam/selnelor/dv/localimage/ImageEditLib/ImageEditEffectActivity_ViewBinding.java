/*
 * Connects ImageEditEffectActivity to its layout. The constructor finds five required views inside
 * source, stores them in the activity's fields, and routes clicks on the cancel and done icons to
 * the activity's onViewClicked. unbind undoes all of this. The two clickable views are also held
 * here, so unbind can still remove their listeners after the activity's fields are nulled.
 */
package com.callario.actioncam.selnelor.dv.localimage.ImageEditLib;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callario.xtugo.R;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Binds ImageEditEffectActivity's @BindView fields and its @OnClick handler (ButterKnife loads this
 * class by name).
 */
public class ImageEditEffectActivity_ViewBinding implements Unbinder {
    private ImageEditEffectActivity target;
    private View viewIvDone;
    private View viewIvQuit;

    public ImageEditEffectActivity_ViewBinding(ImageEditEffectActivity target) {
        // Binding against the window's decor view means the activity's content view must already
        // be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public ImageEditEffectActivity_ViewBinding(final ImageEditEffectActivity target, View source) {
        this.target = target;
        View view;
        // Each required lookup throws if the id is missing or the view has another type, and the
        // message names the field it was meant for.
        target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", GPUImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_quit_select_all, "field 'mIvCancel' and method 'onViewClicked'");
        target.mIvCancel = Utils.castView(view, R.id.iv_quit_select_all, "field 'mIvCancel'", ImageView.class);
        viewIvQuit = view;
        // DebouncingOnClickListener ignores a quick second tap, so a double tap does not run
        // onViewClicked twice.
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
        target.mSbSeekbar = Utils.findRequiredViewAsType(source, R.id.sb_seekbar, "field 'mSbSeekbar'", SeekBar.class);
    }

    @Override
    public void unbind() {
        ImageEditEffectActivity target = this.target;
        // A second unbind throws instead of passing silently, because target is already null after
        // the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mIvCover = null;
        target.mIvCancel = null;
        target.mIvDone = null;
        target.mToolbar = null;
        target.mSbSeekbar = null;
        // The listeners are cleared through the held views, because the activity's matching fields
        // were nulled just above.
        viewIvQuit.setOnClickListener(null);
        viewIvQuit = null;
        viewIvDone.setOnClickListener(null);
        viewIvDone = null;
    }
}
