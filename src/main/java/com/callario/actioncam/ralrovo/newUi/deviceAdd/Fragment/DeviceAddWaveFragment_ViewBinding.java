/*
 * Binds the views of the device-search wave screen into a DeviceAddWaveFragment's fields and
 * clears them again. The constructor fills all six fields from the given root view, and unbind
 * nulls them; a binding can be unbound only once.
 */
package com.callario.actioncam.ralrovo.newUi.deviceAdd.Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callario.actioncam.ralrovo.newUi.deviceAdd.DiffuseView2;
import com.callario.xtugo.R;

public class DeviceAddWaveFragment_ViewBinding implements Unbinder {
  private DeviceAddWaveFragment target;

  public DeviceAddWaveFragment_ViewBinding(DeviceAddWaveFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with a message naming the field, if the id is absent or the
    // view has another type, so the layout must contain all six ids.
    target.waveView1 = Utils.findRequiredViewAsType(source, R.id.diffuseView1, "field 'waveView1'", DiffuseView2.class);
    target.waveView2 = Utils.findRequiredViewAsType(source, R.id.diffuseView2, "field 'waveView2'", DiffuseView2.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.searching, "field 'search'", TextView.class);
    target.deviceRecycle = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'deviceRecycle'", RecyclerView.class);
    target.stopSearch = Utils.findRequiredViewAsType(source, R.id.stop_search, "field 'stopSearch'", LinearLayout.class);
    target.helper = Utils.findRequiredViewAsType(source, R.id.helper, "field 'helper'", Button.class);
  }

  @Override
  public void unbind() {
    DeviceAddWaveFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waveView1 = null;
    target.waveView2 = null;
    target.search = null;
    target.deviceRecycle = null;
    target.stopSearch = null;
    target.helper = null;
  }
}
