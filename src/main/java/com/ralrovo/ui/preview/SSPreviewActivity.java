/*
 * Runs a live camera preview screen. It plays a stream URL from SSCommandUtil in a VideoView,
 * turns state broadcasts into UI updates, and passes user taps to an SSPreviewPresenter. The
 * presenter holds the shared screen state (work mode, work state, card, battery, resolution, fast
 * setting) and calls back through the ISSPreview methods here, most of which post their view
 * changes to the UI thread. One set of view fields points at either the portrait or the landscape
 * widgets, chosen by orientation in initView, so the rest of the class works against whichever
 * layout is visible. Lifecycle hooks pair setup with teardown, and SSPreviewSaveInfo carries the
 * presenter's state across recreation and child screens.
 */
package com.ralrovo.ui.preview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvelix.widget.VideoView;
import com.callario.xtugo.R;
import com.selnelor.dv.ui.config.CameraParmeras;
import com.ralrovo.Interface.ISSPreview;
import com.ralrovo.SSCommandUtil;
import com.ralrovo.SSMessageService;
import com.ralrovo.base.BaseSSActivity;
import com.ralrovo.bean.SSBatteryInfo;
import com.ralrovo.bean.SSPreviewSaveInfo;
import com.ralrovo.bean.SSTFCardInfo;
import com.ralrovo.bean.SSystemWorkState;
import com.ralrovo.data.SSFileUtils;
import com.ralrovo.data.SSResponseParse;
import com.ralrovo.ui.playback.SSPlaybackActivity;
import com.ralrovo.ui.setting.SSModeSettingActivity;
import com.ralrovo.util.SSExchangeWorkMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class SSPreviewActivity extends BaseSSActivity implements ISSPreview {

    /**
     * Key for the SSPreviewSaveInfo snapshot, both in the instance-state Bundle and in the result
     * Intent that onActivityResult reads back from a child screen.
     */
    public static final String TAG_SS_PREVIEW_SAVE = "ss_preview_save";

    /**
     * UI组件
     */
    private RelativeLayout ss_preview_content_setting_bar, ss_preview_land_set_mode, ss_preview_content_record_time_bar, ss_preview_content_capture;
    private LinearLayout ss_preview_content_layout_info, ss_preview_port_set_mode;
    /**
     * Each ss_preview_content_* field is filled by initPortView or initLandView from the matching
     * orientation's ids. The main logo is only looked up in portrait, so in landscape it stays
     * null and selectMainLogo does nothing.
     */
    private ImageView ss_preview_content_main_logo, ss_preview_content_wifi_signal, ss_preview_content_battery_capacity, ss_preview_content_browse_file, ss_preview_content_setting, ss_preview_content_type, ss_preview_content_mode_menu, ss_preview_content_command, ss_preview_content_loop_recording, ss_preview_content_record_sign,
            ss_preview_content_short_video_add_time, ss_preview_content_exit_quick_video;

    private TextView ss_preview_content_resolution, ss_preview_content_storage_available, ss_preview_content_info, ss_preview_content_record_time, ss_preview_content_short_video_time_text, ss_preview_content_short_video_add_time_text;
    private ProgressBar ss_preview_content_storage_usage;
    private VideoView ss_preview_video_view;
    /**
     * Bundle kept from onCreate so that addData can restore the screen from a saved snapshot
     * instead of asking the device again.
     */
    private Bundle savedInstanceState;
    //分段的短片叠加时间，不需要通过页面回显
    private int quickStoriesAddTime = 0;
    /**
     * 录像/抓拍计时Timer
     */
    private RecordCountDownTimer recordCountDownTimer;
    /**
     * Wifi信号等级接收器
     */
    private WifiSignalReceiver wifiSignalReceiver;

    private SSPreviewPresenter presenter;
    /**
     * wifi服务
     */
    private WifiManager wifiManager;

    /**
     * Set only when the ijkplayer native libraries load. destroyVideoView uses it to skip teardown
     * when loading failed.
     */
    private boolean isIjkInit = false;

    /**
     * 界面自动跟随响应状态机切换的handle
     */
    private static final int HANDLER_WHAT_SHOW_MAIN_UI = 1319;
    private static final int HANDLER_WHAT_HIDE_MAIN_UI = 1320;
    /**
     * Bound to the main looper, so visibility changes always run on the UI thread whoever posts
     * them. SHOW makes the controls visible and then re-arms a delayed HIDE. Tapping the screen or
     * any call to showMainUI therefore keeps the controls up for another 10 seconds.
     */
    private final Handler mainUIUpdateHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_WHAT_HIDE_MAIN_UI: {
                    ss_preview_content_layout_info.setVisibility(View.INVISIBLE);
                    ss_preview_content_setting_bar.setVisibility(View.INVISIBLE);
                    ss_preview_content_browse_file.setVisibility(View.INVISIBLE);
                    ss_preview_content_resolution.setVisibility(View.INVISIBLE);
                    ss_preview_content_storage_usage.setVisibility(View.INVISIBLE);
                    ss_preview_content_storage_available.setVisibility(View.INVISIBLE);

                    // Open mode-select and fast-setting popups are closed together with the
                    // controls. Either may still be null if the presenter never created it.
                    if (presenter.ssModeSelectPopupWindow != null) {
                        if (presenter.ssModeSelectPopupWindow.isShowing()) {
                            presenter.ssModeSelectPopupWindow.dismiss();
                        }
                    }
                    if (presenter.ssFastSettingPopupWindow != null) {
                        if (presenter.ssFastSettingPopupWindow.isShowing()) {
                            presenter.ssFastSettingPopupWindow.dismiss();
                        }
                    }

                    // Only the set-mode view for the current orientation was looked up, so the
                    // other field can be null. Hence the null checks.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (ss_preview_port_set_mode != null) {
                            ss_preview_port_set_mode.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (ss_preview_land_set_mode != null) {
                            ss_preview_land_set_mode.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
                }
                case HANDLER_WHAT_SHOW_MAIN_UI: {
                    ss_preview_content_layout_info.setVisibility(View.VISIBLE);
                    ss_preview_content_setting_bar.setVisibility(View.VISIBLE);
                    ss_preview_content_browse_file.setVisibility(View.VISIBLE);
                    ss_preview_content_resolution.setVisibility(View.VISIBLE);
                    ss_preview_content_storage_usage.setVisibility(View.VISIBLE);
                    ss_preview_content_storage_available.setVisibility(View.VISIBLE);


                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (ss_preview_port_set_mode != null) {
                            ss_preview_port_set_mode.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (ss_preview_land_set_mode != null) {
                            ss_preview_land_set_mode.setVisibility(View.VISIBLE);
                        }
                    }

                    // Every show ends by scheduling a hide. The controls then disappear 10 seconds
                    // after the last show unless something shows them again first.
                    hideMainUI();
                    break;
                }
            }
        }
    };

    /**
     * Receives device events as a string extra, parses it into a work state and refreshes the
     * command UI. The parsed value replaces presenter.workState even when parsing returns null,
     * but the UI is updated only for a non-null state.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String result = intent.getStringExtra("ss_data");
            //解析event返回
            if (result != null) {
                if (!result.equals("")) {
                    SSystemWorkState workState = SSResponseParse.parseGetAllInfo(result);
                    presenter.workState = workState;
                    if (workState != null) {
                        updateOperateCommandUI(workState);
                    }
                }
            }
        }
    }

    /**
     * A non-null messageReceiver marks that both the receiver and the service binding are active.
     * Register and unregister treat them as one pair.
     */
    private MessageReceiver messageReceiver;
    private ServiceConnection ssMessageConnection;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores a snapshot of the presenter state so that addData can rebuild the UI after
        // recreation without a fresh device request.
        super.onSaveInstanceState(outState);
        SSPreviewSaveInfo saveInfo = getSaveInfo();
        outState.putParcelable(TAG_SS_PREVIEW_SAVE, saveInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved before calling super so that the field is already set by the time the base class's
        // setup reaches addData.
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    /**
     * Handles a result from a child screen. For RESULT_OK with data it replaces the presenter,
     * restarts polling and restores the UI from the returned snapshot. View binding and both
     * receivers are then refreshed whatever the result. Both register calls return early when
     * their receiver is already registered.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The old presenter's polling is stopped before it is replaced, so it does not
                // keep polling after nothing refers to it.
                if (presenter != null) {
                    presenter.stopSDCardPolling();
                    presenter.stopBatteryPolling();
                }
                initPresenter();
                presenter.startSDCardPolling();
                presenter.startBatteryPolling();

                SSPreviewSaveInfo ssPreviewSaveInfo = data.getParcelableExtra(TAG_SS_PREVIEW_SAVE);
                updateUIBySaveState(ssPreviewSaveInfo);
                // Runs after updateUIBySaveState has copied the snapshot's allWorkMode into the
                // new presenter, so the command icon is chosen from the restored mode map.
                updateCommandRes(presenter.allWorkMode, ssPreviewSaveInfo.getWorkState());

                // Only request code 0 also makes the presenter fetch the parameters of the
                // restored current mode.
                if (requestCode == 0) {
                    try {
                        Objects.requireNonNull(ssPreviewSaveInfo);
                        presenter.requestCurWorkModeParams(ssPreviewSaveInfo.getCurMode());
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                // Asks for fresh TF card info instead of relying only on the card state carried in
                // the snapshot.
                presenter.updateTFCard();
            }
        }
        // Re-binds the orientation's views and shows the controls, which also restarts the
        // 10-second auto-hide.
        initView();

        registerMessageReceiver();
        registerAndUpdateWifi();
    }

    /**
     * Convenience launcher. It passes no extras, so a fresh instance starts from device requests
     * in addData.
     */
    public static void startSSPreviewActivity(Context context) {
        Intent intent = new Intent(context, SSPreviewActivity.class);
        context.startActivity(intent);
    }

    /**
     * Playback starts on each onStart and stops in onStop. The presenter is null until addData or
     * onActivityResult creates it, hence the check before polling.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initIjkVideoView();
        registerMessageReceiver();
        if (presenter != null) {
            presenter.startSDCardPolling();
            presenter.startBatteryPolling();
        }
    }

    /**
     * Idempotent. It registers the event receiver for the custom broadcast action and binds
     * SSMessageService with BIND_AUTO_CREATE, so the service is created if it is not running. The
     * connection callbacks only log.
     */
    private void registerMessageReceiver() {
        if (messageReceiver != null) {
            return;
        }
        // 动态注册广播
        messageReceiver = new MessageReceiver();
        // 注册接收器
        registerReceiver(messageReceiver, new IntentFilter("com_callario_xtugo_ralrovo_receive_action"));
        ssMessageConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.d(TAG, "onServiceConnected: SSPreviewActivity");
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.d(TAG, "onServiceDisconnected: SSPreviewActivity");
            }
        };

        Intent intent = new Intent(SSPreviewActivity.this, SSMessageService.class);
        bindService(intent, ssMessageConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unregisters the receiver and unbinds the service together, then clears the field so that the
     * next registerMessageReceiver sets both up again.
     */
    private void unRegisterMessageReceiver() {
        // 取消接收
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
            unbindService(ssMessageConnection);
            messageReceiver = null;
        }
    }

    /**
     * Mirrors onStart: it stops the stream, drops event delivery and stops card and battery
     * polling while the screen is not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        destroyVideoView();
        unRegisterMessageReceiver();
        presenter.stopSDCardPolling();
        presenter.stopBatteryPolling();
    }

    /**
     * Shows the layout for the current orientation, hides the other with GONE so it takes no
     * space, and binds the shared fields to it. A tap anywhere on the main frame brings the
     * controls back.
     */
    @Override
    public void initView() {
        ss_preview_video_view = findViewById(R.id.ss_preview_video_view);

        RelativeLayout ss_preview_content_port = findViewById(R.id.ss_preview_content_port);
        RelativeLayout ss_preview_content_land = findViewById(R.id.ss_preview_content_land);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ss_preview_content_port.setVisibility(View.VISIBLE);
            ss_preview_content_land.setVisibility(View.GONE);
            initPortView();
        } else {
            ss_preview_content_port.setVisibility(View.GONE);
            ss_preview_content_land.setVisibility(View.VISIBLE);
            initLandView();
        }

        FrameLayout ss_preview_main = findViewById(R.id.ss_preview_main);
        ss_preview_main.setOnClickListener(view -> {
            showMainUI();
        });
        showMainUI();
    }

    /**
     * Portrait keeps full width with wrapped height. Landscape sizes the view to the default
     * display's full pixel width and height, centred.
     */
    @Deprecated
    private void resizeVideoView() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ss_preview_video_view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        } else {
            //在横屏模式下，视频显示区域为全屏
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            ss_preview_video_view.setLayoutParams(new FrameLayout.LayoutParams(dm.widthPixels, dm.heightPixels, Gravity.CENTER));
        }
    }

    /**
     * A new presenter starts with empty state. Callers must restore or re-request everything it
     * holds, as addData and onActivityResult do.
     */
    private void initPresenter() {
        presenter = new SSPreviewPresenter(this);
        presenter.setView(this);
    }

    /**
     * Wires the click handlers, then either restores from the saved snapshot or asks the device
     * for preview parameters and starts polling. On the restore path the method returns before
     * that request and before polling starts.
     */
    @Override
    public void addData() {
        initPresenter();

        ss_preview_content_browse_file.setOnClickListener(view -> {
            // A work state of 20 makes this and the setting, fast-setting and mode-select buttons
            // show a refusal toast instead of acting. A null work state never blocks.
            if (presenter.workState != null) {
                if (presenter.workState.getState() == 20) {
                    showToast(R.string.ss_operate_refuse);
                    return;
                }
            }
            dumpToPlayback();
        });

        ss_preview_content_setting.setOnClickListener(view -> {
            if (presenter.workState != null) {
                if (presenter.workState.getState() == 20) {
                    showToast(R.string.ss_operate_refuse);
                    return;
                }
            }
            dumpToSetting();
        });

        ss_preview_content_capture.setOnClickListener(view -> {
            if (presenter.workState != null) {
                if (presenter.workState.getState() == 20) {
                    showToast(R.string.ss_operate_refuse);
                    return;
                }
            }
            showMainUI();
            presenter.showFastSettingPopupWindow(SSPreviewActivity.this, ss_preview_content_capture);
        });

        // Unlike the other buttons, the command button is not blocked by work state. It checks the
        // TF card instead.
        ss_preview_content_command.setOnClickListener(view -> {
            showMainUI();
            if (presenter.tfCardInfo == null) {
                showToast(R.string.ss_sd_out);
            } else {
                // Card states NONE and ERROR show the card-out toast and FULL shows the card-full
                // toast. Each of them stops the command from being sent.
                if (presenter.tfCardInfo.sdState == SSTFCardInfo.TFCardState.NONE || presenter.tfCardInfo.sdState == SSTFCardInfo.TFCardState.ERROR) {
                    showToast(R.string.ss_sd_out);
                    return;
                } else if (presenter.tfCardInfo.sdState == SSTFCardInfo.TFCardState.FULL) {
                    showToast(R.string.ss_sd_full);
                    return;
                }
            }
            presenter.commandOperation();
        });

        // After leaving quick recording, the current work mode is fetched again so the UI follows
        // whatever mode the device returns to.
        ss_preview_content_exit_quick_video.setOnClickListener(view -> {
            presenter.exitQuickRec();
            presenter.getCurWorkMode();
        });

        // Each tap adds 5 seconds locally and tells the device. For example, with a record time of
        // 20, two taps give 20 + 10 = 30, which reaches the cap and hides the button.
        ss_preview_content_short_video_add_time.setOnClickListener(view -> {
            quickStoriesAddTime += 5;
            presenter.quickStoriesAddTime();
            showAddTimeTip();
            if (presenter.quickStoriesRecordTime + quickStoriesAddTime >= 30) {
                dismissAddTimeButton();
            }
        });

        // A snapshot from the saved bundle takes priority over a fresh device request.
        if (savedInstanceState != null) {
            SSPreviewSaveInfo saveInfo = savedInstanceState.getParcelable(TAG_SS_PREVIEW_SAVE);
            if (saveInfo != null) {
                Log.d(TAG, "saveInfo: " + saveInfo.toString());
                updateUIBySaveState(saveInfo);
                return;
            }
        }

        presenter.requestPreviewParams();
        presenter.startSDCardPolling();
        presenter.startBatteryPolling();
    }

    /**
     * Copies every snapshot field into the presenter first, because the show methods read and
     * write those fields (showResolution, for example, sets resolutionString). A null snapshot
     * leaves everything unchanged.
     */
    private void updateUIBySaveState(SSPreviewSaveInfo ssPreviewSaveInfo) {
        if (ssPreviewSaveInfo == null) {
            return;
        }

        presenter.curWorkMode = ssPreviewSaveInfo.getCurMode();
        presenter.workState = ssPreviewSaveInfo.getWorkState();
        presenter.ivCommandRes = ssPreviewSaveInfo.getIvCommandRes();
        presenter.resolutionString = ssPreviewSaveInfo.getResolutionString();
        presenter.modeImageRes = ssPreviewSaveInfo.getModeImageRes();
        presenter.fastSettingValue = ssPreviewSaveInfo.getFastSettingValue();

        presenter.quickStoriesRecordTime = ssPreviewSaveInfo.getQuickStoriesRecordTime();

        presenter.tfCardInfo = ssPreviewSaveInfo.getTfCardInfo();
        presenter.batteryInfo = ssPreviewSaveInfo.getBatteryInfo();
        presenter.allWorkMode = ssPreviewSaveInfo.getAllWorkMode();

        showResolution(ssPreviewSaveInfo.getResolutionString());
        updateModeMenuIcon(ssPreviewSaveInfo.getModeImageRes());

        // The fast-setting strip appears only for modes that SSExchangeWorkMode reports as needing
        // it. For other modes it is hidden.
        if (SSExchangeWorkMode.isWorkModeNeedFastSetting(ssPreviewSaveInfo.getCurMode())) {
            showFastSetting(ssPreviewSaveInfo.getCurMode(), ssPreviewSaveInfo.getFastSettingValue());
        } else {
            dismissFastSetting();
        }

        showResolution(ssPreviewSaveInfo.getResolutionString());
        showSdCardState(ssPreviewSaveInfo.getTfCardInfo());
        showBatteryState(ssPreviewSaveInfo.getBatteryInfo());
    }

    /**
     * Loads the ijkplayer native libraries, then starts profiling. A link failure is logged and
     * leaves isIjkInit false. Setting the stream path and starting playback are posted to the UI
     * thread in either case.
     */
    @Override
    public void initIjkVideoView() {
        try {
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
            isIjkInit = true;
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            Log.d(TAG, "initIjkVideoView: load ijkplayer so fail");
            isIjkInit = false;
        }
        runOnUiThread(() -> {
            String liveStream = SSCommandUtil.previewLiveStream();
            Log.d(TAG, "initIjkVideoView: LiveStream: " + liveStream);
            ss_preview_video_view.setVideoPath(liveStream);
            ss_preview_video_view.requestFocus();
            ss_preview_video_view.start();
        });
    }

    /**
     * Stops playback and ends the native profiling begun in initIjkVideoView, but only when the
     * libraries loaded.
     */
    @Override
    public void destroyVideoView() {
        if (!isIjkInit) {
            return;
        }
        if (ss_preview_video_view != null) {
            ss_preview_video_view.stopPlayback();
        }
        IjkMediaPlayer.native_profileEnd();
    }

    @Override
    public void showProgress() {
        runOnUiThread(this::showProgressDialog);
    }

    @Override
    public void dismissProgress() {
        runOnUiThread(this::dismissProgressDialog);
    }

    /**
     * The icon resource is also kept in the presenter so that getSaveInfo can carry it to child
     * screens and across recreation.
     */
    @Override
    public void updateModeMenuIcon(final int modeImageRes) {
        if (ss_preview_content_mode_menu == null) {
            return;
        }
        presenter.modeImageRes = modeImageRes;
        runOnUiThread(() -> ss_preview_content_mode_menu.setImageResource(modeImageRes));
    }

    /**
     * The level selects a frame of the Wi-Fi icon's level drawable. It comes from updateWiFiRssiUI
     * as a value from 0 to 4.
     */
    @Override
    public void updateWiFiLevel(int level) {
        if (ss_preview_content_wifi_signal == null) {
            return;
        }
        runOnUiThread(() -> ss_preview_content_wifi_signal.setImageLevel(level));
    }

    /**
     * Removing any pending SHOW first merges rapid calls into a single show.
     */
    @Override
    public void showMainUI() {
        if (mainUIUpdateHandler == null) {
            return;
        }
        mainUIUpdateHandler.removeMessages(HANDLER_WHAT_SHOW_MAIN_UI);
        mainUIUpdateHandler.sendEmptyMessage(HANDLER_WHAT_SHOW_MAIN_UI);
    }

    /**
     * Replaces any pending hide with one due 10,000 ms from now. This is how repeated shows push
     * the auto-hide further out.
     */
    @Override
    public void hideMainUI() {
        if (mainUIUpdateHandler == null) {
            return;
        }
        mainUIUpdateHandler.removeMessages(HANDLER_WHAT_HIDE_MAIN_UI);
        mainUIUpdateHandler.sendEmptyMessageDelayed(HANDLER_WHAT_HIDE_MAIN_UI, 10 * 1000);
    }

    /**
     * Does nothing without card info. Otherwise the progress bar uses total as its max and used as
     * its progress, and the label shows both values divided by 1024 to one decimal. For example,
     * used 2048 and total 30720 give "2.0G/30.0G".
     */
    @Override
    public void showSdCardState(SSTFCardInfo ssdFCardInfo) {
        if ((ss_preview_content_storage_usage == null) | (ss_preview_content_storage_available == null) | (ssdFCardInfo == null)) {
            return;
        }
        runOnUiThread(() -> {
            if (ssdFCardInfo != null) {
                ss_preview_content_storage_usage.setVisibility(View.VISIBLE);
                ss_preview_content_storage_available.setVisibility(View.VISIBLE);
            }
            int total = ssdFCardInfo.total;
            int used = ssdFCardInfo.used;
            ss_preview_content_storage_usage.setMax(total);
            ss_preview_content_storage_usage.setProgress(used);
            ss_preview_content_storage_available.setText(String.format("%.1fG/%.1fG", used / 1024f, total / 1024f));

        });
    }

    @Override
    public void hideSdCardUI() {
        if ((ss_preview_content_storage_usage == null) | (ss_preview_content_storage_available == null)) {
            return;
        }
        runOnUiThread(() -> {
            ss_preview_content_storage_usage.setVisibility(View.INVISIBLE);
            ss_preview_content_storage_available.setVisibility(View.INVISIBLE);
        });
    }

    /**
     * Each battery update also shows the controls. When charging or on AC, the charging animation
     * drawable is set and started. Otherwise the level drawable gets capacity as its level, so
     * capacity 60 selects level 60.
     */
    @Override
    public void showBatteryState(SSBatteryInfo ssBatteryInfo) {
        if ((ss_preview_content_battery_capacity == null) | (ssBatteryInfo == null)) {
            return;
        }
        runOnUiThread(() -> {
            showMainUI();
            ss_preview_content_battery_capacity.setVisibility(View.VISIBLE);
            if (ssBatteryInfo.bCharging | ssBatteryInfo.bAC) {
                ss_preview_content_battery_capacity.setImageResource(R.drawable.animation_charging);
                ((AnimationDrawable) ss_preview_content_battery_capacity.getDrawable()).start();
            } else {
                ss_preview_content_battery_capacity.setImageResource(R.drawable.level_battery);
                ss_preview_content_battery_capacity.setImageLevel(ssBatteryInfo.capacity);
            }
        });
    }

    @Override
    public void hideBatteryUI() {
        if (ss_preview_content_battery_capacity == null) {
            return;
        }
        runOnUiThread(() -> ss_preview_content_battery_capacity.setVisibility(View.INVISIBLE));
    }

    /**
     * The presenter field is updated straight away on the caller's thread, while the view change
     * is posted. A null resolution clears both the field and the label.
     */
    @Override
    public void showResolution(String resolution) {
        if (ss_preview_content_resolution == null) {
            return;
        }
        if (resolution == null) {
            dismissResolution();
            presenter.resolutionString = null;
            return;
        }
        presenter.resolutionString = resolution;
        runOnUiThread(() -> {
            ss_preview_content_resolution.setVisibility(View.VISIBLE);
            ss_preview_content_resolution.setText(resolution);
        });
    }

    @Override
    public void dismissResolution() {
        if (ss_preview_content_resolution == null) {
            return;
        }
        runOnUiThread(() -> ss_preview_content_resolution.setVisibility(View.INVISIBLE));
    }

    /**
     * Values of zero or less hide the label. Otherwise it shows the seconds with an S suffix, for
     * example 12 gives "12S".
     */
    private void showQuickStoriesRestTime(int times) {
        if (times <= 0) {
            dismissQuickStoriesRestTime();
            return;
        }
        runOnUiThread(() -> {
            String timeStr = times + "S";
            ss_preview_content_short_video_time_text.setText(timeStr);
            ss_preview_content_short_video_time_text.setVisibility(View.VISIBLE);
        });
    }

    private void dismissQuickStoriesRestTime() {
        runOnUiThread(() -> ss_preview_content_short_video_time_text.setVisibility(View.GONE));
    }

    /**
     * The value is stored in the presenter for save snapshots. The type icon comes from
     * SSExchangeWorkMode's mapping of the mode name to a drawable.
     */
    @Override
    public void showFastSetting(String curWorkMode, String value) {
        if ((ss_preview_content_capture == null) | (ss_preview_content_type == null)) {
            return;
        }
        presenter.fastSettingValue = value;
        runOnUiThread(() -> {
            ss_preview_content_capture.setVisibility(View.VISIBLE);
            ss_preview_content_type.setImageResource(SSExchangeWorkMode.workModeToResId(curWorkMode));
            ss_preview_content_info.setText(value);
        });
    }

    @Override
    public void dismissFastSetting() {
        if (ss_preview_content_capture == null) {
            return;
        }
        runOnUiThread(() -> ss_preview_content_capture.setVisibility(View.INVISIBLE));
    }

    /**
     * Handles a state pushed by the device. It shows the controls, then updates the command icon
     * and the event-driven UI. Event 10700000 shows the card-out toast and hides the card UI, and
     * event 11700006 shows the card-in toast.
     */
    @Override
    public void updateOperateCommandUI(SSystemWorkState workState) {
        Log.e(TAG, "updateIvCommandUI: " + workState.toString());
        showMainUI();
        updateCommandRes(presenter.allWorkMode, workState);
        updateCommandUI(workState);
        if (workState.getEvent() == 10700000) {
            showToast(R.string.ss_sd_out);
            hideSdCardUI();
        } else if (workState.getEvent() == 11700006) {
            showToast(R.string.ss_sd_in);
        }
    }

    /**
     * Runs on the UI thread. Event 11800001 announces the work mode name as converted by
     * SSFileUtils. Every state also passes through presenter.screenRotateOperate before events 1
     * to 4 are handled.
     */
    private void updateCommandUI(SSystemWorkState workState) {
        runOnUiThread(() -> {
            if (workState.getEvent() == 11800001) {
                showCenterToast(SSFileUtils.getInstance().changeStr(workState.getWorkMode()));
            }

            presenter.screenRotateOperate();

            // Event 1 starts the counter from the device's elapsed time, then shows the
            // mode-specific controls for Quick Video or Quick Stories.
            if (workState.getEvent() == 1) {
                showCenterToast(R.string.ss_event_start_record);
                startRecordCountDown(workState.getPastTime());
                if (workState.getWorkMode().equals("Quick Video")) {
                    showExitQuickVideoOperateUI();
                } else if (workState.getWorkMode().equals("Quick Stories")) {
                    // Extra time from an earlier Quick Stories session is cleared, so the
                    // remaining-time counter starts from the presenter's record time alone.
                    quickStoriesAddTime = 0;
                    showQuickStoriesOperateUI();
                }
            } else if (workState.getEvent() == 2) {
                showCenterToast(R.string.ss_event_save);
                finishRecordCountDown();
                if (workState.getWorkMode().equals("Quick Video")) {
                    dismissExitQuickVideoOperateUI();
                    presenter.getCurWorkMode();
                } else if (workState.getWorkMode().equals("Quick Stories")) {
                    dismissQuickStoriesOperateUI();
                }
            } else if (workState.getEvent() == 3) {
                showCenterToast(R.string.ss_event_start_photo);
                if (workState.getWorkMode().equals("Timing Photo")) {
                    startRecordCountDown(workState.getPastTime());
                }
            } else if (workState.getEvent() == 4) {
                showCenterToast(R.string.ss_event_save);
                finishRecordCountDown();
            }
        });
    }

    /**
     * The add-time button appears only while the base record time is under 30 seconds, the same
     * cap the click handler enforces.
     */
    @Override
    public void showQuickStoriesOperateUI() {
        runOnUiThread(() -> {
            if (presenter.quickStoriesRecordTime < 30) {
                ss_preview_content_short_video_add_time.setVisibility(View.VISIBLE);
            }
        });
    }

    private void dismissQuickStoriesOperateUI() {
        runOnUiThread(() -> {
            ss_preview_content_short_video_time_text.setVisibility(View.GONE);
            ss_preview_content_short_video_add_time.setVisibility(View.GONE);
        });
    }

    /**
     * Shows the add-time tip and posts its removal 1.5 seconds later on the main looper.
     */
    private void showAddTimeTip() {
        runOnUiThread(() -> ss_preview_content_short_video_add_time_text.setVisibility(View.VISIBLE));
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(this::dismissAddTimeTip, 1500);
    }

    private void dismissAddTimeTip() {
        runOnUiThread(() -> ss_preview_content_short_video_add_time_text.setVisibility(View.GONE));
    }

    /**
     * Public so that code outside this class can also hide the add-time button once the time cap
     * is reached.
     */
    public void dismissAddTimeButton() {
        runOnUiThread(() -> ss_preview_content_short_video_add_time.setVisibility(View.GONE));
    }

    @Override
    public void showExitQuickVideoOperateUI() {
        runOnUiThread(() -> ss_preview_content_exit_quick_video.setVisibility(View.VISIBLE));
    }

    private void dismissExitQuickVideoOperateUI() {
        runOnUiThread(() -> ss_preview_content_exit_quick_video.setVisibility(View.GONE));
    }

    /**
     * Picks the command button icon from the mode family and state. In video modes, state 21 shows
     * the record-start icon and state 20 the record-stop icon. Other states, and modes that are
     * neither video nor photo, leave the icon as it is.
     */
    private void updateCommandRes(HashMap<String, ArrayList<String>> allWorkMode, SSystemWorkState workState) {
        if (workState == null) {
            return;
        }
        runOnUiThread(() -> {
            if (SSExchangeWorkMode.isVideoMode(allWorkMode, workState.getWorkMode())) {
                if (workState.getState() == 21) {
                    ss_preview_content_command.setImageResource(R.drawable.selector_record_start);
                } else if (workState.getState() == 20) {
                    ss_preview_content_command.setImageResource(R.drawable.selector_record_stop);
                }
            } else if (SSExchangeWorkMode.isPhotoMode(allWorkMode, workState.getWorkMode())) {
                String workMode = workState.getWorkMode();
                // Burst Photo, Long Exposure and Raw Photo always show the plain capture icon.
                // Other photo modes switch between capture (state 21) and capture-stop (state 20).
                boolean isBurstPhoto = workMode.equals("Burst Photo") | workMode.equals("Long Exposure");
                boolean isSpecial = workMode.equals("Raw Photo") | isBurstPhoto;
                if (isSpecial) {
                    ss_preview_content_command.setImageResource(R.drawable.selector_capture);
                } else {
                    if (workState.getState() == 21) {
                        ss_preview_content_command.setImageResource(R.drawable.selector_capture);
                    } else if (workState.getState() == 20) {
                        ss_preview_content_command.setImageResource(R.drawable.selector_capture_stop);
                    }
                }
            }
        });
    }

    /**
     * Builds a snapshot of the presenter fields. It is passed to the playback and settings screens
     * and written to the instance state, so the presenter must exist when this is called.
     */
    public SSPreviewSaveInfo getSaveInfo() {
        return new SSPreviewSaveInfo(presenter.curWorkMode, presenter.workState, presenter.ivCommandRes, presenter.resolutionString, presenter.modeImageRes, presenter.fastSettingValue, presenter.quickStoriesRecordTime, presenter.tfCardInfo, presenter.batteryInfo, presenter.allWorkMode);
    }

    /**
     * Maps the configured app type to a top logo drawable. The explicitly grouped types and any
     * unmatched type both return -1, meaning no logo.
     */
    private int selectMainTopLogo() {
        if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU) {
            return R.drawable.logo_main_xtu;
        } else if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_YUTU) {
            return R.drawable.yutupro_main_logo;
        } else if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_YINGYAN) {
            return R.drawable.yingyan_main_logo;
        } else if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_LAMAX) {
            return R.drawable.lamax_main_logo;
        } else if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_X9) {
            return R.drawable.logo_main_x9;
        } else if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_SUPERMO | CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_CADDX | CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_UVEX | CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_KBX) {
            return -1;
        }
        return -1;
    }

    /**
     * With no logo resource, the image is hidden instead of left showing its layout default.
     */
    private void selectMainLogo() {
        if (ss_preview_content_main_logo == null) {
            return;
        }
        int mainTopLogoRes = selectMainTopLogo();
        if (mainTopLogoRes == -1) {
            ss_preview_content_main_logo.setVisibility(View.INVISIBLE);
        } else {
            ss_preview_content_main_logo.setImageResource(mainTopLogoRes);
        }
    }

    /**
     * Car Looping shows the loop-recording icon, and every other mode shows the record sign.
     * presenter.curWorkMode must be non-null here.
     */
    private void showRecordCountUI() {
        if (ss_preview_content_record_time_bar == null) {
            return;
        }
        runOnUiThread(() -> {
            ss_preview_content_record_time_bar.setVisibility(View.VISIBLE);
            if (presenter.curWorkMode.equals("Car Looping")) {
                ss_preview_content_loop_recording.setVisibility(View.VISIBLE);
            } else {
                ss_preview_content_record_sign.setVisibility(View.VISIBLE);
            }
            ss_preview_content_record_time.setVisibility(View.VISIBLE);
        });
    }

    private void dismissRecordCountUI() {
        if (ss_preview_content_record_time_bar == null) {
            return;
        }
        runOnUiThread(() -> {
            ss_preview_content_record_time_bar.setVisibility(View.GONE);
            ss_preview_content_loop_recording.setVisibility(View.GONE);
            ss_preview_content_record_sign.setVisibility(View.GONE);
            ss_preview_content_record_time.setVisibility(View.GONE);
        });
    }

    /**
     * Cancels any running timer first so that only one counter updates the time label. The new
     * timer is created on the UI thread, so its ticks arrive on the main thread.
     */
    @Override
    public void startRecordCountDown(int restTime) {
        finishRecordCountDown();
        runOnUiThread(() -> {
            recordCountDownTimer = new RecordCountDownTimer(restTime);
            recordCountDownTimer.start();
        });
        showRecordCountUI();
    }

    /**
     * Cancelling and clearing the field are posted to the UI thread, the same thread that created
     * the timer. The count UI is hidden only when a timer existed.
     */
    private void finishRecordCountDown() {
        if (recordCountDownTimer != null) {
            runOnUiThread(() -> {
                recordCountDownTimer.cancel();
                recordCountDownTimer = null;
            });
            dismissRecordCountUI();
        }
    }

    /**
     * presenter.time2String formats the seconds value for the record-time label.
     */
    private void updateCDTimeString(int restTime) {
        if (ss_preview_content_record_time == null) {
            return;
        }
        runOnUiThread(() -> ss_preview_content_record_time.setText(presenter.time2String(restTime)));
    }

    /**
     * Binds the portrait widgets, sets the brand logo and wires the mode button. The button opens
     * the presenter's mode popup anchored to itself, unless the state-20 guard refuses.
     */
    private void initPortView() {
        ss_preview_content_layout_info = findViewById(R.id.ss_preview_port_layout_info);
        ss_preview_content_main_logo = findViewById(R.id.ss_preview_port_main_logo);
        ss_preview_content_wifi_signal = findViewById(R.id.ss_preview_port_wifi_signal);
        ss_preview_content_battery_capacity = findViewById(R.id.ss_preview_port_battery_capacity);
        ss_preview_content_resolution = findViewById(R.id.ss_preview_port_resolution);
        ss_preview_content_storage_usage = findViewById(R.id.ss_preview_port_storage_usage);
        ss_preview_content_storage_available = findViewById(R.id.ss_preview_port_storage_available);
        ss_preview_content_setting_bar = findViewById(R.id.ss_preview_port_setting_bar);
        ss_preview_content_capture = findViewById(R.id.ss_preview_port_capture);
        ss_preview_content_type = findViewById(R.id.ss_preview_port_type);
        ss_preview_content_info = findViewById(R.id.ss_preview_port_info);
        ss_preview_content_setting = findViewById(R.id.ss_preview_port_setting);
        ss_preview_content_record_time_bar = findViewById(R.id.ss_preview_port_record_time_bar);
        ss_preview_content_loop_recording = findViewById(R.id.ss_preview_port_loop_recording);
        ss_preview_content_record_sign = findViewById(R.id.ss_preview_port_record_sign);
        ss_preview_content_record_time = findViewById(R.id.ss_preview_port_record_time);
        ss_preview_content_browse_file = findViewById(R.id.ss_preview_port_browse_file);
        ss_preview_port_set_mode = findViewById(R.id.ss_preview_port_set_mode);
        ss_preview_content_mode_menu = findViewById(R.id.ss_preview_port_mode_menu);
        ss_preview_content_command = findViewById(R.id.ss_preview_port_command);
        ss_preview_content_short_video_time_text = findViewById(R.id.ss_preview_port_short_video_time_text);
        ss_preview_content_short_video_add_time = findViewById(R.id.ss_preview_port_short_video_add_time);
        ss_preview_content_exit_quick_video = findViewById(R.id.ss_preview_port_exit_quick_video);
        ss_preview_content_short_video_add_time_text = findViewById(R.id.ss_preview_port_short_video_add_time_text);
        selectMainLogo();
        ss_preview_port_set_mode.setOnClickListener(v -> {
            if (presenter.workState != null) {
                if (presenter.workState.getState() == 20) {
                    showToast(R.string.ss_operate_refuse);
                    return;
                }
            }
            presenter.showModeSelectPopupWindow(ss_preview_port_set_mode);
        });
    }

    /**
     * Same binding for the landscape widgets. There is no main logo here, so that field keeps its
     * earlier value.
     */
    private void initLandView() {
        ss_preview_content_layout_info = findViewById(R.id.ss_preview_land_layout_info);
        ss_preview_content_wifi_signal = findViewById(R.id.ss_preview_land_wifi_signal);
        ss_preview_content_battery_capacity = findViewById(R.id.ss_preview_land_battery_capacity);
        ss_preview_content_resolution = findViewById(R.id.ss_preview_land_resolution);
        ss_preview_content_storage_usage = findViewById(R.id.ss_preview_land_storage_usage);
        ss_preview_content_storage_available = findViewById(R.id.ss_preview_land_storage_available);

        ss_preview_content_setting_bar = findViewById(R.id.ss_preview_land_setting_bar);
        ss_preview_content_capture = findViewById(R.id.ss_preview_land_capture);
        ss_preview_content_type = findViewById(R.id.ss_preview_land_type);
        ss_preview_content_info = findViewById(R.id.ss_preview_land_info);
        ss_preview_content_setting = findViewById(R.id.ss_preview_land_setting);

        ss_preview_content_record_time_bar = findViewById(R.id.ss_preview_land_record_time_bar);
        ss_preview_content_loop_recording = findViewById(R.id.ss_preview_land_loop_recording);
        ss_preview_content_record_sign = findViewById(R.id.ss_preview_land_record_sign);
        ss_preview_content_record_time = findViewById(R.id.ss_preview_land_record_time);
        ss_preview_content_browse_file = findViewById(R.id.ss_preview_land_browse_file);
        ss_preview_land_set_mode = findViewById(R.id.ss_preview_land_set_mode);
        ss_preview_content_mode_menu = findViewById(R.id.ss_preview_land_mode_menu);
        ss_preview_content_command = findViewById(R.id.ss_preview_land_command);
        ss_preview_content_short_video_time_text = findViewById(R.id.ss_preview_land_short_video_time_text);
        ss_preview_content_short_video_add_time = findViewById(R.id.ss_preview_land_short_video_add_time);
        ss_preview_content_exit_quick_video = findViewById(R.id.ss_preview_land_exit_quick_video);
        ss_preview_content_short_video_add_time_text = findViewById(R.id.ss_preview_land_short_video_add_time_text);

        ss_preview_land_set_mode.setOnClickListener(v -> {
            if (presenter.workState != null) {
                if (presenter.workState.getState() == 20) {
                    showToast(R.string.ss_operate_refuse);
                    return;
                }
            }
            presenter.showModeSelectPopupWindow(ss_preview_land_set_mode);
        });
    }

    /**
     * Layout the base activity inflates. It contains both the portrait and the landscape trees
     * that initView switches between.
     */
    @Override
    public int setContentRes() {
        return R.layout.activity_s_s_preview;
    }

    /**
     * Closing the progress dialog needs no extra handling on this screen.
     */
    @Override
    protected void onProgressCancelListener(DialogInterface dialog) {

    }

    /**
     * The Wi-Fi receiver lives from onResume to onPause, so signal updates happen only while the
     * screen is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerAndUpdateWifi();
    }

    /**
     * Idempotent. It registers for RSSI and network-state broadcasts and then reads the current
     * connection once, so the icon is right before the first broadcast arrives.
     */
    private void registerAndUpdateWifi() {
        if (wifiSignalReceiver != null) {
            return;
        }
        //初始化WiFi等级
        IntentFilter intentFilter = new IntentFilter(WifiManager.RSSI_CHANGED_ACTION);
        // Network-state broadcasts are received, but WifiSignalReceiver reacts only to RSSI
        // changes.
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        wifiSignalReceiver = new WifiSignalReceiver();
        registerReceiver(wifiSignalReceiver, intentFilter);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        updateWiFiRssiUI(wifiManager);
    }

    private void unRegisterWifi() {
        if (wifiSignalReceiver != null) {
            unregisterReceiver(wifiSignalReceiver);
            wifiSignalReceiver = null;
        }
    }

    /**
     * Refreshes the signal icon on each RSSI change, using the WifiManager fetched in
     * registerAndUpdateWifi.
     */
    private class WifiSignalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (wifiManager != null && action.equals(WifiManager.RSSI_CHANGED_ACTION)) {
                updateWiFiRssiUI(wifiManager);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unRegisterWifi();
    }

    /**
     * Cancels a running timer so it stops ticking into a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (recordCountDownTimer != null) {
            finishRecordCountDown();
        }
    }

    /**
     * Drives the time label once per second. Its duration of Long.MAX_VALUE means it runs until
     * cancelled, and onTick decides whether to count up or down.
     */
    private class RecordCountDownTimer extends CountDownTimer {
        private int currentTime;

        /**
         * @param restTime 起始计时时间
         */
        public RecordCountDownTimer(int restTime) {
            super(Long.MAX_VALUE, 1000);
            currentTime = restTime;
        }

        /**
         * Timing Photo counts down. For example, from 3 it shows 3, 2, then 1, and stops when the
         * value reaches 0. Other modes count up from the starting value.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            updateCDTimeString(currentTime);
            if (presenter.curWorkMode.equals("Timing Photo")) {
                currentTime -= 1;
                if (currentTime <= 0) {
                    finishRecordCountDown();
                }
            } else {
                if (presenter.curWorkMode.equals("Quick Stories")) {
                    // Remaining Quick Stories time is base time plus added time minus elapsed
                    // time. For example, 15 + 5 - 12 gives 8, shown as "8S", and a result of zero
                    // or less hides the label.
                    int counter = presenter.quickStoriesRecordTime + quickStoriesAddTime - currentTime;
                    Log.d(TAG, "restTime: " + counter);
                    showQuickStoriesRestTime(counter);
                }
                currentTime += 1;
            }
        }

        /**
         * Hides the count bar if the timer ever runs out instead of being cancelled.
         */
        @Override
        public void onFinish() {
            dismissRecordCountUI();
        }
    }

    /**
     * 根据wifi强度更新图标
     */
    private void updateWiFiRssiUI(WifiManager wifiManager) {
        // calculateSignalLevel with 5 levels maps the current RSSI to a value from 0 to 4, which
        // selects the icon frame.
        int level = WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), 5);
        updateWiFiLevel(level);
    }

    /**
     * Opens playback with a snapshot so that this screen can restore its state from the returned
     * result.
     */
    @Override
    public void dumpToPlayback() {
        SSPlaybackActivity.startSSPlaybackActivity(this, getSaveInfo());
    }

    /**
     * Settings need the current work mode, so the call is ignored until the presenter has one.
     */
    @Override
    public void dumpToSetting() {
        if (presenter == null || presenter.curWorkMode == null) {
            return;
        }
        SSModeSettingActivity.startSSModeSettingActivity(this, presenter.curWorkMode, getSaveInfo());
    }
}
