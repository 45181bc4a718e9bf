/*
 * Builds the app's home screen, which links the phone to a camera over Wi-Fi and switches between
 * four bottom tabs held in one frame layout. Connection state lives in shared static fields (DV,
 * CameraParmeras, G) that the connection code writes and the tab code reads. A network callback
 * and a Bluetooth scan each start a connection attempt. An HTTP probe of the camera is tried
 * first, and the AmbaCmdModel session (ambaConnect) is the fallback, which reports back through
 * onChannelEvent. Each attempt ends in updateConnectFragment, which rebuilds the camera tab and
 * broadcasts the new state. File selection on the video and photo tabs is coordinated with the
 * fragments through MessageFileEvent posts on EventBus.
 */
package com.ralrovo;

import android.Manifest;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvelix.model.AmbaCmdModel;
import com.ralvelix.model.AmbaDataModel;
import com.ralvelix.socket.AmbaRequestCallback;
import com.ralvelix.socket.IChannelListener;
import com.ralvelix.socket.bean.CameraInfoBean;
import com.ralvelix.ui.AmbaFWUtil;
import com.ralvelix.ui.LanguageUtil;
import com.blakequ.bluetooth_manager_lib.scan.BluetoothScanManager;
import com.blakequ.bluetooth_manager_lib.scan.bluetoothcompat.ScanCallbackCompat;
import com.blakequ.bluetooth_manager_lib.scan.bluetoothcompat.ScanResultCompat;
import com.callario.xtugo.R;
import com.google.gson.Gson;
import com.selnelor.UpdateManager.UpgradeInterface;
import com.selnelor.UpdateManager.UpgradePresenter;
import com.selnelor.UpdateManager.model.UpgradeModel;
import com.selnelor.dv.biz.DV;
import com.selnelor.dv.biz.G;
import com.selnelor.dv.biz.ToastManager;
import com.selnelor.dv.localimage.obj.MessageFileEvent;
import com.selnelor.dv.localimage.utils.ToastUtils;
import com.selnelor.dv.net.HttpRequest;
import com.selnelor.dv.remote_live.DisplayUtil;
import com.selnelor.dv.remote_live.custom.CustomLiveActivity;
import com.selnelor.dv.ui.UpdateVersionReadyActivity;
import com.selnelor.dv.ui.config.CameraParmeras;
import com.selnelor.dv.ui.data.FileUtils;
import com.selnelor.dv.ui.data.ResultResIDUtils;
import com.selnelor.dv.ui.data.SharedPreferencesUtils;
import com.selnelor.dv.ui.fragment.FragmentConnectedCamera;
import com.selnelor.dv.ui.fragment.FragmentDisConnectCamera;
import com.selnelor.dv.ui.fragment.FragmentPhotos;
import com.selnelor.dv.ui.fragment.FragmentUserCenter;
import com.selnelor.dv.ui.fragment.FragmentVideos;
import com.selnelor.dv.ui.model.CameraInfors;
import com.selnelor.dv.ui.weight.BottomButtomItem;
import com.selnelor.dv.wifi.WifiUtils;
import com.ralrovo.bluetooth.CustomBluetoothActivity;
import com.ralrovo.bluetooth.utils.LocationUtils;
import com.ralrovo.bluetooth.utils.WIFIUtils;
import com.ralrovo.bluetooth.widget.TopPopupWindow;
import com.ralrovo.data.SSFileUtils;
import com.ralrovo.ui.preview.SSPreviewNewActivity;
import com.ralrovo.util.CameraInforLocalDataUtils;
import com.ralrovo.util.SystemBarTintManager;
import com.ralrovo.videoedit.CutVideoDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import permissions.dispatcher.PermissionUtils;

/**
 * Connection results arrive through onChannelEvent from the IChannelListener interface, and
 * upgrade results arrive through toUpdateTheCamera from UpgradeInterface.
 */
