/*
 * Drives the live-view screen for a Wi-Fi camera. It plays the camera's video stream from
 * G.dv.getVideoRtspURL() on a SurfaceView, sends capture and record commands, and shows the
 * camera's mode and work state in the info, setting and command bars. Commands run on a background
 * HandlerThread, and their results come back to the UI through MsgHandler as message 0, where
 * processMsgCommand updates the work state, clock and prompts. State broadcasts from
 * MessageReceiver go through processMsgSyncState or processMsgSyncStateStr into switchWorkState or
 * switchWorkStateStr. CameraParameters.IsNewAPP picks one of two paths: the numeric path uses
 * G.dv.Nomode and G.dv.workState, the string path uses G.dv.Strmode and G.dv.workStateStr. onStart
 * starts the 3-second state poll and the sync receiver, onStop cancels them, and onDestroy
 * releases the services, receivers and network callback.
 */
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import com.callario.actioncam.selnelor.dv.biz.Common;
import com.callario.actioncam.selnelor.dv.biz.DV;
import com.callario.actioncam.selnelor.dv.biz.HiDefine;
import com.callario.actioncam.selnelor.dv.biz.ToastManager;
import com.callario.actioncam.selnelor.dv.filebrowser.Hi3518PriviewImageActivity;
import com.callario.actioncam.selnelor.dv.live.mode.CameraStatusCallback;
import com.callario.actioncam.selnelor.dv.setting.PreferActivity;
import com.callario.actioncam.ralrovo.OldUi.playback.ui.activity.SSPlaybackActivity;
import com.callario.actioncam.ralrovo.OldUi.setting.ui.activity.SSModeSettingActivity;
import android.view.ViewGroup;
import com.callario.actioncam.selnelor.dv.biz.Utility;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.callario.actioncam.selnelor.dv.ui.data.ResultResIDUtils;
import com.callario.actioncam.selnelor.dv.ui.data.SetDataUtils;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParmeras;
import com.callario.actioncam.selnelor.dv.ui.data.FileUtils;
import java.util.Locale;
import android.graphics.Canvas;
import android.view.KeyEvent;
import com.callario.actioncam.selnelor.dv.Event.DvDisconnectionEvent;
import com.callario.actioncam.selnelor.dv.ui.model.MessageEventModel;
import java.lang.ref.WeakReference;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup.LayoutParams;
import android.os.CountDownTimer;
import com.callario.actioncam.selnelor.dv.ui.weight.GeneralPopupWindow;
import android.net.NetworkInfo;

/**
 * Holds two lifetimes of state. View fields are rebound on every orientation change by
 * findIncludedViews. Background resources (timers, receivers, services and the command
 * HandlerThread) follow onStart/onStop and onCreate/onDestroy. doSleep and onWakeupSuccess call
 * onStop/onPause and onStart/onResume directly to reuse that teardown and setup.
 */
