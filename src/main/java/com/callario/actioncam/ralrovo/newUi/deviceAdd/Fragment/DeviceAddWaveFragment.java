/*
 * Shows a list of nearby Bluetooth LE devices whose names contain "XTU" and turns a tap on one
 * into a phone Wi-Fi connection to that device, then opens the camera preview. Devices come from
 * this fragment's scan callback or from the host activity through an EventBus refresh. Both paths
 * fill mDeviceList, the same list the adapter draws. A tap opens a GATT connection, and the steps
 * then chain through callbacks: service discovery, a notification descriptor write, a command
 * write, and a notified reply. The reply is split into a Wi-Fi name and password, which
 * connectWifi uses. Callbacks arrive off the main thread, so every view change is posted to the
 * activity's main handler.
 */
package com.callario.actioncam.ralrovo.newUi.deviceAdd.Fragment;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callario.BaseApplication;
import com.callario.actioncam.selnelor.dv.localimage.utils.ToastUtils;
import com.callario.actioncam.selnelor.dv.ui.data.SharedPreferencesUtils;
import com.callario.actioncam.selnelor.dv.ui.model.CameraInfors;
import com.callario.actioncam.selnelor.dv.wifi.WifiUtils;
import com.callario.actioncam.ralrovo.OldUi.preview.ui.activity.ActionCameraPreviewActivity;
import com.callario.actioncam.ralrovo.bluetooth.event.UpdateEvent;
import com.callario.actioncam.ralrovo.bluetooth.utils.ByteUtils;
import com.callario.actioncam.ralrovo.bluetooth.utils.WIFIUtils;
import com.callario.actioncam.ralrovo.newUi.deviceAdd.Activity.DeviceAddActivity;
import com.callario.actioncam.ralrovo.newUi.deviceAdd.Adapter.ScanAddRecycleAdapter;
import com.callario.actioncam.ralrovo.newUi.deviceAdd.BLEManager;
import com.callario.actioncam.ralrovo.newUi.deviceAdd.DiffuseView2;
import com.callario.actioncam.ralrovo.newUi.deviceAdd.Item.ScanAddItem;
import com.callario.actioncam.ralrovo.newUi.deviceAdd.Iterface.OnScanItemClickListener;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;
import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceAddWaveFragment extends Fragment {
    private static final String TAG = "DeviceAddWaveFragment";
    private Context mContext;
    @BindView(R.id.device_list)
    RecyclerView deviceRecycle;
    @BindView(R.id.stop_search)
    LinearLayout stopSearch;
    @BindView(R.id.helper)
    Button helper;
    @BindView(R.id.searching)
    TextView search;
    @BindView(R.id.diffuseView1)
    DiffuseView2 waveView1;
    @BindView(R.id.diffuseView2)
    DiffuseView2 waveView2;
    private int imageId;
    private String deviceName;
    private List<ScanAddItem> mScanAddItemList;
    private ScanResult scanResult;
    private ScanAddRecycleAdapter mScanAddRecycleAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * The adapter holds this same list object, so it is only changed in place (add, clear, addAll)
     * and each change is followed by notifyDataSetChanged. Entries are added by onScanResult,
     * replaced by refreshList and cleared on disconnect.
     */
    private List<BluetoothDevice> mDeviceList;
    private DeviceAddActivity mActivity;
    private BLEManager bleManager;
    /**
     * Maps a device MAC address to the GATT handle that first reported it as connected. A
     * concurrent map is used because GATT callbacks run off the main thread.
     */
    private Map<String,BluetoothGatt> mBluetoothGattMap =new ConcurrentHashMap<String,BluetoothGatt>();;
    /**
     * A cached pool starts a thread for each tap when none is idle, so connectGatt is never called
     * on the main thread.
     */
    private ExecutorService executorService = Executors.newCachedThreadPool();


    private BluetoothDevice mDevice;
    private List<BluetoothGattService> gattServices;
    /**
     * The characteristic picked in onServicesDiscovered. The delayed runnable posted there reads
     * it later, so a newer discovery overwrites what that runnable sees.
     */
    private BluetoothGattCharacteristic bluetoothGattCharacteristic;
    /**
     * Holds the last notified reply as a string and is overwritten by each
     * onCharacteristicChanged.
     */
    private String backString;

    private String ssid;
    private String pwd;
    private String max2;


    private boolean getDeviceInfoSuccess=true;
    /**
     * Opens the system Wi-Fi settings screen. connectWifi uses it on Android Q and later instead
     * of switching Wi-Fi on itself.
     */
    private final Intent wifiIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
    /**
     * The arguments bundle is empty, and nothing in this class reads it.
     */
    public static DeviceAddWaveFragment newInstance() {
        Bundle args = new Bundle();
        DeviceAddWaveFragment fragment = new DeviceAddWaveFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so refresh events can arrive whenever the
        // fragment exists, not only while it is resumed.
        EventBus.getDefault().register(this);
        // The host must be a DeviceAddActivity, or the cast throws ClassCastException. Both fields
        // point to the same object.
        mContext = mActivity= (DeviceAddActivity) getActivity();

        mScanAddItemList = new ArrayList<>();
        mDeviceList = new ArrayList<>();

        bleManager = BLEManager.getInstance();
        // Keeps this stored flag in step with the wave animation. It is set true here and before
        // each restart, and false after each stop.
        SharedPreferencesUtils.getInstance(mContext).modifyOnCreateHasRun(true);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_add_wave, container, false);
        ButterKnife.bind(this, view);
        // Must follow ButterKnife.bind, because it uses deviceRecycle, which is only set by
        // binding.
        initScanResultList();
        // Starts the searching animation as soon as the view exists. It stops when the first
        // device is listed or when the view is destroyed.
        waveView1.start();

        return view;

    }


    @Override
    public void onResume() {
        super.onResume();

    }
    /**
     * Delivered on the main thread, so refreshList may touch views. Only SCAN_UPDATE is handled,
     * and other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(UpdateEvent event) {
        switch (event.getType()) {

            case SCAN_UPDATE:
                refreshList();
                break;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView: ");
        waveView1.stop();
    }
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * 初始化搜索设备的视图列表
     */
    private void initScanResultList() {

        mLinearLayoutManager=new LinearLayoutManager(getContext());
        deviceRecycle.setLayoutManager(mLinearLayoutManager);
        deviceRecycle.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Passes mDeviceList itself rather than a copy, so the adapter's rows and the click
        // position always index the same list.
        mScanAddRecycleAdapter = new ScanAddRecycleAdapter( mDeviceList);
        mScanAddRecycleAdapter.setOnClickListener(onScanItemClickListener);
        deviceRecycle.setAdapter(mScanAddRecycleAdapter);




    }
    //设备列表项监听器，连接指定蓝牙设备获取wifi
    private OnScanItemClickListener onScanItemClickListener = new OnScanItemClickListener() {
        @Override
        public void onItemClick(final int position) {
            // The device is taken from the list on the main thread at tap time, before the list
            // can be cleared by a disconnect.
            final BluetoothDevice bluetoothDevice = mDeviceList.get(position);
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    // autoConnect false asks for a direct connection, and the result comes back in
                    // bluetoothGattCallback. The device is read when the item is tapped, not when
                    // the task runs on the pool thread.
                    bluetoothDevice.connectGatt(mActivity, false, bluetoothGattCallback);
                    Log.d(TAG, "mDevice: "+bluetoothDevice.getName());
                    // The progress bar is a view, and this runs on a pool thread, so the change is
                    // posted to the main thread.
                    mActivity.getMainHandler().post(()->{
                        mScanAddRecycleAdapter.showProgressBar(View.VISIBLE);
                    });
                }
            });
        }
    };



    //连接蓝牙回调
    private BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {
        @Override
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyUpdate(gatt, txPhy, rxPhy, status);
        }

        @Override
        public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyRead(gatt, txPhy, rxPhy, status);
        }

        //连接状态改变回调
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            Log.d(TAG, "onConnectionStateChange: "+newState);

            // The address is the key used for mBluetoothGattMap in both branches below.
            String address = gatt.getDevice().getAddress();
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Log.d(TAG, "---------------------------->已经连接");
                // Only the first handle for an address is kept. A later connection with a new
                // handle does not replace it, and the disconnect branch closes it.
                if (!mBluetoothGattMap.containsKey(address)){
                    mBluetoothGattMap.put(address, gatt);
                }
                // Discovery results arrive in onServicesDiscovered, which drives the rest of the
                // exchange.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.d(TAG, "---------------------------->连接断开");
                // Closes this GATT and the kept one, then returns the screen to searching: clears
                // the list, restarts the wave if it was stopped and scans again.
                if (mBluetoothGattMap.containsKey(address)){
                    BluetoothGatt bluetoothGatt =mBluetoothGattMap.get(address);
                    // The stored handle is closed only when it is a different object, so the same
                    // handle is not closed twice by the gatt.close() below.
                    if (bluetoothGatt != null && bluetoothGatt != gatt) bluetoothGatt.close();
                }
                gatt.close();
                mBluetoothGattMap.remove(address);
                // Resets the screen on the main thread, because this callback runs on a Bluetooth
                // thread.
                mActivity.getMainHandler().post(()->{
                    mDeviceList.clear();
                    mScanAddRecycleAdapter.notifyDataSetChanged();
                    //关闭进度条
                    mScanAddRecycleAdapter.showProgressBar(View.GONE);
                    ToastUtils.showLong(mContext,String.valueOf(mContext.getResources().getText(R.string.rescan)));
                    mActivity.getTvDeviceAdd().setText(mContext.getResources().getText(R.string.device_connect));
                    search.setVisibility(View.VISIBLE);
                    if (!waveView1.isDiffuse()) {
                        SharedPreferencesUtils.getInstance(mContext).modifyOnCreateHasRun(true);
                        waveView1.reStart();
                    }
                    // Rescanning with this fragment's callback sends new devices back through
                    // onScanResult into the cleared list.
                    bleManager.startScan(mScanCallback);

                });

            } else if (newState == BluetoothProfile.STATE_DISCONNECTING) {
                // STATE_DISCONNECTING is only logged. Cleanup waits for STATE_DISCONNECTED.
                Log.d(TAG, "---------------------------->正在连接");
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);

            // On a failed discovery nothing else happens: the connection stays open and the
            // progress bar stays shown.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                gattServices = gatt.getServices();
                Log.d(TAG, "onServicesDiscovered:    getServices size=" + gattServices.size());

                if (gattServices.size() <1) {
                    return;
                }
                // Cleared first so a characteristic from an earlier connection cannot be used when
                // none matches this time.
                bluetoothGattCharacteristic=null;
                // There is no break, so the last match across all services wins. For example, if
                // service A has a characteristic with a 2902 descriptor and a later service B has
                // the 8888 one, B's is chosen.
                for (int i=0;i<gattServices.size();i++) {
                    BluetoothGattService bluetoothGattService = gattServices.get(i);
                    Log.d(TAG,"onServicesDiscovered:    serviceUUID="+ bluetoothGattService.getUuid().toString());

                    for (int j=0;j< bluetoothGattService.getCharacteristics().size();j++) {
                        BluetoothGattCharacteristic gattCharacteristic = bluetoothGattService.getCharacteristics().get(j);
                        String characteristicUUID = gattCharacteristic.getUuid().toString();
                        Log.d(TAG,"onServicesDiscovered:    characteristicUUID="+ characteristicUUID);
                        // 选取带有通知描述符或 UUID 为 8888 的特征
                        BluetoothGattDescriptor descriptor=gattCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                        if (descriptor !=null || characteristicUUID.equals("00008888-0000-1000-8000-00805f9b34fb")) {
                            bluetoothGattCharacteristic = gattCharacteristic;
                        }
                    }
                }
                if (bluetoothGattCharacteristic != null){
                    Log.d(TAG,"onServicesDiscovered:   向蓝牙写入数据");

                    // This only turns on local delivery to onCharacteristicChanged. The device
                    // itself starts sending only after the descriptor write below.
                    boolean notify = gatt.setCharacteristicNotification(bluetoothGattCharacteristic, true);
                    //加大gatt.requestMtu
                    gatt.requestMtu(512);
                    Log.d(TAG,"onServicesDiscovered:   notify  "+notify);

                    // Android's GATT client handles one request at a time. Posting 300 ms later
                    // keeps the first write from being issued while the MTU request is still
                    // pending. Runs on the main thread and reads the field at that moment.
                    mActivity.getMainHandler().postDelayed(()->{
                        // Notifications are turned on first; the command follows in
                        // onDescriptorWrite and its reply comes back through onCharacteristicChanged.
                        BluetoothGattDescriptor descriptor=bluetoothGattCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                        if(descriptor != null){
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            boolean isWriteDescriptor=gatt.writeDescriptor(descriptor);
                            Log.d(TAG,"onServicesDiscovered:   writeDescriptor  "+isWriteDescriptor);

                        } else {
                            // A characteristic picked only by its 8888 UUID has no descriptor to
                            // write, so no onDescriptorWrite will follow. The command is therefore
                            // written here.
                            bluetoothGattCharacteristic.setValue("R001");
                            boolean isWriteCharacteristic=gatt.writeCharacteristic(bluetoothGattCharacteristic);
                            Log.d(TAG,"onServicesDiscovered:   writeCharacteristic  "+isWriteCharacteristic);
                        }
                    },300);
                }
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            // A successful write is only logged. The reply is handled in onCharacteristicChanged.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] value = characteristic.getValue();
                String hex = ByteUtils.bytes2String(value);
                Log.d(TAG, "onCharacteristicWrite: success"+hex);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            Log.d(TAG,"onCharacteristicChanged:   byteSize="+ characteristic.getValue().length);

            byte[] value = characteristic.getValue();
            backString = ByteUtils.bytes2String(value);
            Log.d(TAG,"onCharacteristicChanged:   backString="+backString);

            // Splits the reply into parts. Each part is either checked below against the device
            // name or taken as the password.
            List<String> stringList= ByteUtils.divideString(backString);

            String mBTDeviceName =gatt.getDevice().getName();
            // Stored under the Bluetooth name as a HashSet, so duplicate parts collapse into one
            // and their order is not kept.
            SharedPreferencesUtils.getInstance(mContext).saveSsidAndPwd(mBTDeviceName,new HashSet<>(stringList));

            // The suffix kept starts at the first "_" of the Bluetooth name, underscore included.
            // Without one, the whole name is kept and no part can match.
            String nameSuffix = mBTDeviceName.indexOf("_") >= 0 ? mBTDeviceName.substring(mBTDeviceName.indexOf("_")) : mBTDeviceName;
            String wifiName=null;
            for (String s:stringList) {
                // The part's text from its own first "_" is compared case-insensitively with
                // nameSuffix. For example, name "CAM_A1B2" gives suffix "_A1B2", which matches
                // part "dv_a1b2", so that part becomes wifiName.
                if (s.contains("_") && nameSuffix.equalsIgnoreCase(s.substring(s.indexOf("_")))){
                    wifiName = s;
                    // Removing an item during a for-each loop and then breaking at once avoids the
                    // ConcurrentModificationException that continuing the loop would throw.
                    stringList.remove(s);
                    break;
                }
            }
            // Needs at least one part left. If no part matched, wifiName stays null and this is simply
            // the first part of the reply.
            if (stringList.isEmpty()) {
                mActivity.getMainHandler().post(()-> mScanAddRecycleAdapter.showProgressBar(View.GONE));
                return;
            }
            // The password is the first part left after the match is removed. For example, parts
            // ["dv_a1b2", "1234"] give wifiName "dv_a1b2" and pwd "1234".
            String pwd = stringList.get(0);

            // Runs on the GATT callback thread, which is why connectWifi posts every view change.
            connectWifi(wifiName,pwd);


        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
            // The command is written whatever the descriptor write's status was, because status is
            // not checked.
            characteristic.setValue("R001");
            boolean isWriteCharacteristic=gatt.writeCharacteristic(characteristic);
            Log.d(TAG,"onDescriptorWrite:   writeCharacteristic  "+isWriteCharacteristic);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            super.onReliableWriteCompleted(gatt, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            Log.d(TAG,"onMtuChanged:   mtu="+mtu+"  status="+status);
        }
    };




    //扫描蓝牙回调
    private ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Locks this ScanCallback object, so its own calls cannot check and add to the list at
            // the same moment.
            synchronized (this) {
                BluetoothDevice device = result.getDevice();
                String name = device.getName();
                // Devices with no advertised or cached name are skipped before the name filter.
                if (name == null) return;
                //设备分类
                    if (name.contains("XTU") ) {
                        // BluetoothDevice.equals compares addresses, so repeated advertisements
                        // from one device add only one row.
                        if (!mDeviceList.contains(device)) {//对已添加的设备不在添加
                            Log.d(TAG,device.getAddress() +" and deviceName：" + name);
                            mDeviceList.add(device);
                            mActivity.getMainHandler().post(()->{
                                mActivity.getTvDeviceAdd().setText(mContext.getResources().getText(R.string.selectDevice));
                                search.setVisibility(View.GONE);
                                // The wave is stopped only when it is still running, which happens
                                // for the first device listed. Later devices just refresh the
                                // list.
                                if (waveView1.isDiffuse()) {
                                    waveView1.stop();
                                    SharedPreferencesUtils.getInstance(mContext).modifyOnCreateHasRun(false);
                                }
                                mScanAddRecycleAdapter.notifyDataSetChanged();
                            });

                        }
                }
            }
        }
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);

        }
        // Scan failures are ignored, so the screen keeps showing its searching state.
        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }
    };

    /**
     * Receives the outcome of both Wi-Fi connection paths in connectWifi. Success goes to the
     * preview, and failure hides the progress bar and shows a toast. Either path may call it off
     * the main thread, so the failure branch posts its view changes.
     */
    private WIFIUtils.Callback callback = new WIFIUtils.Callback() {
        @Override
        public void onResult(boolean result) {
            Log.d(TAG, "onResult: "+result);
            if (result){//切换wifi 成功

                jumpToPreviewActivity();

            }else {
                mActivity.getMainHandler().post(()->{
                    mScanAddRecycleAdapter.showProgressBar(View.GONE);
                    ToastUtils.showLong(BaseApplication.getContext(),String.valueOf(mContext.getResources().getText(R.string.wifi_connect_failed)));

                });

            }


        }
    };
    private void connectWifi(String ssid, String password) {

        // When Wi-Fi is off, it is switched on directly below Android Q. On Q and later the user
        // is shown a toast and sent to the Wi-Fi settings screen instead.
        if (!WifiUtils.getInstance(mContext).isWifiEnabled()){
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                WifiUtils.getInstance(mContext).openWifi();
            }else {
                mActivity.getMainHandler().post(()->{
                    ToastUtils.showLong(mContext,String.valueOf(mContext.getResources().getText(R.string.rl_wifi_open_please)));
                    mScanAddRecycleAdapter.showProgressBar(View.GONE);
                });
                mActivity.startActivity(wifiIntent);
            }
        }

        // Checked again right away. On Q and later Wi-Fi is still off at this point, so the flow
        // ends here with the progress bar hidden. Below Q it also ends if openWifi has not taken
        // effect yet.
        if (!WifiUtils.getInstance(mContext).isWifiEnabled()){
            mActivity.getMainHandler().post(()->{
                ToastUtils.showLong(mContext,String.valueOf(mContext.getResources().getText(R.string.wifi_hotspot_open_failed_info)));
                mScanAddRecycleAdapter.showProgressBar(View.GONE);
            });
            return;
        }

        // When the phone is already on the network named in the reply, no connection is made and
        // the preview opens directly.
        if (!WIFIUtils.getWIFISSID(mActivity).equals(ssid)){
            String connectWifiName = WifiUtils.getInstance(mContext).getConnectWifiName();
            // Drops a current network whose name contains "XTU" before joining the new one.
            if (connectWifiName!=null && connectWifiName.contains("XTU")) {
                boolean disable = WifiUtils.getInstance(mContext).disconnectWifi();
                Log.d(TAG, "Disable current connected Wifi: "+ disable);
            }

            // The method of joining depends on the SDK level, and both methods report through
            // callback.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                WIFIUtils.changeToWifiBeforeQ(ssid,password,mActivity,mContext,callback);
            }else {
                WifiUtils.getInstance(mContext).connectWifiAfterQ(ssid,password,callback);
            }

        }else {//如果连接网络和设备wifi 是同一网络的话
            jumpToPreviewActivity();

        }

    }
    /**
     * Opens the preview only when saved camera info with a type exists. Otherwise it shows an
     * error toast and finishes the host activity. Launching the preview is delayed by 300 ms on
     * the main handler. Any exception is logged and swallowed, and in that case the progress bar
     * stays shown.
     */
    private void jumpToPreviewActivity(){
        try {
            CameraInfors cameraInfors = CameraInforLocalDataUtils.getInstance().getCameraInfors();
            if(cameraInfors == null || cameraInfors.getType() == null){
                mActivity.getMainHandler().post(() -> {
                    Toast.makeText(mActivity, mContext.getResources().getText(R.string.connect_error_hint), Toast.LENGTH_SHORT).show();
                });
                mActivity.finish();
                return;
            }
            mActivity.getMainHandler().postDelayed(() -> {
                ActionCameraPreviewActivity.startActionCameraPreviewActivity(mContext);
                mScanAddRecycleAdapter.showProgressBar(View.GONE);
            },300);
        }catch (Exception e){
            Log.e(TAG, "jumpToPreviewActivity: " + e);
        }
    }
    /**
     * Replaces the scanned devices with the activity's device list and switches the screen from
     * searching to the list. Without a host activity or its list it returns and leaves the list
     * unchanged.
     */
    private void refreshList() {

        if (mActivity == null) return;
        List<BluetoothDevice> deviceList = mActivity.getDeviceList();
        if (deviceList == null) return;

        mDeviceList.clear();
        mDeviceList.addAll(deviceList);
        mActivity.getMainHandler().post(()->{
            // The title changes only while it still shows the device_connect text, so any other
            // title is kept.
            if (mActivity.getTvDeviceAdd().getText().equals(mContext.getResources().getText(R.string.device_connect))) {
                mActivity.getTvDeviceAdd().setText(mContext.getResources().getText(R.string.selectDevice));
            }
            // Either wave running counts as still searching, but only waveView1 is stopped and the
            // flag cleared.
            if (waveView1.isDiffuse() || waveView2.isDiffuse()) {
                waveView1.stop();
                SharedPreferencesUtils.getInstance(mContext).modifyOnCreateHasRun(false);
            }

            // Each view is changed only when its visibility differs, so repeated refreshes leave
            // already-hidden views alone.
            if (search.getVisibility() != View.GONE) search.setVisibility(View.GONE);
            if (stopSearch.getVisibility() != View.GONE) stopSearch.setVisibility(View.GONE);
            if (helper.getVisibility() != View.GONE) helper.setVisibility(View.GONE);
            if (deviceRecycle.getVisibility() != View.VISIBLE) {
                deviceRecycle.setVisibility(View.VISIBLE);
            }

            mScanAddRecycleAdapter.notifyDataSetChanged();

        });
    }
}
