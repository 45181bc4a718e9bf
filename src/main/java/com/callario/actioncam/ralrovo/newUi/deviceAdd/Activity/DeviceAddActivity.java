/*
 * Scan results from the callback thread go into a de-duplicated list behind its own lock, and the
 * hosted fragment reads it through getDeviceList, which hands out a copy. A scan starts in
 * onCreate when BLEManager.checkPermission passes, or later from onRequestPermissionsResult.
 * onDestroy stops it only when the scanning flag shows one was started.
 */
package com.callario.actioncam.ralrovo.newUi.deviceAdd.Activity;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import com.callario.actioncam.ralrovo.bluetooth.event.UpdateEvent;
import com.callario.actioncam.ralrovo.newUi.deviceAdd.BLEManager;
import com.callario.actioncam.ralrovo.newUi.deviceAdd.Fragment.DeviceAddWaveFragment;
import com.callario.xtugo.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Add a camera by Bluetooth: scans for cameras by their Bluetooth name and hosts DeviceAddWaveFragment,
 * which lists them (on UpdateEvent SCAN_UPDATE it takes getDeviceList()), reads the picked camera's Wi-Fi
 * over GATT, joins it and opens the preview.
 */
public class DeviceAddActivity extends AppCompatActivity {
    private static final String TAG = "DeviceAddActivity";

    ImageView ivDeviceAdd;
    TextView tvDeviceAdd;
    FrameLayout flDeviceAdd;
    ViewPager2 vpDeviceAdd;
    RecyclerView rvDeviceAdd;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared between the scan callback, which adds to it, and getDeviceList, which copies it, so
     * both lock on the list itself.
     */
    private final List<BluetoothDevice> deviceList = new ArrayList<>();
    private BLEManager bleManager;
    /**
     * Set only by startScan, so onDestroy calls stopScan only when this activity really started a
     * scan.
     */
    private boolean scanning;

    public static void startDeviceAddActivity(Context context) {
        context.startActivity(new Intent(context, DeviceAddActivity.class));
    }

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            String name = device.getName();
            // Devices that report no name are skipped, as are those whose name lacks the XTU
            // marker.
            if (name == null || !name.contains("XTU")) return;
            synchronized (deviceList) {
                // Repeated advertisements from one device find it already listed and return early,
                // so the update event is posted only once per new device.
                if (deviceList.contains(device)) return;
                deviceList.add(device);
            }
            // Posted after the lock is released; subscribers then take a fresh copy through
            // getDeviceList.
            EventBus.getDefault().post(new UpdateEvent(UpdateEvent.Type.SCAN_UPDATE));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_add);
        ButterKnife.bind(this);
        tvDeviceAdd.setText(R.string.device_connect);
        ivDeviceAdd.setOnClickListener(v -> finish());
        // After recreation the fragment manager restores the fragment itself, so adding it only
        // without saved state avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_device_add, DeviceAddWaveFragment.newInstance())
                    .commitNow();
        }
        bleManager = BLEManager.getInstance();
        // If this is false, no scan starts here and onRequestPermissionsResult checks again.
        if (bleManager.checkPermission(this)) {
            startScan();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied entry stops here, for example [GRANTED, DENIED] returns at the second entry;
        // an empty array passes the loop and is left to checkPermission.
        if (requestCode != 22) return;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return;
        }
        if (bleManager.checkPermission(this)) {
            startScan();
        }
    }

    private void startScan() {
        bleManager.startScan(scanCallback);
        scanning = true;
    }

    @Override
    protected void onDestroy() {
        if (scanning) {
            bleManager.stopScan(scanCallback);
            scanning = false;
        }
        super.onDestroy();
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public TextView getTvDeviceAdd() {
        return tvDeviceAdd;
    }

    public List<BluetoothDevice> getDeviceList() {
        synchronized (deviceList) {
            // A copy, so callers can iterate it while the scan callback keeps adding devices.
            return new ArrayList<>(deviceList);
        }
    }
}