public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";

    /**
     * Static monitor held by the player start thread around the whole create-or-reset-and-start
     * sequence, so two connect requests cannot configure the shared player at the same time; being
     * static, it is shared across activity instances.
     */
    private static final Object lock = new Object();
    private ImageView mainTopLogo,camera_status_image;
    /**
     * Shown by switchWorkStateStr while a VideoLapse or NewTimeLapseVideo recording runs on the
     * string path, and hidden again when that recording ends.
     */
    private View RecordTimeLapseLayout;
    // MSG
    private static final int MSG_STATE_INFO = 0x01;
    /**
     * Message 2: MsgHandler clears tvPrompt and hides ivSavedSign and the gray area. promptSaved
     * queues it 1.5 s ahead, so the saved prompt disappears by itself.
     */
    private static final int MSG_HIDE_SAVED = 0x02;
    /**
     * Message 3: MsgHandler drops any other queued 3 and calls initAndStartPlayer. Surface
     * creation, player callbacks, mode changes and failed starts all send it, so bursts of
     * requests collapse into one connect.
     */
    private static final int MSG_PLAYER_CONNECT = 0x03;
    /**
     * Message 4: processMsgSettingChanged treats arg1 0 as success and refreshes the setting bar;
     * any other value shows a failure toast. The popup windows send it with the result of their
     * set request.
     */
    private static final int MSG_SETTING_CHANGED = 0x04;

    /**
     * Message 5: MsgHandler stops the SecondTimer. SecondTimer.onTick sends it when a countdown
     * ends or the work state no longer needs a clock.
     */
    private static final int MSG_STOP_TIMER = 0x05;
    /**
     * Message 8: onConfigurationChanged queues it after resizing the surface, and
     * processMsgConfigurationChanged then rebinds the views for the new orientation.
     */
    private static final int MSG_CONFIGURATION_CHANGED = 0x08;
    /**
     * Message 9, like message 16, makes MsgHandler call doSleep.
     */
    private static final int MSG_SLEEP = 0x09;
    /**
     * Message 10 carries the wake-up check count in arg1. processMsgCheckWakeup re-queues it every
     * 500 ms until a probe succeeds or the count reaches 20.
     */
    private static final int MSG_CHECK_WAKEUP = 0x0a;
    /**
     * Message 11 is sent by a successful wake-up probe and runs onWakeupSuccess.
     */
    private static final int MSG_WAKEUP_SUCCESS = 0x0b;
    /**
     * Message 12 shows the wake-up failure toast after the 20th check.
     */
    private static final int MSG_WAKEUP_FAILED = 0x0c;
    /**
     * Message 13 re-enables the command controls; start and stop commands queue it 1 to 1.5 s
     * after their result.
     */
    private static final int MSG_ENABLE_BUTTONS = 0x0d;
    /**
     * Message 14 releases the player through destroyPlayer, for example when a time-lapse
     * recording starts or the camera is switched.
     */
    private static final int MSG_DESTROY_PLAYER = 0x0e;
    /**
     * Message 15 paints the surface black through setSurfaceBlack.
     */
    private static final int MSG_BLACK_SURFACE = 0x0f;
    /**
     * Message 16 also calls doSleep.
     */
    private static final int MSG_DV_IS_SLEEPING = 0x10;

    /**
     * Message 0 carries a command result: arg1 is the command number and obj is the Common.Result,
     * both filled in by executeCommandAndSendResult.
     */
    private static final int MSG_COMMAND_RESULT = 0;
    /**
     * Message 7 makes MsgHandler run updateUIByModeAndWorkState again.
     */
    private static final int MSG_PREFERENCE_LOADED = 7;
    /**
     * Static, but replaced with a new dialog each time findViewsFromFrag runs. The camera switch
     * click shows it, and the player start thread dismisses it after each attempt that gets past
     * its early checks.
     */
    private static AlertDialog cameraStatusLodingProgressDialog;

    /**
     * Single background thread that runs commands and the sleep request in the order they are
     * posted; created in initView and quit in onDestroy.
     */
    private HandlerThread mHandlerThread;
    /**
     * Posts onto mHandlerThread's looper; executeCommandAndSendResult and doSleep use it so their
     * camera calls stay off the main thread.
     */
    private Handler mBackgroundHandler;
    /**
     * Screen metrics captured on the first portrait resize and reused afterwards, so later
     * portrait layouts use the same width.
     */
    private DisplayMetrics mPortraitDM;
    // framelayout
    private RelativeLayout layoutFragLand = null;
    private RelativeLayout layoutFragPort = null;

    // Activity status
    private volatile boolean bSurfaceOK = false;
    /**
     * Static, so it outlives a single activity instance. It is created or reset only inside
     * initAndStartPlayer's locked block and released by destroyPlayer.
     */
    private static volatile HiCamPlayer player = null;

    /**
     * Main-thread handler that dispatches the numbered messages above; it holds the activity
     * weakly, as MsgHandler shows.
     */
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
    /**
     * Time-stretch record button state: 0 shows the start icon and 1 the stop icon; handler2's
     * message 2 flips it.
     */
    private int CurrentTimeStretchState = 0;
    private WifiBroadcastReceiver wifiReceiver;
    private MessageReceiver messageReceiver;
    /**
     * Daemon timer that runs UpdateStateTask every 3 s between onStart and onStop.
     */
    private Timer timer;
    /**
     * The running record or countdown clock, or null. startSecondTimer creates at most one, and
     * stopSecondTimer cancels and clears it.
     */
    private SecondTimer secondTimer;
    /**
     * SSID adopted on the first connected broadcast after onStop clears it; WifiBroadcastReceiver
     * compares later SSIDs against it.
     */
    private String mStrSSID;
    private AlertDialog quickVideoDialog;
    /**
     * False once FullScreenTask has hidden the bars. A touch down sets it true, and
     * processMsgConfigurationChanged reads it to restore the bars after rotation.
     */
    private boolean isShowOverlay = true;
    /**
     * Becomes true once G.dv.getDeviceAttr returns 0; after that UpdateStateTask stops asking.
     */
    private boolean deviceAttrLoaded = false;
    /**
     * Reset in onStart so UpdateStateTask loads mode settings once per start; updateInfoBar shows
     * the resolution only after it is set.
     */
    private boolean remotePreferLoaded = false;
    private FullScreenTask fullScreenTask = null;
    /**
     * The last popup created by the mode or capture-setting click; hidePopwinMenu dismisses it if
     * it is still showing.
     */
    private PopupWindow mWindow = null;

    /**
     * Seconds left in the quick-stories countdown. It is static because
     * exchangeCurrentSecondValue, which resets it from the mode config, is static. It starts at 15
     * and grows by 5 with each accepted add-time tap.
     */
    public static int CurrentSecond = 15;
    private Timer countdownTimer ;
    private TimerTask countdownTask;
    private View grayArea;
    /**
     * True while a single-photo capture is in progress; a second press during the 1 s window (4 s
     * for raw photos) gets a toast instead of another command.
     */
    private boolean isPhonging = false;
    /**
     * Stops startCountDown from scheduling a second countdown while one runs; stopCountDown clears
     * it.
     */
    private boolean IsCountNow;
    /**
     * Set when a burst starts and cleared when its end is seen, so the saved prompt and
     * re-enabling happen once per burst.
     */
    private boolean isBursting = false;
    /**
     * Remaining add-time taps for quick stories. pressCommandButton sets it and each tap
     * decrements it; the button hides once it drops below 1.
     */
    private static int CLICK_COUNT;
    private TextView ShortVideoAddTime, ShortVideoCountdown;
    private ImageView StartSlowStartStopRec;
    /**
     * Covers the controls while the camera sleeps; its touch listener consumes every touch.
     */
    private View coverOnPowerOff;
    private ImageView ivCountDownBackground;
    private TextView tvCountDownTime;
    // polls the camera status every 3 seconds
    public Handler cameraStatusHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // getCameraStatus makes its camera call on a new thread, so this handler's looper is
            // not held up by the poll.
            getCameraStatus();
            // Re-queuing after each poll keeps one chain of message 806 running every 3 s; onStop
            // breaks it with removeMessages(806).
            cameraStatusHandler.sendEmptyMessageDelayed(806, 3000);
        }
    };
    private String curMode = null;
    /**
     * Position of the active camera among the decimal digits of G.dv.cameraStatus.getCount(); the
     * camera switch click advances it and wraps to 0.
     */
    private int camera_index = 1;

    /**
     * Most recent player start thread; each initAndStartPlayer call replaces it.
     */
    private volatile Thread initPlayerThread = null;
    /**
     * Main-looper handler for the short-video controls. The add-time and time-stretch clicks run
     * on worker threads and send it 0, 1 or 2, so the views change on the main thread.
     */
    private Handler handler2 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 0 comes from the countdown TimerTask once per tick.
                case 0://倒计时
                    ShortVideoCountdown.setText(CurrentSecond + " S");
                    break;
                // Message 1 shows the add-time hint; the click handler hides it again 2 s later.
                case 1://倒计时前的动画提示
                    ShortVideoAddTime.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    // Message 2 is sent only after SetDataUtils.shortOrSloweContral returns true,
                    // so the icon changes only on that result.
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
        // On the string path the work modes are fetched on a worker thread and the UI refresh is
        // posted 1 s later; nothing waits for the fetch to finish.
        if (CameraParameters.IsNewAPP) {
            getWorkModelNewAPP();
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateUIByModeAndWorkState();
                }
            }, 1 * 1000);
        }
        // Registration lets onDvDisconnectionEvent and onMessageEvent receive posts on the main
        // thread; onDestroy unregisters.
        EventBus.getDefault().register(this);
        if (SPUtils.getInstance().getData(this)) {
            SetDataUIUtils.getInstance().setNoValueDevice(1, this);
        }
        // On the numeric path remote preferences load on a worker thread, and the setting bar is
        // refreshed back on the UI thread because views may only be touched there.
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
        // Runs last, after the views and services are set up, because its callbacks may call
        // backHomeNewActivity.
        bindToNetwork();
    }

    /**
     * Returns the detected remote address even when the xtugo.camera.ip property overrides
     * G.dv.ip, so the check in onAvailable sees the detected value.
     */
    private String guessDeviceIP() {
        WifiUtils wifiUtils = WifiUtils.getInstance(this);
        String ip = wifiUtils.getWifiRemoteIp();
        // Both the device object and the global default address take the camera's address: the
        // xtugo.camera.ip setting when given, else the detected value.
        G.dv.ip = System.getProperty("xtugo.camera.ip", ip);
        G.DEFAULTE_IP = G.dv.ip;
        return ip;
    }

    ConnectivityManager connectivityManager;


    /**
     * Shows a disconnection toast and brings HomeActivity forward with CLEAR_TOP, which finishes
     * any activities above an existing HomeActivity. It then finishes this screen.
     */
    public void backHomeNewActivity() {
        Toast.makeText(MainActivity.this, getString(R.string.ss_wifi_disconnected), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(MainActivity.this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Watches Wi-Fi networks for the screen's lifetime; onDestroy unregisters the callback through
     * the saved networkCallback field.
     */
    private void bindToNetwork() {
        connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // 创建一个 NetworkRequest.Builder 来指定连接请求的期望属性
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            // Only Wi-Fi transport is requested, so onAvailable and onLost report networks that
            // match that request.
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    String remoteIp = guessDeviceIP();
                    // Each time Wi-Fi becomes available, the shared device address is refreshed.
                    // Any Wi-Fi address other than the one checked here means the phone joined a
                    // different network, so the activity returns home.
                    if (!remoteIp.equals("192.168.0.1")) {
                        Log.d("1231546456", "connectivityManager网络有变化了1111  " + network);
                        backHomeNewActivity();
                    }

                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    backHomeNewActivity();
                }
            };

            // 设置网络回调，监听网络连接状态的变化
            connectivityManager.registerNetworkCallback(builder.build(), networkCallback);
        }
    }

    /**
     * Order matters: the local views must exist before resizeSurfaceView and the holder setup, and
     * the orientation views must exist before setButtonListeners attaches to them.
     */
    private void initView() {
        if (CameraParameters.IsNewAPP) {
            // isNewAppDevice runs on its own thread so its call stays off the main thread.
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

        // null makes resizeSurfaceView read the current configuration.
        resizeSurfaceView(null);
        holder = surface.getHolder();
        // The surface callbacks drive playback: creation sends message 3, and destruction releases
        // the player.
        holder.addCallback(new SurfaceHolderCallback());
        fullScreenTask = new FullScreenTask();

        // Both services are stopped in onDestroy and doSleep and started again in onWakeupSuccess.
        startService(new Intent(MainActivity.this, MessageService.class));
        startService(new Intent(MainActivity.this, KeepAliveService.class));
        // Started before any command can be posted, because mBackgroundHandler needs its looper.
        mHandlerThread = new HandlerThread("Thread for PHOTO/RECORD CGI");
        mHandlerThread.start();
        mBackgroundHandler = new Handler(mHandlerThread.getLooper());
        // Initial device type. The poll later passes this same deviceAttr object to
        // G.dv.getDeviceAttr, and the type is compared against other values when picking record
        // commands.
        G.dv.deviceAttr.type = "117";
        // Cleared here so the onStart that follows starts the state poll and the message receiver.
        G.dv.isSleeping = false;

        homeKeyReceiver = new HomeKeyReceiver();
        final IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // From Android 13 a receiver must declare whether it is exported; this one is exported so
        // the system's close-dialogs broadcast can reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(homeKeyReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(homeKeyReceiver, intentFilter);
        }
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // BSSID of the current access point; WifiBroadcastReceiver refreshes it on each matching
        // connect.
        if (wifiInfo != null)
            G.dv.macAddress = wifiInfo.getBSSID();
    }

    /**
     * Starts HttpProxy.getAllWorkModelNewAPP on a new thread and returns at once; callers cannot
     * tell when it has finished.
     */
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
        // While the camera sleeps, the poll and receiver stay off; onWakeupSuccess clears
        // isSleeping and calls onStart again to start them.
        if (!G.dv.isSleeping) {
            remotePreferLoaded = false;

            // Daemon timer: first run now, then every 3 s on the timer's own thread; onStop
            // cancels it.
            timer = new Timer("updateStateTimer", true);
            timer.schedule(new UpdateStateTask(), new Date(), 3000);

            // Receives the app's own sync messages; registered as not exported on Android 13 and
            // later, and unregistered in onStop.
            messageReceiver = new MessageReceiver();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                registerReceiver(messageReceiver, new IntentFilter("com.callario.xtugo.MESSAGE_ACTION"), Context.RECEIVER_NOT_EXPORTED);
            else registerReceiver(messageReceiver, new IntentFilter("com.callario.xtugo.MESSAGE_ACTION"));

        }
        // The numeric path refreshes immediately; the string path relies on the refresh posted in
        // onCreate and on later sync messages.
        if (!CameraParameters.IsNewAPP) {
            updateUIByModeAndWorkState();
        }
        if (G.dv.isDrive) {
            // Starts the camera status polling chain described on cameraStatusHandler.
            cameraStatusHandler.sendEmptyMessageDelayed(806, 3000);
            new Thread(() -> {
                CameraStatus doForGetCameraStatus = HttpProxy.doForGetCameraStatus();
                if (doForGetCameraStatus != null) {
                    // Index of the status digit among the count's digits: count 12 and status 2
                    // give "12".indexOf("2") = 1. A status that is not one of the digits gives -1.
                    camera_index = String.valueOf(doForGetCameraStatus.getCount()).indexOf(String.valueOf(doForGetCameraStatus.getStatus()));
                }
            }).start();
        }
    }

    /**
     * Polls on a new thread. On the UI thread it shows the camera switch icon only for isDrive
     * with more than one camera, and it stores the new status when either field differs.
     */
    public void getCameraStatus() {
        new Thread(() -> {
            CameraStatus doForGetCameraStatus = HttpProxy.doForGetCameraStatus();
            if (doForGetCameraStatus != null) {
                runOnUiThread(() -> {
                    if (G.dv.isDrive && doForGetCameraStatus.getCount() > 1) {
                        camera_status_image.setVisibility(View.VISIBLE);
                    } else {
                        camera_status_image.setVisibility(View.INVISIBLE);
                    }
                });
                // The non-short-circuit | evaluates both comparisons; the result is true when the
                // status or the count changed.
                boolean statusChanged = (G.dv.cameraStatus.getStatus() != doForGetCameraStatus.getStatus()) |
                        (G.dv.cameraStatus.getCount() != doForGetCameraStatus.getCount());
                if (statusChanged) {
                    G.dv.cameraStatus = doForGetCameraStatus;
                    // With a single camera the index is pinned to 0, so the next switch click
                    // starts from a known position.
                    if (doForGetCameraStatus.getCount() == 1)
                        this.camera_index = 0;
                }
            }
        }).start();
    }

    /**
     * Copies the item list and current value from G.dv.getItemListName() into G.dv.modeConfig,
     * skipping empty item lists.
     */
    private void initCurModeSetItem(int souce) {
        TreeMap<String, String> itemListName;
        itemListName = G.dv.getItemListName();
        if (itemListName != null) {
            try {
                // A missing "item" key makes get return null and equals throw; the catch turns
                // that into a logged no-op.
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
        // Any earlier receiver is unregistered first so only one is registered at a time; onPause
        // also clears it.
        if (wifiReceiver != null) {
            unregisterReceiver(wifiReceiver);
        }
        wifiReceiver = new WifiBroadcastReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(wifiReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        else registerReceiver(wifiReceiver, intentFilter);
        // Clears FileListManager's download cache each time the screen resumes.
        FileListManager.clearDownloadCache();
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // calculateSignalLevel with 5 levels returns 0 to 4, which is used as the icon's image
        // level.
        int wifi = WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), 5);
        ivWifiSignal.setImageLevel(wifi);
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Source is 0 on the numeric path. On the string path it is 2 for the exact
                // version string tested and 1 otherwise.
                int source = 0;
                if (CameraParameters.IsNewAPP) {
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
        // Stops each background refresh that onStart started: the clock, the state poll, the sync
        // receiver, the full-screen hide and the camera status chain.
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
        // 3 is the idle work state. The stop branches of processMsgCommand also set it, and
        // updateSettingBar and updateCommandBar show the settings and browse controls only at 3.
        G.dv.workState = 3;
        // Cleared so the next connected broadcast adopts a fresh SSID.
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
        // Unregistered first so no further network callback can start HomeActivity from a screen
        // that is being destroyed.
        if (connectivityManager != null) {
            if (networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }
        }
        stopService(new Intent(MainActivity.this, MessageService.class));
        stopService(new Intent(MainActivity.this, KeepAliveService.class));
        EventBus.getDefault().unregister(this);
        // Drops every pending numbered message and posted runnable, including delayed reconnects
        // and prompt hides.
        handler.removeCallbacksAndMessages(null);
        // quit stops the command thread, and runnables still queued on it are discarded.
        mHandlerThread.quit();
        mBackgroundHandler.removeCallbacksAndMessages(null);
        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
        }
        super.onDestroy();
    }

    /**
     * Handles rotation in place: the surface is resized immediately.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged");
        resizeSurfaceView(newConfig);
        // Removing a pending 8 first keeps rapid rotations to a single rebind.
        handler.removeMessages(MSG_CONFIGURATION_CHANGED);
        handler.sendEmptyMessage(MSG_CONFIGURATION_CHANGED);
    }

    private void processMsgConfigurationChanged() {
        // Rebinds all bar fields to the frag for the new orientation, so the listeners must be
        // attached again right after.
        findIncludedViews();
        setButtonListeners();
        // Rewrites the clock text into the new views without advancing the count.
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
        // Full refresh so the new views show the current mode and state.
        updateUIByModeAndWorkState();
        // A popup that is still open was anchored to a view from the old orientation, so it is
        // dismissed.
        hidePopwinMenu(0);
        setCmdMsgEnable(true);
    }


    /**
     * Runs on the timer thread every 3 s. It skips the round when the LED state query returns
     * null. Otherwise it refreshes the SD card and battery data, loads the device attributes and
     * mode settings once each, and asks the main thread to redraw the info bar.
     */
    class UpdateStateTask extends TimerTask {
        @Override
        public void run() {
            // A null LED state skips the whole round, including the redraw.
            if (G.dv.getLedState() == null) return;
            G.dv.getSdCardInfo();
            G.dv.getBatteryInfo();
            // Loaded once: after a 0 return the flag stays set for the activity's life.
            if (!deviceAttrLoaded && 0 == G.dv.getDeviceAttr(G.dv.deviceAttr)) {
                deviceAttrLoaded = true;
            }

            if (remotePreferLoaded == false) {
                if (CameraParameters.IsNewAPP) {
                    // String path: the item list copy waits 1 s on its own thread, so it finishes
                    // after this round's info bar redraw.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SystemClock.sleep(1000);
                            initCurModeSetItem(1);
                        }
                    }).start();

                } else {
                    G.dv.loadRemotePreferences();
                }
                // Marked as loaded at once, even though the string-path copy is still pending on
                // its thread.
                remotePreferLoaded = true;
            }
            // Message 1 makes MsgHandler call updateInfoBar on the main thread.
            handler.sendEmptyMessage(MSG_STATE_INFO);
        }
    }

    /**
     * Hides the three bars and the power button; runs 5 s after the last touch release or after
     * resetFullScreenTask.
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
            // Set before the connect request so the bSurfaceOK checks in initAndStartPlayer pass.
            bSurfaceOK = true;
            // No request is sent while the existing player is already playing.
            if (player == null || !player.isPlaying())
                handler.sendEmptyMessage(MSG_PLAYER_CONNECT);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.d(TAG, "surfaceDestroyed");
            bSurfaceOK = false;
            // The player is released because it drew into the surface that is going away; the next
            // surfaceCreated reconnects.
            destroyPlayer();
        }
    }

    /**
     * Parses the broadcast's "data" extra with the parser for the active path; only message type
     * 0, a state update, is acted on.
     */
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
            // Data that cannot be parsed is ignored.
            if (msg == null) return;
            Log.d("camapp_debug", "onReceive: receiver data: " + data);
            // The obj type depends on the path and must match the parser: SyncStateMessageStr on
            // the string path, SyncStateMessage otherwise.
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


	/**
	 * Forwards button touches to onTouchEvent, so touching a control also shows the bars and
	 * restarts the full-screen delay. Returning false leaves the event for the button's click
	 * listener.
	 */
	class setTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			MainActivity.this.onTouchEvent(event);
			return false;
		}
	}

	/**
	 * After the mode popup closes, reconnects the player, redraws the bars for the mode that may
	 * have changed and restarts the full-screen delay.
	 */
	class ModeWindowDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {

			Log.d("MainActivity", "Mode Window onDismiss()");
			// Message 3 reconnects the player.
			handler.sendEmptyMessage(3);
			updateUIByModeAndWorkState();
			updateInfoBar();
			resetFullScreenTask();

		}
	}

	/**
	 * Maps a numeric-path state broadcast to a local work state and applies it. Camera states map
	 * 0→4, 1→0, 2→1, 3→2 and 8→5. States 9 and 10 start and end the burst display, 11 reloads the
	 * mode settings, and 9, 10, 11 and any other value become 3. Events then trigger toasts and SD
	 * card or battery updates.
	 */
	private void processMsgSyncState( SyncStateMessage msg) {

		int cameraMode = msg.mode;
		int cameraEvent = msg.event;
		int cameraState = msg.state;
		int localCameraState,pasttime=msg.pasttime;

		Log.i("MainActivity", String.format("SyncMsg: {mode:%d, state(cmd):%d, event:%d, time:%d}",
				cameraMode, msg.state,cameraEvent,pasttime));

		// Integer division picks the decade: modes 30 to 39 give 3, which shows the
		// playback_mode_no_live_play toast and starts HomeActivity; this screen is not finished.
		if ((3 == (cameraMode / 10))) {
			ToastManager.displayToast(MainActivity.this, R.string.playback_mode_no_live_play);

			Intent p_intent = new Intent(MainActivity.this,HomeActivity.class);
			startActivity(p_intent);

			return;
		}

		switch (cameraState) {
			case 0:
				localCameraState = 4;
				break;

			case 1:
				localCameraState = 0;
				break;
			case 2:
				localCameraState = 1;
				break;
			case 3:
				localCameraState = 2;
				break;
			case 8:
				localCameraState = 5;
				break;

			// Burst start: locks the controls and shows the taking prompt until state 10 arrives.
			case 9:
				setCmdMsgEnable(false);
				isBursting = true;
				grayArea.setVisibility(View.VISIBLE);
				promptTaking(0);
				localCameraState = 3;
				break;
			// Burst end is handled only if this screen saw the start, so the saved prompt is not
			// repeated.
			case 10:
				if (isBursting) {
					isBursting = false;
					handler.sendEmptyMessage(2);
					promptSaved();
					setCmdMsgEnable(true);
					grayArea.setVisibility(View.GONE);
				}
				localCameraState = 3;
				break;
			// The mode settings changed on the camera: they are reloaded off the main thread, then
			// the setting bar is refreshed on it.
			case 11:
				new Thread(){
					@Override
					public void run() {
						if (CameraParameters.IsNewAPP) {
							initCurModeSetItem(0);
						}else {
							G.dv.loadRemotePreferences();
						}
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (CameraParameters.IsNewAPP) {
									updateSettingBarStr(0);
								}else {
									updateSettingBar();
								}

							}
						});
					}
				}.start();
				localCameraState = 3;
				break;
			default:
				localCameraState = 3;
				break;
		}
		// Mode-specific overrides: in mode 22 a recording state of 0 becomes 5, and in mode 21 it
		// becomes 4. Example: camera state 1 in mode 22 maps to 0 above and then to 5, which
		// switchWorkState treats as time-lapse recording.
		if (22 == cameraMode) {
			if (localCameraState == 0) {
				localCameraState = 5;
			}
		}
		if (21 == cameraMode) {
			if (localCameraState == 0) {
				localCameraState = 4;
			}
		}
		// localCameraState is at least 0 after the switch, so a negative pasttime is what skips
		// the state change.
		if (localCameraState >= 0 && pasttime >= 0) {
			hidePopwinMenu(1);
			switchWorkState(cameraMode, localCameraState, pasttime);
		}

		// Events 1 to 18, except 16, index Common.aEventStringRes for a toast; other values show
		// nothing.
		if (cameraEvent > 0 && cameraEvent < 19 && cameraEvent != 16) {
			ToastManager.displayToast(MainActivity.this, Common.aEventStringRes[cameraEvent]);
		}

		switch (cameraEvent) {

			// SD card events: the stale info is dropped, so the storage bar stays hidden until the
			// next poll fills it again.
			case 5:
			case 6:
				G.dv.sdCardInfo = null;
				updateInfoBar();
				break;
			case 17:
				if (G.dv.batteryInfo != null) {
					G.dv.batteryInfo.bAC = true;
					G.dv.batteryInfo.bCharging = true;
					updateInfoBar();
				}
				break;
			case 18:
				if (G.dv.batteryInfo != null) {
					G.dv.batteryInfo.bAC = false;
					G.dv.batteryInfo.bCharging = false;
					updateInfoBar();
				}
				break;
			default:
				break;
		}
	}
	/**
	 * String-path counterpart of processMsgSyncState. It handles the burst display for mode
	 * "Burst", applies the state with switchWorkStateStr, refreshes the short-video controls and
	 * then handles events.
	 */
	private void processMsgSyncStateStr(SyncStateMessageStr msg) {

		String CameraMode = msg.mode;
		long cameraEvent = msg.event;
		int cameraState = msg.state,pasttime=msg.pasttime;
		// Only the exact string "Burst" drives the burst display here; other modes skip both
		// branches.
		if (msg.state==CameraParameters.CAMERA_STATE_WORKING_STR){
			if (CameraMode.equals("Burst")){
				setCmdMsgEnable(false);
				isBursting = true;
				grayArea.setVisibility(View.VISIBLE);
				promptTaking(1);
			}
		}else{
			if (CameraMode.equals("Burst")){
				if (isBursting) {
					isBursting = false;
					handler.sendEmptyMessage(2);
					promptSaved();
					setCmdMsgEnable(true);
					grayArea.setVisibility(View.GONE);
				}
			}
		}
		// Any open popup is closed before the state is applied.
		hidePopwinMenu(2);
		switchWorkStateStr(CameraMode, cameraState,pasttime);
		if (CameraParameters.IsNewAPP) {
			updateShortVideoState();
		}

		// The range check keeps the cast to int within the string table's indexes 1 to 18.
		if (cameraEvent > 0 && cameraEvent < 19 && cameraEvent != 16) {
			ToastManager.displayToast(MainActivity.this, Common.aEventStringRes[(int)cameraEvent]);
		}
		// For the APP_YINGYAN app type only, this one event code shows the saved prompt.
		if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_YINGYAN){
			if (cameraEvent == 11700002){
				promptSaved();
			}
		}
		// Same event handling as the numeric path: 5 and 6 drop the SD info, and 17 and 18 turn AC
		// and charging on or off and redraw.
		if (cameraEvent == 6 || cameraEvent == 5) {
			G.dv.sdCardInfo = null;
			updateInfoBar();
		} else if (cameraEvent == 17) {
			if (G.dv.batteryInfo != null) {
				G.dv.batteryInfo.bAC = true;
				G.dv.batteryInfo.bCharging = true;
				updateInfoBar();
			}
		} else if (cameraEvent == 18) {
			if (G.dv.batteryInfo != null) {
				G.dv.batteryInfo.bAC = false;
				G.dv.batteryInfo.bCharging = false;
				updateInfoBar();
			}
		}
	}

	/**
	 * Removing before posting keeps one pending hide, 5 s from now, while the bars are shown.
	 */
	private void resetFullScreenTask() {
		Log.d("MainActivity", "reset FullScreenTask");
		handler.removeCallbacks(fullScreenTask);
		handler.postDelayed(fullScreenTask, 5000);
		layoutInfoBar.setVisibility(View.VISIBLE);
		layoutSettingBar.setVisibility(View.VISIBLE);
		layoutCommandBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Applies a local work state. State 5 stops the player and shows the time-lapse prompt; other
	 * states drop a pending player stop and clear the prompt. The clock is then started or
	 * stopped, G.dv.workState and G.dv.Nomode are written, and the bars are redrawn.
	 */
	private void switchWorkState(int newWorkMode, int newWorkState,int time) {
		Log.i("MainActivity", String.format("switchWorkState,{mode:%d, local_state:%d, time:%d}",
				newWorkMode, newWorkState, time));

		if (newWorkState == 5){
			// A pending reconnect is removed first so it cannot restart playback after message 14
			// stops it.
			handler.removeMessages(3);
			handler.sendEmptyMessage(14);
			tvPrompt.setText(R.string.recording_timelapse);
			grayArea.setVisibility(View.VISIBLE);
		}else {
			// Leaving state 5 cancels a queued stop.
			handler.removeMessages(14);
			// After a time-lapse recording in mode 22 the preview reconnects 300 ms later.
			if (newWorkMode==22&&newWorkState!=5){
				handler.sendEmptyMessageDelayed(3,300);
			}
			// A saved prompt that is showing is left for its own 1.5 s hide. Otherwise the prompt
			// is cleared unless the mode is 10, where the burst code sets it.
			if (!getString(R.string.saved).equals(tvPrompt.getText().toString())){
				if (newWorkMode!=10) {
					grayArea.setVisibility(View.GONE);
					tvPrompt.setText("");
				}
			}
		}
		// Each listed state starts the clock (a no-op if one already runs) and sets a fallback
		// Nomode; any other state stops the clock.
		G.dv.workState = newWorkState;
		switch (newWorkState) {
			case 0:
				startSecondTimer(time);
				G.dv.Nomode = 20;
				break;

			case 2:
				startSecondTimer(time);
				G.dv.Nomode = 1;
				break;

			case 1:
				startSecondTimer(time);
				G.dv.Nomode = 11;
				break;
			case 4:
				startSecondTimer(time);
				G.dv.Nomode = 21;
				break;
			case 25:
				startSecondTimer(time);
				G.dv.Nomode = 25;
				break;
			case 5:
				startSecondTimer(time);
				G.dv.Nomode = 22;
				break;
			default:
				stopSecondTimer(1);
				break;
		}
		// A non-negative mode overrides the fallback, so the fallback stays only for negative
		// modes. Example: state 1 with mode -1 leaves Nomode at 11.
		if (newWorkMode>=0){
			G.dv.Nomode = newWorkMode;
		}
		// Redraws everything from the values just written.
		updateUIByModeAndWorkState();
	}

	/**
	 * String-path counterpart of switchWorkState. It writes G.dv.Strmode and G.dv.workStateStr,
	 * shows or hides the time-lapse recording display, and manages the prompt and clock. It then
	 * reloads the mode settings 1 s later on a worker thread and redraws 500 ms after that.
	 */
	private void switchWorkStateStr(String newWorkMode, int newWorkState,int time) {
		G.dv.Strmode = newWorkMode;
		// Time-lapse video recording display, skipped for the APP_YINGYAN app type: stops the
		// player and shows the time-lapse layout, the prompt and the gray area.
		if (newWorkState == CameraParameters.CAMERA_STATE_WORKING_STR && CameraParameters.CURRENT_APP_TYPE !=CameraParameters.APP_YINGYAN&&(newWorkMode.equals(CameraParameters.VideoLapse)||newWorkMode.equals(CameraParameters.NewTimeLapseVideo))){
			handler.removeMessages(3);
			handler.sendEmptyMessage(14);
			tvPrompt.setText(R.string.recording_timelapse);
			RecordTimeLapseLayout.setVisibility(View.VISIBLE);
			tvPrompt.setVisibility(View.VISIBLE);
			grayArea.setVisibility(View.VISIBLE);
		}else {
			handler.removeMessages(14);
			// && binds tighter than ||, so this runs when a VideoLapse recording has ended, or for
			// NewTimeLapseVideo in any state; it hides the time-lapse layout and reconnects after
			// 300 ms.
			if ((newWorkState == CameraParameters.CAMERA_STATE_WORKING_END&&newWorkMode.equals(CameraParameters.VideoLapse))||newWorkMode.equals(CameraParameters.NewTimeLapseVideo)){
				RecordTimeLapseLayout.setVisibility(View.INVISIBLE);
				handler.sendEmptyMessageDelayed(3,300);
			}
			if (!getString(R.string.saved).equals(tvPrompt.getText().toString())){
				// Clears the prompt unless a burst is still working or the mode is NewRawPhoto.
				if ((!newWorkMode.equals(CameraParameters.Burst)&&!newWorkMode.equals(CameraParameters.NewBurst))||newWorkState != CameraParameters.CAMERA_STATE_WORKING_STR){
					if (!newWorkMode.equals(CameraParameters.NewRawPhoto)){
						grayArea.setVisibility(View.GONE);
						tvPrompt.setText("");
					}
				}else {
					// Burst still running: hide the gray area now, clear the prompt later
					grayArea.setVisibility(View.GONE);
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							tvPrompt.setText("");
						}
					},3000);
				}

			}
		}
		G.dv.workStateStr = newWorkState;
		// While working, the clock runs for the listed recording, timer and lapse modes and stops
		// for the others; any other state also stops it.
		if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR){
			if ((G.dv.Strmode.equals(CameraParameters.NormalVideo)||G.dv.Strmode.equals(CameraParameters.NewNormalVideo))||G.dv.Strmode.equals(CameraParameters.NewUnderWater)
					||G.dv.Strmode.equals(CameraParameters.CarMode)||G.dv.Strmode.equals(CameraParameters.VideoLoop)||G.dv.Strmode.equals(CameraParameters.NewCarLooping)||(G.dv.Strmode.equals(CameraParameters.VideoLapse)||G.dv.Strmode.equals(CameraParameters.NewTimeLapseVideo))||(G.dv.Strmode.equals(CameraParameters.TimerPhoto)||G.dv.Strmode.equals(CameraParameters.NewTimerPhoto))
					||(G.dv.Strmode.equals(CameraParameters.PhotoLapse)||G.dv.Strmode.equals(CameraParameters.NewPhotoLapse))||(G.dv.Strmode.equals(CameraParameters.SlowRec)||G.dv.Strmode.equals(CameraParameters.NewSlowMotion))||(G.dv.Strmode.equals(CameraParameters.VideoPhoto)||G.dv.Strmode.equals(CameraParameters.NewVideoAndPhoto))
					||(G.dv.Strmode.equals(CameraParameters.NewQuickStories)||G.dv.Strmode.equals(CameraParameters.NewQuickVideo))||(G.dv.Strmode.equals(CameraParameters.NewNightTimeLapsePhoto)||G.dv.Strmode.equals(CameraParameters.NewTimeStretch)
					||G.dv.Strmode.equals(CameraParameters.NewManualRecsnap))){
				startSecondTimer(time);
			}else {
				stopSecondTimer(2);
			}
		}else{
			stopSecondTimer(3);
		}
		// Each call starts a new thread; after 1 s it copies the item list, then posts a redraw
		// 500 ms later.
		new Thread(){
			@Override
			public void run() {
				super.run();
				try {
					Thread.sleep(1000);
					initCurModeSetItem(2);
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							updateUIByModeAndWorkState();
						}
					},500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();

	}


	/**
	 * Attaches click and touch listeners to the current orientation's views;
	 * processMsgConfigurationChanged calls it again after rebinding.
	 */
	private void setButtonListeners() {

		layoutSetCapture.setOnClickListener(new CaptureSettingListener());

		ivBrowseFile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			// While workStateStr is 20 the file browser is refused with a toast.
			if (G.dv.workStateStr == 20){
				Toast.makeText(MainActivity.this,getResources().getString(R.string.pls_waite_finish),Toast.LENGTH_SHORT).show();
			}else {
				// The device type reported in DV.cameraInfors picks the image preview activity;
				// any other or missing type opens SSPlaybackActivity.
				if(DV.cameraInfors !=null && TextUtils.equals(DV.cameraInfors.getType(), "Hi3518EV300")){
					Intent	intent = new Intent(MainActivity.this,Hi3518PriviewImageActivity.class);
					intent.putExtra("filebrowserType", HiDefine.FILEBROESER_TYPE_DV);
					startActivity(intent);
				}else {
					SSPlaybackActivity.startSSPlaybackActivity(MainActivity.this,null);
				}
			}
			}
		});

		layoutSetMode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Same workStateStr 20 guard as for file browsing.
				if (G.dv.workStateStr != 20){
					handler.removeCallbacks(fullScreenTask);
					hidePopwinMenu(4);

					// The mode popup receives the string or the numeric current mode, depending on
					// the active path.
					if (CameraParameters.IsNewAPP) {
						mWindow = new PopupWindowWorkMode(MainActivity.this,G.dv.Strmode,MainActivity.this);
					}else {
						mWindow = new PopupWindowWorkMode(MainActivity.this, G.dv.Nomode, MainActivity.this);
					}

					mWindow.setOnDismissListener(new ModeWindowDismissListener());

					// Landscape places the popup from the bottom-right, offset by the anchor's
					// right edge and 32 px up. Portrait places it 32 px from the right, offset by
					// the anchor's bottom edge.
					if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
						mWindow.showAtLocation(layoutSetMode, Gravity.BOTTOM|Gravity.RIGHT, (int)layoutSetMode.getX()+layoutSetMode.getWidth(),32);
					}else{
						mWindow.showAtLocation(layoutSetMode, Gravity.BOTTOM|Gravity.RIGHT, 32, (int)layoutSetMode.getY() + layoutSetMode.getHeight());
					}
				}else{
					Toast.makeText(MainActivity.this,getResources().getString(R.string.pls_waite_finish),Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Checks storage, locks the controls and sends the mode's command; photo modes also show a
		// timed taking-then-saved sequence.
		ivCommand.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No SD info, or states 2 and 3, count as no card. State 1 counts as full only at
				// work state 3, so stop commands still get through while recording.
				if (G.dv.sdCardInfo ==null || 2 == G.dv.sdCardInfo.sdState || 3 ==G.dv.sdCardInfo.sdState){
					ToastManager.displayToast(MainActivity.this, R.string.no_sd_card);
					return;
				} else if (1 == G.dv.sdCardInfo.sdState && 3 ==G.dv.workState) {
					ToastManager.displayToast(MainActivity.this, R.string.sd_full);
					return;
				}
				// Controls are disabled before the command; they come back through message 13, a
				// command result, or the photo timers below.
				setCmdMsgEnable(false);

				if (CameraParameters.IsNewAPP) {
					if ((G.dv.Strmode.equals(CameraParameters.NormalPhoto)||G.dv.Strmode.equals(CameraParameters.NewNormalPhoto))||G.dv.Strmode.equals(CameraParameters.NewNightPhoto)
							||G.dv.Strmode.equals(CameraParameters.NewRawPhoto)||G.dv.Strmode.equals(CameraParameters.NewBurst)){
						// Photo sequence: after 1 s (4 s for raw photos) message 2 clears the
						// taking prompt, promptSaved shows the saved prompt for 1.5 s, and the
						// controls are re-enabled.
						if (!isPhonging) {
							isPhonging = true;
							pressCommandButton();
							promptTaking(2);
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									isPhonging = false;
									handler.sendEmptyMessage(2);
									promptSaved();
									setCmdMsgEnable(true);
								}
							}, G.dv.Strmode.equals(CameraParameters.NewRawPhoto)?4000 :1000);
						} else {
							ToastManager.displayToast(MainActivity.this, getString(R.string.operation_photo));
						}
					}else {
						pressCommandButton();
					}

				}else {
					// Nomode 0 gets the same photo sequence with a 1 s delay.
					if (G.dv.Nomode == 0) {
						if (!isPhonging) {
							isPhonging = true;
							pressCommandButton();
							promptTaking(3);
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									isPhonging = false;
									handler.sendEmptyMessage(2);
									promptSaved();
									setCmdMsgEnable(true);
								}
							}, 1000);
						} else {
							ToastManager.displayToast(MainActivity.this, getString(R.string.operation_photo));
						}
					} else {
						pressCommandButton();
					}
				}

			}
		});

		ivSettings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (CameraParameters.IsNewAPP){
					SSModeSettingActivity.startSSModeSettingActivity(MainActivity.this,G.dv.Strmode,null);
				}else {
					startActivity(new Intent(MainActivity.this, PreferActivity.class));
				}
			}
		});
		// Switches to the next camera: it stops the player, shows the loading dialog and sends the
		// next digit of the camera count as the camera to use. Either outcome reconnects the
		// player.
		camera_status_image.setOnClickListener(view -> {
			handler.sendEmptyMessage(14);
			if (cameraStatusLodingProgressDialog != null) {
				if (!cameraStatusLodingProgressDialog.isShowing()) {
					cameraStatusLodingProgressDialog.show();
				}
			}
			// The count's decimal digits are the selectable camera ids; for example, count 12
			// offers cameras 1 and 2.
			String count = String.valueOf(G.dv.cameraStatus.getCount());
			// Advance and wrap: with count 12 and index 1, the index becomes 2; since 2 + 1 > 2 it
			// wraps to 0, and camera 1 is chosen.
			camera_index += 1;
			if (camera_index + 1 > count.length()){
				camera_index = 0;
			}
			// count.indexOf(count.toCharArray()[camera_index]) finds that digit again, so the
			// value sent is the digit at camera_index parsed as an int.
			HttpProxy.doForSetCameraStatus(Integer.parseInt(count.toCharArray()[count.indexOf(count.toCharArray()[camera_index])]+""),new CameraStatusCallback() {

				@Override
				public void success() {
					// Message 3 reconnects the player for the new camera, and the start thread
					// dismisses the loading dialog.
					runOnUiThread(()->{
						handler.sendEmptyMessage(3);

					});
				}

				@Override
				public void failure() {
					runOnUiThread(()->{
						handler.sendEmptyMessage(3);

					});

				}
			});
		});

		// Touch forwarding keeps the bars visible while the buttons are used.
		layoutSetMode.setOnTouchListener(new setTouchListener());
		ivCommand.setOnTouchListener(new setTouchListener());
		ivBrowseFile.setOnTouchListener(new setTouchListener());
		layoutSetCapture.setOnTouchListener(new setTouchListener());
		ivSettings.setOnTouchListener(new setTouchListener());


		// Consume every touch on the power-off cover view.
		coverOnPowerOff.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});


		ivPower.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// One button toggles sleep and wake based on G.dv.isSleeping.
				if (G.dv.isSleeping) {
					tryWakeup();
				} else {
					doSleep();
				}
			}
		});

	}

	/**
	 * Player callbacks turn stops, finishes and errors into delayed reconnect requests (message
	 * 3).
	 */
	class AhPlayerListener implements HiCamPlayer.HiCamPlayerStateListener {

		@Override
		public void onStateChange(HiCamPlayer player, HiCamPlayer.HiCamPlayerState newState) {
			// Any state change that leaves the player not playing asks for a reconnect 250 ms
			// later.
			if (!player.isPlaying())
				handler.sendEmptyMessageDelayed(3, 250);
		}

		@Override
		public void onASRChange(HiCamPlayer player) {
		}

		@Override
		public void onBufferingUpdate(HiCamPlayer player, int percent) {
		}

		@Override
		public void onFinish(HiCamPlayer player) {
			handler.sendEmptyMessageDelayed(3, 250);
		}

		@Override
		public void onError(HiCamPlayer player, String s, int i) {
			Log.e("MainActivity", "player onError " + s);

			// Errors reconnect only while no time-lapse recording (work state 5) runs, the surface
			// exists and the camera is awake.
			if (G.dv.workState != 5 && bSurfaceOK && !G.dv.isSleeping)
				handler.sendEmptyMessageDelayed(3, 500);

		}
	}

	/**
	 * Public entry that stops the player through message 14.
	 */
	public void stopPlay() {
		handler.sendEmptyMessage(14);
	}

	/**
	 * Sends the sleep request on the command thread, then tears down playback, timers, receivers
	 * and services on this thread and shows the sleeping state.
	 */
	private void doSleep() {
		mBackgroundHandler.post(new Runnable() {
			@Override
			public void run() {
				G.dv.sleep();
			}
		});


		// Set before onStop and onPause run, so later onStart calls skip the poll until wake-up.
		G.dv.isSleeping = true;

		destroyPlayer();
		// Lifecycle methods are called directly to reuse their teardown. They null what they
		// cancel, so a later call from the system finds nothing left to release.
		onStop();
		onPause();
		stopService(new Intent(this, MessageService.class));
		stopService(new Intent(this, KeepAliveService.class));

		// Redraws the setting bar, which shows coverOnPowerOff now that isSleeping is true, when
		// wake/sleep is supported.
		if (CameraParameters.IsNewAPP) {
			updateSettingBarStr(1);
		} else
			updateSettingBar();

		// disable click btnPower for 3 seconds
		ivPower.setClickable(false);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ivPower.setClickable(true);
			}
		}, 3000);

		// display toast
		ToastManager.displayToast(this, R.string.camera_off);
	}

	/**
	 * Drops any earlier wake-up checks, sends the wake-up request on a new thread and schedules
	 * the first check 3 s after that request returns.
	 */
	private void tryWakeup() {
		handler.removeMessages(10);
		new Thread() {
			@Override
			public void run() {
				G.dv.wakeup();
				Log.d("MainActivity", "Wake up Start");

				// arg1 1 is the first check of the sequence that processMsgCheckWakeup counts.
				Message message = handler.obtainMessage();
				message.what = 10;
				message.arg1 = 1;
				handler.sendMessageDelayed(message, 3000);
			}
		}.start();

		ToastManager.displayToast(this, R.string.camera_on);
	}

	// msg.arg1: check request count
	private void processMsgCheckWakeup(final Message msg) {
		// Checks 1 to 19 each queue the next check 500 ms later before probing, so the sequence
		// continues even if a probe is slow; the 20th gives up. Timeline: the first check comes at
		// 3 s and the 20th at 3 + 19 × 0.5 = 12.5 s, with 19 probes in between.
		int checkCount = msg.arg1;
		if (checkCount < 20) {
			Message message = handler.obtainMessage();
			message.what = 10;
			message.arg1 = checkCount + 1;
			handler.sendMessageDelayed(message, 500);

			new Thread() {
				@Override
				public void run() {
					// A non-null LED state means the camera answers: success is reported and the
					// pending check is removed.
					if (G.dv.getLedState() != null) {
						handler.sendEmptyMessage(11);
						handler.removeMessages(10);
					}
				}
			}.start();
		} else {
			handler.sendEmptyMessage(12);
		}
	}

	/**
	 * synchronized together with the isSleeping check makes a second success message a no-op.
	 */
	private synchronized void onWakeupSuccess() {
		if (!G.dv.isSleeping)
			return;

		G.dv.isSleeping = false;
		// Reconnects the player, restarts the services and runs onStart and onResume again to
		// restore the poll and receivers that doSleep stopped.
		handler.sendEmptyMessage(3);
		startService(new Intent(this, MessageService.class));
		startService(new Intent(this, KeepAliveService.class));
		onStart();
		onResume();

		// Removes the cover that blocked the controls while the camera was asleep.
		coverOnPowerOff.setVisibility(View.GONE);
	}

	//show video saved prompt
	private void promptSaved() {
		// Removing a pending 2 first means an earlier hide cannot cut this prompt short; the new
		// hide comes 1.5 s later.
		handler.removeMessages(2);
		tvPrompt.setText(R.string.saved);
		tvPrompt.setVisibility(View.VISIBLE);
		ivSavedSign.setVisibility(View.VISIBLE);
		grayArea.setVisibility(View.VISIBLE);
		handler.sendEmptyMessageDelayed(2, 1500);
	}

	private void promptTaking(int souce) {
		// No hide is scheduled: the taking prompt stays until message 2 or promptSaved replaces
		// it.
		handler.removeMessages(2);

		tvPrompt.setText(R.string.operation_photo);
		tvPrompt.setVisibility(View.VISIBLE);

		ivSavedSign.setVisibility(View.GONE);

		grayArea.setVisibility(View.VISIBLE);
	}

	/**
	 * On success (arg1 0) refreshes the setting bar of the active path; any other value shows a
	 * failure toast.
	 */
	private void processMsgSettingChanged(Message msg) {
		if (msg.arg1 == 0) {
			if (CameraParameters.IsNewAPP)
				updateSettingBarStr(2);
			else
				updateSettingBar();
		} else
			ToastManager.displayToast(this, R.string.operation_failed);
	}

	/**
	 * Maps a camera command error code to a message; unknown codes fall back to operation_failed.
	 */
	private String commandError2String(int errorCode) {
		int id;
		switch (errorCode) {
			case -1560182784: //COMMAND_ERROR_NO_SD_CARD
				id = R.string.error_no_sd;
				break;
			case -1560182783:  //COMMAND_ERROR_SD_FULL
				id = R.string.error_sd_full;
				break;
			case -1560182782:  //COMMAND_ERROR_SD_ERROR
				id = R.string.error_sd_error;
				break;
			case -1560182781:  // COMMAND_ERROR_NO_ENOUGH_SIZE_RECORD:
				id = R.string.error_record_no_space;
				break;
			case -1610579967:     // COMMAND_ERROR_NO_ENOUGH_SIZE_LOCKRECORD:
				id = R.string.error_record_no_space;
				break;
			case -1560182780: // COMMAND_ERROR_NO_ENOUGH_SIZE_LOOP:
				id = R.string.error_loop_no_space;
				break;
			case -1560182779: // COMMAND_ERROR_NO_ENOUGH_SIZE_SNAPSHOT:
				id = R.string.error_snapshot_no_space;
				break;
			case -1560182778: // COMMAND_ERROR_GET_CHANNELSTATE_FAIL:
				id = R.string.error_get_channel_state_fail;
				break;
			case -1560182777: //COMMAND_ERROR_CHANNEL_BUSY:
				id = R.string.error_channel_busy;
				break;
			case -1560182776: //COMMAND_ERROR_START_CHANNEL_FAIL:
				id = R.string.error_start_channel_fail;
				break;
			case -1560182775: // COMMAND_ERROR_STOP_CHANNEL_FAIL:
				id = R.string.error_stop_channel_fail;
				break;
			case -1560182774: // COMMAND_ERROR_SNAPSHOT_PARAM_ERROR:
				id =  R.string.error_snapshot_param_error;
				break;
			default:
				id = R.string.operation_failed;
		}
		return getString(id);
	}

	/**
	 * Enables or disables together the five controls that start commands or leave the screen.
	 */
	private void setCmdMsgEnable(boolean b) {
		ivCommand.setEnabled(b);
		ivSettings.setEnabled(b);
		ivBrowseFile.setEnabled(b);
		layoutSetCapture.setEnabled(b);
		layoutSetMode.setEnabled(b);
	}

	/**
	 * Applies a command result on the main thread. A returnCode of -1 shows the error and unlocks
	 * the controls. Otherwise it plays the sound, updates the local work state and clock for the
	 * command, and redraws. The command numbers are the ones pressCommandButton sends.
	 */
	private void processMsgCommand(Message msg) {
		int command = msg.arg1;
		Common.Result result = (Common.Result) msg.obj;
		// The failure path also clears any taking prompt with message 2.
		if (result.returnCode == -1) {
			ToastManager.displayToast(this, commandError2String(result.errorCode));
			updateUIByModeAndWorkState();
			setCmdMsgEnable(true);
			handler.sendEmptyMessage(2);
		} else {

			// Sound plays only when the soundPrompt preference is on: a shutter sound for commands
			// 2 and 3, and a record sound for the listed start and stop commands.
			if (G.dv.prefer.soundPrompt) {
				switch (msg.arg1) {
					case 2:           // ACTION_PHOTO
					case 3:           // ACTION_PHOTO_BURST
						Utility.playSound(this, R.raw.sound_camera_click);

						break;
					case 11:            // ACTION_VIDEO_LOCK_START
					case 13:     // ACTION_T_VIDEO_NORMAL_START
					case 12:           // ACTION_VIDEO_LOCK_STOP
					case 14:       // ACTION_T_VIDEO_NORMAL_STOP
					case 15:           // ACTION_VIDEO_TIMELAPSE_START
					case 16:           // ACTION_VIDEO_TIMELAPSE_STOP
					case 17:            // ACTION_VIDEO_EMR_START
					case 18:           // ACTION_VIDEO_EMR_STOP
					case 19:            // ACTION_VIDEO_PRE_START
					case 20:           // ACTION_VIDEO_PRE_STOP
					case 0:
						// ACTION_VIDEO_RECORD_M_START
					case 1:
						Utility.playSound(this, R.raw.sound_video_record);
						break;

				}
			}


			// Record starts set the working state, start the clock from 0 and re-enable the
			// controls 1 s later.
			switch (command) {
				// several start commands share one branch
				case 0:
					// ACTION_VIDEO_RECORD_M_START
				case 11:            // ACTION_VIDEO_LOCK_START
				case 13:     // ACTION_T_VIDEO_NORMAL_START
				case 17:            // ACTION_VIDEO_EMR_START
				case 19:            // ACTION_VIDEO_PRE_START
					// start video counts
					if (CameraParameters.IsNewAPP)
						G.dv.workStateStr = CameraParameters.CAMERA_STATE_WORKING_STR;
					else
						G.dv.workState = 0;

					// On the numeric path, command 13 overrides the state with 4, the state that
					// switchWorkState pairs with Nomode 21.
					if (13 == msg.arg1) {  //ACTION_T_VIDEO_NORMAL_START

						if (CameraParameters.IsNewAPP) {
							G.dv.workStateStr = CameraParameters.CAMERA_STATE_WORKING_STR;
						} else
							G.dv.workState = 4;
					}

					startSecondTimer(0);

					handler.sendEmptyMessageDelayed(13, 1000);
					break;
				// Burst: the taking prompt shows until the burst end state arrives, while message
				// 13 still re-enables the controls after 1.5 s.
				case 3:      // ACTION_PHOTO_BURST
					handler.sendEmptyMessageDelayed(13, 1500);

					setCmdMsgEnable(false);
					isBursting = true;
					grayArea.setVisibility(View.VISIBLE);
					promptTaking(4);

					break;
				case 12:           // ACTION_VIDEO_LOCK_STOP
				case 14:          // ACTION_T_VIDEO_NORMAL_STOP
				case 18:           // ACTION_VIDEO_EMR_STOP
				case 20:           // ACTION_VIDEO_PRE_STOP
				// Record stops: the clock stops, the state returns to idle, the saved prompt
				// shows, and the controls are re-enabled after 1 s.
				case 1:          // ACTION_VIDEO_RECORD_M_STOP
					// prompt video saved
					stopSecondTimer(8);
					if (CameraParameters.IsNewAPP)
						G.dv.workStateStr = CameraParameters.CAMERA_STATE_WORKING_END;
					else
						G.dv.workState = 3;

					promptSaved();

					handler.sendEmptyMessageDelayed(13, 1000);
					break;
				case 2:  // ACTION_PHOTO
					setCmdMsgEnable(true);
					break;
				// Command 4 starts the lapse-photo clock, which is state 1 on the numeric path.
				case 4:
					if (CameraParameters.IsNewAPP)
						G.dv.workStateStr = CameraParameters.CAMERA_STATE_WORKING_STR;
					else
						G.dv.workState = 1;
					startSecondTimer(0);
					setCmdMsgEnable(true);
					break;
				// Lapse-photo stop: on the numeric path the saved prompt appears only if at least
				// one interval has elapsed. Example: a 5 s interval with 12 s on the clock gives
				// 12 / 5 = 2, so it shows; with 3 s it gives 0 and does not.
				case 5:

					int time = 0;
					if (secondTimer != null)
						time = secondTimer.time;
					if (!CameraParameters.IsNewAPP) {
						if ((time / G.dv.prefer.timelapseInterval) > 0)
							promptSaved();
					} else
						promptSaved();

					stopSecondTimer(4);
					if (CameraParameters.IsNewAPP)
						G.dv.workStateStr = CameraParameters.CAMERA_STATE_WORKING_END;
					else
						G.dv.workState = 3;
					setCmdMsgEnable(true);

					break;
				// Timer photo start: the clock counts down from the configured seconds. On the
				// string path these come from the digits of the current value (e.g. "10S" gives
				// 10), and stay 0 if parsing fails.
				case 6:
					if (CameraParameters.IsNewAPP)
						G.dv.workStateStr = CameraParameters.CAMERA_STATE_WORKING_STR;
					else
						G.dv.workState = 2;
					if (CameraParameters.IsNewAPP) {
						int maxtime = 0;
						try {
							maxtime = Integer.parseInt(getInter(G.dv.modeConfig.GeneralPurposeCurrentValue));
						} catch (Exception e) {

						}
						startSecondTimer(maxtime);
					} else
						startSecondTimer(G.dv.prefer.timerCountDown);

					setCmdMsgEnable(true);

					break;
				// Cancelling the timer photo returns to idle.
				case 7:
					stopSecondTimer(5);
					if (CameraParameters.IsNewAPP)
						G.dv.workStateStr = CameraParameters.CAMERA_STATE_WORKING_END;
					else
						G.dv.workState = 3;
					setCmdMsgEnable(true);
					break;
				// Time-lapse video start: numeric state 5, which also blocks player starts in
				// initAndStartPlayer.
				case 15:     // ACTION_VIDEO_TIMELAPSE_START
					Log.d("yunqi_debug","processMsgCommand: (处理命令) ACTION_VIDEO_TIMELAPSE_START");
					if (CameraParameters.IsNewAPP)
						G.dv.workStateStr = CameraParameters.CAMERA_STATE_WORKING_STR;
					else
						G.dv.workState = 5;
					startSecondTimer(0);

					handler.sendEmptyMessageDelayed(13, 1000);

					break;
				// Time-lapse video stop: returns to idle, shows the saved prompt and re-enables
				// the controls after 1 s.
				case 16:     // ACTION_VIDEO_TIMELAPSE_STOP
					Log.d("yunqi_debug","processMsgCommand: (处理命令) ACTION_VIDEO_TIMELAPSE_STOP");
					stopSecondTimer(6);
					if (CameraParameters.IsNewAPP)
						G.dv.workStateStr = CameraParameters.CAMERA_STATE_WORKING_END;
					else
						G.dv.workState = 3;
					promptSaved();

					handler.sendEmptyMessageDelayed(13, 1000);

					break;

				// Any other command just unlocks the controls.
				default:
					setCmdMsgEnable(true);
					break;
			}
			// 更新主界面状态栏
			updateUIByModeAndWorkState();
		}
	}


	// keeps only the digits of the given text
	public String getInter(String str) {
		// Deletes every non-digit character: "10 S" gives "10" and "1 MIN 30S" gives "130", while
		// text with no digits becomes "", which makes the caller's parseInt throw.
		Pattern p = Pattern.compile("[^0-9]");
		Matcher m = p.matcher(str);
		return m.replaceAll("");
	}

	/**
	 * Sizes the surface. Landscape fills the parent. Portrait uses the full screen width and a
	 * height that follows the video's aspect ratio, or 208 dp before the video size is known.
	 */
	private void resizeSurfaceView(Configuration config) {
		Configuration cfg = (config == null)? getResources().getConfiguration() : config;
		@SuppressWarnings("UnnecessaryLocalVariable")
		View mainView = surface;
		ViewGroup.LayoutParams lp = mainView.getLayoutParams();
		if (cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
			mainView.setLayoutParams(lp);
		} else {
			if (mPortraitDM == null) {
				mPortraitDM = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(mPortraitDM);
			}
			int w = mPortraitDM.widthPixels;
			int h = mPortraitDM.heightPixels;
			lp.width = w;
			// The default portrait height is 208 dp converted with the screen density, e.g. 208 ×
			// 3.0 = 624 px.
			lp.height = (int)(208 * mPortraitDM.density);
			if (player != null) {
				// vw holds the video height, vh the video width
				int vw = player.getVideoHeight(), vh = player.getVideoWidth();
				if (vw > 0 && vh > 0) {
					// Height = width × video height / video width; for example, a 1920×1080 stream
					// on a 1080 px wide screen gives 1080 × 1080 / 1920 = 607 px.
					lp.height = (int) (w * vw * 1.0f / vh);
					Log.d("MainActivity", String.format("Screen:[%d,%d], Video:[%d,%d], Set Surface:[%d,%d]",
							w, h, vh, vw, w, lp.height));
				}
			}
			mainView.setLayoutParams(lp);
		}
	}

	/**
	 * Starts the stream on a new thread unless the surface is missing or a time-lapse recording
	 * (work state 5) is running. The static lock serializes starts, and the checks inside it make
	 * queued attempts return once one succeeds.
	 */
	private void initAndStartPlayer() {
		if (!bSurfaceOK || G.dv.workState == 5) return;

		initPlayerThread = new Thread("initPlayerThread") {
			@Override
			public void run() {
				synchronized (lock) {
					// The surface may have been destroyed while this thread waited for the lock.
					if (!bSurfaceOK) return;
					if (player != null && player.isPlaying())
						return;
					try {
						// An existing player is reset and reused; otherwise a new one is created.
						if (player != null) {
							Log.d("MainActivity", "Reset Player");
							player.reset();
						} else {
							Log.d("MainActivity", "Create Player");
							player = new HiCamPlayer();
						}
						player.setHiCamPlayerListener(new AhPlayerListener());
						player.setDataSource(G.dv.getVideoRtspURL());
						player.setDisplay(holder);
						player.prepare();
						// Waits 1 s between prepare and start while still holding the lock.
						Thread.sleep(1000);

						player.start();
						// The player is now playing, so queued reconnect requests are dropped.
						handler.removeMessages(3);
						Log.d("MainActivity", "Player Started");
					} catch (Exception e) {
						e.printStackTrace();
						Log.e("MainActivity", "Start Player Exception");
					} finally {
						// Runs whether or not the start worked: the loading dialog is dismissed,
						// and the main thread then either resizes to the video or retries.
						if (cameraStatusLodingProgressDialog != null && cameraStatusLodingProgressDialog.isShowing())
							runOnUiThread(() -> cameraStatusLodingProgressDialog.dismiss());
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (player != null && player.isPlaying())
									resizeSurfaceView(null);
								else {
									Log.d("MainActivity", "start player failed, reconnect later");
									// Failed starts retry after 1 s unless the camera is asleep or
									// a time-lapse recording runs, and each retry goes through
									// message 3.
									if (!G.dv.isSleeping && G.dv.workState != 5)
										handler.sendEmptyMessageDelayed(3, 1000);
								}
							}
						});
					}
					Log.d("MainActivity", "initAndStartPlayer Thread END, tid: " + Thread.currentThread().getId());
				}
			}
		};
		initPlayerThread.start();
	}


	/**
	 * Releases the shared player and clears it, then drops queued reconnects so it is not
	 * recreated right away.
	 */
	private void destroyPlayer() {
		//释放播放器
		Log.d("yunqi_debug","destroyPlayer: " );
		if (player != null) {
			Log.d("MainActivity", "Destroy Player ---");
			player.release();
			player = null;
			Log.d("MainActivity", "Destroy Player FINISH");
			handler.removeMessages(3);
		}
	}

    /**
     * 初始化本地View
     */
    private void findLocalViews() {
        // Views outside the orientation frags, found once.
        grayArea = findViewById(R.id.grayArea);
        surface = findViewById(R.id.surfaceView);
        tvPrompt = findViewById(R.id.tvPrompt);
        tvCountDownTime = findViewById(R.id.tvCountDownTime);
        ivSavedSign = findViewById(R.id.ivSavedSign);
        ivCountDownBackground = findViewById(R.id.ivCountDownBackground);
        layoutFragLand = findViewById(R.id.layoutFragLand);
        layoutFragPort = findViewById(R.id.layoutFragPort);
        RecordTimeLapseLayout = findViewById(R.id.view_space_layout); // 视频录像计时布局
        /**
         * 获取厂商图标，如果返回-1，则隐藏ImageView,即设置setVisibility(view.INVISIBLE)
         */
        mainTopLogo = findViewById(R.id.main_top_logo);
        // The logo resource comes from ResultResIDUtils; -1 hides the logo.
        int resultID = ResultResIDUtils.getInstance().resultID(4,0);
        if(resultID!=-1) {
            mainTopLogo.setImageResource(resultID);
        }else{
            mainTopLogo.setVisibility(View.INVISIBLE);
        }
        exit_quick_video = findViewById(R.id.exit_quick_video);
        exit_quick_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Command 10 goes straight to the command thread, and its result returns as
                // message 0.
                executeCommandAndSendResult(10);
            }
        });
        ShortVideoCountdown = findViewById(R.id.short_video_time_text);
        ShortVideoAddTime = findViewById(R.id.short_video_add_time_text);
        StartSlowStartStopRec = findViewById(R.id.short_video_add_time);
        StartSlowStartStopRec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The work runs on a new thread, so view changes go through handler2, a
                // main-looper Handler or runOnUiThread.
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        // Time stretch: the icon toggles only when shortOrSloweContral returns
                        // true.
                        if(G.dv.Strmode.equals(CameraParameters.NewTimeStretch)){
                            if( SetDataUtils.getInstance().shortOrSloweContral()){
                                handler2.sendEmptyMessage(2);
                            }
                        }else if(G.dv.Strmode.equals(CameraParameters.NewQuickStories)){
                            // Quick stories: a true result adds 5 s to the countdown and shows the
                            // hint for 2 s.
                            if(SetDataUtils.getInstance().shortOrSloweContral()){
                                CurrentSecond += 5;
                                handler2.sendEmptyMessage(1);
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ShortVideoAddTime.setVisibility(View.INVISIBLE);
                                    }
                                },2000);
                            }
                            // Each tap uses up one CLICK_COUNT whether or not the camera accepted
                            // it; once the count drops below 1 the button hides.
                            --CLICK_COUNT;
                            if(CLICK_COUNT<1){
                                runOnUiThread(() -> StartSlowStartStopRec.setVisibility(View.INVISIBLE));
                            }
                        }
                    }
                }.start();
            }});
    }

    /**
     * 在横竖屏中都存在的Frag
     */
    private void findViewsFromFrag(RelativeLayout frag) {
        // Both frags use the same ids, so these fields point at whichever frag is passed in.
        tvResolution = frag.findViewById(R.id.tvResolution);
        tvCaptureInfo = frag.findViewById(R.id.tvCaptureInfo);
        tvStorageAvailable = frag.findViewById(R.id.tvStorageAvailable);
        tvRecordTime = frag.findViewById(R.id.tvRecordTime);
        ivLoopRecording = frag.findViewById(R.id.ivLoopRecording);
        // The loop icon starts hidden except in Nomode 21.
        if (G.dv.Nomode != 21) {
            ivLoopRecording.setVisibility(View.INVISIBLE);
        }
        ivRecordSign = frag.findViewById(R.id.ivRecordSign);
        ivBatteryCapacity = frag.findViewById(R.id.ivBatteryCapacity);
        ivModeMenu = frag.findViewById(R.id.ivModeMenu);
        ivCaptureType = frag.findViewById(R.id.ivCaptureType);
        ivWifiSignal = frag.findViewById(R.id.ivWifiSignal);
        ivSettings = frag.findViewById(R.id.ivSettings);
        ivBrowseFile = frag.findViewById(R.id.ivBrowseFile);
        ivCommand = frag.findViewById(R.id.ivCommand);

        camera_status_image = frag.findViewById(R.id.camera_status_image);
        // Every call builds a new loading dialog, replacing the static one.
        cameraStatusLodingProgressDialog = new AlertDialog.Builder(this,
                R.style.Theme_Design_BottomSheetDialog).create();
        ProgressBar progressBar = new ProgressBar(this);
        cameraStatusLodingProgressDialog.setView(progressBar);
        cameraStatusLodingProgressDialog.setCanceledOnTouchOutside(false); // 使得点击対话框外的区域对话框不消失

        layoutSetCapture = frag.findViewById(R.id.layoutSetCapture);
        layoutSetMode = frag.findViewById(R.id.layoutSetMode);
        layoutInfoBar = frag.findViewById(R.id.layoutInfoBar);
        layoutSettingBar = frag.findViewById(R.id.layoutSettingBar);
        layoutCommandBar = frag.findViewById(R.id.layoutCommandBar);
        pbStorageUsageVolume = frag.findViewById(R.id.pbStorageUsageVolume);
        coverOnPowerOff = frag.findViewById(R.id.viewCoverOnPowerOff);
        ivPower = frag.findViewById(R.id.ivPower);
    }

    /**
     * 启动计时器
     */
    private void startSecondTimer(int time) {
        // A running clock is kept, so a repeated start does not reset its count.
        if (secondTimer != null)
            return;
        tvRecordTime.setVisibility(View.VISIBLE);
        ivRecordSign.setVisibility(View.VISIBLE);
        secondTimer = new SecondTimer(time);
        secondTimer.start();
    }

    /**
     * 停止计时器
     */
    private void stopSecondTimer(int type) {
        // Does nothing when no clock runs; otherwise it cancels the clock and hides the clock
        // views.
        if (secondTimer != null) {
            secondTimer.cancel();
            secondTimer = null;
            tvRecordTime.setVisibility(View.INVISIBLE);
            ivRecordSign.setVisibility(View.INVISIBLE);
        }
    }

    private void initQuickVideoDialog() {
        // Built once, when first needed. Confirming stops the quick-video recording only while
        // working, with command 1 for the device type checked and 12 otherwise.
        quickVideoDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.main_dialog_tips))
                .setMessage(getString(R.string.main_dialog_quick_video_shutdown))
                .setPositiveButton(getString(R.string.rl_wifi_confirm), (di, i) -> {
                    if (G.dv.deviceAttr.type.equals("34220")) {
                        if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR) {
                            executeCommandAndSendResult(1);
                        }
                    } else {
                        if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR) {
                            executeCommandAndSendResult(12); // 停止录像->关机
                        }
                    }
                })
                .setNegativeButton(getString(R.string.rl_wifi_cancel), (dialog, i) -> {
                    quickVideoDialog.dismiss();
                }).create();
    }

    /**
     * 底部按钮被按下
     */
    private void pressCommandButton() {
        // -1 remains when no branch matches, and it is still passed to
        // executeCommandAndSendResult.
        int cmd = -1;
        if (CameraParameters.IsNewAPP) {
            Log.d("cam_debug", "pressCommandButton: newApp: " + G.dv.Strmode);
            // Recording modes toggle between start and stop based on workStateStr: commands 0 and
            // 1 for the device type checked, 11 and 12 otherwise.
            if (G.dv.Strmode.equals(CameraParameters.NormalVideo)
                    || G.dv.Strmode.equals(CameraParameters.NewNormalVideo)
                    || G.dv.Strmode.equals(CameraParameters.NewQuickStories)
                    || G.dv.Strmode.equals(CameraParameters.NewUnderWater)
                    || G.dv.Strmode.equals(CameraParameters.NewTimeStretch)
                    || G.dv.Strmode.equals(CameraParameters.NewManualRecsnap)) { // 普通、运动对焦、水下、时间调速视频->录像
                if (G.dv.deviceAttr.type.equals("34220")) {
                    cmd = G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR ? 1 : 0;
                } else {
                    cmd = G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR ? 12 : 11;
                }
                if(G.dv.Strmode.equals(CameraParameters.NewQuickStories)){
                    // Allowed add-time taps, each adding 5 s up to 30: from 15 s that is (30 - 15)
                    // / 5 = 3 taps, and from 30 s it is 0.
                    CLICK_COUNT = (30 - CurrentSecond) / 5;
                    Log.d("cam_debug", "pressCommandButton: CLICK_COUNT:" +CLICK_COUNT);
                }

            } else if (G.dv.Strmode.equals(CameraParameters.VideoLoop)
                    || G.dv.Strmode.equals(CameraParameters.CarMode)
                    || G.dv.Strmode.equals(CameraParameters.NewCarLooping)) { // 循环、车载视频
                // Loop and car modes toggle between 13 and 14.
                cmd = G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR ? 14 : 13;
            } else if (G.dv.Strmode.equals(CameraParameters.VideoLapse)
                    || G.dv.Strmode.equals(CameraParameters.NewTimeLapseVideo)) { // 延时视频
                // Time-lapse video: starting (15) also asks for a player connect, and stopping
                // (16) asks to destroy the player.
                if (G.dv.workStateStr != CameraParameters.CAMERA_STATE_WORKING_STR) {
                    if (surface != null) {
                        handler.sendEmptyMessage(3);
                    }
                    cmd = 15;
                } else {
                    if (surface != null) {
                        handler.sendEmptyMessage(14);
                    }
                    cmd = 16;
                }

            } else if (G.dv.Strmode.equals(CameraParameters.VideoPhoto)
                    || G.dv.Strmode.equals(CameraParameters.NewVideoAndPhoto)) {                 // 视频拍照
                // Video-and-photo toggles between 17 and 18, and slow motion between 19 and 20.
                if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR) {
                    cmd = 18; // 停止视频拍照
                } else {
                    cmd = 17; // 开始视频拍照
                }
            } else if (G.dv.Strmode.equals(CameraParameters.SlowRec)
                    || G.dv.Strmode.equals(CameraParameters.NewSlowMotion)) { // 慢动作
                if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR) {
                    cmd = 20;
                } else {
                    cmd = 19;
                }
            } else if (G.dv.Strmode.equals(CameraParameters.NormalPhoto)
                    || G.dv.Strmode.equals(CameraParameters.NewNormalPhoto)
                    || G.dv.Strmode.equals(CameraParameters.NewNightPhoto)
                    || G.dv.Strmode.equals(CameraParameters.NewRawPhoto)
                    || G.dv.Strmode.equals(CameraParameters.LONG_EXPOSURE)
            ) { // 普通、夜景、RAW、长曝光->照相
                // Still photo: command 2 with the taking prompt; the click listener's timers then
                // show the saved prompt.
                cmd = 2;

                promptTaking(5);
            } else if (G.dv.Strmode.equals(CameraParameters.TimerPhoto)
                    || G.dv.Strmode.equals(CameraParameters.NewTimerPhoto)) { // 定时拍照
                // Timer photo toggles between 6 (start the countdown) and 7 (cancel), each with
                // its matching prompt.
                if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR) {
                    cmd = 7;    // 停止自拍
                    promptSaved();
                } else {
                    cmd = 6;    // 开始自拍
                    promptTaking(6);
                }
            } else if (G.dv.Strmode.equals(CameraParameters.NewLapseBurst)) {
                // Lapse burst sends 2 in either state and shows the saved prompt while working.
                cmd = 2;
                if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR) {
                    promptSaved();
                }
            } else if (G.dv.Strmode.equals(CameraParameters.Burst) || G.dv.Strmode.equals(CameraParameters.NewBurst)) {
                // Burst sends 3, and processMsgCommand then shows the taking prompt until the
                // burst end state arrives.
                cmd = 3;
                promptTaking(7);
            }
            else if (G.dv.Strmode.equals(CameraParameters.PhotoLapse) ||
                    G.dv.Strmode.equals(CameraParameters.NewPhotoLapse) ||
                    G.dv.Strmode.equals(CameraParameters.NewNightTimeLapsePhoto)) { // 延时拍照
                // Lapse photo toggles between 4 and 5.
                if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR) {
                    cmd = 5;    // 停止延时拍照
                } else {
                    cmd = 4;    // 开始延时拍照
                }
            }  else if (G.dv.Strmode.equals(CameraParameters.NewQuickVideo)) {
                // Quick video: starting sends the record command here, while stopping asks for
                // confirmation first. Either way the controls are unlocked and the method returns
                // before the shared send below.
                if (quickVideoDialog == null) {
                    initQuickVideoDialog();
                }

                if (G.dv.deviceAttr.type.equals("34220")) {
                    if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR) {
                        quickVideoDialog.show(); // 弹出对话框
                    } else {
                        cmd = 0;
                        executeCommandAndSendResult(cmd);
                    }
                } else {
                    if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR) {
                        quickVideoDialog.show(); // 弹出对话框
                    } else {
                        cmd = 11;
                        executeCommandAndSendResult(cmd);
                    }
                }

                setCmdMsgEnable(true);
                return;
            }
        } else {
            Log.d("cam_debug", "pressCommandButton: oldApp: " + G.dv.Nomode);
            // Numeric path: the same command numbers, chosen from Nomode and G.dv.workState.
            switch (G.dv.Nomode) {
                case 0:
                    cmd = 2;
                    break;
                case 1:
                    if (G.dv.workState == 2) {
                        cmd = 7;
                    } else {
                        cmd = 6;
                    }
                    break;
                case 10:
                    cmd = 3;
                    break;
                case 11:
                    if (G.dv.workState == 1) {
                        cmd = 5;
                    } else {
                        cmd = 4;
                    }
                    break;
                case 20:
                    if (G.dv.deviceAttr.type.equals("34220")) {
                        cmd = G.dv.workState == 0 ? 1 : 0;
                    } else {
                        cmd = G.dv.workState == 0 ? 12 : 11;
                    }
                    break;
                case 21:
                    // Mode 21 counts states 4 and 0 as recording, and mode 22 counts states 5 and
                    // 0.
                    if (G.dv.workState == 4 || G.dv.workState == 0) {
                        cmd = 14;
                    } else {
                        cmd = 13;
                    }
                    break;
                case 22:
                    Log.d("cam_debug", "pressCommandButton: (发送指令) " + "WORK_MODE_VIDEO_TIMELAPSE");
                    if (G.dv.workState == 5 || G.dv.workState == 0) {
                        cmd = 16;
                        if (surface != null) {
                            handler.sendEmptyMessage(14);
                        }
                    } else {
                        cmd = 15;
                        if (surface != null) {
                            handler.sendEmptyMessage(3);
                        }
                    }
                    break;
                case 23:
                    if (G.dv.workState == 0) {
                        cmd = 18;
                    } else {
                        cmd = 17;
                    }
                    break;
                case 24:
                    if (G.dv.workState == 0) {
                        cmd = 20;
                    } else {
                        cmd = 19;
                    }
                    break;
                default:
                    break;
            }
        }
        // Single send point for every branch that did not return early.
        executeCommandAndSendResult(cmd);

    }

    /**
     * Execute event
     */
    private void executeCommandAndSendResult(final int cmd) {
        // Runs on the command thread, so commands execute one at a time in the order they were
        // pressed.
        mBackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                Common.Result result = G.dv.executeCommand(cmd);
                // A null result sends no message back, so none of processMsgCommand's work runs
                // for that command.
                if (result != null) {
                    Message message = handler.obtainMessage();
                    message.what = 0;
                    message.arg1 = cmd;
                    message.obj = result;
                    handler.sendMessage(message);
                }
            }
        });
    }
    /**
     * 更新底部显示信息
     */
    private void updateInfoBar() {
        // frameRate is initialised with G.dv.prefer.videoResolution, and it is printed first in
        // the numeric non-work-mode formats below.
        String resolution = "", frameRate = G.dv.prefer.videoResolution;
        // No resolution text is shown until the mode settings have been loaded at least once since
        // onStart.
        if (remotePreferLoaded) {
            if (G.dv.supportWorkMode()) {
                if (CameraParameters.IsNewAPP) {
                    tvResolution.setText(G.dv.modeConfig.GeneralPurposeResolution);
                } else {
                    // Work-mode cameras on the numeric path show the resolution stored for the
                    // current Nomode; unlisted modes show an empty string.
                    switch (G.dv.Nomode){
                        case 20:
                            resolution = G.dv.modeConfig.videoNormalResolution;
                            break;
                        case 24:
                            resolution = G.dv.modeConfig.videoSlowResolution;
                            break;
                        case 21:
                            resolution = G.dv.modeConfig.videoLoopResolution;
                            break;
                        case 22:
                            resolution = G.dv.modeConfig.videoTimelapseResolution;
                            break;
                        case 23:
                            resolution = G.dv.modeConfig.videoPhotoVideoResolution;
                            break;
                        case 0:
                            resolution = G.dv.modeConfig.photoSingleResolution;
                            break;
                        case 1:
                            resolution = G.dv.modeConfig.photoTimerResolution;
                            break;
                        case 11:
                            resolution = G.dv.modeConfig.multiTimelapseResolution;
                            break;
                        case 10:
                            resolution = G.dv.modeConfig.multiBurstResolution;
                            break;
                        case 12:
                            resolution = G.dv.modeConfig.multiContinuousResolution;
                            break;
                        case 2:
                            resolution = G.dv.modeConfig.photoRawResolution;
                            break;
                    }
                    tvResolution.setText(resolution);
                }
            } else {
                // String path: the listed video and photo modes show GeneralPurposeResolution, and
                // other modes keep the previous text.
                if (CameraParameters.IsNewAPP) { // 此处修改分辨率状态
                    resolution = G.dv.modeConfig.GeneralPurposeResolution;
                    /**
                     * 添加新分辨率显示
                     */
                    if (G.dv.Strmode.equals(CameraParameters.VideoLoop)||G.dv.Strmode.equals(CameraParameters.NormalVideo)
                            ||G.dv.Strmode.equals(CameraParameters.NewNormalVideo)||G.dv.Strmode.equals(CameraParameters.CarMode)
                            || G.dv.Strmode.equals(CameraParameters.NewCarLooping)||G.dv.Strmode.equals(CameraParameters.VideoLapse)
                            || G.dv.Strmode.equals(CameraParameters.NewTimeLapseVideo)) { // 普通、循环、车载视频、延时视频修改显示
                        resolution = G.dv.modeConfig.GeneralPurposeResolution;
                        tvResolution.setText(resolution);
                    } else if (G.dv.Strmode.equals(CameraParameters.NormalPhoto)
                            || G.dv.Strmode.equals(CameraParameters.NewNormalPhoto)
                            || G.dv.Strmode.equals(CameraParameters.TimerPhoto)
                            || G.dv.Strmode.equals(CameraParameters.NewTimerPhoto)
                            || G.dv.Strmode.equals(CameraParameters.Burst)
                            || G.dv.Strmode.equals(CameraParameters.NewBurst)
                            || G.dv.Strmode.equals(CameraParameters.PhotoLapse)
                            || G.dv.Strmode.equals(CameraParameters.NewPhotoLapse)
                            || G.dv.Strmode.equals(CameraParameters.LONG_EXPOSURE)) { //普通照片、定时拍照、连拍、延时摄影显示
                        resolution = G.dv.modeConfig.GeneralPurposeResolution;
                        tvResolution.setText(resolution);
                    }
                } else {
                    // Video modes show videoResolution/frameRate; photo modes show
                    // videoResolution/field of view followed by a degree sign.
                    switch (G.dv.Nomode) {
                        case 20:
                        case 21:
                        case 22:
                            tvResolution.setText(String.format("%s/%s", frameRate, G.dv.prefer.frameRate));
                            break;
                        case 0:
                        case 1:
                        case 10:
                        case 11:
                            tvResolution.setText(String.format("%s/%s\u00b0", frameRate, G.dv.prefer.fieldOfView));
                            break;
                    }
                }
            }
        } else
            tvResolution.setText("");
        /**
         * 更新电量图标
         */
        if (G.dv.batteryInfo == null) {
            // Charging or AC power shows the full icon; otherwise the level drawable follows the
            // capacity value.
            ivBatteryCapacity.setImageBitmap(null);
        } else if (G.dv.batteryInfo.bCharging) {
            ivBatteryCapacity.setImageResource(R.drawable.top_icon_battery_5);
        } else if (G.dv.batteryInfo.bAC) {
            ivBatteryCapacity.setImageResource(R.drawable.top_icon_battery_5);
        } else {
            ivBatteryCapacity.setImageResource(R.drawable.level_battery);
            ivBatteryCapacity.setImageLevel(G.dv.batteryInfo.capactiy);
        }
        /**
         * 更新SD卡空间
         */
        if (G.dv.sdCardInfo == null || (G.dv.sdCardInfo.sdState != 0 && G.dv.sdCardInfo.sdState != 1) || G.dv.sdCardInfo.total <= 0 || G.dv.sdCardInfo.used < 0) {
            // The storage bar needs SD state 0 or 1, a positive total and a non-negative used
            // value; otherwise it is hidden.
            pbStorageUsageVolume.setVisibility(View.INVISIBLE);
            tvStorageAvailable.setVisibility(View.INVISIBLE);
        } else {
            pbStorageUsageVolume.setVisibility(View.VISIBLE);
            tvStorageAvailable.setVisibility(View.VISIBLE);
            pbStorageUsageVolume.setMax(G.dv.sdCardInfo.total);
            pbStorageUsageVolume.setProgress(G.dv.sdCardInfo.used);
            // Used and total are divided by 1024 and printed with one decimal and a G, e.g. 3072
            // and 30720 show 3.0G/30.0G.
            tvStorageAvailable.setText(String.format("%.1fG/%.1fG", (float) G.dv.sdCardInfo.used / (float) 1024.0,
                    (float) G.dv.sdCardInfo.total / (float) 1024.0));
        }
    }

	/**
	 * Numeric-path setting bar. Settings are available only when idle, the cover reflects sleep,
	 * and the capture-setting row shows the value for the timer, burst, lapse-photo and
	 * time-lapse-video modes.
	 */
	private void updateSettingBar() {
		if (G.dv.workState == 3) {
			ivSettings.setVisibility(View.VISIBLE);
			layoutSetCapture.setEnabled(true);
		} else {
			ivSettings.setVisibility(View.INVISIBLE);
			layoutSetCapture.setEnabled(false);
		}
		// ivPower ends up invisible in every branch. Only coverOnPowerOff varies: it is shown when
		// wake/sleep is supported and the camera sleeps.
		if (G.dv.supportWakeSleep()) {
			if (G.dv.isSleeping) {
				ivPower.setVisibility(View.INVISIBLE);
				coverOnPowerOff.setVisibility(View.VISIBLE);
			} else {
				if (isShowOverlay && G.dv.workState == 3) {
					ivPower.setVisibility(View.INVISIBLE);
					coverOnPowerOff.setVisibility(View.INVISIBLE);
				} else {
					ivPower.setVisibility(View.INVISIBLE);
					coverOnPowerOff.setVisibility(View.INVISIBLE);
				}
			}
		} else {
			ivPower.setVisibility(View.INVISIBLE);
			coverOnPowerOff.setVisibility(View.INVISIBLE);
		}
		Log.e("updateInfoBar", "mode=" + G.dv.Nomode);
		switch (G.dv.Nomode) {
		case 0:
			layoutSetCapture.setVisibility(View.GONE);
			break;
		case 1:
			layoutSetCapture.setVisibility(View.VISIBLE);
			ivCaptureType.setImageLevel(1);
			if (CameraParameters.IsNewAPP) {
				tvCaptureInfo.setText(FileUtils.getInstance().changeStr(G.dv.modeConfig.GeneralPurposeCurrentValue,
						Locale.getDefault().getLanguage()));
			} else {
				tvCaptureInfo.setText(getString(R.string.format_timer, G.dv.prefer.timerCountDown));
			}
			break;
		case 10:
			layoutSetCapture.setVisibility(View.VISIBLE);
			ivCaptureType.setImageLevel(10);
			if (CameraParameters.IsNewAPP) {
				tvCaptureInfo.setText(FileUtils.getInstance().changeStr(G.dv.modeConfig.GeneralPurposeCurrentValue,
						Locale.getDefault().getLanguage()));
			} else {
				tvCaptureInfo.setText(getString(R.string.format_burst_rate, G.dv.prefer.burstCount));
			}
			break;
		case 11:
			layoutSetCapture.setVisibility(View.VISIBLE);
			ivCaptureType.setImageLevel(11);
			if (CameraParameters.IsNewAPP) {
				tvCaptureInfo.setText(FileUtils.getInstance().changeStr(G.dv.modeConfig.GeneralPurposeCurrentValue,
						Locale.getDefault().getLanguage()));
			} else {
				tvCaptureInfo.setText(getString(R.string.format_timelpase, G.dv.prefer.timelapseInterval));
			}
			break;
		case 22:
			layoutSetCapture.setVisibility(View.VISIBLE);
			ivCaptureType.setImageLevel(22);
			// A recordTimelapse of 0 or less is shown as "0.5", matching the popup that stores its
			// 0.5 row as 0.
			String timeStr = (G.dv.prefer.recordTimelapse > 0) ? Integer.toString(G.dv.prefer.recordTimelapse) : "0.5";
			if (CameraParameters.IsNewAPP) {
				tvCaptureInfo.setText(FileUtils.getInstance().changeStr(G.dv.modeConfig.GeneralPurposeCurrentValue,
						Locale.getDefault().getLanguage()));
			} else {
				tvCaptureInfo.setText(getString(R.string.format_recordtimelapse, timeStr));
			}
			break;

		case 20:
		case 21:
		case 23:
		case 24:
			layoutSetCapture.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * String-path setting bar: works like updateSettingBar but uses workStateStr and Strmode, and
	 * looks up the capture-type icons by name.
	 */
	private void updateSettingBarStr(int workState) {

		if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_END) {
			ivSettings.setVisibility(View.VISIBLE);
			layoutSetCapture.setEnabled(true);
		} else {
			ivSettings.setVisibility(View.INVISIBLE);
			layoutSetCapture.setEnabled(false);
		}
		if (G.dv.supportWakeSleep()) {
			if (G.dv.isSleeping) {
				ivPower.setVisibility(View.INVISIBLE);
				coverOnPowerOff.setVisibility(View.VISIBLE);
			} else {
				if (isShowOverlay && G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_END) {
					ivPower.setVisibility(View.INVISIBLE);
					coverOnPowerOff.setVisibility(View.INVISIBLE);
				} else {
					ivPower.setVisibility(View.INVISIBLE);
					coverOnPowerOff.setVisibility(View.INVISIBLE);
				}
			}
		} else {
			ivPower.setVisibility(View.INVISIBLE);
			coverOnPowerOff.setVisibility(View.INVISIBLE);
		}
		// Modes without a capture setting hide the row.
		if (G.dv.Strmode.equals(CameraParameters.NormalVideo) || G.dv.Strmode.equals(CameraParameters.NewNormalVideo)
				|| G.dv.Strmode.equals(CameraParameters.CarMode) || G.dv.Strmode.equals(CameraParameters.VideoLoop)
				|| G.dv.Strmode.equals(CameraParameters.NewCarLooping) || G.dv.Strmode.equals(CameraParameters.VideoPhoto)
				|| G.dv.Strmode.equals(CameraParameters.NewVideoAndPhoto) || G.dv.Strmode.equals(CameraParameters.SlowRec)
				|| G.dv.Strmode.equals(CameraParameters.NewSlowMotion) || G.dv.Strmode.equals(CameraParameters.NormalPhoto)
				|| G.dv.Strmode.equals(CameraParameters.NewUnderWater) || G.dv.Strmode.equals(CameraParameters.NewTimeStretch)
				|| G.dv.Strmode.equals(CameraParameters.NewRawPhoto) || G.dv.Strmode.equals(CameraParameters.NewNightPhoto)
				|| G.dv.Strmode.equals(CameraParameters.NewNormalPhoto)||G.dv.Strmode.equals(CameraParameters.LONG_EXPOSURE)) {
			layoutSetCapture.setVisibility(View.GONE);

		} else if (G.dv.Strmode.equals(CameraParameters.VideoLapse)
				|| G.dv.Strmode.equals(CameraParameters.NewTimeLapseVideo)) {
			layoutSetCapture.setVisibility(View.VISIBLE);
			// drawable name is derived from the mode's display name, without spaces
			String videoLapseStr = modelExchange(G.dv.Strmode).toLowerCase();
			// Drawable names are "ic_image_" plus the lowercased identifier from modelExchange
			// with spaces removed, e.g. "Timelapse Video" → "VideoLapse" → "ic_image_videolapse".
			if(videoLapseStr.contains(" ")){
				videoLapseStr = videoLapseStr.replaceAll(" ","");
			}
			ivCaptureType.setImageResource(getResources().getIdentifier("ic_image_"+videoLapseStr, "drawable", getPackageName()));
			String timeStr = (G.dv.prefer.recordTimelapse > 0) ? Integer.toString(G.dv.prefer.recordTimelapse) : "0.5";
			if (CameraParameters.IsNewAPP) {
				tvCaptureInfo.setText(FileUtils.getInstance().changeStr(G.dv.modeConfig.GeneralPurposeCurrentValue,
						Locale.getDefault().getLanguage()));
			} else {
				tvCaptureInfo.setText(getString(R.string.format_recordtimelapse, timeStr));
			}

		} else if (G.dv.Strmode.equals(CameraParameters.NewQuickStories)) {
			layoutSetCapture.setVisibility(View.VISIBLE);
			String options = modelExchange(G.dv.Strmode).toLowerCase();
			if(options.contains(" ")){
				options = options.replaceAll(" ","");
			}
			ivCaptureType.setImageResource(getResources().getIdentifier("ic_image_"+options, "drawable", getPackageName()));
			tvCaptureInfo.setText(FileUtils.getInstance().changeStr(G.dv.modeConfig.GeneralPurposeCurrentValue,
					Locale.getDefault().getLanguage()));
		} else if (G.dv.Strmode.equals(CameraParameters.Burst) || G.dv.Strmode.equals(CameraParameters.NewBurst)) {
			layoutSetCapture.setVisibility(View.VISIBLE);
			String options = modelExchange(G.dv.Strmode).toLowerCase();
			if(options.contains(" ")){
				options = options.replaceAll(" ","");
			}
			ivCaptureType.setImageResource(getResources().getIdentifier("ic_image_"+options, "drawable", getPackageName()));
			if (CameraParameters.IsNewAPP) {
				tvCaptureInfo.setText(FileUtils.getInstance().changeStr(G.dv.modeConfig.GeneralPurposeCurrentValue,
						Locale.getDefault().getLanguage()));
			} else {
				tvCaptureInfo.setText(getString(R.string.format_burst_rate, G.dv.prefer.burstCount));
			}
		} else if (G.dv.Strmode.equals(CameraParameters.PhotoLapse)
				|| G.dv.Strmode.equals(CameraParameters.NewPhotoLapse)||G.dv.Strmode.equals(CameraParameters.NewNightTimeLapsePhoto)) {
			layoutSetCapture.setVisibility(View.VISIBLE);
			String options = modelExchange(G.dv.Strmode).toLowerCase();
			if(options.contains(" ")){
				options = options.replaceAll(" ","");
			}
			ivCaptureType.setImageResource(getResources().getIdentifier("ic_image_"+options, "drawable", getPackageName()));
			if (CameraParameters.IsNewAPP) {
				tvCaptureInfo.setText(FileUtils.getInstance().changeStr(G.dv.modeConfig.GeneralPurposeCurrentValue,
						Locale.getDefault().getLanguage()));
			} else {
				tvCaptureInfo.setText(getString(R.string.format_timelpase, G.dv.prefer.timelapseInterval));
			}
		} else if (G.dv.Strmode.equals(CameraParameters.TimerPhoto)
				|| G.dv.Strmode.equals(CameraParameters.NewTimerPhoto)) {
			layoutSetCapture.setVisibility(View.VISIBLE);
			String options = modelExchange(G.dv.Strmode).toLowerCase();
			if(options.contains(" ")){
				options = options.replaceAll(" ","");
			}
			ivCaptureType.setImageResource(getResources().getIdentifier("ic_image_"+options, "drawable", getPackageName()));
			if (CameraParameters.IsNewAPP) {
				tvCaptureInfo.setText(FileUtils.getInstance().changeStr(G.dv.modeConfig.GeneralPurposeCurrentValue,
						Locale.getDefault().getLanguage()));
			} else {
				tvCaptureInfo.setText(getString(R.string.format_timer, G.dv.prefer.timerCountDown));
			}
		} else if (G.dv.Strmode.endsWith(CameraParameters.NewLapseBurst)) {
			// Matched with endsWith, so any mode string ending in NewLapseBurst's value takes this
			// branch.
			layoutSetCapture.setVisibility(View.VISIBLE);
			String options = modelExchange(G.dv.Strmode).toLowerCase();
			if(options.contains(" ")){
				options = options.replaceAll(" ","");
			}
			ivCaptureType.setImageResource(getResources().getIdentifier("ic_image_"+options, "drawable", getPackageName()));
			tvCaptureInfo.setText(FileUtils.getInstance().changeStr(G.dv.modeConfig.GeneralPurposeCurrentValue,
					Locale.getDefault().getLanguage()));
		}
	}

	/**
	 * Numeric-path command bar. The browse and mode controls show only when idle, the mode icon
	 * level comes from Nomode, and the record, stop or shutter icon is chosen by mode, state and
	 * app type.
	 */
	private void updateCommandBar() {
		if (G.dv.workState == 3) {
			ivBrowseFile.setVisibility(View.VISIBLE);
			layoutSetMode.setVisibility(View.VISIBLE);
		} else {
			ivBrowseFile.setVisibility(View.INVISIBLE);
			layoutSetMode.setVisibility(View.INVISIBLE);
		}
		// The Nomode number is used directly as the mode icon's image level.
		ivModeMenu.setImageLevel(G.dv.Nomode);
		switch (G.dv.Nomode) {
		case 0:
		case 10:
		case 12:
			if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
				ivCommand.setImageResource(R.mipmap.camera_cutecam);
			} else {
				ivCommand.setImageResource(R.mipmap.capture_yutupro);
			}
			break;
		case 1:
			if (G.dv.workState == 2) {
				if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
					ivCommand.setImageResource(R.mipmap.recordorcamera_stop_cutecam);
				} else {
					ivCommand.setImageResource(R.mipmap.recording_yutupro);
				}
			} else {
				if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
					ivCommand.setImageResource(R.mipmap.camera_cutecam);
				} else {
					ivCommand.setImageResource(R.mipmap.capture_yutupro);
				}
			}
			break;
		case 11:
			if (G.dv.workState == 1) {
				if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
					ivCommand.setImageResource(R.mipmap.recordorcamera_stop_cutecam);
				} else {
					ivCommand.setImageResource(R.mipmap.recording_yutupro);
				}
			} else {
				if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
					ivCommand.setImageResource(R.mipmap.camera_cutecam);
				} else {
					ivCommand.setImageResource(R.mipmap.capture_yutupro);
				}
			}
			break;
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
			// Video modes count states 0, 5 and 4 as recording and show the stop icon.
			if (G.dv.workState == 0 || G.dv.workState == 5
					|| G.dv.workState == 4) {
				if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
					ivCommand.setImageResource(R.mipmap.recordorcamera_stop_cutecam);
				} else {
					ivCommand.setImageResource(R.mipmap.recording_yutupro);
				}
			} else {
				if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
					ivCommand.setImageResource(R.mipmap.record_start_cutecam);
				} else {
					ivCommand.setImageResource(R.mipmap.no_record__yutupro);
				}
			}
			break;
		}
	}

	/**
	 * String-path command bar. The browse and mode controls stay visible, the mode icon is looked
	 * up by name, and the command icon follows the mode, workStateStr and app type.
	 */
	private void updateCommandBarStr() {
		ivBrowseFile.setVisibility(View.VISIBLE);
		layoutSetMode.setVisibility(View.VISIBLE);
		if (G.dv.Strmode.equals(CameraParameters.NormalVideo) || G.dv.Strmode.equals(CameraParameters.NewNormalVideo)
				|| G.dv.Strmode.equals(CameraParameters.VideoLoop) || G.dv.Strmode.equals(CameraParameters.CarMode)
				|| G.dv.Strmode.equals(CameraParameters.NewCarLooping) || G.dv.Strmode.equals(CameraParameters.VideoLapse)
				|| G.dv.Strmode.equals(CameraParameters.NewTimeLapseVideo) || G.dv.Strmode.equals(CameraParameters.VideoPhoto)
				|| G.dv.Strmode.equals(CameraParameters.NewVideoAndPhoto) || G.dv.Strmode.equals(CameraParameters.SlowRec)
				|| G.dv.Strmode.equals(CameraParameters.NewUnderWater) || G.dv.Strmode.equals(CameraParameters.NewQuickStories)
				|| G.dv.Strmode.equals(CameraParameters.NewTimeStretch) || G.dv.Strmode.equals(CameraParameters.NewQuickVideo)
				|| G.dv.Strmode.equals(CameraParameters.NewSlowMotion) || G.dv.Strmode.equals(CameraParameters.NewManualRecsnap)) {
			// The mode icon name is built the same way as in updateSettingBarStr.
			String headStr = "ic_image_"+modelExchange(G.dv.Strmode).toLowerCase();
			if(headStr.contains(" ")){
				headStr = headStr.replaceAll(" ","");
			}
			ivModeMenu.setImageResource(getResources().getIdentifier(headStr, "drawable", getPackageName()));
			if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR) {
				if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
					ivCommand.setImageResource(R.mipmap.recordorcamera_stop_cutecam);
				} else {
					ivCommand.setImageResource(R.mipmap.recording_yutupro);
				}

			} else {
				if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
					ivCommand.setImageResource(R.mipmap.record_start_cutecam);
				} else {
					ivCommand.setImageResource(R.mipmap.no_record__yutupro);
				}

			}
		} else if (G.dv.Strmode.equals(CameraParameters.NormalPhoto)
				|| G.dv.Strmode.equals(CameraParameters.NewNormalPhoto)
				|| G.dv.Strmode.equals(CameraParameters.Burst) || G.dv.Strmode.equals(CameraParameters.NewBurst)) {
			if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
				ivCommand.setImageResource(R.mipmap.camera_cutecam);
			} else {
				ivCommand.setImageResource(R.mipmap.capture_yutupro);
			}

			String headStr = "ic_image_"+modelExchange(G.dv.Strmode).toLowerCase();
			if(headStr.contains(" ")){
				headStr = headStr.replaceAll(" ","");
			}
			ivModeMenu.setImageResource(getResources().getIdentifier(headStr, "drawable", getPackageName()));
		} else if (G.dv.Strmode.equals(CameraParameters.TimerPhoto)
				|| G.dv.Strmode.equals(CameraParameters.NewTimerPhoto)) {

			if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR) {
				if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
					ivCommand.setImageResource(R.mipmap.recordorcamera_stop_cutecam);
				} else {
					ivCommand.setImageResource(R.mipmap.recording_yutupro);
				}
			} else {
				if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
					ivCommand.setImageResource(R.mipmap.camera_cutecam);
				} else {
					ivCommand.setImageResource(R.mipmap.capture_yutupro);
				}
			}

			String headStr = "ic_image_"+modelExchange(G.dv.Strmode).toLowerCase();
			if(headStr.contains(" ")){
				headStr = headStr.replaceAll(" ","");
			}
			ivModeMenu.setImageResource(getResources().getIdentifier(headStr, "drawable", getPackageName()));

		} else if (G.dv.Strmode.equals(CameraParameters.PhotoLapse)
				|| G.dv.Strmode.equals(CameraParameters.NewPhotoLapse) || G.dv.Strmode.equals(CameraParameters.NewNightTimeLapsePhoto)) {
			if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR) {
				if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
					ivCommand.setImageResource(R.mipmap.recordorcamera_stop_cutecam);
				} else {
					ivCommand.setImageResource(R.mipmap.recording_yutupro);
				}
			} else {
				if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
					ivCommand.setImageResource(R.mipmap.camera_cutecam);
				} else {
					ivCommand.setImageResource(R.mipmap.capture_yutupro);
				}

			}
			String headStr = "ic_image_"+modelExchange(G.dv.Strmode).toLowerCase();
			if(headStr.contains(" ")){
				headStr = headStr.replaceAll(" ","");
			}
			ivModeMenu.setImageResource(getResources().getIdentifier(headStr, "drawable", getPackageName()));
		} else if (G.dv.Strmode.equals(CameraParameters.NewLapseBurst)) {
			if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR) {
				if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
					ivCommand.setImageResource(R.mipmap.recordorcamera_stop_cutecam);
				} else {
					ivCommand.setImageResource(R.mipmap.recording_yutupro);
				}
			} else {
				if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
					ivCommand.setImageResource(R.mipmap.camera_cutecam);
				} else {
					ivCommand.setImageResource(R.mipmap.capture_yutupro);
				}
			}
			String headStr = "ic_image_"+modelExchange(G.dv.Strmode).toLowerCase();
			if(headStr.contains(" ")){
				headStr = headStr.replaceAll(" ","");
			}
			ivModeMenu.setImageResource(getResources().getIdentifier(headStr, "drawable", getPackageName()));
		} else if (G.dv.Strmode.equals(CameraParameters.NewRawPhoto)||G.dv.Strmode.equals(CameraParameters.NewNightPhoto)||G.dv.Strmode.equals(CameraParameters.LONG_EXPOSURE)) {
			if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
				ivCommand.setImageResource(R.mipmap.camera_cutecam);
			} else {
				ivCommand.setImageResource(R.mipmap.capture_yutupro);
			}
			String headStr = "ic_image_"+modelExchange(G.dv.Strmode).toLowerCase();
			if(headStr.contains(" ")){
				headStr = headStr.replaceAll(" ","");
			}
			ivModeMenu.setImageResource(getResources().getIdentifier(headStr, "drawable", getPackageName()));
		} else {
			// unknown mode: the command button is left as it is, only the mode icon is updated
			String headStr = "ic_image_"+modelExchange(G.dv.Strmode).toLowerCase();
			if(headStr.contains(" ")){
				headStr = headStr.replaceAll(" ","");
			}
			ivModeMenu.setImageResource(getResources().getIdentifier(headStr, "drawable", getPackageName()));
		}
	}

	/**
	 * 将模式显示名称转换为模式标识
	 */
	private String modelExchange(String ModelName)
	{
		// Maps both compact and display mode names to one identifier used to build drawable names;
		// unmatched names give "", so the lookup becomes plain "ic_image_".
		String ModelModeName = "";

		if(ModelName.equals("NormalVideo") ||ModelName.equals("Normal Video"))
		{ 
			ModelModeName = "NormalVideo";
		}
		else if(ModelName.equals("VideoLapse")||ModelName.equals("Timelapse Video"))
		{
			ModelModeName = "VideoLapse";
		}
		else if(ModelName.equals("SlowRec")||ModelName.equals("Slow Motion"))
		{
			ModelModeName = "SlowRec";
		}
		else if(ModelName.equals("CarMode")||ModelName.equals("Car Looping"))
		{
			ModelModeName = "CarMode";
		}
		else if(ModelName.equals("VideoPhoto")||ModelName.equals("Video and Photo"))
		{
			ModelModeName = "VideoPhoto";
		}
		else if(ModelName.equals("Quick Video")||ModelName.equals("Quick video"))
		{
			ModelModeName = "quickvideo";
		}
		else if(ModelName.equals("Quick Stories"))
		{
			ModelModeName = "Quick Stories";
		}
		else if(ModelName.equals("Under Water"))
		{
			ModelModeName = "Under Water";
		}
		else if(ModelName.equals("Time Stretch"))
		{
			ModelModeName = "Time Stretch";
		}
		else if(ModelName.equals("NormalPhoto")||ModelName.equals("Normal Photo"))
		{
			ModelModeName = "NormalPhoto";
		}
		else if(ModelName.equals("PhotoLapse")||ModelName.equals("Timelapse Photo"))
		{
			ModelModeName = "PhotoLapse";
		}
		else if(ModelName.equals("TimerPhoto")||ModelName.equals("Timing Photo"))
		{
			ModelModeName = "TimerPhoto";
		}
		else if(ModelName.equals("Burst")||ModelName.equals("Burst Photo"))
		{
			ModelModeName = "Burst";
		}
		else if(ModelName.equals("Night Photo"))
		{
			ModelModeName = "Night Photo";
		}
		else if(ModelName.equals("Night Timelapse Photo")||"Long Exposure".equals(ModelName))
		{
			// "Long Exposure" shares the night time-lapse identifier, and so its icon.
			ModelModeName = "Night Timelapse Photo";
		}
		else if(ModelName.equals("Raw Photo"))
		{
			ModelModeName = "Raw Photo";
		}
		else if("Loop Video".equals(ModelName))
		{
			ModelModeName = "Loop Video";
		}
		else if(ModelName.equals("Manual Recsnap"))
		{
			ModelModeName = "ManualRecsnap";
		}
		else if(ModelName.equals("Lapse Burst"))   // 间隔连拍
		{
			ModelModeName = "LapseBurst";
		}
		return ModelModeName;
	}

	/**
	 * 根据当前模式与拍摄状态更新直播界面上的录制状态图标
	 */
	private void updateVideoArea() {
		// String path: while working, video modes show the record dot and clock, and photo modes
		// show only the clock (none for burst); the ending state hides everything.
		if (CameraParameters.IsNewAPP == true) {

			if (G.dv.Strmode.equals(CameraParameters.NormalVideo) || G.dv.Strmode.equals(CameraParameters.NewNormalVideo)
					|| G.dv.Strmode.equals(CameraParameters.CarMode) || G.dv.Strmode.equals(CameraParameters.VideoLoop)
					|| G.dv.Strmode.equals(CameraParameters.NewCarLooping)
					|| G.dv.Strmode.equals(CameraParameters.VideoLapse)
					|| G.dv.Strmode.equals(CameraParameters.NewTimeLapseVideo)
					|| G.dv.Strmode.equals(CameraParameters.VideoPhoto)
					|| G.dv.Strmode.equals(CameraParameters.NewVideoAndPhoto)
					|| G.dv.Strmode.equals(CameraParameters.SlowRec)
					 || G.dv.Strmode.equals(CameraParameters.NewTimeStretch) || G.dv.Strmode.equals(CameraParameters.NewQuickStories)
					|| G.dv.Strmode.equals(CameraParameters.NewQuickVideo) || G.dv.Strmode.equals(CameraParameters.NewUnderWater)
					|| G.dv.Strmode.equals(CameraParameters.NewSlowMotion)) {

				if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_END)
					hideAllVideoOSD();
				else {
					tvCountDownTime.setVisibility(View.INVISIBLE);
					ivCountDownBackground.setVisibility(View.INVISIBLE);
					ivRecordSign.setVisibility(View.VISIBLE);
					tvRecordTime.setVisibility(View.VISIBLE);
					if (G.dv.Strmode.equals(CameraParameters.VideoLapse)
							|| G.dv.Strmode.equals(CameraParameters.NewTimeLapseVideo))
						ivLoopRecording.setVisibility(View.VISIBLE);

					if (G.dv.Strmode.equals(CameraParameters.Burst)
							|| G.dv.Strmode.equals(CameraParameters.NewBurst))
						tvRecordTime.setVisibility(View.INVISIBLE);
					
					// The quick-video exit button appears only while recording, and
					// hideAllVideoOSD hides it again.
					if(G.dv.Strmode.equals(CameraParameters.NewQuickVideo)){
						exit_quick_video.setVisibility(View.VISIBLE);
					}
				}

			} else if (G.dv.Strmode.equals(CameraParameters.NormalPhoto)
					|| G.dv.Strmode.equals(CameraParameters.NewNormalPhoto)
					|| G.dv.Strmode.equals(CameraParameters.TimerPhoto)
					|| G.dv.Strmode.equals(CameraParameters.NewTimerPhoto)
					|| G.dv.Strmode.equals(CameraParameters.Burst) || G.dv.Strmode.equals(CameraParameters.NewBurst)
					|| G.dv.Strmode.equals(CameraParameters.PhotoLapse) 
					|| G.dv.Strmode.equals(CameraParameters.NewPhotoLapse)){
				if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_END)
					hideAllVideoOSD();
				else {
					tvCountDownTime.setVisibility(View.INVISIBLE);
					ivCountDownBackground.setVisibility(View.INVISIBLE);
					ivRecordSign.setVisibility(View.GONE);
					ivLoopRecording.setVisibility(View.GONE);

					// 连拍模式不显示时间
					if (G.dv.Strmode.equals(CameraParameters.Burst)
							|| G.dv.Strmode.equals(CameraParameters.NewBurst))
						tvRecordTime.setVisibility(View.INVISIBLE);
					else
						tvRecordTime.setVisibility(View.VISIBLE);
				}

			}

		}
		else {
			// Numeric path: timer mode shows the countdown at state 2, video modes show the record
			// dot and clock at 0, 5 or 4, and lapse photo shows the clock at 1; anything else
			// hides the OSD.
			switch (G.dv.Nomode) {
			case 0:
			case 10:
			case 12: {
				hideAllVideoOSD();
				break;
			}
				
			case 1: {
				if (G.dv.workState == 2) {
					tvCountDownTime.setVisibility(View.VISIBLE);
					ivCountDownBackground.setVisibility(View.VISIBLE);
					ivLoopRecording.setVisibility(View.GONE);
					
					ivRecordSign.setVisibility(View.INVISIBLE);
					tvRecordTime.setVisibility(View.INVISIBLE);
				} else {
					hideAllVideoOSD();
				}
				
				break;
			}
				

			case 20:
			case 21:
			case 22:
			case 23:
			case 24: {
				if (G.dv.workState == 0
						|| G.dv.workState == 5
						|| G.dv.workState == 4) {
					tvCountDownTime.setVisibility(View.INVISIBLE);
					ivCountDownBackground.setVisibility(View.INVISIBLE);
					ivRecordSign.setVisibility(View.VISIBLE);
					tvRecordTime.setVisibility(View.VISIBLE);

					if (G.dv.Nomode == 21) {
						ivLoopRecording.setVisibility(View.VISIBLE);
					}
				} else {
					hideAllVideoOSD();
				}

				break;
			}

			case 11: {
				if (G.dv.workState == 1) {
					tvCountDownTime.setVisibility(View.INVISIBLE);
					ivCountDownBackground.setVisibility(View.INVISIBLE);
					ivRecordSign.setVisibility(View.GONE);
					ivLoopRecording.setVisibility(View.GONE);
					tvRecordTime.setVisibility(View.VISIBLE);
				} else {
					hideAllVideoOSD();
				}
				break;
			}
				

			default:
				break;
			}
		}
	}

	/**
	 * 初始化直播页面中消息栏、命令栏、设置栏中所有控件
	 */
	private void findIncludedViews() {
		// The orientation decides which frag is visible and whose views the bar fields use.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			layoutFragPort.setVisibility(View.GONE);
			layoutFragLand.setVisibility(View.VISIBLE);
			findViewsFromFrag(layoutFragLand);
		} else {
			layoutFragLand.setVisibility(View.GONE);
			layoutFragPort.setVisibility(View.VISIBLE);
			findViewsFromFrag(layoutFragPort);
		}
	}
	

	/**
	 * 根据模式和拍摄状态更新消息栏、命令栏、设置栏上的文字或图标
	 */
	private void updateUIByModeAndWorkState() {
		// Redraw order: info bar, command bar, setting bar, video OSD, then the short-video
		// controls on the string path.
		this.updateInfoBar();

		if (CameraParameters.IsNewAPP == true) {
			this.updateCommandBarStr();
		} else {
			this.updateCommandBar();
		}

		if (CameraParameters.IsNewAPP == true) {
			this.updateSettingBarStr(3);
		} else {
			this.updateSettingBar();
		}
		this.updateVideoArea();
		if(CameraParameters.IsNewAPP == true){
			updateShortVideoState();
		}
		
	}
	
	/**
	 * Time stretch shows the record toggle while workStateStr is 20. Quick stories shows the
	 * countdown and add-time button and starts the countdown. Any other mode hides both.
	 */
	private void updateShortVideoState(){
		/** 时间伸缩录制按钮与快速故事短片倒计时 */
		if (G.dv.Strmode.equals(CameraParameters.NewTimeStretch)) {
			ShortVideoCountdown.setVisibility(View.INVISIBLE);
			if(G.dv.workStateStr == 20){
				StartSlowStartStopRec.setVisibility(View.VISIBLE);
				if (CurrentTimeStretchState == 0) {
					StartSlowStartStopRec.setImageResource(R.drawable.time_stretch_rec_start);
				} else {
					StartSlowStartStopRec.setImageResource(R.drawable.time_stretch_rec_stop);
				}
			} else StartSlowStartStopRec.setVisibility(View.INVISIBLE);
			
		}else if (G.dv.Strmode.equals(CameraParameters.NewQuickStories)) {
			
			if(G.dv.workStateStr == 20){
				
				ShortVideoCountdown.setVisibility(View.VISIBLE);
				// The add-time button stays visible while taps remain.
				StartSlowStartStopRec.setVisibility(CLICK_COUNT >= 1 ? View.VISIBLE : View.INVISIBLE);
				StartSlowStartStopRec.setImageResource(R.drawable.short_video_add_time_draw);
				// startCountDown ignores repeated calls, so each redraw while working can call it.
				startCountDown();
			} else {
				ShortVideoCountdown.setVisibility(View.INVISIBLE);
				StartSlowStartStopRec.setVisibility(View.INVISIBLE);
				stopCountDown();
			}
		}else {
			ShortVideoCountdown.setVisibility(View.INVISIBLE);
			StartSlowStartStopRec.setVisibility(View.INVISIBLE);
		}
		
	}

	/** 将surface设置为黑色 */
	private void setSurfaceBlack() {
		// Needs a live surface; lockCanvas can still return null, in which case nothing is drawn.
		if (bSurfaceOK == false)
			return;

		SurfaceHolder holder = surface.getHolder();
		Canvas canvas = holder.lockCanvas();

		if (canvas != null) {
			canvas.drawARGB(255, 0, 0, 0);
			holder.unlockCanvasAndPost(canvas);
		}
	}

	/** 隐藏所有视频屏幕上的图标与时间 */
	private void hideAllVideoOSD() {
		// Clears every overlay on the video, including the quick-video exit button.
		ivRecordSign.setVisibility(View.INVISIBLE);//录像圆点
		tvRecordTime.setVisibility(View.INVISIBLE);//拍摄时间
		ivLoopRecording.setVisibility(View.GONE);//循环图标
		ivCountDownBackground.setVisibility(View.INVISIBLE);//倒计时background
		tvCountDownTime.setVisibility(View.INVISIBLE);//倒计时时间
		exit_quick_video.setVisibility(View.INVISIBLE);
	}

	/** 隐藏模式选择窗口 */
	private void hidePopwinMenu(int source) {
		if ((null != mWindow) && mWindow.isShowing()) {
			mWindow.dismiss();
		}
	}

	/** 处理返回键事件 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen; the super call still runs afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.d("MainActivity", "KeyEvent.KEYCODE_BACK4");
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	

	@Override
	public boolean onTouchEvent(MotionEvent event){
		 // A touch down shows the bars, cancels every pending full-screen hide and redraws; a
		 // touch up schedules a hide 5 s later. The touch is always consumed.
		 int action=event.getAction();
		 switch (action) {
		 case MotionEvent.ACTION_DOWN:
			 isShowOverlay = true;

			 handler.removeCallbacks(fullScreenTask);
			 layoutInfoBar.setVisibility(View.VISIBLE);
			 layoutSettingBar.setVisibility(View.VISIBLE);
			 layoutCommandBar.setVisibility(View.VISIBLE);
			 if (CameraParameters.IsNewAPP == true) {
				updateSettingBarStr(4);
			} else {
				this.updateSettingBar();
			}
			 if (CameraParameters.IsNewAPP == true) {
				this.updateCommandBarStr();
			} else {
				this.updateCommandBar();
			}
			 this.updateInfoBar();
			break;
		 case MotionEvent.ACTION_UP:
			 handler.postDelayed(fullScreenTask, 5000);
			 break;
		 }
		return true;
	}

	/** 退出连接WLAN之后退出直播页面 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDvDisconnectionEvent(DvDisconnectionEvent event){
		Log.d("yunqi_debug","onDvDisconnectionEvent: 连接WLAN后退出");
		// The camera disconnection event closes this screen.
		this.finish();
	}

	/** 消息事件 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent( MessageEventModel event){
		// Type 0 redraws everything; type 1 reports a successful setting change through message 4.
		switch (event.getMESSAGE_TYPE()){
			case 0:
				updateUIByModeAndWorkState();
				break;
			case 1:{
				final Message message = handler.obtainMessage();
				message.what = 4;
				message.arg1 = 0;
				handler.sendMessage(message);
				break;
			}
			default:break;
		}
	}
	
	/**
	 * Schedules the quick-stories countdown once: the first tick comes after 500 ms, then one
	 * every second. Each tick asks handler2 to show CurrentSecond and then decrements it, and once
	 * it drops below 0 the countdown stops on the UI thread. From 15 that means 16 counting ticks
	 * and a 17th that stops.
	 */
	private void startCountDown() {
		if (!IsCountNow) {
			IsCountNow = true;

			// The timer and task are created only when null; stopCountDown nulls both, because a
			// cancelled Timer or TimerTask cannot be scheduled again.
			if (countdownTimer == null) {
				countdownTimer = new Timer();
			}

			if (countdownTask == null) {
				countdownTask = new TimerTask() {
					@Override
					public void run() {
						if (CurrentSecond >= 0) {
							handler2.sendEmptyMessage(0);
							
							CurrentSecond--;
							
						} else {
							runOnUiThread(() -> stopCountDown());
						}
					}
				};
			}
			countdownTimer.schedule(countdownTask, 500, 1000);
			ShortVideoCountdown.setVisibility(View.VISIBLE);
		}
	}
	/** 根据当前配置设置倒计时秒数 */
	public static void exchangeCurrentSecondValue(){
		// Takes the countdown start from the current value text: it checks "30", "25" and "20" in
		// that order and otherwise uses 15, e.g. "25 S" gives 25. In quick-stories mode a null
		// value leaves CurrentSecond unchanged.
		if(G.dv.Strmode.equals(CameraParameters.NewQuickStories) && G.dv.modeConfig.GeneralPurposeCurrentValue == null)
			return;
		if(G.dv.modeConfig.GeneralPurposeCurrentValue.contains("30"))
			CurrentSecond = 30;
		else if(G.dv.modeConfig.GeneralPurposeCurrentValue.contains("25"))
			CurrentSecond = 25;
		else if(G.dv.modeConfig.GeneralPurposeCurrentValue.contains("20"))
			CurrentSecond = 20;
		else 
			CurrentSecond = 15;
	}

	/**
	 * Cancels the countdown, resets CurrentSecond from the mode config and clears the display.
	 */
	private void stopCountDown() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		if (countdownTask != null) {
			countdownTask.cancel();
			countdownTask = null;
		}
		IsCountNow = false;
		exchangeCurrentSecondValue();
		ShortVideoCountdown.setText("");
		ShortVideoCountdown.setVisibility(View.INVISIBLE);
		
	}

	/**
	 * 消息处理Handler，持有Activity的弱引用
	 */

	private static class MsgHandler extends Handler {
		/**
		 * A weak reference, so delayed messages do not keep a finished activity reachable;
		 * messages that arrive after it is collected are dropped.
		 */
		private WeakReference<MainActivity> activity = null;

		public MsgHandler(MainActivity inAc) {
			activity = new WeakReference<MainActivity>(inAc);
		}

		@Override
		public void handleMessage(Message msg) {
			MainActivity ac = activity.get();
			if (null == ac) {
				Log.d("MainActivity", "MsgHandler: weakReference is NULL, gave up handle message");
				return;
			}

			switch (msg.what) {
			case 1:// 更新相机信息UI
				ac.updateInfoBar();
				break;

			case 0: {// 命令执行完成
				ac.processMsgCommand(msg);
				break;
			}

			case 3: {
				Log.i("MainActivity", "MSG_PLAYER_CONNECT");
				// Removes queued copies so a burst of reconnect requests leads to a single start.
				removeMessages(3);
				ac.initAndStartPlayer();
			}
				break;

			case 5: {
				ac.stopSecondTimer(7);
				break;
			}

			case 7: // 更新UI
				ac.updateUIByModeAndWorkState();
				break;

			case 4:
				ac.processMsgSettingChanged(msg);
				break;

			case 8:
				ac.processMsgConfigurationChanged();
				break;

			case 2:// 消除正在保存图片提示
				ac.tvPrompt.setText("");
				ac.ivSavedSign.setVisibility(View.GONE);
				ac.grayArea.setVisibility(View.INVISIBLE);
				break;

			case 9:
				ac.doSleep();
				break;

			case 16:
				ac.doSleep();
				break;

			case 10:
				ac.processMsgCheckWakeup(msg);
				break;

			case 11:
				ac.onWakeupSuccess();
				// Later wake-up checks are cancelled once success has been handled.
				removeMessages(10);
				break;

			case 12:
				ToastManager.displayToast(ac, R.string.wakeup_failed);
				break;

			case 13:
				ac.setCmdMsgEnable(true);
				break;
			case 14:
				ac.destroyPlayer();
				break;
			case 15: {
				ac.setSurfaceBlack();
			}
			
			default:
				break;
			}

			super.handleMessage(msg);
		}
	};

	// 连拍张数弹出框
	class PopupWindowBurst extends PopupWindow {
		/**
		 * Burst choices parsed from the camera's value list; the click handler searches it for the
		 * chosen row.
		 */
		private String[] values;
		private LinearLayout[] layoutBurstRows;
		private ImageView[] ivSelectedMarks;

		public PopupWindowBurst(Context context, int burstTime, int burstCount) {
			super(LayoutInflater.from(context).inflate(R.layout.menu_burst,
					null), LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, true);

			View contentView = getContentView();
			// Eight rows for 2, 3, 5, 10, 15, 20, 25 and 30 photos, each tagged with its count.
			layoutBurstRows = new LinearLayout[8];
			ivSelectedMarks = new ImageView[8];

			layoutBurstRows[0] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowBurst_1_2);
			layoutBurstRows[1] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowBurst_1_3);
			layoutBurstRows[2] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowBurst_1_5);
			layoutBurstRows[3] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowBurst_1_10);
			layoutBurstRows[4] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowBurst_1_15);
			layoutBurstRows[5] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowBurst_1_20);
			layoutBurstRows[6] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowBurst_1_25);
			layoutBurstRows[7] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowBurst_1_30);

			layoutBurstRows[0].setTag(2);
			layoutBurstRows[1].setTag(3);
			layoutBurstRows[2].setTag(5);
			layoutBurstRows[3].setTag(10);
			layoutBurstRows[4].setTag(15);
			layoutBurstRows[5].setTag(20);
			layoutBurstRows[6].setTag(25);
			layoutBurstRows[7].setTag(30);

			layoutBurstRows[1] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowBurst_1_3);
			layoutBurstRows[2] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowBurst_1_5);
			layoutBurstRows[3] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowBurst_1_10);
			layoutBurstRows[4] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowBurst_1_15);
			layoutBurstRows[5] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowBurst_1_20);
			layoutBurstRows[6] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowBurst_1_25);
			layoutBurstRows[7] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowBurst_1_30);
			ivSelectedMarks[0] = (ImageView) contentView
					.findViewById(R.id.ivBurst12Selected);
			ivSelectedMarks[1] = (ImageView) contentView
					.findViewById(R.id.ivBurst13Selected);
			ivSelectedMarks[2] = (ImageView) contentView
					.findViewById(R.id.ivBurst15Selected);
			ivSelectedMarks[3] = (ImageView) contentView
					.findViewById(R.id.ivBurst110Selected);
			ivSelectedMarks[4] = (ImageView) contentView
					.findViewById(R.id.ivBurst115Selected);
			ivSelectedMarks[5] = (ImageView) contentView
					.findViewById(R.id.ivBurst120Selected);
			ivSelectedMarks[6] = (ImageView) contentView
					.findViewById(R.id.ivBurst125Selected);
			ivSelectedMarks[7] = (ImageView) contentView
					.findViewById(R.id.ivBurst130Selected);

			// Show only the rows the camera supports
			new Thread() {
				public void run() {
					String valuesText = null;
					if (!CameraParameters.IsNewAPP) {
						valuesText = G.dv.modeConfig.multiBurstRateValues;
					} else {
						valuesText = G.dv.modeConfig.GeneralPurposeValuesList;
					}
					if (valuesText == null)
						return;

					// Each entry loses "Photos" and spaces before it is matched against a row tag,
					// e.g. "10 Photos" → "10" shows the row tagged 10; empty entries are skipped.
					values = valuesText.split(",");
					for (String value : values) {
						for (LinearLayout layout : layoutBurstRows) {
							if (!value.equals("")) {
								if (value.contains("Photos")) {
									value = value.replace("Photos", "");
								}
								if (value.contains(" ")) {
									value = value.replaceAll(" ", "");
								}

								if (Integer.valueOf(value) == ((Integer) layout
										.getTag())) {
									layout.setVisibility(View.VISIBLE);
									break;
								}
							}
						}
					}
				}
			}.start();

			setOutsideTouchable(true);
			setTouchable(true);
			this.setBackgroundDrawable(new ColorDrawable(0));

			// Index of the current choice; any setting not matched below, including 2 photos,
			// marks row 0.
			int selectedIndex = 0;
			if (burstTime == 1 && burstCount == 3)
				selectedIndex = 1;
			else if (burstTime == 1 && burstCount == 5)
				selectedIndex = 2;
			else if (burstTime == 1 && burstCount == 10)
				selectedIndex = 3;
			else if (burstTime == 1 && burstCount == 15)
				selectedIndex = 4;
			else if (burstTime == 1 && burstCount == 20)
				selectedIndex = 5;
			else if (burstTime == 1 && burstCount == 25)
				selectedIndex = 6;
			else if (burstTime == 1 && burstCount == 30)
				selectedIndex = 7;
			ivSelectedMarks[selectedIndex].setVisibility(View.VISIBLE);

			// A row click maps the row id to a count; on the numeric path, choosing the current
			// setting just closes the popup.
			View.OnClickListener rowClickListener = new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					int selectedTime = 1;
					int selectedCount;
					switch (view.getId()) {
					case R.id.layoutRowBurst_1_2:
						selectedCount = 2;
						break;
					case R.id.layoutRowBurst_1_3:
						selectedCount = 3;
						break;
					case R.id.layoutRowBurst_1_5:
						selectedCount = 5;
						break;
					case R.id.layoutRowBurst_1_10:
						selectedCount = 10;
						break;
					case R.id.layoutRowBurst_1_15:
						selectedCount = 15;
						break;
					case R.id.layoutRowBurst_1_20:
						selectedCount = 20;
						break;
					case R.id.layoutRowBurst_1_25:
						selectedCount = 25;
						break;
					case R.id.layoutRowBurst_1_30:
						selectedCount = 30;
						break;
					default:
						selectedTime = G.dv.prefer.burstTime;
						selectedCount = G.dv.prefer.burstCount;
						break;
					}

					if (!CameraParameters.IsNewAPP) {
						if (selectedTime == G.dv.prefer.burstTime
								&& selectedCount == G.dv.prefer.burstCount) {
							dismiss();
							return;
						}
					}
					final int chosenTime = selectedTime;
					final int chosenCount = selectedCount;
					// The camera is updated on a new thread; local preferences change only on
					// success, and message 4 reports the result.
					new Thread() {
						@Override
						public void run() {
							int res = 0;
							if (CameraParameters.IsNewAPP) {
								String value = "";
								// String path: the first value entry whose text contains the row's
								// tag is sent, e.g. tag 10 matches "10 Photos".
								for (int i = 0; i < values.length; i++) {
									if (values[i].contains(view.getTag() + "")) {
										value = values[i];
										break;
									}
								}
								if (!HttpProxy.setModelPamarsStr(value,
										G.dv.modeConfig.GeneralPurposeItemName,
										0)) {
									res = -1;
								}
							} else
								res = G.dv.setBurstInfo(chosenTime, chosenCount);
							// The local burstTime and burstCount are updated only when the result
							// is 0.
							if (res == 0) {
								G.dv.prefer.burstTime = chosenTime;
								G.dv.prefer.burstCount = chosenCount;
							}
							Message msg = handler.obtainMessage();
							msg.what = 4;
							msg.arg1 = res;
							handler.sendMessage(msg);
						}
					}.start();
					dismiss();
				}
			};

			for (int i = 0; i < layoutBurstRows.length; i++)
				layoutBurstRows[i].setOnClickListener(rowClickListener);
		}
	}

	// 定时的弹出框
	class PopupWindowTime extends PopupWindow {
		/**
		 * Interval choices from the camera's value list, used to find the entry to send for a
		 * clicked row.
		 */
		private String[] values;
		private String v;
		private LinearLayout[] layoutTimeRows;
		private TreeMap<String, Integer> map;
		private ImageView[] ivSelectedMarks;

		/**
		 * Builds the interval popup for the timer-photo (Nomode 1) or lapse-photo (Nomode 11)
		 * setting; time is the current value to mark.
		 */
		public PopupWindowTime(Context context, int time) {
			super(LayoutInflater.from(context).inflate(R.layout.menu_time, null),
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);

			View contentView = getContentView();
			layoutTimeRows = new LinearLayout[8];
			ivSelectedMarks = new ImageView[8];
			// Time value -> row index
			map = new TreeMap<String, Integer>();
			// Maps a seconds value to its row index for the selected mark.
			map.put("1", 0);
			map.put("3", 1);
			map.put("5", 2);
			map.put("10", 3);
			map.put("15", 4);
			map.put("30", 5);
			map.put("45", 6);
			map.put("60", 7);
			layoutTimeRows[0] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowTime_1);
			layoutTimeRows[1] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowTime_3);
			layoutTimeRows[2] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowTime_5);
			layoutTimeRows[3] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowTime_10);
			layoutTimeRows[4] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowTime_15);
			layoutTimeRows[5] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowTime_30);
			layoutTimeRows[6] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowTime_45);
			layoutTimeRows[7] = (LinearLayout) contentView
					.findViewById(R.id.layoutRowTime_60);
			// Tags are Strings on the string path and Integers on the numeric path, and the
			// parsing and click code compare them in the matching type.
			if (CameraParameters.IsNewAPP) {
				layoutTimeRows[0].setTag("1");
				layoutTimeRows[1].setTag("3");
				layoutTimeRows[2].setTag("5");
				layoutTimeRows[3].setTag("10");
				layoutTimeRows[4].setTag("15");
				layoutTimeRows[5].setTag("30");
				layoutTimeRows[6].setTag("45");
				layoutTimeRows[7].setTag("60");
			} else {
				layoutTimeRows[0].setTag(1);
				layoutTimeRows[1].setTag(3);
				layoutTimeRows[2].setTag(5);
				layoutTimeRows[3].setTag(10);
				layoutTimeRows[4].setTag(15);
				layoutTimeRows[5].setTag(30);
				layoutTimeRows[6].setTag(45);
				layoutTimeRows[7].setTag(60);
			}

			ivSelectedMarks[0] = (ImageView) contentView
					.findViewById(R.id.ivTime1Selected);
			ivSelectedMarks[1] = (ImageView) contentView
					.findViewById(R.id.ivTime3Selected);
			ivSelectedMarks[2] = (ImageView) contentView
					.findViewById(R.id.ivTime5Selected);
			ivSelectedMarks[3] = (ImageView) contentView
					.findViewById(R.id.ivTime10Selected);
			ivSelectedMarks[4] = (ImageView) contentView
					.findViewById(R.id.ivTime15Selected);
			ivSelectedMarks[5] = (ImageView) contentView
					.findViewById(R.id.ivTime30Selected);
			ivSelectedMarks[6] = (ImageView) contentView
					.findViewById(R.id.ivTime45Selected);
			ivSelectedMarks[7] = (ImageView) contentView
					.findViewById(R.id.ivTime60Selected);

			// Show only the rows the camera supports
			new Thread() {
				public void run() {
					if (CameraParameters.IsNewAPP) {
						v = G.dv.modeConfig.GeneralPurposeValuesList;
					} else {
						if (G.dv.Nomode == 11)
							v = G.dv.modeConfig.multiTimelapseIntervalValues;
						else
							v = G.dv.modeConfig.photoTimerTimeValues;
					}
					if (v == null)
						return;
					values = v.split(",");
					for (String value : values) {
						for (LinearLayout layout : layoutTimeRows) {
							// Normalises an entry: "S" is removed, "1MIN" becomes "60" and spaces
							// are removed, e.g. "10 S" → "10".
							value = value.replace("S", "").replace("1MIN", "60");
							if (value.contains(" ")) {
								value = value.replaceAll(" ", "");
							}
							if (CameraParameters.IsNewAPP) {
								if (value.equals(layout.getTag())) {
									layout.setVisibility(View.VISIBLE);
									break;
								}
							} else {
								if (Integer.parseInt(value) == ((Integer) layout
										.getTag())) {
									layout.setVisibility(View.VISIBLE);
									break;
								}
							}
						}
					}
				}
			}.start();

			setOutsideTouchable(true);
			setTouchable(true);
			this.setBackgroundDrawable(new ColorDrawable(0));

			int selectedIndex = 0;
			// time must be one of the eight map keys; otherwise get returns null and unboxing it
			// throws.
			selectedIndex = map.get(Integer.toString(time));
			ivSelectedMarks[selectedIndex].setVisibility(View.VISIBLE);

			// A row click maps the row to seconds; on the numeric path a value equal to the
			// current setting just closes the popup.
			View.OnClickListener rowClickListener = new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					int selectedTime;
					switch (view.getId()) {
					case R.id.layoutRowTime_1:
						selectedTime = 1;
						break;
					case R.id.layoutRowTime_3:
						selectedTime = 3;
						break;
					case R.id.layoutRowTime_5:
						selectedTime = 5;
						break;
					case R.id.layoutRowTime_10:
						selectedTime = 10;
						break;
					case R.id.layoutRowTime_15:
						selectedTime = 15;
						break;
					case R.id.layoutRowTime_30:
						selectedTime = 30;
						break;
					case R.id.layoutRowTime_45:
						selectedTime = 45;
						break;
					case R.id.layoutRowTime_60:
						selectedTime = 60;
						break;
					default:
						if (G.dv.Nomode == 1)// 定时拍
							selectedTime = G.dv.prefer.timerCountDown;
						else
							selectedTime = G.dv.prefer.timelapseInterval;
						break;
					}

					if (!CameraParameters.IsNewAPP) {
						if ((G.dv.Nomode == 11 && selectedTime == G.dv.prefer.timelapseInterval)
								|| (G.dv.Nomode == 1 && selectedTime == G.dv.prefer.timerCountDown)) {
							dismiss();
							return;
						}
					}
					final int chosenTime = selectedTime;
					new Thread() {
						public void run() {
							// res starts at -1, so on the string path it stays a failure unless
							// the mode is a timer or lapse-photo mode and the request succeeds.
							int res = -1;
							if (CameraParameters.IsNewAPP) {
								String vlue = "";
								for (int i = 0; i < values.length; i++) {
									if (values[i].contains(view.getTag() + "")) {
										vlue = values[i];
										break;
									}
								}
								if (G.dv.Strmode.equals(CameraParameters.TimerPhoto)
										|| G.dv.Strmode
												.equals(CameraParameters.NewTimerPhoto)) {
									if (HttpProxy
											.setModelPamarsStr(
													vlue,
													G.dv.modeConfig.GeneralPurposeItemName,
													0)) {
										// The row tag, a String on this path, is parsed into the
										// local preference.
										G.dv.prefer.timerCountDown = Integer
												.parseInt((String) view.getTag());
										res = 0;
									}

								} else if (G.dv.Strmode
										.equals(CameraParameters.PhotoLapse)
										|| G.dv.Strmode
												.equals(CameraParameters.NewPhotoLapse)) {
									if (HttpProxy
											.setModelPamarsStr(
													vlue,
													G.dv.modeConfig.GeneralPurposeItemName,
													0)) {
										G.dv.prefer.timelapseInterval = Integer
												.parseInt((String) view.getTag());
										res = 0;
									}
								}
							} else if (G.dv.Nomode == 11) {
								// Numeric path: mode 11 sets the lapse interval and mode 1 the
								// timer; local preferences change only on a 0 result.
								res = G.dv.setTimelapseInfo(chosenTime);
								if (res == 0)
									G.dv.prefer.timelapseInterval = chosenTime;
							} else if (G.dv.Nomode == 1) {
								res = G.dv.setTimerInfo(chosenTime);
								if (res == 0)
									G.dv.prefer.timerCountDown = chosenTime;
							}

							// Message 4 reports success (0) or failure to
							// processMsgSettingChanged.
							Message msg = handler.obtainMessage();
							msg.what = 4;
							msg.arg1 = res;
							handler.sendMessage(msg);
						}
					}.start();
					dismiss();
				}
			};

			for (int i = 0; i < layoutTimeRows.length; i++)
				layoutTimeRows[i].setOnClickListener(rowClickListener);
		}
	}

    /**
     * Opens the capture-setting popup for the current mode and restarts the full-screen delay when
     * it closes.
     */
    class CaptureSettingListener implements View.OnClickListener {
        public void onClick(View view) {

            // The bars stay up while the popup is open.
            handler.removeCallbacks(fullScreenTask);

            hidePopwinMenu(3);

            if (CameraParameters.IsNewAPP) {

                // String path: a generic popup with the camera's value list, only for modes with a
                // capture value and only once the list is loaded.
                if (G.dv.modeConfig.GeneralPurposeValuesList != null && (G.dv.Strmode.equals(CameraParameters.Burst) | G.dv.Strmode.equals(CameraParameters.NewBurst) | G.dv.Strmode.equals(CameraParameters.PhotoLapse) | G.dv.Strmode.equals(CameraParameters.NewPhotoLapse) | G.dv.Strmode.equals(CameraParameters.NewNightTimeLapsePhoto) | G.dv.Strmode.equals(CameraParameters.TimerPhoto) | G.dv.Strmode.equals(CameraParameters.NewTimerPhoto) | G.dv.Strmode.equals(CameraParameters.VideoLapse) | G.dv.Strmode.equals(CameraParameters.NewTimeLapseVideo) | G.dv.Strmode.equals(CameraParameters.NewQuickStories) | G.dv.Strmode.endsWith(CameraParameters.NewLapseBurst))) {
                    mWindow = new GeneralPopupWindow(MainActivity.this, G.dv.modeConfig.GeneralPurposeValuesList.split(","), G.dv.modeConfig.GeneralPurposeCurrentValue);
                }

            } else {

                // Numeric path: the popup type and its current value depend on Nomode.
                switch (G.dv.Nomode) {
                    case 1:
                        mWindow = new PopupWindowTime(MainActivity.this, G.dv.prefer.timerCountDown);
                        break;
                    case 10:
                        mWindow = new PopupWindowBurst(MainActivity.this, G.dv.prefer.burstTime, G.dv.prefer.burstCount);
                        break;
                    case 11:
                        mWindow = new PopupWindowTime(MainActivity.this, G.dv.prefer.timelapseInterval);
                        break;
                    case 22:
                        mWindow = new PopupWindowRecordTimelapse(MainActivity.this, G.dv.prefer.recordTimelapse);
                        break;
                    default:
                        break;
                }
            }
            if (mWindow != null) {
                mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Log.d("MainActivity", "PopupWindow onDismiss()");
                        resetFullScreenTask();
                        // Quick stories also refreshes the capture text 1 s after the popup
                        // closes, from the value current at that time.
                        if (G.dv.Strmode.equals(CameraParameters.NewQuickStories)) {
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                                public void run() {

                                    tvCaptureInfo.setText(FileUtils.getInstance().changeStr(G.dv.modeConfig.GeneralPurposeCurrentValue, Locale.getDefault().getLanguage()));
                                }
                            }, 1000);
                        }
                    }
                });
                // Landscape places the popup bottom-left, offset by the anchor's width and 32 px
                // up; portrait drops it below the anchor.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mWindow.showAtLocation(layoutSetCapture, Gravity.BOTTOM | Gravity.LEFT, layoutSetCapture.getWidth(), 32);
                } else {
                    mWindow.showAsDropDown(layoutSetCapture, 0, 0);
                }
            }
        }
    }

    /**
     * Once-per-second clock on the creating thread's looper. It counts up for recordings and down
     * for timer photos, and Long.MAX_VALUE as the total means it runs until cancelled.
     */
    class SecondTimer extends CountDownTimer {
        /**
         * Seconds shown; counts up or down depending on mode and state.
         */
        int time;

        public SecondTimer(int second) {
            super(Long.MAX_VALUE, 1000);
            time = second;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Set when the clock should stop; message 5 then cancels it from the handler.
            boolean uiChanged = false;

            //Update UI
            if (CameraParameters.IsNewAPP) {
                // String path, working, and not a timer or lapse mode: count up.
                if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR && !G.dv.Strmode.equals(CameraParameters.TimerPhoto) && !G.dv.Strmode.equals(CameraParameters.NewTimerPhoto) && !G.dv.Strmode.equals(CameraParameters.PhotoLapse) && !G.dv.Strmode.equals(CameraParameters.NewPhotoLapse) && !G.dv.Strmode.equals(CameraParameters.VideoLapse) && !G.dv.Strmode.equals(CameraParameters.NewTimeLapseVideo)) {
                    tvRecordTime.setText(Utility.time2String(time));
                    time++;

                } else if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR && G.dv.Strmode.equals(CameraParameters.PhotoLapse) || G.dv.Strmode.equals(CameraParameters.NewPhotoLapse) || G.dv.Strmode.equals(CameraParameters.VideoLapse) || G.dv.Strmode.equals(CameraParameters.NewTimeLapseVideo)) {
                    // && binds tighter than ||, so PhotoLapse counts only while working, but
                    // NewPhotoLapse, VideoLapse and NewTimeLapseVideo reach this branch in any
                    // state and count up.
                    tvRecordTime.setText(String.format("%s", Utility.time2String(time)));
                    time++;
                } else if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR && G.dv.Strmode.equals(CameraParameters.TimerPhoto) || G.dv.Strmode.equals(CameraParameters.NewTimerPhoto)) {

                    // When the timer countdown reaches 0, the state returns to idle, the shutter
                    // sound plays if enabled, the saved prompt shows and the clock is stopped.
                    if (time <= 0) {
                        G.dv.workStateStr = 3;
                        tvCountDownTime.setText("");
                        updateUIByModeAndWorkState();
                        if (G.dv.prefer.soundPrompt) {
                            Utility.playSound(MainActivity.this, R.raw.sound_camera_click);
                        }
                        promptSaved();
                        uiChanged = true;
                    }
                    tvCountDownTime.setText(Integer.toString(time));
                    tvRecordTime.setText(Utility.time2String(time));
                    time--;

                }
            } else {
                // Numeric path by state: 0, 4 and 5 count up, 1 counts up with a photo count, 2
                // counts down, and any other state stops the clock.
                switch (G.dv.workState) {
                    case 0:
                        tvRecordTime.setText(Utility.time2String(time));
                        time++;
                        break;
                    case 2: {
                        if (time <= 0) {
                            G.dv.workState = 3;
                            tvCountDownTime.setText("");     // remove timer
                            updateUIByModeAndWorkState();
                            if (G.dv.prefer.soundPrompt) {
                                Utility.playSound(MainActivity.this, R.raw.sound_camera_click);
                            }
                            promptSaved();
                            uiChanged = true;
                        }
                        tvCountDownTime.setText(Integer.toString(time));
                        time--;
                        break;
                    }
                    case 1:
                        // Photo count = elapsed / interval + 1; for example, 12 s at a 5 s
                        // interval shows 3 photos.
                        tvRecordTime.setText(String.format("%s/%dP", Utility.time2String(time), time / G.dv.prefer.timelapseInterval + 1));
                        time++;
                        break;
                    case 4:
                    case 5:
                        tvRecordTime.setText(Utility.time2String(time));
                        time++;
                        break;
                    default:
                        uiChanged = true;
                        break;
                }
            }
            if (uiChanged) {
                handler.sendEmptyMessage(5);
            }
        }

        /**
         * Writes the current value into the views after rotation without changing time.
         */
        public void refreshUi() {
            if (CameraParameters.IsNewAPP) {

                if (G.dv.Strmode.equals(CameraParameters.NormalVideo) | G.dv.Strmode.equals(CameraParameters.NewNormalVideo) | G.dv.Strmode.equals(CameraParameters.CarMode) | G.dv.Strmode.equals(CameraParameters.VideoLoop) | G.dv.Strmode.equals(CameraParameters.NewCarLooping) | G.dv.Strmode.equals(CameraParameters.VideoLapse) | G.dv.Strmode.equals(CameraParameters.NewTimeLapseVideo) | G.dv.Strmode.equals(CameraParameters.NewUnderWater)) {
                    tvRecordTime.setText(Utility.time2String(time));
                } else if (G.dv.Strmode.equals(CameraParameters.PhotoLapse) | G.dv.Strmode.equals(CameraParameters.NewPhotoLapse) | G.dv.Strmode.equals(CameraParameters.NewNightTimeLapsePhoto)) {
                    // Unlike onTick, the lapse-photo count here has no + 1, so 12 s at a 5 s
                    // interval shows 2.
                    tvRecordTime.setText(String.format("%s/%dP", Utility.time2String(time), time / G.dv.prefer.timelapseInterval));
                } else if (G.dv.Strmode.equals(CameraParameters.TimerPhoto) || G.dv.Strmode.equals(CameraParameters.NewTimerPhoto)) {
                    tvCountDownTime.setText(Integer.toString(time));
                }

            } else {
                switch (G.dv.workState) {
                    case 0:
                        tvRecordTime.setText(Utility.time2String(time));
                        break;
                    case 1:
                        tvRecordTime.setText(String.format("%s/%dP", Utility.time2String(time), time / G.dv.prefer.timelapseInterval));
                        break;
                    case 2:
                        tvCountDownTime.setText(Integer.toString(time)); // show timer;
                        break;
                    case 4:
                    case 5:
                        tvRecordTime.setText(Utility.time2String(time));
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onFinish() {
        }
    }

    /**
     * Popup for the time-lapse video interval: ten rows from 0.5 to 60 s, filtered by the camera's
     * value list, with the current setting marked.
     */
    class PopupWindowRecordTimelapse extends PopupWindow {
        private String[] values;
        private LinearLayout[] layoutTimeRows;
        private ImageView[] ivSelectedMarks;

        public PopupWindowRecordTimelapse(Context mContext, int setTime) {
            super(LayoutInflater.from(mContext).inflate(R.layout.menu_timelapse, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            View contentView = getContentView();

            int[] mRowTimerId = {R.id.layoutRowTimelapse_0, R.id.layoutRowTimelapse_1, R.id.layoutRowTimelapse_2, R.id.layoutRowTimelapse_3, R.id.layoutRowTimelapse_5, R.id.layoutRowTimelapse_10, R.id.layoutRowTimelapse_15, R.id.layoutRowTimelapse_30, R.id.layoutRowTimelapse_45, R.id.layoutRowTimelapse_60};

            int[] mIvSelectedTimerId = {R.id.ivTimelapse0Selected, R.id.ivTimelapse1Selected, R.id.ivTimelapse2Selected, R.id.ivTimelapse3Selected, R.id.ivTimelapse5Selected, R.id.ivTimelapse10Selected, R.id.ivTimelapse15Selected, R.id.ivTimelapse30Selected, R.id.ivTimelapse45Selected, R.id.ivTimelapse60Selected};
            layoutTimeRows = new LinearLayout[mRowTimerId.length];
            ivSelectedMarks = new ImageView[mIvSelectedTimerId.length];

            for (int i = 0; i < layoutTimeRows.length; i++)
                layoutTimeRows[i] = contentView.findViewById(mRowTimerId[i]);

            // The first row stands for 0.5 s: its tag is "0.5" on the string path and 0 on the
            // numeric path.
            if (CameraParameters.IsNewAPP) {
                layoutTimeRows[0].setTag("0.5");
                layoutTimeRows[1].setTag("1");
                layoutTimeRows[2].setTag("2");
                layoutTimeRows[3].setTag("3");
                layoutTimeRows[4].setTag("5");
                layoutTimeRows[5].setTag("10");
                layoutTimeRows[6].setTag("15");
                layoutTimeRows[7].setTag("30");
                layoutTimeRows[8].setTag("45");
                layoutTimeRows[9].setTag("60");
            } else {
                layoutTimeRows[0].setTag(0);
                layoutTimeRows[1].setTag(1);
                layoutTimeRows[2].setTag(2);
                layoutTimeRows[3].setTag(3);
                layoutTimeRows[4].setTag(5);
                layoutTimeRows[5].setTag(10);
                layoutTimeRows[6].setTag(15);
                layoutTimeRows[7].setTag(30);
                layoutTimeRows[8].setTag(45);
                layoutTimeRows[9].setTag(60);
            }

            for (int i = 0; i < ivSelectedMarks.length; i++)
                ivSelectedMarks[i] = contentView.findViewById(mIvSelectedTimerId[i]);

            new Thread() {
                @Override
                public void run() {
                    String valueList;

                    if (!CameraParameters.IsNewAPP) {

                        valueList = G.dv.modeConfig.videoTimelapseIntervalValues;
                    } else {
                        valueList = G.dv.modeConfig.GeneralPurposeValuesList;
                    }

                    if (valueList == null) return;
                    values = valueList.split(",");

                    for (String valuesed : values) {
                        for (final LinearLayout layoutTimeRow : layoutTimeRows) {

                            if (valuesed.contains(" ")) {
                                valuesed = valuesed.replaceAll(" ", "");
                            }
                            // Entries lose spaces and "S" before matching, e.g. "0.5 S" → "0.5".
                            valuesed = valuesed.replaceAll("S", "");

                            if (!CameraParameters.IsNewAPP) {
                                if (Integer.parseInt(valuesed) == (int) layoutTimeRow.getTag()) {
                                    layoutTimeRow.setVisibility(View.VISIBLE);
                                    break;
                                }

                            } else {
                                if ((valuesed.replace("S", "")).equals(layoutTimeRow.getTag())) {
                                    layoutTimeRow.setVisibility(View.VISIBLE);
                                    break;
                                }
                            }
                        }
                    }
                }
            }.start();

            // Set popup window can touch, and out of the region or return key can be detected.
            setOutsideTouchable(true);
            setTouchable(true);
            setBackgroundDrawable(new ColorDrawable(0));

            // Display the currently selected  item on the UI
            String curTime = "" + setTime;
            // The current setting is compared as text with each tag, so setTime 10 marks the row
            // tagged 10 or "10".
            for (int i = 0; i < ivSelectedMarks.length; i++) {
                if (curTime.equals(String.valueOf(layoutTimeRows[i].getTag()))) {
                    ivSelectedMarks[i].setVisibility(View.VISIBLE);
                    break;
                }
            }

            View.OnClickListener l = new View.OnClickListener() {
                public void onClick(final View view) {

                    if (!CameraParameters.IsNewAPP) {
                        // Numeric path: the tag is the new interval, and an unchanged value in
                        // mode 22 just closes the popup.
                        final int timelapseinterval = (Integer) view.getTag();
                        if (G.dv.Nomode == 22) {
                            if (timelapseinterval == G.dv.prefer.recordTimelapse) {
                                dismiss();
                                return;
                            }
                        }
                        new Thread() {
                            @Override
                            public void run() {

                                int err = G.dv.setRecordTimelapseInfo(timelapseinterval);
                                if (err == 0) {
                                    G.dv.prefer.recordTimelapse = timelapseinterval;
                                }

                                Message msg = handler.obtainMessage();
                                msg.what = 4;
                                msg.arg1 = err;
                                handler.sendMessage(msg);
                            }
                        }.start();

                    } else {
                        new Thread() {
                            @Override
                            public void run() {

                                int err = 0;
                                String Value = "";
                                // String path: sends the first entry containing the tag text and,
                                // on success, stores the tag as the interval, with "0.5" stored as
                                // 0.
                                for (String s : values) {
                                    if (s.contains(view.getTag() + "")) {
                                        Value = s;

                                        break;
                                    }
                                }
                                if (HttpProxy.setModelPamarsStr(Value, G.dv.modeConfig.GeneralPurposeItemName, 0)) {

                                    int timelapseinterval = (!(view.getTag().toString().equals("0.5"))) ? Integer.parseInt((String) view.getTag()) : 0;
                                    G.dv.prefer.recordTimelapse = timelapseinterval;

                                } else {
                                    err = -1;
                                }

                                Message msg = handler.obtainMessage();
                                msg.what = 4;
                                msg.arg1 = err;
                                handler.sendMessage(msg);
                            }
                        }.start();
                    }
                    dismiss();
                }
            };

            for (int i = 0; i < layoutTimeRows.length; i++) {
                layoutTimeRows[i].setOnClickListener(l);
            }
        }
    }

    // Updates the signal icon and remembers the camera's access point on Wi-Fi changes
    class WifiBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            WifiManager wifiManager = (WifiManager) context.getSystemService(WIFI_SERVICE);
            if (action.equals(WifiManager.RSSI_CHANGED_ACTION)) {
                // 5 levels give an image level from 0 to 4.
                int signalLevel = WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), 5);
                ivWifiSignal.setImageLevel(signalLevel);
            } else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                Log.d("MainActivity", "networkInfo.getDetailedState:" + networkInfo.getDetailedState());
                // Only the CONNECTED state is handled.
                if (networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
                    String ssid = disconnectReceiver.mHiWifiManager.getConnectWifiName();
                    // The first SSID after a reset is adopted; if a different SSID arrives later,
                    // the method returns early and the BSSID is left unchanged.
                    if (mStrSSID == null || mStrSSID.equals("")) {
                        mStrSSID = ssid;
                    } else if (ssid != null && !mStrSSID.equals(ssid)) {
                        Log.d("MainActivity", "startWifiSet");
                        return;
                    }
                    // Records the access point's BSSID for the adopted network.
                    WifiInfo mwi = wifiManager.getConnectionInfo();
                    if(mwi != null){
                        G.dv.macAddress = mwi.getBSSID();
                    }
                }
            }
        }
    }
}
