/*
 * ButterKnife-style binding that finds three views by id in the activity's view tree, assigns them
 * to the activity's fields, and clears those fields again on unbind. It must be built after the
 * activity's layout is set, and unbind can succeed only once.
 */
package com.ralrovo.bluetooth;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callario.xtugo.R;

public class CustomBluetoothActivity_ViewBinding implements Unbinder {
  private CustomBluetoothActivity target;

  public CustomBluetoothActivity_ViewBinding(CustomBluetoothActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CustomBluetoothActivity_ViewBinding(CustomBluetoothActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    target.icBackBluetooth = Utils.findRequiredViewAsType(source, R.id.ic_back_bluetooth, "field 'icBackBluetooth'", ImageView.class);
    target.layoutTitleBluetooth = Utils.findRequiredViewAsType(source, R.id.layout_title_bluetooth, "field 'layoutTitleBluetooth'", TextView.class);
    target.bluetoothFragmentLayout = Utils.findRequiredViewAsType(source, R.id.bluetooth_fragmentLayout, "field 'bluetoothFragmentLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CustomBluetoothActivity target = this.target;
    // A second call to unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target before nulling the fields, so a repeated call is caught by the check above.
    this.target = null;

    target.icBackBluetooth = null;
    target.layoutTitleBluetooth = null;
    target.bluetoothFragmentLayout = null;
  }
}
