/*
 * Plays the camera's side of adding a device over Bluetooth, on top of Robolectric's Bluetooth,
 * location, connectivity and Wi-Fi shadows. setUp clears static state left by earlier tests,
 * grants permissions and turns the radios on. The helpers build the fake camera and its GATT
 * service, wait for the connection the app opens, and feed scan results to the one ScanCallback
 * the screen registered. The tests then call the GATT and network callbacks by hand in the order a
 * real link would, using idle to run the main-looper work each step posts before asserting on the
 * screen, the stored credentials and the started activities.
 */
package com.callario.actioncam.ralrovo.newUi.deviceAdd;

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
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callario.BaseApplication;
import com.callario.HomeActivity;
import com.callario.actioncam.ralrovo.OldUi.preview.ui.activity.ActionCameraPreviewActivity;
import com.callario.actioncam.ralrovo.bluetooth.utils.ByteUtils;
import com.callario.actioncam.ralrovo.newUi.deviceAdd.Activity.DeviceAddActivity;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;
import com.callario.actioncam.selnelor.dv.ui.data.SharedPreferencesUtils;
import com.callario.actioncam.selnelor.dv.ui.model.CameraInfors;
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
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

/**
 * Add a camera by Bluetooth: HomeActivity's add button opens the screen, the scan lists the camera, a tap
 * connects GATT and writes "R001", the camera's notified reply gives the Wi-Fi name and password, the phone joins that Wi-Fi and the preview opens.
 * Robolectric's Bluetooth and Wi-Fi shadows stand for the radio; the test plays the camera's side.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DeviceAddTest {
    /**
     * 16-bit ids 0x7777 and 0x8888 written in the Bluetooth base UUID form; the test finds the
     * write to this characteristic and sends notifications through it.
     */
    static final UUID SERVICE = UUID.fromString("00007777-0000-1000-8000-00805f9b34fb");
    static final UUID CHAR = UUID.fromString("00008888-0000-1000-8000-00805f9b34fb");
    /**
     * 0x2902 is the standard Client Characteristic Configuration Descriptor, which a client writes
     * to turn notifications on.
     */
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * The advertised name: the list row must show it, and the Wi-Fi credentials are stored under
     * it.
     */
    static final String NAME = "XTUMax2_A1B2";

    /**
     * Both fields are set again in setUp for each test.
     */
    private Application app;
    private BluetoothAdapter adapter;

    @Before
    public void setUp() throws Exception {
        // ButterKnife's @OnClick stays off after a click whose re-enable runnable never ran (an earlier test)
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is private and static, so setBoolean takes null as the instance.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // BLEManager is a process-wide singleton that keeps the adapter it found first; each test has a new one
        for (String field : new String[]{"mBluetoothAdapter", "mBluetoothLeScanner"}) {
            java.lang.reflect.Field f = BLEManager.class.getDeclaredField(field);
            f.setAccessible(true);
            // Nulling both fields makes the singleton pick up this test's adapter and scanner.
            f.set(BLEManager.getInstance(), null);
        }
        app = RuntimeEnvironment.getApplication();
        // Both properties point at the loopback address, so nothing leaves the machine.
        System.setProperty("xtugo.camera.ip", "127.0.0.1");
        System.setProperty("xtugo.cloud.url", "http://127.0.0.1:9");
        // Grants both the older Bluetooth and location permissions and the newer scan, connect and
        // advertise ones, whichever the code checks at the SDK level in use.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Location reports as on, with the GPS provider enabled.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // The adapter reports as on.
        shadowOf(adapter).setEnabled(true);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
    }

    /**
     * Moves the main looper's clock forward by ms, running every task posted to fall due in that
     * time.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The camera as the shadows show it: advertised name and one GATT service with the 8888 characteristic. */
    static BluetoothDevice camera(BluetoothAdapter adapter, String address) {
        // The shadow's name is what a scan result and the list row show for this address.
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(NAME);
        return device;
    }

    /**
     * A write-and-notify characteristic with a CCCD, inside a primary service registered as
     * discoverable on the shadow GATT; the characteristic is returned so the test can read what
     * the app wrote and push notifications through it.
     */
    static BluetoothGattCharacteristic addCameraService(BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(CHAR,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE | BluetoothGattCharacteristic.PERMISSION_READ);
        ch.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(ch);
        shadowOf(gatt).addDiscoverableService(service);
        return ch;
    }

    /**
     * Polls real time every 10 ms for up to 60 seconds rather than idling the looper; it fails
     * with a message if no GATT was opened, and otherwise returns the first one.
     */
    static BluetoothGatt awaitGatt(BluetoothDevice device) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; shadowOf(device).getBluetoothGatts().isEmpty() && System.currentTimeMillis() < end; ) Thread.sleep(10);
        assertTrue("GATT connection opened", !shadowOf(device).getBluetoothGatts().isEmpty());
        return shadowOf(device).getBluetoothGatts().get(0);
    }

    private DeviceAddActivity startAndScan(BluetoothDevice device) {
        return scan(Robolectric.buildActivity(DeviceAddActivity.class).setup().get(), device);
    }

    private DeviceAddActivity scan(DeviceAddActivity activity, BluetoothDevice device) {
        // The callbacks are copied, and the screen must have registered exactly one by the time
        // setup() returns.
        List<ScanCallback> callbacks = new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks());
        assertEquals("the screen scans", 1, callbacks.size());
        // One result with RSSI -40, timestamp 0 and no scan record; the idle lets the list update
        // that this posts run.
        callbacks.get(0).onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -40, 0));
        idle(100);
        return activity;
    }

    @Test
    public void scanPickHandshakeJoinsWifiAndOpensPreview() throws Exception {
        CameraInfors info = new CameraInfors();
        info.setName("XTUMax2");
        info.setType("SSC8838");
        // The camera info is stored before any screen is created.
        CameraInforLocalDataUtils.getInstance().setCameraInfors(info);
        BluetoothDevice device = camera(adapter, "AA:BB:CC:DD:EE:01");

        // HomeActivity's add button opens the screen
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets the work HomeActivity posts on start run before the add button is clicked.
        idle(100);
        home.findViewById(R.id.iv_add).performClick();
        Intent add = shadowOf(home).getNextStartedActivity();
        assertEquals(DeviceAddActivity.class.getName(), add.getComponent().getClassName());
        DeviceAddActivity activity = scan(Robolectric.buildActivity(DeviceAddActivity.class, add).setup().get(), device);
        RecyclerView list = activity.findViewById(R.id.device_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.selectDevice), ((TextView) activity.findViewById(R.id.layout_title_add)).getText().toString());
        // Without a measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals(NAME, ((TextView) row.itemView.findViewById(R.id.scan_add_device_name)).getText().toString());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A snapshot of the network callbacks taken before the tap, so that the ones this screen
        // registers can be told apart afterwards.
        HashSet<ConnectivityManager.NetworkCallback> homes = new HashSet<>(shadowOf(cm).getNetworkCallbacks());
        row.itemView.performClick();
        BluetoothGatt gatt = awaitGatt(device);
        // The service is added before the connected state is reported; the R001 assertion below
        // shows the app found the characteristic and wrote it after that.
        BluetoothGattCharacteristic ch = addCameraService(gatt);
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle(400);
        // 400 ms of looper time covers the work that follows the connection up to the write.
        assertEquals("R001", ByteUtils.bytes2String(ch.getValue()));

        // the camera notifies its Wi-Fi name and password
        ch.setValue("xtumax2_a1b2,12345678".getBytes(StandardCharsets.UTF_8));
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, ch);
        // The pair is kept under the advertised name as a set, so its order is not checked.
        assertEquals(new HashSet<>(Arrays.asList("xtumax2_a1b2", "12345678")),
                SharedPreferencesUtils.getInstance(app).getSsidAndPwd(NAME));
        // Exactly one network suggestion, for the camera's SSID, must have been added.
        List<WifiNetworkSuggestion> suggestions = ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getNetworkSuggestions();
        assertEquals(1, suggestions.size());
        assertEquals("xtumax2_a1b2", suggestions.get(0).getSsid());

        // the system joins the camera's network requested by this screen
        HashSet<ConnectivityManager.NetworkCallback> requested = new HashSet<>(shadowOf(cm).getNetworkCallbacks());
        // Only the callbacks added since the snapshot are told the network is up, so the home
        // screen's own callbacks are left alone.
        requested.removeAll(homes);
        for (ConnectivityManager.NetworkCallback cb : requested) {
            cb.onAvailable(cm.getActiveNetwork());
        }
        idle(400);
        // The preview start is recorded on the application's shadow, not on the screen's.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ActionCameraPreviewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void onlyCamerasAreListedOnce() {
        BluetoothDevice device = camera(adapter, "AA:BB:CC:DD:EE:02");
        BluetoothDevice phone = adapter.getRemoteDevice("AA:BB:CC:DD:EE:09");
        shadowOf(phone).setName("Somebody's phone");
        DeviceAddActivity activity = startAndScan(device);
        ScanCallback cb = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        // The camera is now reported a second time, with a new RSSI and timestamp, after the first
        // result from startAndScan.
        cb.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -41, 1));
        // A device whose name differs from the camera's, with the strongest signal of the three.
        cb.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(phone, null, -30, 2));
        idle(100);
        // One row means the repeat of the camera added nothing and the phone was filtered out.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.device_list)).getAdapter().getItemCount());
    }

    @Test
    public void disconnectClearsListAndScansAgain() throws Exception {
        BluetoothDevice device = camera(adapter, "AA:BB:CC:DD:EE:03");
        DeviceAddActivity activity = startAndScan(device);
        RecyclerView list = activity.findViewById(R.id.device_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        BluetoothGatt gatt = awaitGatt(device);
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // The disconnect comes straight after the connect, with no service added and nothing
        // notified.
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        idle(100);
        assertEquals(0, list.getAdapter().getItemCount());
        // The list is emptied and the title switches to the device_connect text.
        assertEquals(app.getString(R.string.device_connect), ((TextView) activity.findViewById(R.id.layout_title_add)).getText().toString());
        // A second scan callback has been registered next to the first one, which shows that the
        // screen scanned again.
        assertEquals(2, shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().size());
    }
}
