/*
 * Links the about activity's annotated fields to views found under a root view and connects the
 * clear-cache view's clicks to onViewClicked. unbind reverses both. The one-argument constructor
 * uses the window's decor view as the root. Each description string names the field or method it
 * serves, so a lookup failure points at the binding that broke.
 */
package com.callario.actioncam.ralrovo.OldUi.setting.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callario.xtugo.R;

public class SSCameraAboutActivity_ViewBinding implements Unbinder {
    private SSCameraAboutActivity target;

    /**
     * Keeps the clear-cache view so unbind can detach its click listener later.
     */
    private View view2131362049;

    public SSCameraAboutActivity_ViewBinding(SSCameraAboutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SSCameraAboutActivity_ViewBinding(final SSCameraAboutActivity target, View source) {
        this.target = target;

        View view;
        target.ssAboutCameraTool = Utils.findRequiredViewAsType(source, R.id.ss_about_camera_tool, "field 'ssAboutCameraTool'", Toolbar.class);
        target.ssAboutCameraLogoIcon = Utils.findRequiredViewAsType(source, R.id.ss_about_camera_logo_icon, "field 'ssAboutCameraLogoIcon'", ImageView.class);
        target.ssAboutCameraLogoMain = Utils.findRequiredViewAsType(source, R.id.ss_about_camera_logo_main, "field 'ssAboutCameraLogoMain'", ImageView.class);
        target.ssAboutCameraAppVersion = Utils.findRequiredViewAsType(source, R.id.ss_about_camera_app_version, "field 'ssAboutCameraAppVersion'", TextView.class);
        target.ssAboutCameraFwVersion = Utils.findRequiredViewAsType(source, R.id.ss_about_camera_fw_version, "field 'ssAboutCameraFwVersion'", TextView.class);
        target.ssAboutCameraVersionDate = Utils.findRequiredViewAsType(source, R.id.ss_about_camera_version_date, "field 'ssAboutCameraVersionDate'", TextView.class);
        target.clearCacheSize = Utils.findRequiredViewAsType(source, R.id.clear_cache_size, "field 'clearCacheSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.clear_cache, "method 'onViewClicked'");
        view2131362049 = view;
        // The debouncing listener filters rapid repeat clicks, so one burst of taps clears the
        // cache once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SSCameraAboutActivity target = this.target;
        // A binding is single-use: target is nulled first, so a second unbind throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ssAboutCameraTool = null;
        target.ssAboutCameraLogoIcon = null;
        target.ssAboutCameraLogoMain = null;
        target.ssAboutCameraAppVersion = null;
        target.ssAboutCameraFwVersion = null;
        target.ssAboutCameraVersionDate = null;
        target.clearCacheSize = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        view2131362049.setOnClickListener(null);
        view2131362049 = null;
    }
}
