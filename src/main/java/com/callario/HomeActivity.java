/*
 * Runs the home screen: a three-page ViewPager (album, camera, user center) switched by bottom
 * tabs, plus the camera connection logic. A Wi-Fi NetworkCallback checks the gateway IP. For
 * either camera address it binds the process to that network and starts a ConnectThread. That
 * thread connects an Icatch dash camera through CaseManager, or probes an action camera over HTTP
 * and falls back to an Amba socket session whose results arrive in onChannelEvent. For the XTU app
 * type, a Bluetooth scan finds bonded devices and a GATT exchange broadcasts received Wi-Fi
 * credentials within the app. Connection state lives in static fields of DV and CameraParameters,
 * and EventBus events drive album selection and Amba reconnects.
 */
package com.callario;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvofen.caeuicore.widget.LoadingDialog;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blakequ.bluetooth_manager_lib.scan.BluetoothScanManager;
import com.blakequ.bluetooth_manager_lib.scan.bluetoothcompat.ScanCallbackCompat;
import com.blakequ.bluetooth_manager_lib.scan.bluetoothcompat.ScanResultCompat;
import com.callario.actioncam.amba.model.AmbaCmdModel;
import com.callario.actioncam.amba.model.AmbaDataModel;
import com.callario.actioncam.amba.socket.AmbaRequestCallback;
import com.callario.actioncam.amba.socket.CmdChannel;
import com.callario.actioncam.amba.socket.DataChannel;
import com.callario.actioncam.amba.socket.IChannelListener;
import com.callario.actioncam.amba.socket.bean.CameraInfoBean;
import com.callario.actioncam.amba.ui.AmbaFWUtil;
import com.callario.actioncam.amba.ui.LanguageUtil;
import com.callario.actioncam.amba.ui.playback.AmbaPlaybackUtil;
import com.callario.actioncam.selnelor.dv.biz.DV;
import com.callario.actioncam.selnelor.dv.biz.ToastManager;
import com.callario.actioncam.selnelor.dv.localimage.obj.MessageEvent;
import com.callario.actioncam.selnelor.dv.localimage.utils.ToastUtils;
import com.callario.actioncam.selnelor.dv.net.HttpRequest;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParmeras;
import com.callario.actioncam.selnelor.dv.ui.data.FileUtils;
import com.callario.actioncam.selnelor.dv.ui.data.ResultResIDUtils;
import com.callario.actioncam.selnelor.dv.ui.data.SetDataUIUtils;
import com.callario.actioncam.selnelor.dv.ui.data.SharedPreferencesUtils;
import com.callario.actioncam.selnelor.dv.ui.fragment.FragmentConnectedCamera;
import com.callario.actioncam.selnelor.dv.ui.fragment.FragmentDisConnectCamera;
import com.callario.actioncam.selnelor.dv.ui.model.CameraInfors;
import com.callario.actioncam.selnelor.dv.ui.model.MessageEventModel;
import com.callario.actioncam.selnelor.dv.ui.weight.BottomButtomItem;
import com.callario.actioncam.selnelor.dv.wifi.WifiUtils;
import com.callario.actioncam.ralrovo.IHomeView;
import com.callario.actioncam.ralrovo.OldUi.preview.ui.activity.ActionCameraPreviewActivity;
import com.callario.actioncam.ralrovo.OldUi.setting.event.FlipMessageEvent;
import com.callario.actioncam.ralrovo.adapter.PagerFragmentNewAdapter;
import com.callario.actioncam.ralrovo.bluetooth.ui.PopupDialogActivity;
import com.callario.actioncam.ralrovo.bluetooth.utils.ByteUtils;
import com.callario.actioncam.ralrovo.bluetooth.utils.LocationUtils;
import com.callario.actioncam.ralrovo.bluetooth.utils.WIFIUtils;
import com.callario.actioncam.ralrovo.data.SSFileUtils;
import com.callario.actioncam.ralrovo.newUi.album.Ui.Fragment.FragmentNewAlbum;
import com.callario.actioncam.ralrovo.newUi.album.Ui.PopupWindow.SelectPopupWindow;
import com.callario.actioncam.ralrovo.newUi.deviceAdd.Activity.DeviceAddActivity;
import com.callario.actioncam.ralrovo.newUi.deviceFastSetting.FastSettingDialog;
import com.callario.actioncam.ralrovo.newUi.event.MessageFileEvent;
import com.callario.actioncam.ralrovo.upgrade.app.UpgradeViewManager;
import com.callario.actioncam.ralrovo.upgrade.firm.Interface.UpgradeInterface;
import com.callario.actioncam.ralrovo.upgrade.firm.Model.UpgradeModel;
import com.callario.actioncam.ralrovo.upgrade.firm.Presenter.UpgradePresenter;
import com.callario.actioncam.ralrovo.upgrade.firm.Ui.UpgradeVersionReadyActivity;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;
import com.callario.actioncam.ralrovo.util.SSFileUtil;
import com.callario.actioncam.ralrovo.util.SystemBarTintManager;
import com.callario.dashcam.icatch.CameraManager;
import com.callario.dashcam.icatch.CameraType;
import com.callario.dashcam.icatch.DashCamera;
import com.callario.dashcam.icatch.data.IcatchConnectDevice;
import com.callario.loginmodule.db.bean.CloudLanguages;
import com.callario.loginmodule.ui.fragment.UserCenterNewFragment;
import com.callario.loginmodule.utils.MVUtils;
import com.callario.loginmodule.utils.PermissionUtils;
import com.callario.loginmodule.viewmodels.HomeActivityViewModel;
import com.callario.rxt.ThumbHelp;
import com.callario.rxt.icatch.ICatchCamera;
import com.callario.rxt.net.AppService;
import com.callario.rxt.net.OssPostResult;
import com.callario.xtugo.R;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import m.mifan.acase.core.ApiResult;
import m.mifan.acase.core.CaseManager;
import m.mifan.acase.core.Chip;
import m.mifan.acase.core.DeviceInfo;
import m.mifan.acase.core.EmptyCase;
import m.mifan.acase.core.Result;
import m.mifan.acase.icatch.IcatchLanguageUtils;
import m.mifan.acase.log.LogEx;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomeActivity extends Hilt_HomeActivity implements IChannelListener, UpgradeInterface, IHomeView {

    private static final String TAG = "HomeActivity";
    /**
     * Message codes read by ambaReconnectHandler. FAILURE opens the system Wi-Fi settings; SUCCESS
     * asks the connected-camera fragment to open the camera.
     */
    private static final int WHAT_AMBA_RECONNECT_FAILURE = 1141548;
    private static final int WHAT_AMBA_RECONNECT_SUCCESS = 1141549;
    /**
     * Static, so the single language-pack retry in onChannelEvent is spent once per process, not
     * once per activity instance; nothing in this class sets it back to true.
     */
    private static boolean isTryAgain = true;
    public static int resultCode = 20221112;
    /**
     * ButterKnife fills these view fields during the ButterKnife.bind call in onCreate, so they
     * must not be touched before setContentView and bind have run.
     */
    @BindView(R.id.bottom_camera)
    BottomButtomItem bottomCamera;
    @BindView(R.id.bottom_photo)
    BottomButtomItem bottomPhoto;
    @BindView(R.id.bottom_user)
    BottomButtomItem bottomUser;
    @BindView(R.id.ic_setting)
    ImageView icSetting;
    @BindView(R.id.mFvpager)
    ViewPager mFvpager;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.ic_back)
    ImageView icBack;
    @BindView(R.id.album_text)
    TextView albumText;
    @BindView(R.id.layout_title)
    RelativeLayout titleLayout;
    @BindView(R.id.activity_home)
    RelativeLayout mActivityHome;
    @BindView(R.id.iv_enter_select_all)
    ImageView ivEnterSelectAll;
    @BindView(R.id.iv_quit_select_all)
    ImageView ivQuitSelectAll;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAllText;
    @BindView(R.id.tv_unselect_all)
    TextView tvUnSelectAllText;
    @BindView(R.id.tv_user_center)
    TextView tvUserCenter;
    @BindView(R.id.iv_bluetooth_icon)
    ImageView iv_bluetooth_icon;
    @BindView(R.id.bottom_rela)
    RelativeLayout bottomRela;
    @BindView(R.id.bottom_linear)
    LinearLayout bottomLinear;
    @BindView(R.id.bottom_popup)
    ConstraintLayout bottomPopup;
    @BindView(R.id.top_popupList)
    ConstraintLayout topPopupList;
    @BindView(R.id.select_all_files)
    Button selectAllFiles;
    @BindView(R.id.delete_files)
    Button deleteFiles;
    @BindView(R.id.select_files_layout)
    LinearLayout selectFilesLayout;
    @BindView(R.id.iv_upgrade)
    ImageView iv_upgrade;
    @BindView(R.id.center_logo)
    ImageView centerLogo;
    /**
     * Bound to the looper of the thread running onCreate (the main thread). It delays the
     * Bluetooth setup and carries toasts posted from network-callback threads.
     */
    Handler mHandler;
    /**
     * Page 1 of the pager holds one of these two fragments; updateConnectFragment swaps between
     * them as the connection comes and goes.
     */
    public FragmentConnectedCamera fragmentConnectedCamera;
    public FragmentDisConnectCamera fragmentDisConnectCamera;
    //sp储存首页首次打开的检查状态
    private final SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences("APP-FirstOpenCheck", Activity.MODE_PRIVATE);
    /**
     * Editor of the APP-FirstOpenCheck file; isHomeActivityFirstOpen is written false through it
     * once storage or media permissions are all granted.
     */
    private final SharedPreferences.Editor activityEditor = sharedPreferences.edit();
    private final ExecutorService executorService = Executors.newFixedThreadPool(5);
    /**
     * Tab index, not pager position: 0 camera, 2 album, 3 user center. The pager uses 1, 0 and 2
     * for the same pages, and bottomButtomItemList is indexed by this value.
     */
    private int curIndex;
    private TimerTask mTimerTask;
    private Timer mTimer;
    /**
     * Holds the name of the one bonded device already matched by the scan callback; while it is
     * non-empty, later scan results start no further GATT connection.
     */
    private List<String> scanList;
    /**
     * Kept across scan results and bonded devices, so the scan callback re-checks its suffix
     * against the current device before using it.
     */
    private String deviceSsid = null;
    /**
     * Assigned when the scan callback connects; the GATT callback also uses it to start service
     * discovery, and onDestroy closes it.
     */
    private BluetoothGatt bluetoothGatt;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Preferences file that holds modelName, softVersion, isAmba and isFirstCheckPermissions. The
     * connect paths write it, and the firmware upgrade flow reads it.
     */
    private final String prefsName = "modelNameAndSoftVersion";
    /**
     * Updated from the Amba FLIP menu reply in onChannelEvent and from FlipMessageEvent; only the
     * four right angles are accepted from the camera.
     */
    public String previewFlipValue;
    /**
     * Created in onCreate and used from worker and socket callback threads as well; every write
     * path ends with commit(), which saves synchronously.
     */
    private SharedPreferences.Editor edit;
    private Context mContext;
    /**
     * Slot 1 is null so that list positions match the tab indexes 0, 2 and 3 kept in curIndex;
     * index 1 must never be read through it.
     */
    private List<BottomButtomItem> bottomButtomItemList = new ArrayList<>();
    /**
     * Pager order is album (0), camera (1), user center (2); slot 1 is replaced by the
     * disconnected fragment when no camera is connected.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentNewAlbum fragmentNewAlbum;
    private UserCenterNewFragment userCenterNewFragment;
    private SelectPopupWindow selectPopupWindow;
    private UpgradeViewManager upgradeViewManager;
    /**
     * Read once in onCreate. After the user answers the Bluetooth permission dialog, the stored
     * value turns false, and later launches skip the automatic scan.
     */
    private boolean isFirstCheckPermissions;
    private boolean isHomeActivityFirstOpen;
    private HomeActivityViewModel mViewModel;
    public PagerFragmentNewAdapter pagerFragmentNewAdapter;
    /**
     * Last language code picked by the promotion-timer observer; each tick sends whatever value is
     * current when getPromotionList is called.
     */
    private String requestLanguage = "";
    /**
     * Field injection done by the Hilt base class, so it is ready only after super.onCreate; the
     * page listener and bottomClick read the red-dot flag from it.
     */
    @Inject
    MVUtils mvUtils;
    public LoadingDialog loadingDialog;
    /**
     * Makes onResume register the Wi-Fi NetworkCallback only on the first resume of this instance;
     * onDestroy unregisters it.
     */
    private boolean isBindWifi = false; // 是否已经调用过bindToNetwork
    private boolean isCheckedAppVersion = false; // 是否已经检查了手机App版本
    /**
     * Created on the first click of the upgrade icon; its result comes back through
     * upgradeCameraFirm.
     */
    UpgradePresenter upgradePresenter;
    /**
     * GATT handshake, in this order: connect, discover services, enable notifications, write the
     * request literal once the descriptor write ends, then receive the credentials in onCharacteristicChanged. These
     * callbacks run on a Bluetooth binder thread, not the main thread.
     */
    private BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {
        @Override
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyUpdate(gatt, txPhy, rxPhy, status);
        }

        @Override
        public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyRead(gatt, txPhy, rxPhy, status);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // 当连接状态发生变化时执行
            super.onConnectionStateChange(gatt, status, newState);
            Log.d(TAG, "onConnectionStateChange: " + newState);
            // Only CONNECTED advances the handshake; a disconnect is just logged, so the
            // connection is neither closed nor retried here.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Log.d(TAG, "---------------------------->已经连接");

                // 连接成功后立即开始服务发现
                bluetoothGatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.d(TAG, "---------------------------->连接断开");
            } else if (newState == BluetoothProfile.STATE_DISCONNECTING) {
                Log.d(TAG, "---------------------------->正在连接");
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // 当发现服务时执行
            super.onServicesDiscovered(gatt, status);
            // If discovery fails, nothing is retried and no later handshake step runs.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                //取第三个服务的第一个特征（通知特征）
                List<BluetoothGattService> services = gatt.getServices();
                // Chosen purely by position, with no UUID check: discovery must return at least
                // three services, and the third must have at least one characteristic.
                BluetoothGattCharacteristic characteristic = services.get(2).getCharacteristics().get(0);
                Log.d(TAG, "onServicesDiscovered: " + gatt.getServices() + " " + services);

                // The request and the reply both go through this one characteristic, so
                // notifications must be on for the reply to arrive.
                // This only turns on local delivery of notifications. The peripheral also needs
                // the descriptor write below before it sends any.
                bluetoothGatt.setCharacteristicNotification(characteristic, true);

                //设置该特征的通知描述符
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                // The descriptor write completes in onDescriptorWrite, which then sends the
                // request; no other GATT operation is started before that.
                bluetoothGatt.writeDescriptor(descriptor);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
        }

        //将指令写入蓝牙
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            // A successful write is only logged; the reply comes through onCharacteristicChanged.
            // A failed write shows a toast and leaves the connection open.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.d(TAG, "手机向蓝牙写入数据成功：" + ByteUtils.bytes2String(characteristic.getValue()));
            } else {
                Log.d(TAG, "手机向蓝牙写入数据失败");

                // GATT callbacks run on a binder thread, so the toast is posted to the UI thread.
                runOnUiThread(() -> {
                    Toast toast = Toast.makeText(mContext, "手机向蓝牙写入数据失败", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                });
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            //广播服务器设备发来的ssid和password
            List<String> ssids = ByteUtils.divideString(ByteUtils.bytes2String(characteristic.getValue()));

            // Suffix from the first underscore on: a device name "ABC_12" gives "_12". The name
            // must contain an underscore for substring to succeed.
            String deviceSuffix = gatt.getDevice().getName().substring(gatt.getDevice().getName().indexOf("_"));
            String itemInSsid = null;
            // The SSID is the entry whose own underscore suffix equals the device suffix, ignoring
            // case. Removing it leaves the password as the remaining first entry, and the break
            // stops iteration right after the removal.
            for (String ss :
                    ssids) {
                if (ss.contains("_")) {
                    if (deviceSuffix.equalsIgnoreCase(ss.substring(ss.indexOf("_")))) {
                        itemInSsid = ss;
                        ssids.remove(itemInSsid);
                        break;
                    }

                }

            }
            // Taken after the SSID was removed; if no entry matched, itemInSsid stays null and the
            // first entry is still sent as the password.
            String pwd = ssids.get(0);
            Intent intent = new Intent();
            intent.setAction("BluetoothData");
            // 只发给本应用，避免其他应用收到Wifi密码
            intent.setPackage(mContext.getPackageName());
            intent.putExtra("ssid", itemInSsid);
            intent.putExtra("pwd", pwd);
            intent.putExtra("deviceName", gatt.getDevice().getName());
            mContext.sendBroadcast(intent);
            Log.d(TAG, "onCharacteristicChanged: " + intent);
            // The credentials are all this connection is for, so it is closed once they arrive.
            gatt.close();
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            // The GATT stack runs one operation at a time, so the request is written only now.
            BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
            // The request goes out on the same characteristic whose notifications were just
            // enabled, and the reply arrives there as a change notification.
            characteristic.setValue("R001");
            gatt.writeCharacteristic(characteristic);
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
        }
    };
    /**
     * Ensures only one ConnectThread is started at a time. Cleared on pause, on teardown, when an
     * Icatch connect ends, and when an Amba session or its data channel fails to start.
     */
    private boolean isConnecting;

    public static void startHomeActivity(Context context) {
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes null rather than savedInstanceState, so after recreation no fragments are
        // restored and the pager fragments below are always built new.
        super.onCreate(null);
        SystemBarTintManager.initWindowBar(this);
        setContentView(R.layout.activity_home);
        // Must follow setContentView so the @BindView fields can be found in the inflated layout.
        ButterKnife.bind(this);
        LogEx.INSTANCE.logD("=====品牌" + getDeviceManufacturer(), true);
        findViewById(R.id.btn_log).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogEx.INSTANCE.showLogDialog(HomeActivity.this, null);
            }
        });

        // Activity-scoped ViewModel, kept across configuration changes; the promotion timer calls
        // it for languages and the promotion list.
        mViewModel = new ViewModelProvider(this).get(HomeActivityViewModel.class);
        // Local prefs for prefsName; the field sharedPreferences is a different file
        // (APP-FirstOpenCheck), so the two flags below come from two files.
        SharedPreferences sharedPreferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        edit = sharedPreferences.edit();
        isFirstCheckPermissions = sharedPreferences.getBoolean("isFirstCheckPermissions", true);
        isHomeActivityFirstOpen = this.sharedPreferences.getBoolean("isHomeActivityFirstOpen", true);
        // connectDashCamera2 later reads G.localAppDataPath, so these paths must be set before any
        // network callback can start a connection.
        G.initLocalAppDataPath(getApplicationContext());
        G.initLocalDCIMDataPath(getApplicationContext());

        // Set before the network callback and Bluetooth setup are created, since their toasts,
        // broadcasts and singletons use mContext.
        mContext = this;
        // Paired with unregister in onDestroy; the four onMessageEvent overloads receive events
        // only between those two calls.
        EventBus.getDefault().register(this);
        mHandler = new Handler(Looper.myLooper());
        upgradeViewManager = new UpgradeViewManager(mContext);
        // Order matches tab indexes: camera at 0, a null placeholder at 1, album at 2, user center
        // at 3.
        bottomButtomItemList.add(bottomCamera);
        bottomButtomItemList.add(null);
        bottomButtomItemList.add(bottomPhoto);
        bottomButtomItemList.add(bottomUser);

        if (fragmentNewAlbum == null) {
            fragmentNewAlbum = FragmentNewAlbum.newInstance();
        }
        if (fragmentConnectedCamera == null) {
            fragmentConnectedCamera = FragmentConnectedCamera.newInstance();
        }
        if (userCenterNewFragment == null) {
            userCenterNewFragment = UserCenterNewFragment.newInstance();
        }
        // Pager positions: album 0, camera 1, user center 2. setNewDefault and bottomClick rely on
        // this order.
        fragmentList.add(fragmentNewAlbum);
        fragmentList.add(fragmentConnectedCamera);
        fragmentList.add(userCenterNewFragment);
        pagerFragmentNewAdapter = new PagerFragmentNewAdapter(getSupportFragmentManager(), fragmentList);
        mFvpager.setAdapter(pagerFragmentNewAdapter);
        // Maps pager position to tab index: position 0 gives curIndex 2 (album), 1 gives 0
        // (camera), 2 gives 3 (user center), which is the inverse of bottomClick.
        mFvpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            int currentPosition = -1;
            boolean isSwipeRight = true;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d(TAG, "position: " + position);
                if (position > currentPosition) {
                    //向右划动
                    isSwipeRight = true;
                    currentPosition = position;
                } else if (position < currentPosition) {
                    //向左划动
                    isSwipeRight = false;
                    currentPosition = position;
                }
                Log.d(TAG, "currentPosition: " + currentPosition);
            }

            @Override
            public void onPageSelected(int position) {
                // Resets all three tabs to their unselected look before the chosen one is
                // highlighted below.
                setDefaultBottom();
                if (position == 0) {
                    curIndex = 2;
                    // Set before changeTitle, because changeTitle decides album controls from
                    // CameraParameters.CURRENT_PAGES rather than from its argument.
                    CameraParameters.CURRENT_PAGES = 2;
                    changeTitle(2);
                    iv_upgrade.setVisibility(View.GONE);
                    icSetting.setVisibility(View.GONE);
                    ivAdd.setVisibility(View.GONE);
                    setBottomClick(bottomPhoto.getTextView(), bottomPhoto.getImage(), ResultResIDUtils.getInstance().resultID(CameraParameters.CURRENT_PAGES, 1));
                } else if (position == 1) {
                    curIndex = 0;
                    CameraParameters.CURRENT_PAGES = 0;
                    changeTitle(0);
                    // XTU shows the add-device button on the camera page; other app types show the
                    // firmware upgrade icon instead.
                    if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_XTU) {
                        icSetting.setVisibility(View.GONE);
                        ivAdd.setVisibility(View.VISIBLE);
                    } else {
                        showFirmUpgrade();
                        icSetting.setVisibility(View.GONE);
                        ivAdd.setVisibility(View.GONE);
                    }
                    setBottomClick(bottomCamera.getTextView(), bottomCamera.getImage(), ResultResIDUtils.getInstance().resultID(CameraParameters.CURRENT_PAGES, 1));
                } else if (position == 2) {
                    curIndex = 3;
                    CameraParameters.CURRENT_PAGES = 3;
                    changeTitle(3);
                    iv_upgrade.setVisibility(View.GONE);
                    icSetting.setVisibility(View.GONE);
                    ivAdd.setVisibility(View.GONE);
                    setBottomClick(bottomUser.getTextView(), bottomUser.getImage(), ResultResIDUtils.getInstance().resultID(CameraParameters.CURRENT_PAGES, 1));
                    //进入用户中心界面时停止轮询广告列表
                    cancelPromotionListTimer();
                }
                // Uses the curIndex just set: on the user tab the red-dot icon variant is
                // resultID(3, 3); elsewhere index 1 falls into the else branch, giving resultID(3,
                // 2).
                if (mvUtils.getBoolean("isShowRedPoint")) {

                    if (curIndex != 3) {
                        setBottomUserRedDot(true, 1);
                    } else {
                        setBottomUserRedDot(true, 3);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });
        // A limit of 3 is at least pages minus one, so none of the three fragments is destroyed
        // when the user moves between pages.
        mFvpager.setOffscreenPageLimit(3);
        // Opens pager page 1 (camera) and wires the album selection controls.
        setNewDefault();
        // The XTU flow swaps in the disconnected page when no camera is connected and sets up the
        // Bluetooth credential scan.
        if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
            if (!DV.IsConnectCamera) {
                if (fragmentDisConnectCamera == null) {
                    fragmentDisConnectCamera = FragmentDisConnectCamera.newInstance();
                }
                // Replaces slot 1 in the list and installs a new adapter, so the pager rebuilds
                // its pages from the updated list.
                fragmentList.set(1, fragmentDisConnectCamera);
                pagerFragmentNewAdapter = new PagerFragmentNewAdapter(getSupportFragmentManager(), fragmentList);
                mFvpager.setAdapter(pagerFragmentNewAdapter);
                mFvpager.setCurrentItem(1, true);
            }
            icSetting.setVisibility(View.GONE);
            ivAdd.setVisibility(View.VISIBLE);
            // Bluetooth setup waits 1000 ms after creation and runs on the main thread through
            // mHandler.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scanList = new ArrayList<>();
                    BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
                    mBluetoothAdapter = bluetoothManager.getAdapter();
                    // Puts the scan manager into background mode before its callback and start
                    // call below.
                    BluetoothScanManager.getInstance(HomeActivity.this).setBackgroundMode(true);
                    BluetoothScanManager.getInstance(HomeActivity.this).setScanCallbackCompat(new ScanCallbackCompat() {

                        @Override
                        public void onScanResult(int callbackType, ScanResultCompat result) {
                            super.onScanResult(callbackType, result);

                            //检查已配对的相机设备
                            for (BluetoothDevice bondedDevice : mBluetoothAdapter.getBondedDevices()) {
                                // Looks up the stored SSID and password set for this bonded device
                                // name; devices with nothing stored are skipped.
                                Set<String> devices = SharedPreferencesUtils.getInstance(HomeActivity.this).getSsidAndPwd(bondedDevice.getName());
                                if (devices == null) {
                                    continue;
                                }

                                Log.d(TAG, "bondedDevices: " + bondedDevice.getName());
                                // Copied into a list so the matched SSID can be removed; what is
                                // left is not used further in this callback.
                                List<String> ssids = new ArrayList<>(devices);
                                String deviceSuffix = bondedDevice.getName().substring(bondedDevice.getName().indexOf("_"));
                                String itemInSsid = null;
                                for (String ss :
                                        ssids) {
                                    if (ss.contains("_")) {
                                        if (deviceSuffix.equalsIgnoreCase(ss.substring(ss.indexOf("_")))) {
                                            // Also written into the field deviceSsid, so the match
                                            // survives into later scan results and later bonded
                                            // devices.
                                            deviceSsid = ss;
                                            itemInSsid = ss;
                                            ssids.remove(itemInSsid);
                                            break;
                                        }
                                    }
                                }

                                // Connects only when the scanned device is this bonded device, its
                                // stored SSID suffix matches the name, and no device has been
                                // matched yet.
                                if (result.getDevice().equals(bondedDevice) && deviceSsid != null && deviceSuffix.equalsIgnoreCase(deviceSsid.substring(deviceSsid.indexOf("_"))) && scanList.size() < 1) {
                                    // The cyclic scan stops at the first match; recording the name
                                    // in scanList then blocks further matches in this activity.
                                    BluetoothScanManager.getInstance(HomeActivity.this).stopCycleScan();
                                    scanList.clear();
                                    scanList.add(bondedDevice.getName());
                                    // The tag is set by updateConnectFragment while a camera is
                                    // connected. In that case only the popup opens, with true, and
                                    // no GATT connection is made.
                                    if ("Had Connected".equals(iv_bluetooth_icon.getTag())) {
                                        PopupDialogActivity.startPopupDialog(HomeActivity.this, true);
                                        continue;
                                    }
                                    PopupDialogActivity.startPopupDialog(HomeActivity.this, false);
                                    // autoConnect is false, so this is a direct connect;
                                    // bluetoothGattCallback drives the rest of the exchange.
                                    bluetoothGatt = bondedDevice.connectGatt(HomeActivity.this, false, bluetoothGattCallback);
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

                    // isFirstCheckPermissions was read at creation, so after the permission dialog
                    // has been answered in an earlier session, no scan starts here automatically.
                    if (!BluetoothScanManager.getInstance(HomeActivity.this).isScanning() && isFirstCheckPermissions) {
                        // checkPermission may show a dialog and return false; in that case the
                        // scan starts from onRequestPermissionsResult with request code 1.
                        if (checkPermission()) {
                            BluetoothScanManager.getInstance(mContext).startScanNow();
                        }
                    }
                }
            }, 1000);
        }
        //上报机型、系统版本和应用名，并上传日志
        String mid = android.os.Build.MODEL + "," + android.os.Build.VERSION.RELEASE + ",Amba," + "" + "," + this.getApplicationInfo().loadLabel(this.getPackageManager()).toString() + ",";
        ossPost(mid);
    }

    /**
     * Calls the suspend function ossPost from Java by passing a hand-built Continuation; its
     * resumeWith receives the result and hands it to ossUpload with the same mid.
     */
    private void ossPost(String mid) {
        AppService service = AppService.Companion.getInstance();
        service.ossPost(mid.replace(" ", ""), new Continuation<ApiResult<OssPostResult>>() {
            @NonNull
            @Override
            public CoroutineContext getContext() {
                // An empty context supplies no dispatcher, so resumeWith runs on whichever thread
                // the callee resumes on.
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(@NonNull Object o) {
                ossUpload((ApiResult<OssPostResult>) o, mid);
            }
        });
    }

    /**
     * Builds temporary credentials from the server response and uploads the current log file to
     * the returned bucket and key. Any exception while building the request, such as missing
     * response data, is caught, and no upload happens.
     */
    public void ossUpload(ApiResult<OssPostResult> ossPostResult, String mid) {

        try {
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossPostResult.getData().getAccess_key(), ossPostResult.getData().getAccess_secret(), ossPostResult.getData().getSecurity_token());
            OSSClient oss = new OSSClient(this, ossPostResult.getData().getEndpoint(), credentialProvider);
            // The log file is uploaded in place; the request carries its path, not a copy.
            String path = LogEx.INSTANCE.getLogFile(null).getAbsolutePath();
            PutObjectRequest put = new PutObjectRequest(ossPostResult.getData().getBucket(), ossPostResult.getData().getKey(), path);
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setContentType("application/octet-stream"); // 设置上传文件的content-type
            put.setMetadata(metadata); // 将metadata置于PutObjectRequest中
            // The storage service calls the server back after the upload, using the callback URL
            // and body from the same response.
            Map<String, String> fourCallback = new HashMap<>();
            fourCallback.put("callbackUrl", ossPostResult.getData().getCallback_url());
            fourCallback.put("callbackBody", ossPostResult.getData().getCallback_body());
            put.setCallbackParam(fourCallback);
            Map<String, String> callbackVars = new HashMap<>();
            // Custom callback variables take the "x:" prefix; mid goes in with spaces removed, as
            // in ossPost.
            callbackVars.put("x:mid", mid.replace(" ", ""));
            put.setCallbackVars(callbackVars);
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The log is cleared only after a successful upload, so a failed upload leaves
                    // it for the next launch.
                    LogEx.INSTANCE.clearLog(null);
                    System.out.println("dbg oss onSuccess  成功");
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // 请求异常。
                    System.out.println("dbg oss onFailure  失败");
                    if (clientException != null) {
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        serviceException.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * 每3s请求一次接口，获取广告列表
     */
    public void startTimerNotInUserCenter() {
        // Cancelling first makes a repeated call replace the timer instead of leaving two timers
        // polling.
        cancelPromotionListTimer();
        mTimer = new Timer();
        initTimerTask();
        // The first run is immediate, then every 3000 ms with fixed delay. Each Timer owns one
        // background thread, so cancel must be called to stop it.
        mTimer.schedule(mTimerTask, 0, 3000);// 设置定时循环
    }

    /**
     * 停止轮询广告列表
     */
    public void cancelPromotionListTimer() {
        // cancel() stops future runs, and a run already in progress finishes; clearing the field
        // makes repeated calls harmless.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Each tick asks for languages on the timer thread, then on the main thread swaps in one fresh
     * LiveData observer and requests promotions using requestLanguage as it stands at that moment.
     */
    private void initTimerTask() {
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (mViewModel != null) {
                    mViewModel.getLanguages();
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            // LiveData观察者，用于获取本地的语言列表
                            mViewModel.localLanguagesFromCloud.removeObservers(HomeActivity.this);
                            // Old observers are removed first, so each tick leaves exactly one
                            // observer instead of adding one every 3 s.
                            mViewModel.localLanguagesFromCloud.observe(HomeActivity.this, languages -> {
                                // Takes the first cloud code that contains the system language: a
                                // system language "en" matches "en-US". With no match,
                                // requestLanguage keeps its previous value.
                                for (CloudLanguages cloudLanguage : languages) {
                                    if (cloudLanguage.getLanCode() != null && G.systemLanguage != null) {
                                        if (cloudLanguage.getLanCode().contains(G.systemLanguage)) {
                                            requestLanguage = cloudLanguage.getLanCode();
                                            break;
                                        }
                                    }
                                }
                                Log.d(TAG, "============requestLanguage: " + requestLanguage);

                            });
                            // Reset just before the request, so the flag reflects only this tick's
                            // result.
                            mViewModel.isGetPromotionSuccessfully = false;
                            mViewModel.getPromotionList(HomeActivity.this,requestLanguage);
                        } catch (Exception e) {
                            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        };
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs once per instance, because the callback stays registered until onDestroy.
        if (!isBindWifi) {
            isBindWifi = true;
            bindToNetwork();
        }
        //根据fragment动态更改titlebar是否显示
        if (curIndex == 3) {
            setShowTitleBar(false);
        } else {
            setShowTitleBar(true);
        }

        //避免重复请求版本更新
        if (!isCheckedAppVersion) {
            // Checked once per instance, so returning to this screen does not repeat the app
            // update request.
            isCheckedAppVersion = true;
            upgradeViewManager.checkUpdate(true);
        }

        // Reads the flag as last set by onCapabilitiesChanged on another thread. The callback
        // never starts or stops the timer itself, so polling changes only on the next resume.
        if (isConnectedANetwork) {
            startTimerNotInUserCenter();
        } else {
            cancelPromotionListTimer();
        }
    }

    /**
     * Request code 1 comes from checkPermission (Bluetooth) and 321 from checkAlbumPermission
     * (storage or media); each branch collects the denied permissions and reacts to them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {
            // An empty result array means the request ended without an answer, and nothing happens
            // then.
            if (grantResults.length > 0) {
                List<String> deniedPermissionList = new ArrayList<>();
                // permissions and grantResults are parallel arrays; the denied names are collected
                // without duplicates.
                for (int i = 0; i < grantResults.length; i++) {
                    String permission = permissions[i];
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (!deniedPermissionList.contains(permission)) {
                            deniedPermissionList.add(permission);
                        }
                    }
                }
                // With everything granted, the Bluetooth scan starts unless it is already running.
                if (deniedPermissionList.isEmpty()) {

                    if (!BluetoothScanManager.getInstance(HomeActivity.this).isScanning()) {
                        BluetoothScanManager.getInstance(mContext).startScanNow();
                    }

                } else {
                    // Denied permissions are recorded; checkPermission and checkAlbumPermission
                    // consult hasDeniedPermission to choose between the system settings screen and
                    // a new request.
                    PermissionUtils.saveDeniedPermission(HomeActivity.this, deniedPermissionList);

                }
            }
        } else if (requestCode == 666) {
            Log.d(TAG, "onRequestPermissionsResult: " + requestCode);

        } else if (requestCode == 111) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE);
            }

        } else if (requestCode == 321) {
            List<String> deniedPermissionList = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (!deniedPermissionList.contains(permission)) {
                        deniedPermissionList.add(permission);
                    }
                }
            }
            // The album needs storage access, so a denial sends the user back to the camera tab.
            if (!deniedPermissionList.isEmpty()) {
                setCurrentPage(0);
                PermissionUtils.saveDeniedPermission(HomeActivity.this, deniedPermissionList);
            } else {
                // On Android 12 and later, a dialog offers the separate manage-media access; the
                // first-open flag is stored false in either case.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    new AlertDialog.Builder(this).setTitle(R.string.permission_title).setMessage(R.string.MediaManagePermission_content).setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestMediaManagerPermission();
                        }
                    }).setNegativeButton(R.string.button_deny, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                }
                activityEditor.putBoolean("isHomeActivityFirstOpen", false).apply();
            }

        } else if (requestCode == 0) {
            // Same handling as code 321, except that a denial keeps the current tab.
            List<String> deniedPermissionList = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (!deniedPermissionList.contains(permission)) {
                        deniedPermissionList.add(permission);
                    }
                }
            }
            if (!deniedPermissionList.isEmpty()) {
                PermissionUtils.saveDeniedPermission(HomeActivity.this, deniedPermissionList);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    new AlertDialog.Builder(this).setTitle(R.string.permission_title).setMessage(R.string.MediaManagePermission_content).setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestMediaManagerPermission();
                        }
                    }).setNegativeButton(R.string.button_deny, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                }
                activityEditor.putBoolean("isHomeActivityFirstOpen", false).apply();
            }
        } else {
            // Any other code only records the denied permissions.
            List<String> deniedPermissionList = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (!deniedPermissionList.contains(permission)) {
                        deniedPermissionList.add(permission);
                    }
                }
            }
            if (!deniedPermissionList.isEmpty()) {
                PermissionUtils.saveDeniedPermission(HomeActivity.this, deniedPermissionList);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Matches the XTU-only Bluetooth setup in onCreate; other app types start no cyclic scan
        // there.
        if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_XTU) {
            BluetoothScanManager.getInstance(mContext).stopCycleScan();
        }
        isConnecting = false;
    }

    /**
     * Releases everything that could call back into this instance: EventBus, the promotion timer
     * thread, the network callback and the GATT connection.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        cancelPromotionListTimer();
        // Without unregistering, the callback would keep running connect and teardown logic
        // against a destroyed activity.
        if (networkCallback != null) {
            ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Opens the system screen for manage-media access; the callers show it only on Android 12 and
     * later.
     */
    private void requestMediaManagerPermission() {
        Intent intent;
        intent = new Intent(Settings.ACTION_REQUEST_MANAGE_MEDIA);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private boolean isShow = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && !isShow) {
            isShow = true;

        }
    }

    /**
     * For Android 11 and lower: Bluetooth access there goes through the legacy permissions plus
     * location.
     */
    private final String[] legacyBluetoothPermissions = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * For Android 12 and later, which use the runtime BLUETOOTH_SCAN, BLUETOOTH_CONNECT and
     * BLUETOOTH_ADVERTISE permissions.
     */
    private final String[] bluetoothPermissions = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * 判断是否打开了GPS，以及是否有蓝牙和位置权限
     */
    private boolean checkPermission() {
        // Returns true when GPS is on and all permissions for this Android version are held, or
        // always before Android 6. Otherwise it returns false, after showing a dialog when
        // permissions are missing.
        boolean isOpen = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A disabled GPS provider returns false at once, without any prompt.
            if (!LocationUtils.isGpsProviderEnabled(HomeActivity.this)) {
                return false;
            }

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                if (!PermissionUtils.hasSelfPermissions(this, legacyBluetoothPermissions)) {
                    new AlertDialog.Builder(HomeActivity.this).setTitle(R.string.text_need_permission).setMessage(R.string.text_permission_location_bluetooth).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Whichever button is pressed, the flag is stored false, so onCreate
                            // skips the automatic scan on later launches.
                            edit.putBoolean("isFirstCheckPermissions", false);
                            edit.commit();
                            // Permissions recorded as denied lead to the system settings screen;
                            // otherwise a request with code 1 is made, and its result is handled
                            // in onRequestPermissionsResult.
                            if (PermissionUtils.hasDeniedPermission(legacyBluetoothPermissions)) {
                                PermissionUtils.goToSystemPermissionUi(HomeActivity.this);
                            } else {
                                ActivityCompat.requestPermissions(HomeActivity.this, legacyBluetoothPermissions, 1);
                            }
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            edit.putBoolean("isFirstCheckPermissions", false);
                            edit.commit();

                        }
                    }).show();
                    isOpen = false;
                }
            } else {
                if (!PermissionUtils.hasSelfPermissions(this, bluetoothPermissions)) {
                    new AlertDialog.Builder(HomeActivity.this).setTitle(R.string.text_need_permission).setMessage(R.string.text_permission_location_bluetooth).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            edit.putBoolean("isFirstCheckPermissions", false);
                            edit.commit();
                            if (PermissionUtils.hasDeniedPermission(bluetoothPermissions)) {
                                PermissionUtils.goToSystemPermissionUi(HomeActivity.this);
                            } else {
                                ActivityCompat.requestPermissions(HomeActivity.this, bluetoothPermissions, 1);
                            }
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            edit.putBoolean("isFirstCheckPermissions", false);
                            edit.commit();
                        }
                    }).show();
                    isOpen = false;
                }
            }
        }
        return isOpen;
    }

    /**
     * Written by onCapabilitiesChanged on the callback thread and read by onResume to decide
     * whether promotion polling runs.
     */
    public boolean isConnectedANetwork;

    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Requests a Wi-Fi network and reacts to it through a callback: camera gateways get the
     * process bound and a connection started, and any other Wi-Fi or a lost network tears the
     * camera state down.
     */
    private void bindToNetwork() {
        Log.d(TAG, "123-> 监听WiFi：bindToNetwork");
        ConnectivityManager manager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onAvailable(Network network) {
                Log.d(TAG, "123-> 连接到的Wifi是：" + network);
                // Also overwrites G.dv.ip and G.DEFAULTE_IP; the returned gateway IP alone decides
                // the branch below.
                String remoteIp = guessDeviceIP();
                Log.d(TAG, "123-> 连接到的ip：" + remoteIp);
                if (TextUtils.equals(remoteIp, "192.168.0.1") || TextUtils.equals(remoteIp, "192.168.1.1")) {
                    if (TextUtils.equals(remoteIp, "192.168.0.1")) {
                        Log.d(TAG, "已连接的网络是相机：" + network);
                    } else {
                        Log.d(TAG, "已连接的网络是行车记录仪：" + network);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Binding the whole process makes its sockets and HTTP calls use this
                        // Wi-Fi network instead of whatever network the system picks as default.
                        manager.bindProcessToNetwork(network);
                    } else {
                        ConnectivityManager.setProcessDefaultNetwork(network);
                    }
                    // Set before checkConnectionDevice so the connect thread and later HTTP calls
                    // use this IP (the xtugo.camera.ip setting, when given, names the camera).
                    CameraParameters.baseIp = System.getProperty("xtugo.camera.ip", remoteIp);
                    // Starts a ConnectThread unless one is already marked as running by
                    // isConnecting.
                    checkConnectionDevice(false, remoteIp);
                } else {
                    Log.d(TAG, "已连接的网络不是相机，而是：" + network);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Unbinding returns the process to the system default network.
                        manager.bindProcessToNetwork(null);
                    } else {
                        ConnectivityManager.setProcessDefaultNetwork(null);
                    }
                    // The toast appears only on the camera tab, and only while a camera was
                    // connected through either the DV flag or a non-empty CaseManager case.
                    if (curIndex == 0 && (DV.IsConnectCamera || !((CaseManager.INSTANCE.getActiveCase()) instanceof EmptyCase))) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(TAG, "123->  已连接的网络不是相机");
                                Toast.makeText(HomeActivity.this, getString(R.string.wifi_connect_not_camera), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    // Passing true tears down every session and shows the disconnected page.
                    checkConnectionDevice(true, null);
                    SSFileUtil.clearCache();
                }
            }

            @Override
            public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities);
                // 网络是否已验证可用
                Log.d(TAG, "onCapabilitiesChanged: 检测到网络变化 " + networkCapabilities);
                // The flag follows the validated capability of the Wi-Fi network this callback
                // tracks; the transport branches only log.
                if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        Log.d(TAG, "onCapabilitiesChanged: 当前正在使用Wifi上网");

                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        Log.d(TAG, "onCapabilitiesChanged: 当前正在使用数据流量上网");
                    } else {
                        Log.d(TAG, "onCapabilitiesChanged: 当前正在使用其他方式上网");
                    }
                    isConnectedANetwork = true;
                } else {
                    isConnectedANetwork = false;
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onLost(Network network) {
                Log.d(TAG, "123-> 网络断开：" + network);
                super.onLost(network);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    manager.bindProcessToNetwork(null);
                }
                if (DV.IsConnectCamera || !((CaseManager.INSTANCE.getActiveCase()) instanceof EmptyCase)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(HomeActivity.this, getString(R.string.ss_wifi_disconnected), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                checkConnectionDevice(true, null);
                SSFileUtil.clearCache();
            }
        };

        // requestNetwork keeps the callback active until unregistered, so it fires for each Wi-Fi
        // network that becomes available or is lost.
        NetworkRequest networkRequest = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
        manager.requestNetwork(networkRequest, networkCallback);
    }

    /**
     * Created lazily and reused; it cannot be dismissed by the user, only by
     * hideConnectingProgressDialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Set only in connectByRetry's Amba fallback. It is cleared when device info arrives or when
     * the Amba session or device-info request fails.
     */
    private boolean isRetryConnecting;

    /**
     * Must be called on the UI thread; hideConnectingProgressDialog posts itself there, so it may
     * be called from worker or socket threads.
     */
    private void showConnectingProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(HomeActivity.this);
            progressDialog.setMessage(getString(R.string.connecting));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    private void hideConnectingProgressDialog() {
        runOnUiThread(() -> {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Receives Amba channel events. Work that touches views or depends on the main looper is
     * posted through runOnUiThread or ambaReconnectHandler.
     */
    @Override
    public void onChannelEvent(int evt, Object value, String... args) {
        Log.d(TAG, "onChannelEvent: type: " + evt);
        switch (evt) {
            case CMD_CHANNEL_EVENT_START_SESSION: // 得到sessionID
                Log.d(TAG, "onChannelEvent: 获取session\n" + value);
                break;
            case CMD_CHANNEL_EVENT_GET_DEVINFO: // 得到设备信息
                // The JSON is parsed with Gson into CameraInfoBean, then copied field by field
                // into CameraInfors.
                JSONObject cameraAttrs = (JSONObject) value;
                Log.d(TAG, "onChannelEvent: 获取相机信息\n" + cameraAttrs.toString());
                CameraInfors cameraInfors = new CameraInfors();
                Gson gson = new Gson();
                CameraInfoBean cameraInfo = gson.fromJson(cameraAttrs.toString(), CameraInfoBean.class);
                cameraInfors.setName(cameraInfo.getName());
                cameraInfors.setType(cameraInfo.getType());
                cameraInfors.setSoftversion(cameraInfo.getSoftversion());
                cameraInfors.setModel(cameraInfo.getModel());
                cameraInfors.setHardversion(cameraInfo.getHardversion());
                cameraInfors.setNetworkstatus(cameraInfo.getNetworkstatus());
                cameraInfors.setRuntimes(cameraInfo.getRuntimes());
                // The serial number arrives as a string and must be a decimal integer; otherwise
                // parseInt throws and the rest of this case does not run.
                cameraInfors.setSerialnum(Integer.parseInt(cameraInfo.getSerialnum()));
                cameraInfors.setStartdate(String.valueOf(cameraInfo.getStartdate()));
                cameraInfors.setTimeout(cameraInfo.getTimeout());

                // Model name is the part before the first hyphen: "ABC-123" gives "ABC", and a
                // name without a hyphen is kept whole.
                String modelName = cameraInfors.getName().split("-")[0];
                // isAmba true makes upgradeCameraFirm skip the normal update dialog for this
                // camera.
                edit.putBoolean("isAmba", true);
                edit.putString("modelName", modelName);
                edit.putString("softVersion", cameraInfors.getSoftversion());
                edit.commit();
                CameraInforLocalDataUtils.getInstance().setCameraInfors(cameraInfors);
                DV.cameraInfors = cameraInfors;
                // Global static flags, read by the network callback, the settings click and the
                // fragments to tell whether a camera is connected.
                DV.IsConnectCamera = true;
                CameraParameters.IsNewAPP = true;
                CameraParameters.IsAmbaDevice = true;
                // On failure, posts one reconnect MessageEvent per process, handled by
                // onMessageEvent(MessageEvent) on a background thread.
                LanguageUtil.getInstance().pullLanguageFile(new AmbaRequestCallback() {
                    @Override
                    public void success() {
                        Log.d(TAG, "获取语言包成功");
                    }

                    @Override
                    public void failure() {
                        Log.e(TAG, "获取语言包失败");

                        // 获取语言包失败，只重试一次
                        if (isTryAgain) {
                            isTryAgain = false;
                            MessageEvent event = new MessageEvent();
                            event.setReconnect(true);
                            EventBus.getDefault().post(event);
                        }
                    }
                });

                // Posted to the handler created on the main looper, so the page swap and any
                // follow-up run on the UI thread.
                ambaReconnectHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateConnectFragment(true, false);
                        // Only connectByRetry sets isRetryConnecting. So only a user-started
                        // retry goes on to open the camera page through
                        // WHAT_AMBA_RECONNECT_SUCCESS.
                        if (isRetryConnecting) {
                            isRetryConnecting = false;
                            hideConnectingProgressDialog();
                            ambaReconnectHandler.sendEmptyMessage(WHAT_AMBA_RECONNECT_SUCCESS);
                        }
                    }
                });
                break;
            case CMD_CHANNEL_EVENT_GET_SECOND_MENU_ITEM: // 得到二级菜单项（翻转角度）
                String[] itemArgs = (String[]) value;
                // args[0] holds the current value; only "0°", "90°", "180°" and "270°" are kept,
                // and anything else leaves previewFlipValue as it was.
                String curValue = args[0];
                if (TextUtils.equals(curValue, "0°") ||
                        TextUtils.equals(curValue, "90°") ||
                        TextUtils.equals(curValue, "180°") ||
                        TextUtils.equals(curValue, "270°")) {
                    previewFlipValue = curValue;
                }
                break;
            case CMD_CHANNEL_EVENT_GET_FILE: // 获取文件（主要是语言包）
                Log.d(TAG, "onChannelEvent: cmd get file: ");
                // args[0] is the remote path and args[1] its length in decimal; a non-numeric
                // length makes parseLong throw.
                String path = args[0];
                long length = Long.parseLong(args[1]);
                // The remote path is mapped to a local one by AmbaPlaybackUtil. A failed download
                // of a .json file triggers one new language-pack pull, and other failures are
                // ignored.
                LanguageUtil.getInstance().dataGetFile(AmbaPlaybackUtil.remotePathExchangeLocal(path), length, new DataChannel.GetFileResultListener() {
                    @Override
                    public void onResult(boolean isSuccess) {
                        if (!isSuccess) {
                            if (path.contains(".json")) {
                                LanguageUtil.getInstance().pullLanguageFile(new AmbaRequestCallback() {
                                    @Override
                                    public void success() {
                                        Log.d(TAG, "获取语言包成功 重试 rxStream");
                                    }

                                    @Override
                                    public void failure() {
                                        Log.e(TAG, "获取语言包失败 重试 rxStream");
                                    }
                                });
                            }
                        }
                    }
                });
                break;
            case CMD_CHANNEL_ERROR_LINK_REFUSE: // 设备已被占用
                // The device refused the link; the toast and dialog are handled on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(HomeActivity.this, getString(R.string.amba_device_occupied), Toast.LENGTH_SHORT).show();
                        hideConnectingProgressDialog();
                    }
                });
                break;
        }
    }

    /**
     * Runs one connection attempt off the main thread; checkConnectionDevice starts it only while
     * isConnecting is false.
     */
    private class ConnectThread extends Thread {


        private final String connectIp;

        /**
         * Passed on only to the dash-camera path, where it asks the connected fragment to open the
         * camera automatically.
         */
        private boolean autoGoToLive = false;


        private ConnectThread(String connectIp) {
            this.connectIp = connectIp;
        }

        private ConnectThread(String connectIp, Boolean isAutoGo) {
            this.connectIp = connectIp;
            this.autoGoToLive = isAutoGo;
        }

        @Override
        public void run() {
            super.run();
            try {
                if (TextUtils.equals(connectIp, "192.168.1.1")) {
                    Thread.sleep(300);
                    connectDashCamera2(connectIp, false, autoGoToLive);
                } else {
                    Log.d(TAG, "123-> ConnectThread  运动相机");
                    connectActionCamera(connectIp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Last CameraParameters.CURRENT_PAGES seen by changeTitle; it lets the album permission check
     * run only when the album page is entered.
     */
    private int lastIndex = -1;

    public void connectByRetry() {
        showConnectingProgressDialog();
        String remoteIp = guessDeviceIP();
        CameraParameters.baseIp = System.getProperty("xtugo.camera.ip", remoteIp);
        String baseUrl = "http://" + System.getProperty("xtugo.camera.ip", remoteIp) + "/cgi-bin/hi3510/";
        Log.d(TAG, "123-> connectByRetry 重新链接");
        new Thread(new Runnable() {
            @Override
            public void run() {
                CameraInfors cameraInfors = null;
                try {
                    cameraInfors = new HttpRequest().getDeviceAttrCameraInfo(baseUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                boolean cameraInforsIsNull = false;
                if (cameraInfors != null) {
                    CameraInforLocalDataUtils.getInstance().setCameraInfors(cameraInfors);
                    DV.cameraInfors = cameraInfors;
                    DV.IsConnectCamera = true;
                    CameraParameters.VersionNo = cameraInfors.getSoftversion();
                    // Only the exact hardversion "NewAPP" sets IsNewAPP; any other value clears
                    // it.
                    if (cameraInfors.getHardversion().equals("NewAPP")) CameraParameters.IsNewAPP = true;
                    else CameraParameters.IsNewAPP = false;
                    // The three listed chip types load a JSON language file, and every other type
                    // loads XML.
                    if (DV.cameraInfors.getType().equals("SSC8838") ||
                            DV.cameraInfors.getType().equals("SSC8826") ||
                            DV.cameraInfors.getType().equals("SSC8838C")) {
                        SSFileUtils.getInstance().getLanguageJson(HomeActivity.this);
                    } else {
                        FileUtils.getInstance().getLanguageXml(HomeActivity.this);
                    }
                    CameraParameters.BaseUrl = baseUrl;
                    cameraInforsIsNull = cameraInfors == null ? true : false;
                    boolean finalCameraInforsIsNull = cameraInforsIsNull;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateConnectFragment(true, false);
                            hideConnectingProgressDialog();
                            if (finalCameraInforsIsNull) {
                                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                            } else {
                                if (fragmentConnectedCamera != null) {
                                    fragmentConnectedCamera.ConnectActionCamera();
                                }
                            }
                        }
                    });
                } else {
                    //运动相机使用json获取相机信息失败
                    //尝试使用socket请求信息
                    if (!DV.IsConnectCamera && remoteIp.equals("192.168.0.1")) {
                        // isRetryConnecting is set on the UI thread before ambaConnect, so the
                        // GET_DEVINFO case can tell that this session was started by a retry.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isRetryConnecting = true;
                                ambaConnect(false);
                            }
                        });
                    } else {
                        // Without the Amba fallback, the retry ends here with the dialog hidden.
                        hideConnectingProgressDialog();
                    }
                }
            }
        }).start();
    }

    /**
     * Must run on the UI thread, since it touches views. Only the XTU app type swaps page 1 and
     * the Bluetooth icon; for every type, a disconnect clears the DV state and the tabs are
     * refreshed.
     */
    private void updateConnectFragment(boolean connected, Boolean AutoGo) {
        if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
            if (connected) {
                // The fragment is replaced only when page 1 holds the other one, so repeated calls
                // do not rebuild the page.
                if (pagerFragmentNewAdapter.getItem(1).equals(fragmentConnectedCamera)) {
                } else {
                    pagerFragmentNewAdapter.replaceFragment(1, fragmentConnectedCamera);
                }
                iv_bluetooth_icon.setImageResource(R.mipmap.add_blue);
                // The scan callback reads this tag to open only the popup while a camera is
                // connected.
                iv_bluetooth_icon.setTag("Had Connected");
                // Waits 300 ms, through the icon's message queue, before asking the connected
                // fragment to go on automatically.
                if (AutoGo) {
                    iv_bluetooth_icon.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fragmentConnectedCamera.autoGo();
                        }
                    }, 300);

                }

            } else {
                if (fragmentDisConnectCamera == null) {
                    fragmentDisConnectCamera = FragmentDisConnectCamera.newInstance();
                }
                if (pagerFragmentNewAdapter.getItem(1).equals(fragmentDisConnectCamera)) {
                } else {
                    pagerFragmentNewAdapter.replaceFragment(1, fragmentDisConnectCamera);
                }
                iv_bluetooth_icon.setImageResource(R.mipmap.add_gray);
                iv_bluetooth_icon.setTag("Not Connected");


            }
        }
        // Runs for every app type, so the global connection state is cleared even when no fragment
        // swap happened.
        if (!connected) {
            Log.d(TAG, "断开连接了");
            DV.cameraInfors = null;
            DV.IsConnectCamera = false;
        }

        // curIndex must be 0, 2 or 3 here, because slot 1 of bottomButtomItemList is null.
        bottomClick(curIndex);
        setBottomClick(bottomButtomItemList.get(curIndex).getTextView(), bottomButtomItemList.get(curIndex).getImage(), ResultResIDUtils.getInstance().resultID(curIndex, 1));
        Intent intent = new Intent();
        intent.setAction("UpdateUI");
        sendBroadcast(intent);

    }

    /**
     * Starts on the camera page and wires the album title controls; the select-all buttons post
     * MessageFileEvents that the album fragment acts on.
     */
    private void setNewDefault() {
        mFvpager.setCurrentItem(1, true);
        if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_YUTU) {
            ivEnterSelectAll.setImageResource(R.mipmap.local_album_select_all_yutupro);
        } else {
            ivEnterSelectAll.setImageResource(R.mipmap.select_icon);
        }
        // The popup's album actions are routed through HomeActivityAlbumClickListener, which
        // receives this activity.
        selectPopupWindow = new SelectPopupWindow(mContext, new HomeActivityAlbumClickListener(this));
        ivEnterSelectAll.setOnClickListener(view -> {
            albumText.setText(getResources().getString(R.string.selectFile));
            SelectAndUnSelect();//进入选择模式
        });
        ivQuitSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                albumText.setText(R.string.album);
                SelectAndUnSelect();//退出选择模式
            }
        });
        // One event object is shared by both listeners below; its type is overwritten before each
        // post.
        MessageFileEvent messageFileEvent = new MessageFileEvent();
        tvSelectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageFileEvent.setMESSAGE_FILE_EVENT(MessageFileEvent.selectAll);//全选
                EventBus.getDefault().post(messageFileEvent);
                // After select-all, only the unselect-all text stays visible, and the reverse
                // after unselect-all.
                updateSelectAllStatus(View.GONE, View.VISIBLE);
            }
        });
        tvUnSelectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageFileEvent.setMESSAGE_FILE_EVENT(MessageFileEvent.unSelectAll);//全不选
                EventBus.getDefault().post(messageFileEvent);
                updateSelectAllStatus(View.VISIBLE, View.GONE);
            }
        });
    }

    /**
     * The argument is a tab index. It stops the Bluetooth scan when leaving the camera tab and
     * shows the user-center label only on tab 3. Album controls follow
     * CameraParameters.CURRENT_PAGES, so callers set that first.
     */
    private void changeTitle(int index) {
        icBack.setVisibility(View.GONE);
        if (index != 0) {
            BluetoothScanManager.getInstance(mContext).stopCycleScan();
        }
        if (index == 3) {
            tvUserCenter.setVisibility(View.VISIBLE);
        } else {
            tvUserCenter.setVisibility(View.GONE);
        }
        MessageFileEvent messageFileEvent = new MessageFileEvent();
        // Leaving the album hides every selection control and ends an active selection mode, so no
        // selection survives a tab change.
        if (CameraParameters.CURRENT_PAGES != 2) {
            ivEnterSelectAll.setVisibility(View.GONE);
            ivQuitSelectAll.setVisibility(View.GONE);
            tvSelectAllText.setVisibility(View.GONE);
            tvUnSelectAllText.setVisibility(View.GONE);
            albumText.setVisibility(View.GONE);
            if (selectPopupWindow != null) {
                selectPopupWindow.dismiss();
            }
            updateSelectAllStatus(View.GONE, View.GONE);
            updateEnterQuitStatus(View.GONE, View.GONE);
            if (CameraParameters.IsSelectFiles) {
                albumText.setText(R.string.album);
                exitSelect(messageFileEvent);
            }
        } else {
            ivEnterSelectAll.setVisibility(View.VISIBLE);
            albumText.setVisibility(View.VISIBLE);
        }
        // The storage permission prompt appears only on the transition into the album page, not on
        // every repeated call.
        if (lastIndex != CameraParameters.CURRENT_PAGES) {
            if (CameraParameters.CURRENT_PAGES == 2) {
                checkAlbumPermission();
            }
        }
        lastIndex = CameraParameters.CURRENT_PAGES;

    }

    /**
     * Toggles selection mode based on the global CameraParameters.IsSelectFiles flag.
     */
    private void SelectAndUnSelect() {
        MessageFileEvent messageFileEvent = new MessageFileEvent();
        if (CameraParameters.IsSelectFiles) {
            exitSelect(messageFileEvent);
        } else {
            enterSelect(messageFileEvent);
        }
    }

    /**
     * Leaves selection mode: clears the flag, restores the enter icon only on the album page,
     * closes the popup and posts exitCircle.
     */
    final void exitSelect(MessageFileEvent messageFileEvent) {
        CameraParameters.IsSelectFiles = false;
        if (CameraParameters.CURRENT_PAGES == 2) {
            ivEnterSelectAll.setVisibility(View.VISIBLE);
        } else {
            ivEnterSelectAll.setVisibility(View.GONE);
        }
        ivQuitSelectAll.setVisibility(View.GONE);
        tvSelectAllText.setVisibility(View.GONE);
        tvUnSelectAllText.setVisibility(View.GONE);
        if (selectPopupWindow != null) {
            selectPopupWindow.dismiss();
        }
        messageFileEvent.setMESSAGE_FILE_EVENT(MessageFileEvent.exitCircle);
        EventBus.getDefault().post(messageFileEvent);
    }

    /**
     * Enters selection mode: swaps the enter icon for the quit icon, shows select-all, opens the
     * popup 260 px above the bottom, and posts enterCircle.
     */
    private void enterSelect(MessageFileEvent messageFileEvent) {
        CameraParameters.IsSelectFiles = true;
        //隐藏进入全选图标
        ivEnterSelectAll.setVisibility(View.GONE);
        ivQuitSelectAll.setVisibility(View.VISIBLE);
        tvSelectAllText.setVisibility(View.VISIBLE);
        tvUnSelectAllText.setVisibility(View.GONE);
        if (selectPopupWindow != null) {
            selectPopupWindow.refreshFavorite(R.mipmap.favorites_white);
            selectPopupWindow.showAtLocation(bottomPopup, Gravity.BOTTOM, 0, 260);
        }
        messageFileEvent.setMESSAGE_FILE_EVENT(MessageFileEvent.enterCircle);
        EventBus.getDefault().post(messageFileEvent);
    }


    /**
     * The click listener is set again on every call. The saved model name and version come from
     * the last successful connection, and the presenter reports back through upgradeCameraFirm.
     */
    private void showFirmUpgrade() {
        iv_upgrade.setVisibility(View.VISIBLE);
        iv_upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (upgradePresenter == null) {
                    upgradePresenter = new UpgradePresenter(HomeActivity.this, HomeActivity.this);
                }
                SharedPreferences sharedPreferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                String modelName = sharedPreferences.getString("modelName", "");
                String softVersion = sharedPreferences.getString("softVersion", "");
                upgradePresenter.upgrade(modelName, softVersion);
            }
        });
    }

    @Override
    public void upgradeCameraFirm(UpgradeModel model) {
        SharedPreferences sharedPreferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        boolean isAmba = sharedPreferences.getBoolean("isAmba", Boolean.parseBoolean(""));
        // A null model means no upgrade applies, so nothing happens.
        if (model == null) {
            return;
        }
        // Only non-Amba cameras get the normal update dialog, and both kinds go on to the ready
        // screen.
        if (!isAmba) {
            SetDataUIUtils.getInstance().showNormalUpdateDialog(mContext,2);
        }
        // The upgrade source and version are passed to the next screen through static
        // CameraParameters fields.
        CameraParameters.CurrentCameraNeedUpdate = true;
        CameraParameters.UpdateFirmSource = model.updateFilePath;
        CameraParameters.UpdateFirmVersionName = model.updateVersionName;
        startActivity(new Intent(mContext, UpgradeVersionReadyActivity.class));
    }

    /**
     * Tab clicks are ignored when the tab is already current. The settings icon first checks the
     * Wi-Fi state and the camera name before opening the quick settings dialog.
     */
    @OnClick({R.id.bottom_photo, R.id.bottom_camera, R.id.bottom_user, R.id.ic_setting, R.id.delete_files, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bottom_photo:
                if (curIndex == 2) {
                    return;
                }
                bottomClick(2);
                curIndex = 2;
                break;
            case R.id.bottom_camera:
                if (curIndex == 0) {
                    return;
                }
                bottomClick(0);
                curIndex = 0;
                break;
            case R.id.bottom_user:
                if (curIndex == 3) {
                    return;
                }
                bottomClick(3);
                curIndex = 3;
                break;
            case R.id.ic_setting:
                WifiManager mWifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(WIFI_SERVICE);
                ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
                // Only API 27 satisfies this (greater than 26, less than 28); there the active
                // network must be Wi-Fi, while other versions only require non-null connection
                // info.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    NetworkInfo wifiInfo = connectivityManager.getActiveNetworkInfo();
                    if (!(mWifiManager.isWifiEnabled() && ((null != wifiInfo) && (wifiInfo.getType() == ConnectivityManager.TYPE_WIFI)))) {
                        Toast.makeText(mContext, getResources().getText(R.string.no_connect_max2_wifi), Toast.LENGTH_LONG).show();
                        // Opening Wi-Fi settings here does not return; the IP check below still
                        // runs.
                        jumpToSystemWifiSettings();
                    }
                } else {
                    WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
                    if (!(mWifiManager.isWifiEnabled() && (null != wifiInfo))) {
                        Toast.makeText(mContext, getResources().getText(R.string.no_connected_max2), Toast.LENGTH_LONG).show();
                        jumpToSystemWifiSettings();
                    }
                }

                if (!guessDeviceIP().equals("192.168.0.1")) {
                    Toast.makeText(mContext, getResources().getText(R.string.connect_motion_camera_wifi), Toast.LENGTH_LONG).show();
                    jumpToSystemWifiSettings();
                    return;
                } else {//check cameraName
                    if (DV.cameraInfors != null) {
                        // With known camera info, the name must be "XTUMax2", ignoring case;
                        // unknown info or a null name lets the dialog open.
                        if (DV.cameraInfors.getName() != null && !DV.cameraInfors.getName().equalsIgnoreCase("XTUMax2")) {
                            Toast.makeText(mContext, getResources().getText(R.string.no_connected_max2), Toast.LENGTH_LONG).show();
                            jumpToSystemWifiSettings();
                            return;
                        }

                    }

                }
                FastSettingDialog fastSettingDialog = new FastSettingDialog(this);
                fastSettingDialog.show();

                break;
            case R.id.iv_add:
                // Device adding opens only when checkPermission passes; otherwise its dialog or
                // the silent GPS check stops here.
                if (checkPermission()) {
                    startActivity(new Intent(this, DeviceAddActivity.class));
                }
                break;
            case R.id.delete_files:
                // The delete button posts a file event with type 0 to the album subscribers.
                MessageFileEvent messageFileEvent = new MessageFileEvent();
                messageFileEvent.setMESSAGE_FILE_EVENT(0);
                EventBus.getDefault().post(messageFileEvent);
                break;
        }
    }

    private void jumpToSystemWifiSettings() {
        Intent intent;
        intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        mContext.startActivity(intent);
    }

    /**
     * Takes a tab index (0, 2 or 3), the same as bottomClick.
     */
    public void setCurrentPage(int index) {
        bottomClick(index);
    }

    /**
     * Maps tab index to pager page: 0 opens page 1, 2 opens page 0, 3 opens page 2. When the page
     * changes, onPageSelected also runs, setting curIndex and highlighting the tab.
     */
    private void bottomClick(int index) {
        setDefaultBottom();
        if (index == 0) {
            // The camera page shows the add button for XTU and the firmware upgrade icon for other
            // app types, as in onPageSelected.
            mFvpager.setCurrentItem(1, true);
            CameraParameters.CURRENT_PAGES = 0;
            changeTitle(0);
            if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_XTU) {
                icSetting.setVisibility(View.GONE);
                ivAdd.setVisibility(View.VISIBLE);

            } else {
                showFirmUpgrade();
                icSetting.setVisibility(View.GONE);
                ivAdd.setVisibility(View.GONE);
            }

        } else if (index == 2) {
            // The album page hides upgrade, settings and add icons.
            mFvpager.setCurrentItem(0, true);
            CameraParameters.CURRENT_PAGES = 2;
            changeTitle(2);
            iv_upgrade.setVisibility(View.GONE);
            icSetting.setVisibility(View.GONE);
            ivAdd.setVisibility(View.GONE);

        } else if (index == 3) {
            mFvpager.setCurrentItem(2, true);
            CameraParameters.CURRENT_PAGES = 3;
            changeTitle(3);
            iv_upgrade.setVisibility(View.GONE);
            icSetting.setVisibility(View.GONE);
            ivAdd.setVisibility(View.GONE);
            //进入用户中心界面时停止轮询广告列表
            cancelPromotionListTimer();
        }
        // Same red-dot logic as onPageSelected: icon variant 3 on the user tab, otherwise variant
        // 2.
        if (mvUtils.getBoolean("isShowRedPoint")) {
            if (curIndex != 3) {
                setBottomUserRedDot(true, 1);
            } else {
                setBottomUserRedDot(true, 3);
            }
        }
    }


    /**
     * Index 0 gives the deep shade and any other index the light shade, per app-type group.
     * Unlisted app types return -1, which is not a resource id, so setBottomClick needs a listed
     * type.
     */
    private int resultColorID(int index) {
        if (ResultResIDUtils.getInstance().resultCurrentAppType() == CameraParameters.APP_XTU) {
            if (index == 0) {
                return R.color.text_deep_blue;
            } else {
                return R.color.text_light_blue;
            }
        } else if (ResultResIDUtils.getInstance().resultCurrentAppType() == CameraParameters.APP_YUTU || ResultResIDUtils.getInstance().resultCurrentAppType() == CameraParameters.APP_UVEX || ResultResIDUtils.getInstance().resultCurrentAppType() == CameraParameters.APP_YINGYAN) {
            if (index == 0) {
                return R.color.yutu_deep_red;
            } else {
                return R.color.yutu_light_red;
            }

        } else if (ResultResIDUtils.getInstance().resultCurrentAppType() == CameraParameters.APP_LAMAX) {
            if (index == 0) {
                return R.color.lamax_deep_black;
            } else {
                return R.color.lamax_light_black;
            }

        } else if (ResultResIDUtils.getInstance().resultCurrentAppType() == CameraParameters.APP_X9) {
            if (index == 0) {
                return R.color.x9_deep_red;
            } else {
                return R.color.x9_light_red;
            }
        } else if (ResultResIDUtils.getInstance().resultCurrentAppType() == CameraParameters.APP_SUPERMO) {
            if (index == 0) {
                return R.color.lamax_deep_black;
            } else {
                return R.color.lamax_light_black;
            }
        } else if (ResultResIDUtils.getInstance().resultCurrentAppType() == CameraParameters.APP_CADDX || ResultResIDUtils.getInstance().resultCurrentAppType() == CameraParameters.APP_CUTECAM) {
            if (index == 0) {
                return R.color.lamax_deep_black;
            } else {
                return R.color.lamax_light_black;
            }
        }
        return -1;
    }

    private void setBottomClick(TextView mText, ImageView imageView, int id) {
        // Vertical gradient from y 0 to the text size in pixels, deep shade at the top and light
        // at the bottom, clamped beyond that range.
        LinearGradient mLinearGradient = new LinearGradient(0, 0, 0, mText.getPaint().getTextSize(),
                getResources().getColor(resultColorID(0)),
                getResources().getColor(resultColorID(1)),
                Shader.TileMode.CLAMP);
        mText.getPaint().setShader(mLinearGradient);
        imageView.setImageResource(id);
    }

    private void setTextNormalColor(TextView mText) {
        mText.setTextColor(getResources().getColor(R.color.gray_text));
    }

    /**
     * Clears the gradient shader so the plain gray text color set just before is what shows.
     */
    private void reMoveShard(TextView mText) {
        mText.getPaint().setShader(null);
    }

    /**
     * Sets icon and label, then returns the text to normal gray without a gradient.
     */
    private void setBottomButtomItem(BottomButtomItem bottomButtomItem, int id, int strID) {
        bottomButtomItem.setImage(id);
        bottomButtomItem.setBtnText(getResources().getString(strID));
        setTextNormalColor(bottomButtomItem.getTextView());
        reMoveShard(bottomButtomItem.getTextView());
    }

    /**
     * resultID(tab, 0) supplies the unselected icon of each tab.
     */
    private void setDefaultBottom() {
        setBottomButtomItem(bottomCamera, ResultResIDUtils.getInstance().resultID(0, 0), R.string.camera);
        setBottomButtomItem(bottomPhoto, ResultResIDUtils.getInstance().resultID(2, 0), R.string.photos);
        setBottomButtomItem(bottomUser, ResultResIDUtils.getInstance().resultID(3, 0), R.string.user_center);
    }

    /**
     * With result true, the user icon is variant 3 when index is 3 and variant 2 otherwise; with
     * result false, it is variant 1.
     */
    public void setBottomUserRedDot(boolean result, int index) {
        if (result) {
            if (index == 3) {
                setBottomButtomItem(bottomUser, ResultResIDUtils.getInstance().resultID(3, 3), R.string.user_center);
            } else {
                setBottomButtomItem(bottomUser, ResultResIDUtils.getInstance().resultID(3, 2), R.string.user_center);
            }
        } else {
            setBottomButtomItem(bottomUser, ResultResIDUtils.getInstance().resultID(3, 1), R.string.user_center);
        }
    }

    /**
     * Passing true tears everything down; passing false starts a ConnectThread for remoteIp, which
     * the teardown branch ignores.
     */
    public void checkConnectionDevice(boolean connected, String remoteIp) {
        if (connected) {
            //【未连接到设备】断开连接
            DV.cameraInfors = null;
            DV.IsConnectCamera = false;

            Log.d(TAG, "123-> 连接的不是相机设备");
            isConnecting = false;
            // Each singleton is released only when getInstance() returns one, so teardown also
            // works before any session was opened.
            if (AmbaCmdModel.getInstance() != null) {
                AmbaCmdModel.getInstance().release();
            }
            if (AmbaDataModel.getInstance() != null) {
                AmbaDataModel.getInstance().release();
            }
            if (LanguageUtil.getLanguageInstance() != null) {
                LanguageUtil.getLanguageInstance().release();
            }
            if (IcatchConnectDevice.getInstance() != null) {
                IcatchConnectDevice.getInstance().release();
            }
            if (ThumbHelp.getInstance() != null) {
                ThumbHelp.getInstance().clear();
            }
            // Resets CaseManager to no chip; the network callback checks the active case to decide
            // whether a camera was connected.
            CaseManager.INSTANCE.setCaseInstance(Chip.None);
            // The fragment swap touches views, and teardown is called from network and socket
            // threads.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateConnectFragment(false, false);

                }
            });
        } else {
            Log.d(TAG, "开始验证网络 —— 检查当前已有线程正在检查：" + isConnecting);
            // isConnecting keeps two ConnectThreads from running at once; the flag is cleared by
            // the events listed in its own comment.
            if (!isConnecting) {
                isConnecting = true;
                new ConnectThread(remoteIp, true).start();
            }
        }
    }

    /**
     * Connects through CameraManager: reuses a camera that is already connected, or creates one
     * for the current SSID and IP. After a new successful connect it sets the camera date and time
     * zone when the camera reports those functions.
     */
    public void connectDashCamera(String remoteIp) {
        String ssid = WIFIUtils.getWIFISSID(this);
        DashCamera dashCamera = CameraManager.getInstance().getCurCamera();
        if (dashCamera != null && dashCamera.isConnected()) {
            Log.d(TAG, "DashCamera has connected.");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateConnectFragment(true, false);
                    IcatchConnectDevice.getInstance().connect(mContext);
                }
            });
        } else {
            // A failed connect only clears isConnecting, so the next network event may try again.
            dashCamera = CameraManager.getInstance().createCamera(CameraType.WIFI_CAMERA, ssid, remoteIp, 1);
            boolean result = dashCamera.connect(true);
            if (!result) {
                isConnecting = false;
            } else {
                Log.d(TAG, "connect DashCamera is successful.");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateConnectFragment(true, false);
                        IcatchConnectDevice.getInstance().connect(mContext);
                    }
                });
                // 同步相机日期和时区
                if (dashCamera.getCameraProperties().hasFuction(20497)) {
                    dashCamera.getCameraProperties().setCameraDate();
                }
                if (dashCamera.getCameraProperties().hasFuction(55358)) {
                    dashCamera.getCameraProperties().setCameraDateTimeZone();
                }
            }
        }
    }

    /**
     * Counts retries of the current Icatch connect; it is reset by every non-retry call.
     */
    private int retryCount = 0;

    /**
     * Connects the dash camera through CaseManager's Icatch case and reports through the
     * Continuation. remoteIp is not read here. Initial attempt plus retries at counts 1 to 4 gives
     * at most five attempts, each retry after 1 s.
     */
    public void connectDashCamera2(String remoteIp, Boolean retry, Boolean isAutoGo) {
        if (retry == false) {
            retryCount = 0;
        } else {
            retryCount++;
        }
        Log.d(TAG, " icatch connectDashCamera2  retry=" + retry);
        // Needs G.initLocalAppDataPath from onCreate; the language params file is loaded from the
        // app data directory.
        String dir = G.localAppDataPath.getAbsolutePath() + "/";
        File iParmsFile = new File(dir, "ICatchParams.txt");
        IcatchLanguageUtils.INSTANCE.initLanguage(iParmsFile.getAbsolutePath());
        // Set before connectTo, so getActiveCase below returns the Icatch case.
        CaseManager.INSTANCE.setCaseInstance(Chip.Icatch);

        Continuation<DeviceInfo> cont = new Continuation<DeviceInfo>() {
            @Override
            public void resumeWith(@NonNull Object o) {
                // A DeviceInfo result means success; anything else, including a failure result,
                // takes the retry branch.
                if (o != null && o instanceof DeviceInfo) {
                    isConnecting = false;
                    Log.d(TAG, " icatch DashCamera has connected.");
                    IcatchConnectDevice.getInstance().connect(mContext);
                    String productName = CaseManager.INSTANCE.getActiveCase().getProductName();
                    String fwVersion = CaseManager.INSTANCE.getActiveCase().getFwVersion();
                    Log.d(TAG, " icatch DashCamera productName=" + productName + " fwVersion=" + fwVersion);
                    ICatchCamera.INSTANCE.setCameraName(productName);
                    edit.putString("modelName", productName);
                    // A two-part version whose second part starts with "V" is reordered: "ABC
                    // V1.2" is saved as "1.2.ABC"; any other format is saved unchanged.
                    String[] fw = fwVersion.split(" ");
                    if (fw.length == 2 && fw[1].startsWith("V")) {
                        edit.putString("softVersion", fw[1].replace("V", "") + "." + fw[0]);
                    } else {
                        edit.putString("softVersion", fwVersion);
                    }
                    edit.putBoolean("isAmba", false);
                    edit.commit();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateConnectFragment(true, true);
                        }
                    });
                    // The time sync result is ignored; its Continuation does nothing.
                    CaseManager.INSTANCE.getActiveCase().syncTime(new Continuation<Result>() {
                        @NonNull
                        @Override
                        public CoroutineContext getContext() {
                            return EmptyCoroutineContext.INSTANCE;
                        }

                        @Override
                        public void resumeWith(@NonNull Object o) {

                        }
                    });
                } else {
                    Log.d(TAG, "icatch 连接失败  retry=" + String.valueOf(retry));
                    // Each failure tears the case down and resets the chip before the next
                    // attempt, so the retry starts clean.
                    if (retryCount < 4) {
                        Log.d(TAG, "icatch 连接重试");
                        IcatchConnectDevice.getInstance().release();
                        CaseManager.INSTANCE.setCaseInstance(Chip.None);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // The recursive retry runs on the thread that delivered the failure, after
                        // a 1000 ms sleep.
                        connectDashCamera2("", true, true);


                    } else {
                        isConnecting = false;
                    }
                }
            }

            @NonNull
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }
        };
        // Suspend call from Java: connectTo returns COROUTINE_SUSPENDED when it will resume cont
        // later; otherwise the result comes back directly and is passed to cont here.
        Object result = CaseManager.INSTANCE.getActiveCase().connectTo(cont);
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) cont.resumeWith(result);
    }

    /**
     * Runs on ConnectThread. A successful HTTP probe marks the camera connected, loads its
     * language file and saves the model and version; a failed probe falls back to an Amba session.
     */
    private void connectActionCamera(String remoteIp) {
        String baseUrl = "http://" + System.getProperty("xtugo.camera.ip", remoteIp) + "/cgi-bin/hi3510/";
        CameraInfors cameraInfors = new HttpRequest().getDeviceAttrCameraInfo(baseUrl);
        Log.d(TAG, "123-> cameraInfors: " + cameraInfors);
        if (cameraInfors != null) {
            Log.d(TAG, "连上hisi或者sigmastar相机了");
            CameraInforLocalDataUtils.getInstance().setCameraInfors(cameraInfors);
            DV.cameraInfors = cameraInfors;
            DV.IsConnectCamera = true;
            CameraParameters.VersionNo = cameraInfors.getSoftversion();
            if (cameraInfors.getHardversion().equals("NewAPP")) CameraParameters.IsNewAPP = true;
            else CameraParameters.IsNewAPP = false;
            // The chip-type split matches connectByRetry: three types use JSON language files and
            // all others XML.
            if (DV.cameraInfors.getType().equals("SSC8838") ||
                    DV.cameraInfors.getType().equals("SSC8826") ||
                    DV.cameraInfors.getType().equals("SSC8838C")) {
                SSFileUtils.getInstance().getLanguageJson(this);
            } else {
                FileUtils.getInstance().getLanguageXml(this);
            }
            CameraParameters.BaseUrl = baseUrl;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateConnectFragment(true, false);
                }
            });
            // Same hyphen split as the Amba path: "ABC-123" saves modelName "ABC".
            String modelName = cameraInfors.getName().split("-")[0];
            String softVersion = cameraInfors.getSoftversion();
            edit.putString("modelName", modelName);
            edit.putString("softVersion", softVersion);
            edit.putBoolean("isAmba", false);
            Log.d(TAG, "edit保存了数据" + modelName + "  " + softVersion);
            edit.commit();
        } else {
            // The Amba fallback runs only while no camera is marked connected.
            if (!DV.IsConnectCamera) {
                //运动相机使用json获取相机信息失败
                //尝试使用socket请求信息
                ambaConnect(true);
            }
            // ambaConnect only starts asynchronous requests, so this reads DV.IsConnectCamera as
            // it is when the check is reached.
            if (DV.IsConnectCamera) {
                // A non-null pair from AmbaFWUtil.checkUpdate makes the connected fragment show
                // its update tip.
                Pair<String, String> pair = AmbaFWUtil.checkUpdate(this);
                if (fragmentConnectedCamera != null) {
                    if (pair != null) {
                        //需要升级
                        fragmentConnectedCamera.updateTips(true);
                    }
                }
            }
        }
    }

    /**
     * Opens the Amba command session, then the data channel, then requests device info. Session
     * failure shows a toast, and with isNeedReTry true tries once more after 600 ms with false, so
     * there are at most two attempts.
     */
    private void ambaConnect(boolean isNeedReTry) {
        Log.d(TAG, "123-> 连接Amba：尝试开启回话");
        AmbaCmdModel.getInstance(HomeActivity.this).startSession(new AmbaRequestCallback() {
            @Override
            public void success() {
                Log.d(TAG, "连接Amba：尝试获取相机信息");
                // The data channel is opened only after the command session succeeded.
                AmbaDataModel.getInstance(HomeActivity.this).connect(new AmbaRequestCallback() {
                    @Override
                    public void success() {
                        Log.d(TAG, "connect success");
                        hideConnectingProgressDialog();
                        if (loadingDialog != null) {
                            loadingDialog.hide();
                        }
                        //Amba获取相机信息
                        getDeviceInfo();
                    }

                    @Override
                    public void failure() {
                        Log.e(TAG, "connect failure");
                        isConnecting = false;
                        isRetryConnecting = false;
                        hideConnectingProgressDialog();
                        runOnUiThread(() -> {
                            if (loadingDialog != null) {
                                loadingDialog.hide();
                            }
                        });
                    }
                });

                // Error listeners are installed right after the data channel connect starts, not
                // after it succeeds.
                if (AmbaCmdModel.getInstance() != null) {
                    AmbaCmdModel.getInstance().setErrorListener(new CmdChannel.CmdChannelErrorListener() {
                        @Override
                        public void onCmdChannelError() {
                            Log.d(TAG, "123->   cmd socket异常");

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only when the preview screen is on top: it is closed, the
                                    // connection torn down, and a fresh connect started 400 ms
                                    // later; otherwise the error is only logged.
                                    if (BaseApplication.getTopActivity() != null && BaseApplication.getTopActivity() instanceof ActionCameraPreviewActivity) {
                                        // 关闭预览界面，提示设备丢失，回退到首页
                                        BaseApplication.finishByActivityClass(ActionCameraPreviewActivity.class);
                                        ToastUtils.show(getBaseContext(), getString(R.string.case_ui_core_lost_device));
                                        //【未连接到设备】断开连接
                                        checkConnectionDevice(true, null);
                                        // 然后尝试重新连接
                                        getWindow().getDecorView().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Reads the gateway again, since the Wi-Fi may have
                                                // changed during the 400 ms wait.
                                                String remoteIp = guessDeviceIP();
                                                checkConnectionDevice(false, remoteIp);
                                            }
                                        }, 400);
                                    }

                                }
                            });
                        }
                    });
                }

                // Data stream errors are only logged and do not tear the session down.
                AmbaDataModel.getInstance().setDataChannelErrorListener(new DataChannel.DataChannelErrorListener() {
                    @Override
                    public void onStreamError() {
                        Log.e(TAG, "123->  socket下载缩略图异常");
                    }
                });
            }

            @Override
            public void failure() {
                // Clearing both flags lets the next network event or retry start a new attempt.
                isConnecting = false;
                isRetryConnecting = false;
                Log.e(TAG, "开启回话失败");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            loadingDialog.hide();
                        }
                        hideConnectingProgressDialog();
                        ToastUtils.show(getBaseContext(), getString(R.string.connect_error_hint));
                    }
                });
                if (isNeedReTry) {
                    try {
                        Thread.sleep(600);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The retry passes false, so a second failure does not schedule a third
                    // attempt.
                    ambaConnect(false);
                }
            }
        });

    }

    /**
     * The success callbacks carry no data; the device attributes and the FLIP value are read in
     * onChannelEvent under the GET_DEVINFO and GET_SECOND_MENU_ITEM cases.
     */
    private void getDeviceInfo() {
        //获取相机信息
        AmbaCmdModel.getInstance(HomeActivity.this).getDeviceInfo(new AmbaRequestCallback() {
            @Override
            public void success() {
                Log.d(TAG, "连接Amba：尝试获取相机信息成功！");
                // The flip setting is requested only after the device info request succeeded.
                AmbaCmdModel.getInstance(HomeActivity.this).getSecondMenuItem("System", "FLIP", new AmbaRequestCallback() {
                    @Override
                    public void success() {
                        Log.d(TAG, "获取翻转信息成功！");
                    }

                    @Override
                    public void failure() {
                        Log.e(TAG, "获取翻转信息失败！");
                    }
                });
            }

            @Override
            public void failure() {
                Log.e(TAG, "连接Amba：尝试获取相机信息失败！");
                // A failed info request ends a retry: the retry flag and both dialogs are cleared.
                isRetryConnecting = false;
                hideConnectingProgressDialog();
                if (loadingDialog != null) {
                    loadingDialog.hide();
                }
            }
        });
    }

    /**
     * Every call also overwrites G.dv.ip and G.DEFAULTE_IP with the camera's address: the current
     * gateway IP, or the xtugo.camera.ip setting when given. The gateway IP is returned.
     */
    public String guessDeviceIP() {
        String remoteIp = WifiUtils.getInstance(HomeActivity.this).getWifiRemoteIp();
        String cameraIp = System.getProperty("xtugo.camera.ip", remoteIp);
        G.dv.ip = cameraIp;
        G.DEFAULTE_IP = cameraIp;
        return remoteIp;
    }

    //两次返回间隔小于2秒时退出
    private long lastBackPressedTime = 0;

    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        // Presses at 0 ms and 1500 ms finish the activity; a second press at 2500 ms only shows
        // the toast again and restarts the window.
        if (currentTimeMillis - lastBackPressedTime < 2000) {
            finish();
        } else {
            ToastManager.displayToast(this, R.string.press_again_quit);
            lastBackPressedTime = currentTimeMillis;
        }
    }

    //Event
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventModel event) {
        // Type 1 closes this screen. Type 2 only changes curIndex; no page or tab changes until
        // something calls bottomClick with it.
        int type = event.getMESSAGE_TYPE();

        switch (type) {
            case 1: // 关闭首页
                finish();
                break;
            case 2: // 设置当前页
                curIndex = event.getPosition();
                break;
        }
    }

    /**
     * Runs on the main thread and keeps the title, select-all toggles and popup favorite icon in
     * step with the album's selection events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageFileEvent messageEvent) {
        if (messageEvent.getMESSAGE_FILE_EVENT() == MessageFileEvent.reset) {
            albumText.setText(R.string.album);
            exitSelect(new MessageFileEvent());
        } else if (messageEvent.getMESSAGE_FILE_EVENT() == MessageFileEvent.updateFavRedAllNumSelectAll) {
            if (selectPopupWindow != null)
                selectPopupWindow.refreshFavorite(R.mipmap.favorites_red);
            updateSelectAllStatus(View.GONE, View.VISIBLE);
            updateEnterQuitStatus(View.GONE, View.VISIBLE);
            selectedSize();
        } else if (messageEvent.getMESSAGE_FILE_EVENT() == MessageFileEvent.updateFavRedPartNumSelectAll) {
            if (selectPopupWindow != null)
                selectPopupWindow.refreshFavorite(R.mipmap.favorites_red);
            updateSelectAllStatus(View.VISIBLE, View.GONE);
            updateEnterQuitStatus(View.GONE, View.VISIBLE);
            selectedSize();
        } else if (messageEvent.getMESSAGE_FILE_EVENT() == MessageFileEvent.updateFavWhiteAllNumSelectAll) {
            if (selectPopupWindow != null)
                selectPopupWindow.refreshFavorite(R.mipmap.favorites_white);
            updateSelectAllStatus(View.GONE, View.VISIBLE);
            updateEnterQuitStatus(View.GONE, View.VISIBLE);
            selectedSize();
        } else if (messageEvent.getMESSAGE_FILE_EVENT() == MessageFileEvent.updateFavWhitePartNumSelectAll) {
            if (selectPopupWindow != null)
                selectPopupWindow.refreshFavorite(R.mipmap.favorites_white);
            updateSelectAllStatus(View.VISIBLE, View.GONE);
            updateEnterQuitStatus(View.GONE, View.VISIBLE);
            selectedSize();
        } else if (messageEvent.getMESSAGE_FILE_EVENT() == MessageFileEvent.hideAndReset) {
            if (null != selectPopupWindow) selectPopupWindow.dismiss();
            updateSelectAllStatus(View.GONE, View.GONE);
            // Swaps back to the enter icon only when the bar is in selection state, with enter
            // hidden and quit showing.
            if ((ivEnterSelectAll.getVisibility() == View.GONE)
                    && (ivQuitSelectAll.getVisibility() != View.GONE))
                updateEnterQuitStatus(View.VISIBLE, View.GONE);
            albumText.setText(R.string.album);
        }
    }

    //图片翻转事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlipMessageEvent event) {
        // A null event leaves the current flip value unchanged.
        if (event != null) {
            previewFlipValue = event.getFlipValue();
            Log.d(TAG, "onMessageEvent: previewFlipValue = " + previewFlipValue);
        }
    }

    //Amba重连
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(MessageEvent event) {
        // Delivered on a background thread, so the sleep below does not block the UI. It shows the
        // loading dialog, stops the old session, tears down, waits 300 ms and reconnects with one
        // retry allowed.
        if (event.isReconnect()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(HomeActivity.this);
                    }
                    loadingDialog.show();
                }
            });
            //关闭之前的socket会话
            AmbaCmdModel.getInstance(HomeActivity.this).stopSession(new AmbaRequestCallback() {
                @Override
                public void success() {

                }

                @Override
                public void failure() {

                }
            });
            // Teardown ignores the IP argument; it releases the Amba models and clears
            // isConnecting before the new session starts.
            checkConnectionDevice(true, "");
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Passing true allows one more session attempt after 600 ms if this one fails.
            ambaConnect(true);
        }
    }

    /**
     * Null checks guard calls made before the views are bound.
     */
    private void updateEnterQuitStatus(int enterStatus, int quitStatus) {
        if (ivEnterSelectAll != null) {
            ivEnterSelectAll.setVisibility(enterStatus);
        }
        if (ivQuitSelectAll != null) {
            ivQuitSelectAll.setVisibility(quitStatus);
        }
    }

    private void updateSelectAllStatus(int selectStatus, int unSelectStatus) {
        if (tvSelectAllText != null) {
            tvSelectAllText.setVisibility(selectStatus);
        }

        if (tvUnSelectAllText != null) {
            tvUnSelectAllText.setVisibility(unSelectStatus);
        }
    }

    /**
     * Reads the selected count after 50 ms on the current looper: sub-page 0 counts the favorites
     * set, and any other value the media set.
     */
    private void selectedSize() {
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (CameraParameters.CURRENT_PAGES_SUB == 0) {
                    selectedCircleSize(CameraParameters.favoriteSelectedSet.size());//收藏
                } else {
                    selectedCircleSize(CameraParameters.mediaSelectedSet.size());//媒体
                }
            }
        }, 50);

    }

    /**
     * Zero shows the plain "select file" title; any other count is formatted into the numbered
     * title string.
     */
    private void selectedCircleSize(int number) {
        if (number != 0)
            albumText.setText(String.format(getResources().getString(R.string.selectNumberOfFiles), number));
        else
            albumText.setText(getResources().getString(R.string.selectFile));


    }

    /**
     * Used below Android 13 (API 33); from 33 on, the READ_MEDIA_* permissions below replace them.
     */
    private final String[] legacyStoragePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private final String[] mediaPermissions = new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO};

    /**
     * Hides the whole title bar; onResume calls this with false only on the user-center tab.
     */
    public void setShowTitleBar(boolean isShow) {
        Log.d("123->", " setShowTitleBar  " + isShow);
        if (isShow) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }
    }

    public String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Same flow as checkPermission, with request code 321. Cancel or a recorded denial returns to
     * the camera tab. changeTitle ignores the return value.
     */
    private boolean checkAlbumPermission() {
        boolean isOpen = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (!PermissionUtils.hasSelfPermissions(this, legacyStoragePermissions)) {
                    new AlertDialog.Builder(HomeActivity.this).setMessage(R.string.text_permission_storage).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Permissions recorded as denied send the user to the system settings
                            // screen after switching to the camera tab; otherwise a new request is
                            // made.
                            if (PermissionUtils.hasDeniedPermission(legacyStoragePermissions)) {
                                setCurrentPage(0);
                                PermissionUtils.goToSystemPermissionUi(HomeActivity.this);
                            } else {
                                ActivityCompat.requestPermissions(HomeActivity.this, legacyStoragePermissions, 321);
                            }
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setCurrentPage(0);
                        }
                    }).show();
                    isOpen = false;
                }
            } else {
                if (!PermissionUtils.hasSelfPermissions(this, mediaPermissions)) {
                    new AlertDialog.Builder(HomeActivity.this).setMessage(R.string.text_permission_storage).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @RequiresApi(api = Build.VERSION_CODES.M)
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (PermissionUtils.hasDeniedPermission(mediaPermissions)) {
                                setCurrentPage(0);
                                PermissionUtils.goToSystemPermissionUi(HomeActivity.this);
                            } else {
                                ActivityCompat.requestPermissions(HomeActivity.this, mediaPermissions, 321);
                            }
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setCurrentPage(0);
                        }
                    }).show();
                    isOpen = false;
                }
            }
        }
        return isOpen;
    }

    /**
     * Created while the activity is constructed on the main thread, so Looper.myLooper() is the
     * main looper and its messages run on the UI thread.
     */
    private Handler ambaReconnectHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_AMBA_RECONNECT_FAILURE:
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    break;
                case WHAT_AMBA_RECONNECT_SUCCESS:
                    if (fragmentConnectedCamera != null) {
                        fragmentConnectedCamera.ConnectActionCamera();
                    }
                    break;
            }
        }
    };
}
