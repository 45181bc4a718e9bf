/*
 * Runs HomeActivity's Bluetooth path end to end, with Robolectric's shadow Bluetooth, GATT,
 * location and connectivity services in place of real hardware. The test plays the camera by
 * calling the callbacks the app registered, in the order a device would: a scan result, a
 * connection, a notification and a network coming up. Between steps, idle advances the main looper
 * so work the app posted can run. The bonded device, the credentials saved under its name and the
 * system properties set in setUp are the state the app and the test share.
 */
package com.callario.actioncam.ralrovo.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callario.BaseApplication;
import com.callario.HomeActivity;
import com.callario.actioncam.ralrovo.OldUi.preview.ui.activity.ActionCameraPreviewActivity;
import com.callario.actioncam.ralrovo.bluetooth.ui.PopupDialogActivity;
import com.callario.actioncam.ralrovo.bluetooth.utils.ByteUtils;
import com.callario.actioncam.selnelor.dv.ui.data.SharedPreferencesUtils;
import com.callario.xtugo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.UUID;

/**
 * HomeActivity's Bluetooth side: its background scan finds a bonded camera whose Wi-Fi it knows, pops
 * PopupDialogActivity up, reads the credentials over GATT ("R001") and broadcasts them; tapping the popup joins the camera's Wi-Fi and opens the preview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BondedCameraTest {
    /**
     * The bonded camera's Bluetooth name; the same string keys the saved Wi-Fi credentials and is
     * expected in the popup text.
     */
    static final String NAME = "XTUMax2_A1B2";
    private Application app;
    private BluetoothAdapter adapter;

    @Before
    public void setUp() throws Exception {
        // ButterKnife's @OnClick stays off after a click whose re-enable runnable never ran (an earlier test)
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so it is set with a null target; true lets this test's first
        // ButterKnife click through.
        enabled.setBoolean(null, true);
        app = RuntimeEnvironment.getApplication();
        // Host settings the app reads for the camera and the cloud, both pointed at the local
        // machine.
        System.setProperty("xtugo.camera.ip", "127.0.0.1");
        System.setProperty("xtugo.cloud.url", "http://127.0.0.1:9");
        // The scan, connect, advertise, location and media permissions are granted up front, so no
        // permission request interrupts the flow.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        // The GPS provider, the Bluetooth adapter and Wi-Fi are switched on so the app finds them
        // enabled.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
    }

    /**
     * Runs the main-looper tasks that fall due within ms of looper time, so delays the app posts
     * pass without real waiting.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void bondedCameraNearbyPopsUpReadsWifiAndConnects() {
        BluetoothDevice camera = adapter.getRemoteDevice("AA:BB:CC:DD:EE:11");
        shadowOf(camera).setName(NAME);
        // The bonded list holds only this camera, the one the scan result reports.
        shadowOf(adapter).setBondedDevices(Collections.singleton(camera));
        // The SSID and password are saved as a set under the camera's name, so a scan hit for that
        // name can be matched to known credentials.
        SharedPreferencesUtils.getInstance(app).saveSsidAndPwd(NAME, new HashSet<>(Arrays.asList("xtumax2_a1b2", "12345678")));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // 1100 ms of looper time lets the delayed background scan start; exactly one scan callback
        // must be registered by then.
        idle(1100);
        ArrayList<ScanCallback> scans = new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks());
        assertEquals("background scan running", 1, scans.size());
        // One result for the bonded camera, at RSSI -45 and with no scan record, is fed to the
        // app's callback as if the scan had heard it.
        scans.get(0).onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(camera, null, -45, 0));

        // The scan result should have made home start PopupDialogActivity; its intent is used
        // unchanged to build the popup.
        Intent popupIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(PopupDialogActivity.class.getName(), popupIntent.getComponent().getClassName());
        PopupDialogActivity popup = Robolectric.buildActivity(PopupDialogActivity.class, popupIntent).setup().get();

        // the camera: three services, the third one carries the handshake characteristic
        BluetoothGatt gatt = shadowOf(camera).getBluetoothGatts().get(0);
        ArrayList<BluetoothGattCharacteristic> chars = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            // 0x2902 is the Client Characteristic Configuration descriptor, the one written to
            // enable notifications on a characteristic.
            ch.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(ch);
            // The services are queued for discovery before the connection is reported, so a
            // discovery started on connect finds them.
            shadowOf(gatt).addDiscoverableService(service);
            chars.add(ch);
        }
        // A successful connection lets the app discover the services and write its request to one
        // characteristic.
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        BluetoothGattCharacteristic ch = null;
        for (BluetoothGattCharacteristic c : chars) {
            // The characteristic UUIDs are random, so the one the app wrote to is found by its
            // value "R001".
            if ("R001".equals(ByteUtils.bytes2String(c.getValue()))) ch = c;
        }
        assertNotNull("R001 written to the camera", ch);

        // The reply, SSID and password joined by a comma, arrives as a notification on the same
        // characteristic.
        ch.setValue("xtumax2_a1b2,12345678".getBytes(StandardCharsets.UTF_8));
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, ch);
        // The looper step lets the read credentials reach the popup and its list update.
        idle(100);
        RecyclerView list = popup.findViewById(R.id.top_popup_list);
        // measure(0, 0) is UNSPECIFIED in both directions; the layout then creates the holder for
        // the first row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 300);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // The row text is the popup_Window string formatted with the camera's name.
        assertEquals(app.getString(R.string.popup_Window, NAME), ((TextView) row.itemView.findViewById(R.id.popup_text)).getText().toString());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Callbacks registered before the click are set aside, so after removeAll only the one
        // added by the click remains.
        HashSet<ConnectivityManager.NetworkCallback> before = new HashSet<>(shadowOf(cm).getNetworkCallbacks());
        row.itemView.findViewById(R.id.popup_button).performClick();
        HashSet<ConnectivityManager.NetworkCallback> requested = new HashSet<>(shadowOf(cm).getNetworkCallbacks());
        requested.removeAll(before);
        assertEquals("the camera's network is requested", 1, requested.size());
        // Reporting the requested network as available should make the popup start the preview.
        requested.iterator().next().onAvailable(cm.getActiveNetwork());
        Intent preview = shadowOf(popup).getNextStartedActivity();
        assertEquals(ActionCameraPreviewActivity.class.getName(), preview.getComponent().getClassName());
    }
}