public class HomeNewActivity extends FragmentActivity implements IChannelListener, UpgradeInterface, IHomeView {
    private static final String TAG = HomeNewActivity.class.getSimpleName();
    /**
     * Static reference to the live activity, set in onCreate. The Bluetooth popup,
     * jumpToPreviewActivity and toUpdateTheCamera use it as their Context.
     */
    public static Context mContext;
    @BindView(R.id.layout_title)
    RelativeLayout titleLayout;
    @BindView(R.id.remote_live_in)
    ImageView remote_live_in;
    @BindView(R.id.ic_back)
    ImageView icBack;
    @BindView(R.id.center_logo)
    ImageView centerLogo;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.iv_upgrade)
    ImageView iv_upgrade;
    @BindView(R.id.iv_bluetooth)
    ImageView iv_bluetooth;
    @BindView(R.id.iv_video_cut)
    ImageView iv_video_cut;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.bottom_linear)
    LinearLayout bottomLinear;
    @BindView(R.id.bottom_rela)
    RelativeLayout bottomRela;
    @BindView(R.id.bottom_camera)
    BottomButtomItem bottomCamera;
    @BindView(R.id.bottom_video)
    BottomButtomItem bottomVideo;
    @BindView(R.id.bottom_photo)
    BottomButtomItem bottomPhoto;
    @BindView(R.id.bottom_user)
    BottomButtomItem bottomUser;
    @BindView(R.id.select_files_layout)
    LinearLayout selectFilesLayout;
    @BindView(R.id.delete_files)
    Button deleteFiles;
    @BindView(R.id.select_all_files)
    Button selectAllFiles;
    /**
     * The tab fragments are created lazily and kept. Switching tabs only hides and shows them, so
     * a null field means that fragment was never added.
     */
    private FragmentManager supportFragmentManager;
    private FragmentConnectedCamera fragmentConnectedCamera;
    private FragmentDisConnectCamera fragmentDisConnectCamera;
    private FragmentVideos fragmentVideos;
    private FragmentPhotos fragmentPhotos;
    private FragmentUserCenter fragmentUserCenter;
    /**
     * Read only by onResume. Nothing shown here sets it to true.
     */
    private boolean IsOutLink;
    private ProgressDialog progressDialog;
    /**
     * Message codes for ambaReconnectHandler. They only need to be distinct from each other.
     */
    private static final int WHAT_AMBA_RECONNECT_FAILURE = 1141548;
    private static final int WHAT_AMBA_RECONNECT_SUCCESS = 1141549;
    /**
     * Preferences file "modelNameAndSoftVersion". The connection code writes modelName,
     * softVersion and isAmba to it, and showUpgrade and toUpdateTheCamera read it back.
     */
    private SharedPreferences pref;
    private SharedPreferences.Editor edit;
    /**
     * Created on the first upgrade-icon click in showUpgrade, then reused.
     */
    UpgradePresenter upgradePresenter;
    /**
     * Guards checkConnection so that only one HTTP probe thread runs at a time. Every exit path of
     * the probe resets it.
     */
    boolean IsChecking;
    @BindView(R.id.top_popupList)
    ConstraintLayout topPopupList;
    private TopPopupWindow topPopupWindow;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Names already offered in the Bluetooth popup. The scan callback acts only while this list is
     * empty, and nothing here clears it, so the popup appears at most once per activity instance.
     */
    private List<String> scanList;


    /**
     * Setup order matters. Views are bound before anything touches them, the preferences editor
     * exists before any connection callback can write through it, and the fragment manager is
     * fetched before setDefault uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState keeps the fragment manager from restoring
        // earlier fragments. setDefault can then add fresh ones without stacking duplicates in the
        // frame layout.
        super.onCreate(null);
        SystemBarTintManager.initWindowBar(this);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        pref = getSharedPreferences("modelNameAndSoftVersion", MODE_PRIVATE);
        edit = pref.edit();
        G.initFileDataPath(getApplicationContext());
        G.initUpdateFileDataPath(getApplicationContext());
        // Set before any callback that uses mContext can fire, which means before bindToNetwork
        // and the scan setup below.
        mContext = this;
        supportFragmentManager = getSupportFragmentManager();
        // setDefaultBottom draws all tabs in their resting state, and setDefault then highlights
        // the camera tab and adds its fragment.
        setDefaultBottom();
        resetTitle();
        setDefault();
        // Fills G.dv.ip from the current Wi-Fi link before the network callback compares it
        // against the camera address.
        guessDeviceIP();
        EventBus.getDefault().register(this);
        // The matching app type gets the live-view and Bluetooth icons, and every other type hides
        // them. The video-cut icon is hidden in both branches.
        if(CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU){
            remote_live_in.setVisibility(View.VISIBLE);
            iv_video_cut.setVisibility(View.GONE);
            iv_bluetooth.setVisibility(View.VISIBLE);
        }else{
            remote_live_in.setVisibility(View.INVISIBLE);
            iv_video_cut.setVisibility(View.GONE);
            iv_bluetooth.setVisibility(View.GONE);
        }
        // Registers the Wi-Fi network request. Its onAvailable and onLost callbacks drive
        // checkConnection from then on.
        bindToNetwork();
        scanList = new ArrayList<>();
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();

        //初始化蓝牙扫描
        BluetoothScanManager.getInstance(HomeNewActivity.this).setBackgroundMode(false);
        // Each scan result is checked against the bonded devices. The first bonded device seen
        // opens a popup built from the Wi-Fi credentials saved under that device's name.
        BluetoothScanManager.getInstance(HomeNewActivity.this).setScanCallbackCompat(new ScanCallbackCompat() {
            @Override
            public void onScanResult(int callbackType, ScanResultCompat result) {
                super.onScanResult(callbackType, result);
                // Only devices already paired through system settings count. Unpaired scan hits
                // fall through the loop and are ignored.
                Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
                for (BluetoothDevice bt : pairedDevices) {
                    if (result.getDevice().equals(bt)) {
                        // The size guard means only the first matching result opens a popup. Later
                        // matches, including repeats of the same device, are dropped.
                        if (scanList.size() < 1) {
                            // Stops the repeating scan once a known device is found, so no more
                            // results arrive for this popup.
                            BluetoothScanManager.getInstance(HomeNewActivity.this).stopCycleScan();
                            Log.e(TAG, "onScanResult: " + bt);
                            // Looks up the stored pair for the device name. Element 1 becomes the
                            // popup's list entry and first argument, and element 0 is passed last.
                            Object[] objects = SharedPreferencesUtils.getInstance(HomeNewActivity.this).getSsidAndPwd(bt.getName()).toArray();

                            scanList.add((String) objects[1]);
                            // The click handler receives the chosen ssid and pwd. It makes sure
                            // Wi-Fi is on, joins that network if the phone is not already on it,
                            // and then opens the preview screen.
                            topPopupWindow = new TopPopupWindow(mContext, (String) objects[1], scanList, (String)objects[0], new TopPopupWindow.TopPopClickCallback() {
                                @Override
                                public void onClick(String ssid, String pwd, int position) {
                                    Context ctx = mContext.getApplicationContext();
                                    WifiManager wifiManager = (WifiManager) (ctx.getSystemService(Context.WIFI_SERVICE));
                                    // When Wi-Fi is off, the handler only turns it on or sends the
                                    // user to settings. The user has to tap the popup again
                                    // afterwards to actually join.
                                    if (wifiManager != null && wifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLED) {
                                        // Before Android Q the app can switch Wi-Fi on itself.
                                        // From Q on it can only show a hint and open the Wi-Fi
                                        // settings screen.
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                            wifiManager.setWifiEnabled(true);
                                        } else {
                                            ToastUtils.showLong(ctx, "WIFI未开启！请在WIFI设置界面开启WIFI");
                                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                        }
                                    } else {
                                        String currentSsid = WIFIUtils.getWIFISSID(HomeNewActivity.this);
                                        // Already on the target SSID, so the handler goes straight
                                        // to preview. Otherwise the Q-or-later and older helpers
                                        // both report through the shared callback, which opens
                                        // preview only on success.
                                        if (!currentSsid.equals(ssid)) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                WIFIUtils.changeToWifiAfterQ(ssid, pwd, ctx, callback);
                                            } else {
                                                WIFIUtils.changeToWifiBeforeQ(ssid, pwd, HomeNewActivity.this, callback);
                                            }
                                        } else {
                                            jumpToPreviewActivity();
                                        }
                                    }
                                }

                            });
                            // Scan results are not guaranteed to arrive on the main thread, so
                            // showing the popup is posted there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 要运行在UI线程的方法
                                    topPopupWindow.showAtLocation(topPopupList, Gravity.TOP, 0, 0);
                                    // This Handler is created inside the main-thread Runnable, so
                                    // it posts to the main looper. The popup dismisses itself 5000
                                    // ms after it appears.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            topPopupWindow.dismiss();
                                        }
                                    }, 5000);
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onBatchScanResults(List<ScanResultCompat> results) {
                super.onBatchScanResults(results);
            }

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
            }
        });

        // Scanning starts at launch only when no scan is already running and checkPermission
        // returns true. If permissions are granted later, this method does not start a scan.
        if (!BluetoothScanManager.getInstance(HomeNewActivity.this).isScanning()) {
            if (checkPermission()) {
                BluetoothScanManager.getInstance(HomeNewActivity.this).startScanNow();
            }
        }
    }

    /**
     * Shared completion callback for both Wi-Fi switch helpers. A failed switch is ignored, and a
     * successful one opens the preview screen.
     */
    WIFIUtils.Callback callback = new WIFIUtils.Callback() {
        @Override
        public void onResult(boolean success) {
            if (success) {
                jumpToPreviewActivity();
            }
        }
    };
    /**
     * Opens the preview activity through its static starter, using the activity held in mContext.
     */
    private void jumpToPreviewActivity(){
        SSPreviewNewActivity.startSSPreviewNewActivity(HomeNewActivity.mContext);
    }
    /**
     * Permissions checked as one batch. A single missing entry makes checkPermission request all
     * of them with request code 1.
     */
    private String[] permissionList = {
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
    };
    /**
     * Returns true only when every listed permission is held and the GPS provider is enabled.
     * Below Android M it returns true without checking.
     */
    private boolean checkPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermissionList = PermissionUtils.hasSelfPermissions(this, permissionList);
            if (!hasPermissionList) {
                // The request is asynchronous, so on a first launch this call still returns false
                // and the scan in onCreate does not start.
                ActivityCompat.requestPermissions(
                        this,
                        permissionList, 1);
            }
            // Even with all permissions granted, a disabled GPS provider makes the method return
            // false.
            if(LocationUtils.isGpsProviderEnabled(HomeNewActivity.this)){
                return hasPermissionList;
            }
            return false;
        }
        return true;
    }

    /**
     * Asks the system for a Wi-Fi transport network and reacts to every network it hands over or
     * loses. Whether the app talks to the camera depends on the IP address found on that network.
     */
    private void bindToNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            NetworkRequest.Builder builder = new NetworkRequest.Builder();

            // Restricting the request to Wi-Fi means the callback never fires for mobile data.
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);

            NetworkRequest request = builder.build();
            connectivityManager.requestNetwork(request, new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    Log.d("1231546456", "connectivityManager网络有变化了" +network );
                    // The IP is recomputed here because it belongs to the network that just
                    // appeared. The comparison below checks the stored value against a fixed
                    // address.
                    guessDeviceIP();
                    Log.d("1231546456", "ip="+G.dv.ip );
                    // On the camera's address, the process is first unbound and then bound to this
                    // network, so later sockets and HTTP calls go over Wi-Fi.
                    // checkConnection(false) then probes the camera.
                    if(G.dv.ip.equals("192.168.0.1")){
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            connectivityManager.bindProcessToNetwork(null);
                            Log.d("1231546456", "connectivityManager网络有变化了1111  "+network);
                            connectivityManager.bindProcessToNetwork(network);
                        } else {
                            // Pre-Marshmallow equivalent of bindProcessToNetwork, with the same
                            // unbind-then-bind order.
                            ConnectivityManager.setProcessDefaultNetwork(null);
                            Log.d("1231546456", "connectivityManager网络有变化了11111   "+network);
                            ConnectivityManager.setProcessDefaultNetwork(network);
                        }
                        checkConnection(false);
                    }else{
                        Log.d("1231546456", "connectivityManager网络有变化了 连接到其他wifi 去了   "+network);
                        // On any other address the process is unbound so that normal routing
                        // applies again. checkConnection(true) then marks the camera as
                        // disconnected.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            connectivityManager.bindProcessToNetwork(null);
                        } else {
                            ConnectivityManager.setProcessDefaultNetwork(null);
                        }
                        checkConnection(true);
                    }
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    // Losing the network marks the camera disconnected and closes both channel
                    // models. Passing null to getInstance assumes the instances already exist.
                    checkConnection(true);
                    AmbaCmdModel.getInstance(null).disConnect();
                    AmbaDataModel.getInstance(null).disConnect();
                    Log.d("1231546456", "connectivityManager网络有变化了 断开了22222   "+network);

                }
            });
        }
    }

    /**
     * The dialog is created once and reused, and it is not cancelable, so only
     * hideConnectingProgressDialog can close it. Call this from the main thread.
     */
    private void showConnectingProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.connecting));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    /**
     * Dismissal is posted to the main thread, so worker threads and network callbacks can call
     * this method. Nothing happens if the dialog was never created.
     */
    private void hideConnectingProgressDialog() {
        runOnUiThread(() -> {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Created during field initialisation on the main thread, so its messages run on the main
     * looper. That lets the channel code in onChannelEvent hand UI work over to it.
     */
    private Handler ambaReconnectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // A successful reconnect asks the camera fragment to start its own connection, if
                // that fragment exists.
                case WHAT_AMBA_RECONNECT_SUCCESS:
                    if (fragmentConnectedCamera != null) {
                        fragmentConnectedCamera.ConnectCamera();
                    }
                    break;
                // On a failed reconnect the user is sent to the Wi-Fi settings screen.
                case WHAT_AMBA_RECONNECT_FAILURE:
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    break;
            }
        }
    };

    /**
     * Receives channel events. Code 137 shows a toast and hides the dialog. Code 23 is only
     * logged. Code 17 carries a JSONObject that becomes the shared camera info. Other codes are
     * ignored.
     */
    @Override
    public void onChannelEvent(int event, Object param, String... params) {
        Log.d("yunqi_debug", "onChannelEvent: type: "+event);
        switch (event) {
            // The toast and dialog work is wrapped in runOnUiThread because the event may arrive
            // on a channel thread.
            case 137:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(HomeNewActivity.this, getString(R.string.amba_device_occupied), Toast.LENGTH_SHORT).show();
                        hideConnectingProgressDialog();
                    }
                });
                break;
            case 23:
                Log.d("yunqi_debug", "onChannelEvent: 获取session\n"+param);
                break;
            // The JSON is turned back into a string and parsed by Gson into CameraInfoBean. Its
            // fields are then copied one by one into the CameraInfors type that the rest of the
            // app reads.
            case 17:
                JSONObject jsonObject = (JSONObject) param;
                Log.e("yunqi_debug", "onChannelEvent: 获取相机信息\n" + jsonObject.toString());
                CameraInfors cameraInfors = new CameraInfors();
                CameraInfoBean cameraInfoBean = new Gson().fromJson(jsonObject.toString(), CameraInfoBean.class);
                cameraInfors.setName(cameraInfoBean.getName());
                cameraInfors.setType(cameraInfoBean.getType());
                cameraInfors.setSoftversion(cameraInfoBean.getSoftversion());
                cameraInfors.setModel(cameraInfoBean.getModel());
                cameraInfors.setHardversion(cameraInfoBean.getHardversion());
                cameraInfors.setNetworkstatus(cameraInfoBean.getNetworkstatus());
                cameraInfors.setRuntimes(cameraInfoBean.getRuntimes());
                // The serial number arrives as a string. Integer.parseInt throws
                // NumberFormatException if it is not a plain integer, and that ends the handling
                // of this event.
                cameraInfors.setSerialnum(Integer.parseInt(cameraInfoBean.getSerialnum()));
                cameraInfors.setStartdate(String.valueOf(cameraInfoBean.getStartdate()));
                cameraInfors.setTimeout((cameraInfoBean.getTimeout()));

                // Only the part before the first dash is stored as the model name. For example,
                // "X1-WIFI" is saved as "X1", and a name without a dash is saved whole.
                String modelName = cameraInfors.getName().split("-")[0];
                // Marks this connection as the session type, so isAmba is true. checkConnection
                // writes false for HTTP-probed cameras. commit writes synchronously on this
                // thread.
                edit.putBoolean("isAmba", true);
                edit.putString("modelName", modelName);
                edit.putString("softVersion", cameraInfors.getSoftversion());
                edit.commit();
                CameraInforLocalDataUtils.getInstance().setCameraInfors(cameraInfors);
                // Publishes the connection to the shared statics. The tab code and the fragments
                // read DV.IsConnectCamera to decide what to show.
                DV.cameraInfors = cameraInfors;
                DV.IsConnectCamera = true;
                CameraParmeras.IsNewAPP  = true;
                CameraParmeras.IsAmbaDevice = true;
                Log.e("yunqi_debug", "onChannelEvent: 获取相机信息\n" + DV.cameraInfors.toString());
                // Gives the calling thread a Looper before the language download. Looper.prepare
                // throws if the thread already has one, so this event must arrive on a thread that
                // has no Looper yet.
                Looper.prepare();
                LanguageUtil.getInstance().pullLanguageFile(new AmbaRequestCallback() {
                    @Override
                    public void success() {
                        Log.e("yunqi_debug", "获取语言包成功" );
                    }

                    @Override
                    public void failure() {
                        Log.e("yunqi_debug", "获取语言包失败" );
                    }
                });
                    // UI work moves to the main looper through the handler. The success message,
                    // and with it ConnectCamera, is sent only when the connecting dialog is
                    // showing, as it is for connectByRetry.
                    ambaReconnectHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateConnectFragment(true);
                            if(progressDialog != null && progressDialog.isShowing()){
                                hideConnectingProgressDialog();
                                ambaReconnectHandler.sendEmptyMessage(WHAT_AMBA_RECONNECT_SUCCESS);
                            }
                        }
                    });
                break;
        }
    }
    /**
     * Public entry point for a user-driven reconnect. It shows the dialog, probes the camera over
     * HTTP on a worker thread, and falls back to ambaConnect when the probe fails and no camera is
     * marked connected.
     */
    public void connectByRetry() {
        showConnectingProgressDialog();

        // The recomputed IP is stored in CameraParmeras.baseIp and used to build the CGI base URL
        // for every HTTP request.
        String baseIp = CameraParmeras.baseIp = guessDeviceIP();
        final String baseUrl = "http://" + baseIp + "/cgi-bin/hi3510/";

        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i("connectByRetry", "-----start ");
                CameraInfors info = null;
                // Any exception from the probe counts the same as no answer. Both leave info null.
                try {
                    info = new HttpRequest().getDeviceAttrCameraInfo(baseUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                    info = null;
                }
                Log.i("connectByRetry", "-----info: "+info);

                if(info != null){
                    CameraInforLocalDataUtils.getInstance().setCameraInfors(info);
                    DV.cameraInfors = info;
                    DV.IsConnectCamera = true;
                    CameraParmeras.VersionNo = info.getSoftversion();
                    // The hardware version string "NewAPP" sets IsNewAPP. Any other value clears
                    // it.
                    if (info.getHardversion().equals("NewAPP")) {
                        CameraParmeras.IsNewAPP = true;
                    } else {
                        CameraParmeras.IsNewAPP = false;
                    }
                    // Three camera type strings load a JSON language file through SSFileUtils.
                    // Every other type loads XML through FileUtils.
                    if (DV.cameraInfors.getType().equals("SSC8838") || DV.cameraInfors.getType().equals("SSC8826") || DV.cameraInfors.getType().equals("SSC8838C")) {
                        SSFileUtils.getInstance().getLanguageJson(HomeNewActivity.this);
                    } else {
                        FileUtils.getInstance().getLanguageXml(HomeNewActivity.this);
                    }
                    // BaseUrl is published only after a successful probe, so other code sees a
                    // base URL for a camera that has answered.
                    CameraParmeras.BaseUrl = baseUrl;

                    final boolean noConnectDvWifi = info == null;

                    // The UI update, the dialog dismissal and the fragment connect are grouped on
                    // the main thread. updateConnectFragment runs first, so the camera tab is
                    // rebuilt before ConnectCamera is called.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateConnectFragment(true);
                            hideConnectingProgressDialog();
                            if (noConnectDvWifi) {
                                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                            } else {
                                if (fragmentConnectedCamera != null) {
                                    fragmentConnectedCamera.ConnectCamera();
                                }
                            }
                        }
                    });
                } else if (!DV.IsConnectCamera) {
                    // With no HTTP answer and no camera marked connected, the tab is reset and the
                    // session fallback starts. ambaConnect later hides the dialog on failure, or
                    // onChannelEvent does so on success.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateConnectFragment(false);
                            ambaConnect();
                        }
                    });
                } else {
                    // The probe failed while DV.IsConnectCamera was already true, so only the
                    // dialog is closed and the existing state is left as it is.
                    hideConnectingProgressDialog();
                }
            }
        }).start();

    }
    /**
     * When connected is false, the shared camera info is cleared first. bottomClick(0) reads
     * DV.IsConnectCamera to pick the connected or disconnected fragment, so reversing the order
     * would show the wrong one.
     */
    private void updateConnectFragment(boolean connected){
        if(!connected){
            Log.e("info", "断开连接了DV.cameraInfors = null");
            DV.cameraInfors = null;
            DV.IsConnectCamera = false;
        }
        bottomClick(0);
        // Broadcasts action "UpdateUI" with the boolean extra "isConnected" to any receiver
        // registered for it.
        Intent intent = new Intent();
        intent.setAction("UpdateUI");
        intent.putExtra("isConnected", connected);
        sendBroadcast(intent);
    }

    /**
     * Every tab fragment goes into the same container, and visibility is then controlled with hide
     * and show.
     */
    private void addViews(Fragment fragment, FragmentTransaction fragmentTransaction) {
        fragmentTransaction.add(R.id.framelayout, fragment);
    }

    /**
     * Adds the first fragment at startup. For the matching app type the choice follows the current
     * connection flag, and every other type always starts with the connected-camera fragment.
     */
    private void setDefault() {
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
            if (DV.IsConnectCamera) {
                fragmentConnectedCamera = FragmentConnectedCamera.newInstance();
                addViews(fragmentConnectedCamera, transaction);
            } else {
                fragmentDisConnectCamera = FragmentDisConnectCamera.newInstance();
                addViews(fragmentDisConnectCamera, transaction);
            }
        } else {
            fragmentConnectedCamera = FragmentConnectedCamera.newInstance();
            addViews(fragmentConnectedCamera, transaction);
        }
        // A plain commit is enough here because it runs in onCreate, before any state can have
        // been saved.
        transaction.commit();
        // The camera tab starts out highlighted. Its icon comes from resultID(0, 1).
        setBottomClick(bottomCamera.getTextView(), bottomCamera.getImage(), ResultResIDUtils.getInstance().resultID(0, 1));

    }

    /**
     * Resting title bar used by the camera and user tabs. The back and detail icons are hidden and
     * the logo is shown. For two app types the frame layout's top margin is reset to 0, which
     * undoes the offset changeTitle(1) adds.
     */
    private void resetTitle() {
        icBack.setVisibility(View.INVISIBLE);
        if ((CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_CADDX) || (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_CUTECAM)) {
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) framelayout.getLayoutParams();
            relativeParams.setMargins(0, 0, 0, 0);
            titleLayout.setBackgroundResource(R.drawable.bg_rela_bg_bottom_6);
        } else {
            titleLayout.setBackgroundResource(R.drawable.bg_rela_bg_bottom_2);
        }
        setCenterLogo(true);
        ivSave.setVisibility(View.INVISIBLE);
    }

    /**
     * Picks the logo for the current app type and shows or hides it. One type also shows the
     * upgrade icon, another also turns the title bar black, and one keeps the logo hidden either
     * way. Types not listed leave the logo untouched.
     */
    private void setCenterLogo(boolean visiable) {
        if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
            centerLogo.setImageResource(R.drawable.logo_main_xtu);
            if (visiable) {
                centerLogo.setVisibility(View.VISIBLE);
            } else {
                centerLogo.setVisibility(View.INVISIBLE);
            }
        } else if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_YUTU) {
            showUpgrade();
            centerLogo.setImageResource(R.drawable.logo_main_yutu);
            if (visiable) {
                centerLogo.setVisibility(View.VISIBLE);
            } else {
                centerLogo.setVisibility(View.INVISIBLE);
            }
        } else if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_YINGYAN) {
            centerLogo.setImageResource(R.drawable.logo_main_yingyan);
            if (visiable) {
                centerLogo.setVisibility(View.VISIBLE);
            } else {
                centerLogo.setVisibility(View.INVISIBLE);
            }
        } else if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_UVEX) {
            centerLogo.setImageResource(R.drawable.logo_main_uvex);
            titleLayout.setBackgroundColor(Color.BLACK);
            if (visiable) {
                centerLogo.setVisibility(View.VISIBLE);
            } else {
                centerLogo.setVisibility(View.INVISIBLE);
            }
        } else if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_LAMAX) {
            centerLogo.setImageResource(R.drawable.lamax_main_logo_1);
            if (visiable) {
                centerLogo.setVisibility(View.VISIBLE);
            } else {
                centerLogo.setVisibility(View.INVISIBLE);
            }
        } else if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_X9) {
            centerLogo.setImageResource(R.drawable.logo_main_x9);
            if (visiable) {
                centerLogo.setVisibility(View.VISIBLE);
            } else {
                centerLogo.setVisibility(View.INVISIBLE);
            }
        } else if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_SUPERMO) {
            centerLogo.setVisibility(View.INVISIBLE);
        } else if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_CADDX) {
            centerLogo.setImageResource(R.drawable.logo_main_caddx);
            if (visiable) {
                centerLogo.setVisibility(View.VISIBLE);
            } else {
                centerLogo.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Title bar used by the video (1) and photo (2) tabs. The logo is hidden, and the detail icon
     * is shown and wired to toggle file selection.
     */
    private void changeTitle(int titleFlag) {
        icBack.setVisibility(View.INVISIBLE);
        ivSave.setVisibility(View.VISIBLE);
        setCenterLogo(false);
        if ((CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_CADDX) || (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_CUTECAM)) {
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) framelayout.getLayoutParams();
            // For the two app types in the condition, the video tab pulls the frame layout up by
            // 47 dp converted to pixels, and the photo tab keeps it at 0.
            if (titleFlag == 1) {
                relativeParams.setMargins(0, -(DisplayUtil.dip2px(this, 47.0F)), 0, 0);
            } else {
                relativeParams.setMargins(0, 0, 0, 0);
            }
            titleLayout.setBackgroundResource(R.drawable.bg_rela_bg_bottom_6);
        } else {
            titleLayout.setBackgroundResource(R.drawable.bg_rela_bg_bottom_2_1);
        }

        if ((CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_CADDX) || (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_CUTECAM)) {
            ivSave.setImageResource(R.drawable.menu_icon_detail_caddx);
            ivSave.setColorFilter(Color.BLACK);
        } else {
            ivSave.setImageResource(R.drawable.menu_icon_detail);
        }
        // Setting the listener again on every tab switch only replaces the previous one, so clicks
        // never pile up.
        ivSave.setOnClickListener(view -> {
            SelectAndUnSelectItem();
        });
    }

    /**
     * Toggles selection mode for the file fragments. Entering posts event 2, swaps the bottom tabs
     * for the select bar and changes the icon. Leaving posts event 3 and restores the bottom tabs
     * and icon.
     */
    private void SelectAndUnSelectItem() {
        if (CameraParmeras.IsSelectFiles) {
            CameraParmeras.IsSelectFiles = false;
            if ((CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_CADDX) || (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_CUTECAM)) {
                ivSave.setImageResource(R.drawable.menu_icon_detail_caddx);
                ivSave.setColorFilter(Color.BLACK);
            } else {
                ivSave.setImageResource(R.drawable.menu_icon_detail);
            }
            selectFilesLayout.setVisibility(View.GONE);
            bottomRela.setVisibility(View.VISIBLE);
            MessageFileEvent messageFileEvent = new MessageFileEvent();
            messageFileEvent.setMESSAGE_EVENT(3);
            EventBus.getDefault().post(messageFileEvent);
        } else {
            CameraParmeras.IsSelectFiles = true;
            MessageFileEvent messageFileEvent = new MessageFileEvent();
            messageFileEvent.setMESSAGE_EVENT(2);
            EventBus.getDefault().post(messageFileEvent);
            ivSave.setImageResource(R.drawable.icon_select_out);
            selectFilesLayout.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the bottom bar's space, so the layout does not jump
            // while the select bar is up.
            bottomRela.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only the two app types in the condition get the upgrade icon. Its click sends the saved
     * model name and software version to the presenter, with empty strings if no camera has been
     * saved yet.
     */
    private void showUpgrade() {
        if ((CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_YUTU) || (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_CUTECAM)) {
            iv_upgrade.setVisibility(View.VISIBLE);
            iv_upgrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The presenter is given this activity as its UpgradeInterface, so its result
                    // comes back through toUpdateTheCamera.
                    if (upgradePresenter == null) {
                        upgradePresenter = new UpgradePresenter(HomeNewActivity.this, HomeNewActivity.this);
                    }
                    SharedPreferences pref = getSharedPreferences("modelNameAndSoftVersion", MODE_PRIVATE);
                    String modelName = pref.getString("modelName", "");
                    String softVersion = pref.getString("softVersion", "");
                    upgradePresenter.gotoUpdateTheCamera(modelName, softVersion);
                }
            });
        }
    }

    /**
     * Hides the upgrade icon again for the same two app types. The file and user tabs call it.
     */
    private void hintUpgrade() {
        if ((CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_YUTU) || (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_CUTECAM)) {
            iv_upgrade.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for the top icons, the four bottom tabs and the two selection buttons. The tabs
     * map to bottomClick indices 0 to 3 from left to right.
     */
    @OnClick({R.id.remote_live_in, R.id.iv_bluetooth, R.id.iv_video_cut, R.id.bottom_camera, R.id.bottom_video, R.id.bottom_photo, R.id.bottom_user,
            R.id.delete_files, R.id.select_all_files})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.remote_live_in:
                startActivity(new Intent(this, CustomLiveActivity.class));
                break;
            case R.id.iv_bluetooth:
                startActivity(new Intent(this, CustomBluetoothActivity.class));
                break;
            case R.id.iv_video_cut:
                new CutVideoDialog(this).show();
                break;
            case R.id.bottom_camera:
                bottomClick(0);
                break;
            case R.id.bottom_video:
                bottomClick(1);
                break;
            case R.id.bottom_photo:
                bottomClick(2);
                break;
            case R.id.bottom_user:
                bottomClick(3);
                break;
            // Posts event 0 for the file fragments to act on. This screen only relays the click.
            case R.id.delete_files:
                MessageFileEvent messageFileEvent = new MessageFileEvent();
                messageFileEvent.setMESSAGE_EVENT(0);
                EventBus.getDefault().post(messageFileEvent);
                break;
            // Flips IsSelectFiles. From true it posts event 1. From false it posts event 3 and
            // then event 2 on the same event object.
            case R.id.select_all_files:
                MessageFileEvent messageAllFileEvent = new MessageFileEvent();
                if (CameraParmeras.IsSelectFiles) {
                    CameraParmeras.IsSelectFiles = false;
                    messageAllFileEvent.setMESSAGE_EVENT(1);
                    EventBus.getDefault().post(messageAllFileEvent);
                } else {
                    CameraParmeras.IsSelectFiles = true;
                    messageAllFileEvent.setMESSAGE_EVENT(3);
                    EventBus.getDefault().post(messageAllFileEvent);
                    // EventBus delivers MAIN-mode events synchronously when posted from the main
                    // thread, so those subscribers handle 3 before the same object is changed to
                    // 2.
                    messageAllFileEvent.setMESSAGE_EVENT(2);
                    EventBus.getDefault().post(messageAllFileEvent);
                }
                break;
        }
    }

    /**
     * Switches tabs. Every fragment is hidden and the bottom bar is reset with the camera tab
     * highlighted. Then the branch for flag 0 to 3 adds or shows its fragment and fixes the title
     * and icons.
     */
    private void bottomClick(int flag) {
        // Hiding runs in its own transaction, committed before the showing one. Fragment
        // transactions run in commit order, so the hide always takes effect first.
        hideFragment();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Every switch starts from the resting title. The video and photo branches then override
        // it with changeTitle.
        resetTitle();
        setDefaultBottom();
        setBottomClick(bottomCamera.getTextView(), bottomCamera.getImage(), ResultResIDUtils.getInstance().resultID(0, 1));

        if (flag == 0) {
            // For the matching app type the camera tab follows DV.IsConnectCamera, and each of the
            // two fragments is created at most once. Other types always use the connected-camera
            // fragment.
            if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
                if (DV.IsConnectCamera) {
                    if (fragmentConnectedCamera == null) {
                        fragmentConnectedCamera = FragmentConnectedCamera.newInstance();
                        addViews(fragmentConnectedCamera, transaction);
                    } else {
                        transaction.show(fragmentConnectedCamera);
                    }
                } else {
                    if (fragmentDisConnectCamera == null) {
                        fragmentDisConnectCamera = FragmentDisConnectCamera.newInstance();
                        addViews(fragmentDisConnectCamera, transaction);
                    } else {
                        transaction.show(fragmentDisConnectCamera);
                    }
                }
                remote_live_in.setVisibility(View.VISIBLE);
                iv_bluetooth.setVisibility(View.VISIBLE);
                iv_video_cut.setVisibility(View.GONE);
            } else {
                showUpgrade();
                if (fragmentConnectedCamera == null) {
                    fragmentConnectedCamera = FragmentConnectedCamera.newInstance();
                    addViews(fragmentConnectedCamera, transaction);
                } else {
                    transaction.show(fragmentConnectedCamera);
                }
                remote_live_in.setVisibility(View.INVISIBLE);
            }
        } else if (flag == 1) {
            // CURRENT_PAGES is derived from CURRENT_PAGES_SUB. A sub-value of 0 gives 1, 1 gives
            // 0, and any other value leaves CURRENT_PAGES unchanged.
            if (CameraParmeras.CURRENT_PAGES_SUB == 0) {
                CameraParmeras.CURRENT_PAGES = 1;
                Log.d("yunqi_debug", "onViewClicked: 视频");
            } else if (CameraParmeras.CURRENT_PAGES_SUB == 1) {
                CameraParmeras.CURRENT_PAGES = 0;
                Log.d("yunqi_debug", "onViewClicked: 高清视频");
            }
            changeTitle(1);
            hintUpgrade();
            setDefaultBottom();
            setBottomClick(bottomVideo.getTextView(), bottomVideo.getImage(), ResultResIDUtils.getInstance().resultID(1, 1));
            if (fragmentVideos == null) {
                fragmentVideos = FragmentVideos.newInstance();
                addViews(fragmentVideos, transaction);
            } else {
                transaction.show(fragmentVideos);
            }
            remote_live_in.setVisibility(View.INVISIBLE);
            iv_video_cut.setVisibility(View.GONE);
            iv_bluetooth.setVisibility(View.GONE);
        } else if (flag == 2) {
            CameraParmeras.CURRENT_PAGES = 2;
            changeTitle(2);
            hintUpgrade();
            setDefaultBottom();
            setBottomClick(bottomPhoto.getTextView(), bottomPhoto.getImage(), ResultResIDUtils.getInstance().resultID(2, 1));
            if (fragmentPhotos == null) {
                fragmentPhotos = FragmentPhotos.newInstance();
                addViews(fragmentPhotos, transaction);
            } else {
                transaction.show(fragmentPhotos);
            }
            remote_live_in.setVisibility(View.INVISIBLE);
            iv_video_cut.setVisibility(View.GONE);
            iv_bluetooth.setVisibility(View.GONE);
        } else if (flag == 3) {
            // Only the matching app type has a user tab. For other types flag 3 shows no fragment
            // and leaves the camera tab highlighted.
            hintUpgrade();
            if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
                resetTitle();
                setDefaultBottom();
                setBottomClick(bottomUser.getTextView(), bottomUser.getImage(), ResultResIDUtils.getInstance().resultID(3, 1));
                if (fragmentUserCenter == null) {
                    fragmentUserCenter = FragmentUserCenter.newInstance();
                    addViews(fragmentUserCenter, transaction);
                } else {
                    transaction.show(fragmentUserCenter);
                }
                remote_live_in.setVisibility(View.INVISIBLE);
            }
            iv_video_cut.setVisibility(View.GONE);
            iv_bluetooth.setVisibility(View.GONE);
        }
        // commitAllowingStateLoss lets network and channel callbacks switch tabs even after the
        // activity has saved its state, where a plain commit would throw.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides every fragment created so far. The user-center fragment exists only for the matching
     * app type, so only that type hides it.
     */
    private void hideFragment() {
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        if (fragmentConnectedCamera != null) {
            transaction.hide(fragmentConnectedCamera);
        }
        if (fragmentDisConnectCamera != null) {
            transaction.hide(fragmentDisConnectCamera);
        }
        if (fragmentVideos != null) {
            transaction.hide(fragmentVideos);
        }
        if (fragmentPhotos != null) {
            transaction.hide(fragmentPhotos);
        }
        if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
            if (fragmentUserCenter != null) {
                transaction.hide(fragmentUserCenter);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Returns the deep colour for flag 0 and the light colour for any other flag, chosen by app
     * type. An app type not listed returns -1.
     */
    private int resultColorID(int flag) {
        if (ResultResIDUtils.getInstance().resultCurrentAppType() == CameraParmeras.APP_XTU) {
            if (flag == 0) {
                return R.color.text_deep_blue;
            } else {
                return R.color.text_light_blue;
            }
        } else if ((ResultResIDUtils.getInstance().resultCurrentAppType() == CameraParmeras.APP_YUTU) ||
                (ResultResIDUtils.getInstance().resultCurrentAppType() == CameraParmeras.APP_UVEX) || (ResultResIDUtils.getInstance().resultCurrentAppType() == CameraParmeras.APP_YINGYAN)) {
            if (flag == 0) {
                return R.color.yutu_deep_red;
            } else {
                return R.color.yutu_light_red;
            }
        } else if (ResultResIDUtils.getInstance().resultCurrentAppType() == CameraParmeras.APP_LAMAX) {
            if (flag == 0) {
                return R.color.lamax_deep_black;
            } else {
                return R.color.lamax_light_black;
            }
        } else if (ResultResIDUtils.getInstance().resultCurrentAppType() == CameraParmeras.APP_X9) {
            if (flag == 0) {
                return R.color.x9_deep_red;
            } else {
                return R.color.x9_light_red;
            }
        } else if (ResultResIDUtils.getInstance().resultCurrentAppType() == CameraParmeras.APP_SUPERMO) {
            if (flag == 0) {
                return R.color.lamax_deep_black;
            } else {
                return R.color.lamax_light_black;
            }
        } else if ((ResultResIDUtils.getInstance().resultCurrentAppType() == CameraParmeras.APP_CADDX) || (ResultResIDUtils.getInstance().resultCurrentAppType() == CameraParmeras.APP_CUTECAM)) {
            if (flag == 0) {
                return R.color.lamax_deep_black;
            } else {
                return R.color.lamax_light_black;
            }
        } else {
            // setBottomClick passes this value to getColor, which throws for -1. Every app type
            // that is used must therefore appear in one of the branches above.
            return -1;
        }
    }

    /**
     * Highlights a tab with a vertical gradient from the deep to the light colour over one text
     * size. At a 36 px text size, y=0 is fully deep, y=36 is fully light, and CLAMP holds the
     * light colour below that.
     */
    private void setBottomClick(TextView textView, ImageView imageView, int res) {
        LinearGradient mShader = new LinearGradient(0, 0, 0, textView.getPaint().getTextSize(),
                getResources().getColor(resultColorID(0)), getResources().getColor(resultColorID(1)),
                Shader.TileMode.CLAMP);
        textView.getPaint().setShader(mShader);
        // Also swaps in the highlighted icon that the caller passes as res.
        imageView.setImageResource(res);
    }

    /**
     * Resting grey text. The two app types in the condition use their own grey.
     */
    private void setTextNormalColor(TextView textView) {
        if ((CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_CADDX) || (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_CUTECAM)) {
            textView.setTextColor(getResources().getColor(R.color.gray_text_caddx));
        } else {
            textView.setTextColor(getResources().getColor(R.color.gray_text));
        }
    }

    /**
     * The shader must be removed for the grey text colour to show again. Otherwise the gradient
     * from an earlier highlight would stay on the text.
     */
    private void reMoveShard(TextView textView) {
        textView.getPaint().setShader(null);
    }

    /**
     * Puts a tab back to rest with the given icon and label, plain grey text and no gradient.
     */
    private void setBottomButtomItem(BottomButtomItem bottomButtomItem, int res, int textid) {
        bottomButtomItem.setImage(res);
        bottomButtomItem.setBtnText(getResources().getString(textid));
        setTextNormalColor(bottomButtomItem.getTextView());
        reMoveShard(bottomButtomItem.getTextView());
    }

    /**
     * Resting state of every tab. Second argument 0 to resultID picks the resting icon, and
     * setBottomClick callers pass 1 for the highlighted icon.
     */
    private void setDefaultBottom() {
        setBottomButtomItem(bottomCamera, ResultResIDUtils.getInstance().resultID(0, 0), R.string.camera);
        setBottomButtomItem(bottomVideo, ResultResIDUtils.getInstance().resultID(1, 0), R.string.videos);
        setBottomButtomItem(bottomPhoto, ResultResIDUtils.getInstance().resultID(2, 0), R.string.photos);
        // The user tab is only set up for the matching app type and is removed from the layout for
        // all others.
        if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
            setBottomButtomItem(bottomUser, ResultResIDUtils.getInstance().resultID(3, 0), R.string.usercenter);
        }else{
            bottomUser.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the upgrade presenter. A null model does nothing. Otherwise either branch sets the
     * update flag, file path and version name, then opens the update screen.
     */
    @Override
    public void toUpdateTheCamera(UpgradeModel model) {
        SharedPreferences pref = getSharedPreferences("modelNameAndSoftVersion", MODE_PRIVATE);
        boolean isAmba = pref.getBoolean("isAmba",Boolean.parseBoolean(""));
        if (model == null){
            return;
        }
        if (isAmba){
            CameraParmeras.CurrentCameraNeedUpdate = true;
            CameraParmeras.UpdateFirmSource = model.updateFilePath;
            CameraParmeras.UpdateFirmVersionName = model.updateVersionName;
            startActivity(new Intent(mContext, UpdateVersionReadyActivity.class));
        }else {
            CameraParmeras.CurrentCameraNeedUpdate = true;
            CameraParmeras.UpdateFirmSource = model.updateFilePath;
            CameraParmeras.UpdateFirmVersionName = model.updateVersionName;
            startActivity(new Intent(mContext, UpdateVersionReadyActivity.class));
        }
    }

    /**
     * EventBus is unregistered before the process is ended. System.exit(0) then ends the whole
     * process, so the static connection state starts empty on the next launch.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        System.exit(0);
    }

    /**
     * With true, it marks the camera disconnected on the main thread. With false, it probes the
     * camera over HTTP on a worker thread, saves the result, and on failure falls back to
     * ambaConnect when no camera is marked connected.
     */
    public void checkConnection(boolean isDisConnect) {
        if (isDisConnect) {
            Log.d("1231546456", "run:  ---------------------   检查完了  不是链接的对应设备V.cameraInfors = null");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateConnectFragment(false);
                }
            });
            IsChecking = false;
        }else{
            // Recomputes the IP and stores it in CameraParmeras.baseIp before building the base
            // URL that the probe uses.
            String baseIp = CameraParmeras.baseIp = guessDeviceIP();
            Log.d("1231546456", "onReceive:  ---------------------  开始验证网络" + Thread.currentThread().getName());
            final String baseUrl = "http://" + baseIp + "/cgi-bin/hi3510/";
            final String finalUrl = baseUrl + "getdeviceattr.cgi";
            Log.d("1231546456", "onReceive:  ---------------------  开始验证网络" + "    :" + IsChecking);
            // A second call while a probe is still running only logs and returns. No request is
            // queued.
            if (!IsChecking) {
                IsChecking = true;
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            CameraInfors cameraInfors = new HttpRequest().getDeviceAttrCameraInfo(baseUrl);
                            Log.d("1231546456", "run:  ---------------------   检查完:cameraInfors:" + cameraInfors);
                            Log.d("1231546456", "run:  ---------------------   检查完:finalUrl:" + finalUrl);
                            // Same success path as connectByRetry. The shared info, flags,
                            // language file and BaseUrl are set, and the tab is rebuilt on the
                            // main thread.
                            if (cameraInfors != null) {
                                CameraInforLocalDataUtils.getInstance().setCameraInfors(cameraInfors);
                                DV.cameraInfors = cameraInfors;
                                Log.d("1231546456", "run:  --------Home----------------    连上相机了");
                                DV.IsConnectCamera = true;
                                CameraParmeras.VersionNo =  cameraInfors.getSoftversion();
                                if(cameraInfors.getHardversion().equals("NewAPP")){
                                    CameraParmeras.IsNewAPP  = true;
                                }else{
                                    CameraParmeras.IsNewAPP  = false;
                                }
                                if (DV.cameraInfors.getType().equals("SSC8838") || DV.cameraInfors.getType().equals("SSC8826") || DV.cameraInfors.getType().equals("SSC8838C")) {
                                    SSFileUtils.getInstance().getLanguageJson(HomeNewActivity.this);
                                } else {
                                    FileUtils.getInstance().getLanguageXml(HomeNewActivity.this);
                                }
                                CameraParmeras.BaseUrl = baseUrl;
                                Log.d("1231546456", "run:  ---------------------   检查完了  是链接的对应设备");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateConnectFragment(true);
                                    }
                                });
                                // The preferences get the model prefix and software version, with
                                // isAmba false. toUpdateTheCamera and showUpgrade read these
                                // values.
                                String  modelName = cameraInfors.getName().split("-")[0];
                                String  softVersion = cameraInfors.getSoftversion();
                                edit.putString("modelName", modelName);
                                edit.putString("softVersion", softVersion);
                                edit.putBoolean("isAmba", false);
                                Log.e("editinfo", "edit保存了数据" + modelName + "  "+ softVersion);
                                edit.commit();
                            } else {
                                // The tab update is only posted, while the flag check below runs
                                // on this worker thread. So DV.IsConnectCamera is read before the
                                // UI runnable has cleared it.
                                Log.d("1231546456", "run:  ---------------------   检查完检查是否是amba设备" + "DV.cameraInfors = null");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateConnectFragment(false);
                                    }
                                });
                                if(!DV.IsConnectCamera) {
                                    // ambaConnect is posted to the main thread through the frame
                                    // layout's view queue, not called on the worker thread.
                                    framelayout.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ambaConnect();
                                        }
                                    });
                                }
                                if(DV.IsConnectCamera & true){
                                    // When a camera is marked connected, AmbaFWUtil.checkUpdate is
                                    // consulted, and a non-null pair shows the update tip on the
                                    // camera fragment.
                                    Pair<String, String> pair = AmbaFWUtil.checkUpdate(HomeNewActivity.this);
                                    if(fragmentConnectedCamera != null && pair != null ){
                                        fragmentConnectedCamera.updateTips(true);
                                    }
                                }
                            }
                            Log.d("1231546456", "run:  ---------------------   检查完了");
                            IsChecking = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failure resets the guard too, so the next network event can probe
                            // again.
                            IsChecking = false;
                        }
                    }
                }.start();
            }
        }
    }

    /**
     * Fallback connection. It drops any old session, starts a new one and requests device info.
     * The info itself comes back through onChannelEvent with code 17.
     */
    private void ambaConnect() {
        // Disconnecting first makes sure startSession opens a fresh session and does not reuse a
        // half-open one.
        AmbaCmdModel.getInstance(HomeNewActivity.this).disConnect();
        AmbaCmdModel.getInstance(HomeNewActivity.this).startSession(new AmbaRequestCallback() {
            @Override
            public void success() {
                // The success handler here is empty. Only a failure needs handling, which closes
                // the dialog.
                AmbaCmdModel.getInstance(HomeNewActivity.this).getDeviceInfo(new AmbaRequestCallback() {
                    @Override
                    public void success() {

                    }

                    @Override
                    public void failure() {
                        hideConnectingProgressDialog();
                    }
                });
            }

            @Override
            public void failure() {
                // A failed session start closes the dialog and shows a connection-error toast,
                // both on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideConnectingProgressDialog();
                        ToastUtils.show(getBaseContext(), getString(R.string.connect_error_hint));
                    }
                });
            }
        });
    }
    /**
     * @return 自动搜索相机IP
     */
    private String guessDeviceIP(){
        // Takes the remote IP of the current Wi-Fi link as the camera address and writes it to
        // both shared IP fields before returning it.
        String ip = WifiUtils.getWifiRemoteIp(this);
        G.DEFAULTE_IP = ip;
        G.dv.ip = ip;
        return ip;

    }
    @Override
    protected void onResume() {
        super.onResume();
        // When the flag is set and the app type matches, the flag is cleared, the camera tab is
        // shown and then the user tab gets its highlighted icon and gradient.
        if (IsOutLink) {
            if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
                IsOutLink = false;
                bottomClick(0);
                setBottomClick(bottomUser.getTextView(), bottomUser.getImage(), ResultResIDUtils.getInstance().resultID(3, 1));
            }
        }
    }

    /**
     * Time of the last back press that showed the exit hint, in epoch milliseconds. The value 0
     * means the first press always shows the hint.
     */
    private long lastBackPressedTime = 0;

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();

        // Two presses within 2000 ms finish the activity. For example, presses at 10000 and 11500
        // ms exit. A second press at 12500 ms is too late, so it shows the hint again and becomes
        // the new reference time.
        if (currentTime - lastBackPressedTime < 2000) {
            // 双击返回键，执行返回逻辑
            finish();
        } else {
            // 第一次点击返回键，提示用户再次点击以退出
            ToastManager.displayToast(this, R.string.press_again_quit);
            lastBackPressedTime = currentTime;
        }
    }

    /**
     * Runs on the main thread, so it can change views no matter which thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageFileEvent messageFileEvent) {
        // Event 4 refreshes the delete button's label with the number of entries in
        // CameraParmeras.deleteMap.
        if (messageFileEvent.getMESSAGE_EVENT() == 4) {
            Log.d("4531231032", "main:  ------------------  收到刷新Button    " + CameraParmeras.deleteMap.size());
            String deleteLabel = getResources().getString(R.string.delete);
            deleteFiles.setText(deleteLabel + "(" + CameraParmeras.deleteMap.size() + ")");
        } else if (messageFileEvent.getMESSAGE_EVENT() == 5) {
            CameraParmeras.IsSelectFiles = false;
            if ((CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_CADDX) || (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_CUTECAM)) {
                ivSave.setImageResource(R.drawable.menu_icon_detail_caddx);
                ivSave.setColorFilter(Color.BLACK);
            } else {
                ivSave.setImageResource(R.drawable.menu_icon_detail);
            }
            selectFilesLayout.setVisibility(View.GONE);
            bottomRela.setVisibility(View.VISIBLE);
            String deleteLabel = getResources().getString(R.string.delete);
            deleteFiles.setText(deleteLabel);
        }
    }
}
