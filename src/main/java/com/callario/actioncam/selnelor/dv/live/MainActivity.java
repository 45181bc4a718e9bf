package com.callario.actioncam.selnelor.dv.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.callario.G;
import com.callario.HomeActivity;
import com.callario.actioncam.selnelor.camplayer.HiCamPlayer;
import com.callario.actioncam.selnelor.dv.biz.FileListManager;
import com.callario.actioncam.selnelor.dv.net.HttpProxy;
import com.callario.actioncam.selnelor.dv.net.KeepAliveService;
import com.callario.actioncam.selnelor.dv.net.MessageService;
import com.callario.actioncam.selnelor.dv.ui.BaseActivity;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.selnelor.dv.ui.data.SPUtils;
import com.callario.actioncam.selnelor.dv.ui.data.SetDataUIUtils;
import com.callario.actioncam.selnelor.dv.ui.model.CameraStatus;
import com.callario.actioncam.selnelor.dv.wifi.WifiUtils;
import com.callario.xtugo.R;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";

    private static final Object lock = new Object();
    private ImageView mainTopLogo,camera_status_image;
    private View RecordTimeLapseLayout;
    // MSG
    private static final int MSG_STATE_INFO = 0x01;
    private static final int MSG_HIDE_SAVED = 0x02;
    private static final int MSG_PLAYER_CONNECT = 0x03;
    private static final int MSG_SETTING_CHANGED = 0x04;

    private static final int MSG_STOP_TIMER = 0x05;
    private static final int MSG_CONFIGURATION_CHANGED = 0x08;
    private static final int MSG_SLEEP = 0x09;
    private static final int MSG_CHECK_WAKEUP = 0x0a;
    private static final int MSG_WAKEUP_SUCCESS = 0x0b;
    private static final int MSG_WAKEUP_FAILED = 0x0c;
    private static final int MSG_ENABLE_BUTTONS = 0x0d;
    private static final int MSG_DESTROY_PLAYER = 0x0e;
    private static final int MSG_BLACK_SURFACE = 0x0f;
    private static final int MSG_DV_IS_SLEEPING = 0x10;

    private static final int MSG_COMMAND_RESULT = 0;
    private static final int MSG_PREFERENCE_LOADED = 7;
    private static AlertDialog cameraStatusLodingProgressDialog;

    private HandlerThread mHandlerThread;
    private Handler mBackgroundHandler;
    private DisplayMetrics mPortraitDM;
    // framelayout
    private RelativeLayout layoutFragLand = null;
    private RelativeLayout layoutFragPort = null;

    // Activity status
    private volatile boolean bSurfaceOK = false;
    private static volatile HiCamPlayer player = null;

    private final MsgHandler handler = new MsgHandler(this);
    private SurfaceView surface;
    private SurfaceHolder holder;
    private LinearLayout layoutInfoBar;
    private RelativeLayout layoutSettingBar;
    private ImageView ivModeMenu;
    private ImageView ivPower;
    private ImageView ivCaptureType;
    private View layoutSetMode;
    private RelativeLayout layoutSetCapture;
    private ImageView ivRecordSign;
    private ImageView ivSavedSign;
    private ImageView exit_quick_video;
    private TextView tvRecordTime;
    private TextView tvCaptureInfo;
    private RelativeLayout layoutCommandBar;
    private ImageView ivCommand;
    private ImageView ivWifiSignal;
    private ProgressBar pbStorageUsageVolume;
    private TextView tvStorageAvailable;
    private TextView tvResolution;
    private ImageView ivLoopRecording;
    private ImageView ivBatteryCapacity;
    private TextView tvPrompt;
    private ImageView ivBrowseFile;
    private ImageView ivSettings;
    private int CurrentTimeStretchState = 0;
    private WifiBroadcastReceiver wifiReceiver;
    private MessageReceiver messageReceiver;
    private Timer timer;
    private SecondTimer secondTimer;
    private String mStrSSID;
    private AlertDialog quickVideoDialog;
    private boolean isShowOverlay = true;
    private boolean deviceAttrLoaded = false;
    private boolean remotePreferLoaded = false;
    private FullScreenTask fullScreenTask = null;
    private PopupWindow mWindow = null;

    public static int CurrentSecond = 15;
    private Timer timer2 ;
    private TimerTask timerTask2;
    private View grayArea;
    private boolean isPhonging = false;
    private boolean IsCountNow;
    private boolean isBursting = false;
    private static int CLICK_COUNT;
    private TextView ShortVideoAddTime, ShortVideoCountdown;
    private ImageView StartSlowStartStopRec;
    private View coverOnPowerOff;
    private ImageView ivCountDownBackground;
    private TextView tvCountDownTime;
    // polls the camera status every 3 seconds
    public Handler cameraStatusHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getCameraStatus();
            // Every tick starts a new getCameraStatus thread, so ticks never wait for a slow
            // response.
            cameraStatusHandler.sendEmptyMessageDelayed(806, 3000);
        }
    };
    private String curMode = null;
    private int camera_index = 1;

    private volatile Thread initPlayerThread = null;
    private Handler handler2 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://倒计时
                    // CurrentSecond is public and static, so whatever last set it is shown here.
                    ShortVideoCountdown.setText(CurrentSecond + " S");
                    break;
                case 1://倒计时前的动画提示
                    ShortVideoAddTime.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    // Each message flips the time-stretch state between 0 and 1 and swaps the
                    // start/stop icon to match.
                    if (CurrentTimeStretchState == 1) {
                        CurrentTimeStretchState = 0;
                        StartSlowStartStopRec.setImageResource(R.drawable.time_stretch_rec_start);
                    } else {
                        CurrentTimeStretchState = 1;
                        StartSlowStartStopRec.setImageResource(R.drawable.time_stretch_rec_stop);
                    }
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        Log.d(TAG, "onCreate");
        initView();
        if (CameraParameters.IsNewAPP) {
            getWorkModelNewAPP();
            // The mode list is requested on another thread, and this UI refresh runs after a fixed
            // 1 s without waiting for that request to finish.
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateUIByModeAndWorkState();
                }
            }, 1 * 1000);
        }
        EventBus.getDefault().register(this);
        if (SPUtils.getInstance().getData(this)) {
            SetDataUIUtils.getInstance().setNoValueDevice(1, this);
        }
        // The old protocol loads preferences off the UI thread, then redraws the setting bar back
        // on it.
        if (!CameraParameters.IsNewAPP) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    G.dv.loadRemotePreferences();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateSettingBar();
                        }
                    });
                }
            }).start();
        }
        bindToNetwork();
    }

    private String guessDeviceIP() {
        WifiUtils wifiUtils = WifiUtils.getInstance(this);
        String ip = wifiUtils.getWifiRemoteIp();
        // Both the device object and the global default address take the detected value.
        G.dv.ip = ip;
        G.DEFAULTE_IP = ip;
        return ip;
    }

    ConnectivityManager connectivityManager;


    public void backHomeNewActivity() {
        Toast.makeText(MainActivity.this, getString(R.string.ss_wifi_disconnected), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(MainActivity.this, HomeActivity.class);
        // CLEAR_TOP brings back an existing HomeActivity instead of stacking a new one, and
        // finish() removes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    ConnectivityManager.NetworkCallback networkCallback;

    private void bindToNetwork() {
        connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // 创建一个 NetworkRequest.Builder 来指定连接请求的期望属性
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    guessDeviceIP();
                    // Each time Wi-Fi becomes available, the shared device address is refreshed.
                    // Any address other than the one checked here means the phone joined a
                    // different network, so the activity returns home.
                    if (!G.dv.ip.equals("192.168.0.1")) {
                        Log.d("1231546456", "connectivityManager网络有变化了1111  " + network);
                        backHomeNewActivity();
                    }

                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    // Losing any Wi-Fi network, not only the camera's, also returns home.
                    backHomeNewActivity();
                }
            };

            // 设置网络回调，监听网络连接状态的变化
            connectivityManager.registerNetworkCallback(builder.build(), networkCallback);
        }
    }

    private void initView() {
        if (CameraParameters.IsNewAPP) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    G.dv.isNewAppDevice();
                }
            }.start();
        }
        findLocalViews();
        findIncludedViews();
        setButtonListeners();

        // The surface is sized before its callback is attached, so surfaceCreated sees the final
        // layout.
        resizeSurfaceView(null);
        holder = surface.getHolder();
        holder.addCallback(new SurfaceHolderCallback());
        fullScreenTask = new FullScreenTask();

        startService(new Intent(MainActivity.this, MessageService.class));
        startService(new Intent(MainActivity.this, KeepAliveService.class));
        mHandlerThread = new HandlerThread("Thread for PHOTO/RECORD CGI");
        mHandlerThread.start();
        mBackgroundHandler = new Handler(mHandlerThread.getLooper());
        // Type and sleeping flag are reset on every creation, so onStart below starts polling.
        G.dv.deviceAttr.type = "117";
        G.dv.isSleeping = false;

        homeKeyReceiver = new HomeKeyReceiver();
        final IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // The overload taking an export flag exists only from API 33. Older releases use the plain
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(homeKeyReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(homeKeyReceiver, intentFilter);
        }
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null)
            G.dv.macAddress = wifiInfo.getBSSID();
    }

    private void getWorkModelNewAPP() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                HttpProxy.getAllWorkModelNewAPP();
            }
        }.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
        // While the device sleeps, no poll timer or message receiver is created. onStop
        // null-checks both for that case.
        if (!G.dv.isSleeping) {
            remotePreferLoaded = false;

            timer = new Timer("updateStateTimer", true);
            // new Date() makes the first run immediate, then every 3000 ms, on a daemon timer
            // thread.
            timer.schedule(new UpdateStateTask(), new Date(), 3000);

            messageReceiver = new MessageReceiver();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                registerReceiver(messageReceiver, new IntentFilter("com.callario.xtugo.MESSAGE_ACTION"), Context.RECEIVER_NOT_EXPORTED);
            else registerReceiver(messageReceiver, new IntentFilter("com.callario.xtugo.MESSAGE_ACTION"));

        }
        // New-protocol devices get this refresh from the delayed post in onCreate instead.
        if (!CameraParameters.IsNewAPP) {
            updateUIByModeAndWorkState();
        }
        if (G.dv.isDrive) {
            cameraStatusHandler.sendEmptyMessageDelayed(806, 3000);
            new Thread(() -> {
                CameraStatus doForGetCameraStatus = HttpProxy.doForGetCameraStatus();
                if (doForGetCameraStatus != null) {
                    // The index is where the status digits first appear inside the count's decimal
                    // text. For example, count 12 and status 2 give "12".indexOf("2") = 1, and a
                    // status absent from the count gives -1. The field is written from this worker
                    // thread.
                    camera_index = String.valueOf(doForGetCameraStatus.getCount()).indexOf(String.valueOf(doForGetCameraStatus.getStatus()));
                }
            }).start();
        }
    }

    public void getCameraStatus() {
        new Thread(() -> {
            CameraStatus doForGetCameraStatus = HttpProxy.doForGetCameraStatus();
            if (doForGetCameraStatus != null) {
                runOnUiThread(() -> {
                    // The camera indicator shows only in drive mode with more than one camera
                    // reported. It runs on the UI thread because it touches a view.
                    if (G.dv.isDrive && doForGetCameraStatus.getCount() > 1) {
                        camera_status_image.setVisibility(View.VISIBLE);
                    } else {
                        camera_status_image.setVisibility(View.INVISIBLE);
                    }
                });
                // The single | evaluates both comparisons. The shared status is replaced only when
                // status or count changed. A count of 1 then forces camera_index back to 0.
                boolean b2 = (G.dv.cameraStatus.getStatus() != doForGetCameraStatus.getStatus()) |
                        (G.dv.cameraStatus.getCount() != doForGetCameraStatus.getCount());
                if (b2) {
                    G.dv.cameraStatus = doForGetCameraStatus;
                    if (doForGetCameraStatus.getCount() == 1)
                        this.camera_index = 0;
                }
            }
        }).start();
    }

    private void initCurModeSetItem(int souce) {
        TreeMap<String, String> itemListName;
        itemListName = G.dv.getItemListName();
        if (itemListName != null) {
            try {
                // An empty "item" list leaves the current mode config untouched. A missing "item"
                // key makes get() return null, and the NullPointerException from equals is caught.
                if (!itemListName.get("item").equals("")) {
                    G.dv.modeConfig.GeneralPurposeValuesList = itemListName.get("item");
                    G.dv.modeConfig.GeneralPurposeCurrentValue = itemListName.get("value");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        IntentFilter intentFilter = new IntentFilter(WifiManager.RSSI_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        wifiReceiver = new WifiBroadcastReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(wifiReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        else registerReceiver(wifiReceiver, intentFilter);
        FileListManager.clearDownloadCache();
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The RSSI is mapped onto 5 levels, 0 to 4, matching the signal icon's level range.
        int wifi = WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), 5);
        ivWifiSignal.setImageLevel(wifi);
        new Thread() {
            @Override
            public void run() {
                super.run();
                int source = 0;
                if (CameraParameters.IsNewAPP) {
                    // Source is 0 for the old protocol, 2 for that one firmware version, and 1 for
                    // every other new-protocol device.
                    source = CameraParameters.VersionNo.equals("30.8.2.17b.20181026") ? 2 : 1;
                }
                HttpProxy.getCameraCurrentInfor(MainActivity.this, source);
            }
        }.start();
    }


    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
        // Teardown mirrors onStart: timer, message receiver, pending full-screen task and the
        // status poll.
        stopSecondTimer(0);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }
        handler.removeCallbacks(fullScreenTask);
        G.dv.workState = 3;
        mStrSSID = null;
        cameraStatusHandler.removeMessages(806);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        if (wifiReceiver != null) {
            unregisterReceiver(wifiReceiver);
            wifiReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy");
        if (connectivityManager != null) {
            if (networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }
        }
        stopService(new Intent(MainActivity.this, MessageService.class));
        stopService(new Intent(MainActivity.this, KeepAliveService.class));
        EventBus.getDefault().unregister(this);
        // Pending UI messages are dropped before the background thread quits, so none arrive after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        mHandlerThread.quit();
        mBackgroundHandler.removeCallbacksAndMessages(null);
        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged");
        resizeSurfaceView(newConfig);
        // Removing before sending collapses a burst of configuration changes into one rebuild.
        handler.removeMessages(MSG_CONFIGURATION_CHANGED);
        handler.sendEmptyMessage(MSG_CONFIGURATION_CHANGED);
    }

    /**
     * After a layout change, the included views are looked up again and their listeners
     * re-attached. Overlay visibility is then reapplied from isShowOverlay, so full-screen mode
     * survives rotation.
     */
    private void processMsgConfigurationChanged() {
        findIncludedViews();
        setButtonListeners();
        if (secondTimer != null)
            secondTimer.refreshUi();
        if (!isShowOverlay) {
            layoutInfoBar.setVisibility(View.INVISIBLE);
            layoutSettingBar.setVisibility(View.INVISIBLE);
            layoutCommandBar.setVisibility(View.INVISIBLE);
        } else {
            layoutInfoBar.setVisibility(View.VISIBLE);
            layoutSettingBar.setVisibility(View.VISIBLE);
            layoutCommandBar.setVisibility(View.VISIBLE);
        }
        updateUIByModeAndWorkState();
        hidePopwinMenu(0);
        setCmdMsgEnable(true);
    }


    class UpdateStateTask extends TimerTask {
        @Override
        public void run() {
            // With no LED state, the whole tick is skipped, including the MSG_STATE_INFO update.
            if (G.dv.getLedState() == null) return;
            G.dv.getSdCardInfo();
            G.dv.getBatteryInfo();
            // Attributes are requested on every tick until a call returns 0, then never again
            // during this activity.
            if (!deviceAttrLoaded && 0 == G.dv.getDeviceAttr(G.dv.deviceAttr)) {
                deviceAttrLoaded = true;
            }

            // The flag is set right after the load is started, not when it finishes, so the load
            // runs once per onStart. onStart clears the flag to repeat it.
            if (remotePreferLoaded == false) {
                if (CameraParameters.IsNewAPP) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The new-protocol item list is read 1 s later on its own thread,
                            // keeping the timer thread free.
                            SystemClock.sleep(1000);
                            initCurModeSetItem(1);
                        }
                    }).start();

                } else {
                    G.dv.loadRemotePreferences();
                }
                remotePreferLoaded = true;
            }
            handler.sendEmptyMessage(MSG_STATE_INFO);
        }
    }

    /**
     * Hides the bars and power icon, and records that in isShowOverlay so a later configuration
     * change keeps them hidden.
     */
    class FullScreenTask implements Runnable {
        @Override
        public void run() {
            Log.d(TAG, "Set FullScreen");
            isShowOverlay = false;
            layoutInfoBar.setVisibility(View.INVISIBLE);
            layoutSettingBar.setVisibility(View.INVISIBLE);
            layoutCommandBar.setVisibility(View.INVISIBLE);
            ivPower.setVisibility(View.INVISIBLE);
        }
    }

    class SurfaceHolderCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Log.d(TAG, String.format("surfaceChanged:%d,%d", width, height));
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.d(TAG, "surfaceCreated");
            // The player is static and shared, so a new surface reconnects only when no player
            // exists or it has stopped.
            bSurfaceOK = true;
            if (player == null || !player.isPlaying())
                handler.sendEmptyMessage(MSG_PLAYER_CONNECT);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.d(TAG, "surfaceDestroyed");
            // The flag is cleared before the player is torn down, so code checking bSurfaceOK
            // stops using the dead surface.
            bSurfaceOK = false;
            destroyPlayer();
        }
    }

    class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("data");
            Message msg;
            if (CameraParameters.IsNewAPP) {
                msg = SyncMessageManager.parseSyncMessageStr(data);
            } else {
                msg = SyncMessageManager.parseSyncMessage(data);
            }
            // Unparsable data is ignored. Only what == 0 (state sync) is handled, and the cast
            // must match the parser chosen by the same IsNewAPP test.
            if (msg == null) return;
            Log.d("camapp_debug", "onReceive: receiver data: " + data);
            if (msg.what == 0) {
                if (CameraParameters.IsNewAPP) {
                    SyncStateMessageStr stateMessage = (SyncStateMessageStr) msg.obj;
                    processMsgSyncStateStr(stateMessage);
                } else {
                    SyncStateMessage stateMessage = (SyncStateMessage) msg.obj;
                    processMsgSyncState(stateMessage);
                }
            }
        }
    }

    private class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if (reason != null) {
                    // home key pressed: nothing is done
                    if (reason.equals("homekey")) {
                    }
                }
            }
        }
    }

    private HomeKeyReceiver homeKeyReceiver;

}
