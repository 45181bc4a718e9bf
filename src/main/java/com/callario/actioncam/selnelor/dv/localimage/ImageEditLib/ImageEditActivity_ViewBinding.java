/*
 * Finds four views by id, stores them in the activity's fields, and clears them again in unbind.
 * Each lookup fails immediately, with a message naming the field, if the view is missing or is of
 * another type.
 */
package com.callario.actioncam.selnelor.dv.localimage.ImageEditLib;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callario.actioncam.selnelor.dv.localimage.weight.SimpleTabLinearLayout;
import com.callario.xtugo.R;

import uk.co.senab.photoview.PhotoView;

/**
 * Binds ImageEditActivity's @BindView fields (ButterKnife loads this class by name).
 */
public class ImageEditActivity_ViewBinding implements Unbinder {
    private ImageEditActivity target;

    public ImageEditActivity_ViewBinding(ImageEditActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ImageEditActivity_ViewBinding(ImageEditActivity target, View source) {
        this.target = target;
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", SimpleTabLinearLayout.class);
        target.mRlvAction = Utils.findRequiredViewAsType(source, R.id.rlv_action, "field 'mRlvAction'", RecyclerView.class);
        target.mPvCover = Utils.findRequiredViewAsType(source, R.id.pv_cover, "field 'mPvCover'", PhotoView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ImageEditActivity target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTab = null;
        target.mRlvAction = null;
        target.mPvCover = null;
        target.mToolbar = null;
    }
}
