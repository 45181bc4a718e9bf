/*
 * Looks up five views of a DeviceAddActivity layout by id and stores them in the activity's
 * fields, then sets those fields back to null on unbind. Each lookup goes through
 * findRequiredViewAsType, which fails at bind time if the id is missing from the layout or the
 * view has another type, and unbind may run only once per instance.
 */
package com.callario.actioncam.ralrovo.newUi.deviceAdd.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callario.xtugo.R;

public class DeviceAddActivity_ViewBinding implements Unbinder {
    private DeviceAddActivity target;

    public DeviceAddActivity_ViewBinding(DeviceAddActivity deviceAddActivity) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set before this constructor runs or every lookup fails.
        this(deviceAddActivity, deviceAddActivity.getWindow().getDecorView());
    }

    public DeviceAddActivity_ViewBinding(DeviceAddActivity deviceAddActivity, View view) {
        this.target = deviceAddActivity;
        deviceAddActivity.ivDeviceAdd = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv_back_device_add, "field 'ivDeviceAdd'", ImageView.class);
        deviceAddActivity.tvDeviceAdd = (TextView) Utils.findRequiredViewAsType(view, R.id.layout_title_add, "field 'tvDeviceAdd'", TextView.class);
        deviceAddActivity.flDeviceAdd = (FrameLayout) Utils.findRequiredViewAsType(view, R.id.fl_device_add, "field 'flDeviceAdd'", FrameLayout.class);
        deviceAddActivity.vpDeviceAdd = (ViewPager2) Utils.findRequiredViewAsType(view, R.id.vp_device_add, "field 'vpDeviceAdd'", ViewPager2.class);
        deviceAddActivity.rvDeviceAdd = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.rv_device_add, "field 'rvDeviceAdd'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DeviceAddActivity deviceAddActivity = this.target;
        // The first call sets target to null, so a second unbind on the same instance always
        // throws here.
        if (deviceAddActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        deviceAddActivity.ivDeviceAdd = null;
        deviceAddActivity.tvDeviceAdd = null;
        deviceAddActivity.flDeviceAdd = null;
        deviceAddActivity.vpDeviceAdd = null;
        deviceAddActivity.rvDeviceAdd = null;
    }
}
