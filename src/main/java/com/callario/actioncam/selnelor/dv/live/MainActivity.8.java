package com.callario.actioncam.selnelor.dv.live;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.biz.Utility;
import com.callario.actioncam.selnelor.dv.net.HttpProxy;
import com.callario.actioncam.selnelor.dv.ui.BaseActivity;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.selnelor.dv.ui.data.FileUtils;
import com.callario.actioncam.selnelor.dv.ui.weight.GeneralPopupWindow;
import com.callario.xtugo.R;
import java.util.Locale;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {

    private ImageView ivPower;
    private RelativeLayout layoutCommandBar;
    private LinearLayout layoutInfoBar;
    private RelativeLayout layoutSetCapture;
    private RelativeLayout layoutSettingBar;

    private final MsgHandler handler = new MsgHandler(this);

    private boolean isShowOverlay = true;

    /**
     * These flags are changed only by UpdateStateTask, so each load is tried on its periodic runs.
     */
    private boolean deviceAttrLoaded = false;
    private boolean remotePreferLoaded = false;

    // Hides the overlay bars
    private FullScreenTask fullScreenTask = null;

    private PopupWindow mWindow = null;

    private TextView tvCountDownTime;
    private TextView tvRecordTime;
    private TextView tvCaptureInfo;

    /**
     * Hides every overlay bar and the power icon, and clears isShowOverlay so later code knows the
     * overlay is gone.
     */
    class FullScreenTask implements Runnable {
        @Override
        public void run() {
            Log.d("MainActivity", "Set FullScreen");
            isShowOverlay = false;
            layoutInfoBar.setVisibility(View.INVISIBLE);
            layoutSettingBar.setVisibility(View.INVISIBLE);
            layoutCommandBar.setVisibility(View.INVISIBLE);
            ivPower.setVisibility(View.INVISIBLE);
        }
    }

    class CaptureSettingListener implements View.OnClickListener {
        public void onClick(View view) {

            // Cancels the pending auto-hide so the bars stay visible while the popup is open.
            // onDismiss schedules it again.
            handler.removeCallbacks(fullScreenTask);

            hidePopwinMenu(3);

            if (CameraParameters.IsNewAPP) {

                // In the new app, a popup opens only for these modes, and only when the camera has
                // reported a value list.
                if (G.dv.modeConfig.GeneralPurposeValuesList != null && (G.dv.Strmode.equals(CameraParameters.Burst) | G.dv.Strmode.equals(CameraParameters.NewBurst) | G.dv.Strmode.equals(CameraParameters.PhotoLapse) | G.dv.Strmode.equals(CameraParameters.NewPhotoLapse) | G.dv.Strmode.equals(CameraParameters.NewNightTimeLapsePhoto) | G.dv.Strmode.equals(CameraParameters.TimerPhoto) | G.dv.Strmode.equals(CameraParameters.NewTimerPhoto) | G.dv.Strmode.equals(CameraParameters.VideoLapse) | G.dv.Strmode.equals(CameraParameters.NewTimeLapseVideo) | G.dv.Strmode.equals(CameraParameters.NewQuickStories) | G.dv.Strmode.endsWith(CameraParameters.NewLapseBurst))) {
                    mWindow = new GeneralPopupWindow(MainActivity.this, G.dv.modeConfig.GeneralPurposeValuesList.split(","), G.dv.modeConfig.GeneralPurposeCurrentValue);
                }

            } else {

                // In the old app, the numeric mode picks the popup: 1 for the timer countdown, 10
                // for burst, 11 for the timelapse interval and 22 for the record timelapse.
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
                        if (G.dv.Strmode.equals(CameraParameters.NewQuickStories)) {
                            // The Quick Stories label is read again 1 s after dismissal, not at
                            // once. The new value is set from a background thread and may not be
                            // stored yet when the popup closes.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                                public void run() {

                                    tvCaptureInfo.setText(FileUtils.getInstance().changeStr(G.dv.modeConfig.GeneralPurposeCurrentValue, Locale.getDefault().getLanguage()));
                                }
                            }, 1000);
                        }
                    }
                });
                // In landscape the popup opens at the bottom left, shifted right by the button's
                // width and up by 32. In portrait it drops down below the button.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mWindow.showAtLocation(layoutSetCapture, Gravity.BOTTOM | Gravity.LEFT, layoutSetCapture.getWidth(), 32);
                } else {
                    mWindow.showAsDropDown(layoutSetCapture, 0, 0);
                }
            }
        }
    }

    /**
     * Keeps one count in seconds. The count goes up for recording and lapse modes and down for the
     * timer-photo countdown.
     */
    class SecondTimer extends CountDownTimer {
        int time;

        public SecondTimer(int second) {
            // The duration of Long.MAX_VALUE means the timer never finishes on its own, so
            // onFinish stays empty and the 1000 ms onTick does all the counting. It runs until it
            // is cancelled.
            super(Long.MAX_VALUE, 1000);
            time = second;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            boolean uiChanged = false;

            //Update UI
            if (CameraParameters.IsNewAPP) {
                if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR && !G.dv.Strmode.equals(CameraParameters.TimerPhoto) && !G.dv.Strmode.equals(CameraParameters.NewTimerPhoto) && !G.dv.Strmode.equals(CameraParameters.PhotoLapse) && !G.dv.Strmode.equals(CameraParameters.NewPhotoLapse) && !G.dv.Strmode.equals(CameraParameters.VideoLapse) && !G.dv.Strmode.equals(CameraParameters.NewTimeLapseVideo)) {
                    tvRecordTime.setText(Utility.time2String(time));
                    time++;

                } else if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR && G.dv.Strmode.equals(CameraParameters.PhotoLapse) || G.dv.Strmode.equals(CameraParameters.NewPhotoLapse) || G.dv.Strmode.equals(CameraParameters.VideoLapse) || G.dv.Strmode.equals(CameraParameters.NewTimeLapseVideo)) {
                    tvRecordTime.setText(String.format("%s", Utility.time2String(time)));
                    time++;
                } else if (G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR && G.dv.Strmode.equals(CameraParameters.TimerPhoto) || G.dv.Strmode.equals(CameraParameters.NewTimerPhoto)) {

                    // The countdown reaches its end at 0 or below. The work state then becomes 3,
                    // the click sound plays if enabled, and the saved prompt is shown.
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
                        // The shot count is elapsed seconds divided by the interval, plus one. For
                        // example, time 25 with interval 10 shows 25/10+1 = 3P.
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
            // Messages 5 ask the handler to redraw after a state change. An unknown old-app work
            // state also triggers one.
            if (uiChanged) {
                handler.sendEmptyMessage(5);
            }
        }

        public void refreshUi() {
            if (CameraParameters.IsNewAPP) {

                if (G.dv.Strmode.equals(CameraParameters.NormalVideo) | G.dv.Strmode.equals(CameraParameters.NewNormalVideo) | G.dv.Strmode.equals(CameraParameters.CarMode) | G.dv.Strmode.equals(CameraParameters.VideoLoop) | G.dv.Strmode.equals(CameraParameters.NewCarLooping) | G.dv.Strmode.equals(CameraParameters.VideoLapse) | G.dv.Strmode.equals(CameraParameters.NewTimeLapseVideo) | G.dv.Strmode.equals(CameraParameters.NewUnderWater)) {
                    tvRecordTime.setText(Utility.time2String(time));
                } else if (G.dv.Strmode.equals(CameraParameters.PhotoLapse) | G.dv.Strmode.equals(CameraParameters.NewPhotoLapse) | G.dv.Strmode.equals(CameraParameters.NewNightTimeLapsePhoto)) {
                    // This has no +1, so time 25 with interval 10 shows 2P here, while onTick
                    // would show 3P.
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

    class UpdateStateTask extends TimerTask {
        public void run() {
            // Without an LED state the run stops early. No SD card, battery or UI update happens,
            // and message 1 is not sent.
            if (G.dv.getLedState() == null) // Get the camera working state; stop if it is unavailable.
                return;
            G.dv.getSdCardInfo();
            G.dv.getBatteryInfo();

            // The device attributes are requested again on every run until getDeviceAttr returns 0
            // once.
            if (!deviceAttrLoaded && G.dv.getDeviceAttr(G.dv.deviceAttr) == 0) {
                deviceAttrLoaded = true;
            }
            // Remote preferences are requested only once. The flag is set whether or not the load
            // worked, so a failed load is not retried.
            if (!remotePreferLoaded) {

                if (CameraParameters.IsNewAPP) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // In the new app, the current mode's items are read after a 1 s delay
                            // on their own thread, so this timer run is not blocked.
                            SystemClock.sleep(1000);
                            initCurModeSetItem(1);
                        }
                    }).start();

                } else {
                    G.dv.loadRemotePreferences();
                }
                remotePreferLoaded = true;
            }
            // This is a TimerTask, so it does not run on the main thread. The UI is refreshed
            // through message 1 on the handler.
            handler.sendEmptyMessage(1);
        }
    }

    class PopupWindowRecordTimelapse extends PopupWindow {
        private String[] values;
        private LinearLayout[] layoutTimeRows;
        private ImageView[] ivSelectedMarks;

        public PopupWindowRecordTimelapse(Context mContext, int setTime) {
            super(LayoutInflater.from(mContext).inflate(R.layout.menu_timelapse, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            View contentView = getContentView();

            // The row ids, selected-mark ids and tags that follow are matched by index. All three
            // must list the same ten values in the same order.
            int[] mRowTimerId = {R.id.layoutRowTimelapse_0, R.id.layoutRowTimelapse_1, R.id.layoutRowTimelapse_2, R.id.layoutRowTimelapse_3, R.id.layoutRowTimelapse_5, R.id.layoutRowTimelapse_10, R.id.layoutRowTimelapse_15, R.id.layoutRowTimelapse_30, R.id.layoutRowTimelapse_45, R.id.layoutRowTimelapse_60};

            int[] mIvSelectedTimerId = {R.id.ivTimelapse0Selected, R.id.ivTimelapse1Selected, R.id.ivTimelapse2Selected, R.id.ivTimelapse3Selected, R.id.ivTimelapse5Selected, R.id.ivTimelapse10Selected, R.id.ivTimelapse15Selected, R.id.ivTimelapse30Selected, R.id.ivTimelapse45Selected, R.id.ivTimelapse60Selected};
            layoutTimeRows = new LinearLayout[mRowTimerId.length];
            ivSelectedMarks = new ImageView[mIvSelectedTimerId.length];

            for (int i = 0; i < layoutTimeRows.length; i++)
                layoutTimeRows[i] = (LinearLayout) contentView.findViewById(mRowTimerId[i]);

            if (CameraParameters.IsNewAPP) {
                // New-app tags are strings so they can match camera list entries after cleanup,
                // for example "0.5S" becoming "0.5". Old-app tags are Integers, compared after
                // parseInt.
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
                ivSelectedMarks[i] = (ImageView) contentView.findViewById(mIvSelectedTimerId[i]);

            new Thread() {
                @Override
                public void run() {
                    String valueList;

                    if (!CameraParameters.IsNewAPP) {

                        valueList = G.dv.modeConfig.videoTimelapseIntervalValues;
                    } else {
                        valueList = G.dv.modeConfig.GeneralPurposeValuesList;
                    }

                    // With no value list from the camera, no row is made visible.
                    if (valueList == null) return;
                    values = valueList.split(",");

                    for (String valuesed : values) {
                        for (final LinearLayout layoutTimeRow : layoutTimeRows) {

                            // Spaces and "S" are removed before comparing, so " 15S" becomes "15".
                            if (valuesed.contains(" ")) {
                                valuesed = valuesed.replaceAll(" ", "");
                            }
                            valuesed = valuesed.replaceAll("S", "");

                            if (!CameraParameters.IsNewAPP) {
                                // Each value from the list makes at most one row visible, the
                                // first one with an equal tag.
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
            // A background drawable is set here, which is what lets an outside touch or the back
            // key dismiss the popup.
            setBackgroundDrawable(new ColorDrawable(0));

            // Display the currently selected  item on the UI
            String curTime = "" + setTime;
            for (int i = 0; i < ivSelectedMarks.length; i++) {
                if (curTime.equals(String.valueOf(layoutTimeRows[i].getTag()))) {
                    ivSelectedMarks[i].setVisibility(View.VISIBLE);
                    break;
                }
            }

            View.OnClickListener l = new View.OnClickListener() {
                public void onClick(final View view) {

                    if (!CameraParameters.IsNewAPP) {
                        final int timelapseinterval = (Integer) view.getTag();
                        // In mode 22, picking the value already set closes the popup without
                        // sending anything to the camera.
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
                                // The stored preference changes only when the camera returns 0.
                                // The result goes to the handler as message 4, with the error code
                                // in arg1.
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
                                // Sends the first camera list entry whose text contains the tapped
                                // tag, in its original form such as "5S". If no entry matches, an
                                // empty string is sent.
                                for (String s : values) {
                                    if (s.contains(view.getTag() + "")) {
                                        Value = s;

                                        break;
                                    }
                                }
                                if (HttpProxy.setModelPamarsStr(Value, G.dv.modeConfig.GeneralPurposeItemName, 0)) {

                                    // recordTimelapse is an int, so the 0.5 s choice is stored as
                                    // 0.
                                    int timelapseinterval = (!(view.getTag().toString().equals("0.5"))) ? Integer.parseInt((String) view.getTag()) : 0;
                                    G.dv.prefer.recordTimelapse = timelapseinterval;

                                } else {
                                    // A failed request shows up as arg1 = -1 in message 4.
                                    err = -1;
                                }

                                Message msg = handler.obtainMessage();
                                msg.what = 4;
                                msg.arg1 = err;
                                handler.sendMessage(msg);
                            }
                        }.start();
                    }
                    // The popup closes at once, before the background request ends. The outcome
                    // arrives later as message 4.
                    dismiss();
                }
            };

            for (int i = 0; i < layoutTimeRows.length; i++) {
                layoutTimeRows[i].setOnClickListener(l);
            }
        }
    }
}
