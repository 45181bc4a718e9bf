/*
 * Shows the settings screen for the connected camera held in G.dv, and keeps it in step with the
 * device. In onStart the activity stores the current Wi-Fi SSID without its quotes, installs a
 * fresh SettingsFragment and listens for sync messages; in onResume it also listens for Wi-Fi and
 * keep-alive broadcasts that close the screen. The fragment loads the preference tree from XML and
 * prunes it by whether the device supports work modes. It fills values from G.dv and sends each
 * user change to a background HandlerThread, which calls G.dv. The result code comes back to a
 * Handler on the UI thread, which updates G.dv's cached values and the visible preferences.
 */
package com.callario.actioncam.selnelor.dv.setting;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

import com.callario.G;
import com.callario.HomeActivity;
import com.callario.actioncam.selnelor.dv.biz.DV;
import com.callario.actioncam.selnelor.dv.biz.FileListManager;
import com.callario.actioncam.selnelor.dv.biz.ToastManager;
import com.callario.actioncam.selnelor.dv.biz.WorkModeConfig;
import com.callario.actioncam.selnelor.dv.dlg.CustomDialog;
import com.callario.actioncam.selnelor.dv.live.MainActivity;
import com.callario.actioncam.selnelor.dv.live.SyncMessageManager;
import com.callario.actioncam.selnelor.dv.live.SyncStateMessage;
import com.callario.actioncam.selnelor.dv.ui.CustomDialog_Progress;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.xtugo.R;

/**
 * Hosts SettingsFragment and two receivers with paired lifecycles: messageReceiver lives from
 * onStart to onStop, and newDisConnectReceiver lives from onResume to onPause. Each field is set
 * to null after it is unregistered, so the later callback's null check skips a second unregister,
 * which Android would reject with an exception.
 */
public class PreferActivity extends Activity {


    private final static String TAG = "PreferActivity";
    /**
     * Non-null only between onStart and onStop; onStop relies on the null check to unregister it
     * once.
     */
    private MessageReceiver messageReceiver = null;
    /**
     * Set in onResume and cleared in onPause; onStop checks it again so it is unregistered
     * whichever callback runs first.
     */
    private NewDisConnectReceiver newDisConnectReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            ActionBar.LayoutParams layoutparams = new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER);
            actionBar.setCustomView(
                    LayoutInflater.from(this).inflate(R.layout.setting_actionbar, null),
                    layoutparams);
            // Passing only DISPLAY_SHOW_CUSTOM clears the other display flags, so the default
            // title and home icon are hidden and only the custom view shows.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayShowCustomEnabled(true);
        }
        // The back view is part of the custom action bar view set above, and it is looked up
        // through the activity window after setCustomView has attached it.
        LinearLayout actionBack = findViewById(R.id.actionback);
        actionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferActivity.this.finish();

            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        // getConnectionInfo reports an SSID that can be decoded as UTF-8 wrapped in double quotes.
        // A null SSID leaves G.dv.prefer.wifiSSID unchanged.
        String wifiSSID = wifiInfo.getSSID();
        if(wifiSSID != null)
        {
            // Only a value quoted at both ends is trimmed: a quoted name Cam becomes Cam, and an
            // unquoted value is kept as it is.
            if(wifiSSID.startsWith("\"") && wifiSSID.endsWith("\""))
            {
                wifiSSID = wifiSSID.substring(1, wifiSSID.length() - 1);
            }
            G.dv.prefer.wifiSSID = wifiSSID;
        }

        // replace discards any fragment already in the content view, so each start runs
        // SettingsFragment.onCreate again, including its remote refresh thread.
        getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();

        messageReceiver = new MessageReceiver();
        // The register overload that takes an export flag exists from API 33;
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent by this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(messageReceiver, new IntentFilter("com.callario.xtugo.MESSAGE_ACTION"), RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(messageReceiver, new IntentFilter("com.callario.xtugo.MESSAGE_ACTION"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        newDisConnectReceiver = new NewDisConnectReceiver();
        // One receiver takes both the system Wi-Fi state broadcast and the app's keep-alive
        // action; onReceive tells them apart by the action string.
        IntentFilter intentFilter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction("com.callario.xtugo.DV_ISALIVE_ACTION");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(newDisConnectReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(newDisConnectReceiver, intentFilter);
        }
    }
    @Override
    protected void onPause() {
        // Setting the field to null stops onStop from unregistering the same receiver a second
        // time.
        if (newDisConnectReceiver != null) {
            this.unregisterReceiver(newDisConnectReceiver);
            newDisConnectReceiver = null;
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        // messageReceiver is only registered in onStart, so this is the only place it is released.
        if (messageReceiver != null) {
            this.unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }
        // Fallback for newDisConnectReceiver; it is normally already null because onPause ran
        // first.
        if (newDisConnectReceiver != null) {
            this.unregisterReceiver(newDisConnectReceiver);
            newDisConnectReceiver = null;
        }
        super.onStop();
    }

    /**
     * Preference UI for the device's settings. Two parallel sets exist: per-work-mode list
     * preferences that are sent through setParameter, and direct settings such as video mode,
     * checkboxes and SD card actions that are sent through dedicated G.dv setters. The ID_*
     * constants become Message.what for direct results. All of them are below MSG_REFRESH_UI, and
     * that is how the handler routes a message to handleSetResult instead of the refresh and
     * work-mode branches.
     */
    public static class SettingsFragment extends PreferenceFragment {
        /**
         * Result codes for direct settings and clicks. ClickListener also compares 14, 15, 22 and
         * 23 as literal numbers, so those values must stay in step with ID_DELETE_ALL_FILES,
         * ID_FORMAT_SD_CARD, ID_SET_DATETIME and ID_RESTORE_SETTINGS.
         */
        final static private int ID_VIDEO_RESOLUTION = 1;
        final static private int ID_FRAME_RATE = 2;
        final static private int ID_FIELD_OF_VIEW = 3;
        final static private int ID_VIDEO_MODE = 4;
        final static private int ID_AUDIO_CODEC = 5;
        final static private int ID_PHOTO_RESOLUTION = 7;
        final static private int ID_IMAGE_UPSIDEDOWN = 11;
        final static private int ID_SPOT_METERING = 12;
        final static private int ID_TIME_TAG = 13;
        final static private int ID_DELETE_ALL_FILES = 14;
        final static private int ID_FORMAT_SD_CARD = 15;
        final static private int ID_AUTO_SHUTDOWN = 18;
        final static private int ID_BOOT_ACTION = 19;
        final static private int ID_LED_FLICKER = 20;
        final static private int ID_BUZZER_PROMPT = 21;
        final static private int ID_SET_DATETIME = 22;
        final static private int ID_RESTORE_SETTINGS = 23;
        final static private int ID_SCREEN_AUTO_SLEEP = 28;
        final static private int ID_SCREEN_BRIGHTNESS = 29;
        final static private int ID_POWERON_UI_MODE = 30;

        /**
         * These must stay at or above 100 and above every ID_* value, because the handler treats
         * any what below MSG_REFRESH_UI as a setter result.
         */
        final static private int MSG_REFRESH_UI = 100;
        final static private int MSG_WORK_MODE_CONFIG = 101;

        /**
         * Screens and categories of the per-work-mode tree; removePrefers takes all three master
         * screens out when the device has no work-mode support.
         */
        private PreferenceScreen psMasterModeVideo;
        private PreferenceScreen psMasterModePhoto;
        private PreferenceScreen psMasterModeMulti;
        private PreferenceCategory pcModeVideoNormal;
        private PreferenceCategory pcModeVideoLoop;
        private PreferenceCategory pcModeVideoTimelapse;
        private PreferenceCategory pcModeVideoPhoto;
        private PreferenceCategory pcModeVideoSlow;
        private PreferenceCategory pcModePhotoSingle;
        private PreferenceCategory pcModePhotoTimer;
        private PreferenceCategory pcModeMultiBurst;
        private PreferenceCategory pcModeMultiTimelapse;
        /**
         * Per-mode lists; each is tagged by setPreferenceTag with a work mode and config id that
         * WorkModeConfigListener sends to the device.
         */
        private HiListPreference lpVideoNormalResolution;
        private HiListPreference lpVideoLoopResolution;
        private HiListPreference lpVideoLoopType;
        private HiListPreference lpVideoTimelapseResolution;
        private HiListPreference lpVideoTimelapseInterval;
        private HiListPreference lpVideoSlowResolution;
        private HiListPreference lpPhotoSingleResolution;
        private HiListPreference lpPhotoTimerResolution;
        private HiListPreference lpPhotoTimerTime;
        private HiListPreference lpMultiBurstResolution;
        private HiListPreference lpMultiBurstRate;
        private HiListPreference lpMultiTimelapseResolution;
        private HiListPreference lpMultiTimelapseInterval;

        /**
         * Read once in onCreate; it chooses between the per-mode tree and the single
         * video_resolution list in removePrefers, setPreferValues and setChangeListeners.
         */
        private boolean bSupportWorkMode;

        /**
         * Holds video_resolution and video_mode, which findPrefers and removePrefers may take out
         * of it.
         */
        private PreferenceScreen psRecSetting;

        private HiListPreference lpVideoResolution;
        private HiListPreference lpVideoMode;
        private CheckBoxPreference cbpAudioCodec;
        private CheckBoxPreference cbpImageUpsideDown;
        private CheckBoxPreference cbpTimeTag;
        private Preference pDeleteAllFiles;
        private Preference pFormatSdCard;
        /**
         * Summary-only rows for SD card capacity; setPreferValues writes their text.
         */
        private Preference lpSdcardTotal;
        private Preference lpSdcardLeft;
        private HiListPreference lpScreenAutoSleep;
        private HiListPreference lpBootAction;
        private Preference pSetDateTime;
        private Preference pRestoreSettings;

        /**
         * Kept on screen only when the device IP equals G.DEFAULTE_IP; findPrefers removes it
         * otherwise.
         */
        private Preference pModifyDvName;

        /**
         * A single worker thread, so device calls from both listeners run one at a time in the
         * order the user made them.
         */
        private HandlerThread mHandlerThread;
        private Handler mBackgroundHandler;

        @Override

        public void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            // Add a preferences from a resource
            addPreferencesFromResource(R.xml.preferences);

            // Applies the custom row layouts to the whole tree before anything is removed, so
            // items under screens that are removed later are also styled.
            setLayoutResource(this.getPreferenceScreen());

            findPrefers();

            setPreferenceTag();

            // Must come before removePrefers, setPreferValues and setChangeListeners, which all
            // branch on it.
            bSupportWorkMode = G.dv.supportWorkMode();

            removePrefers();

            setPreferValues();

            setChangeListeners();

            // Loads the device's settings off the UI thread; when it finishes, MSG_REFRESH_UI
            // makes the handler apply them through setPreferValues.
            GetPreferenceAndRefreshUI getPreferenceAndRefreshUI = new GetPreferenceAndRefreshUI();
            getPreferenceAndRefreshUI.start();

            // Created after the refresh thread is started; the listeners only use
            // mBackgroundHandler once the user changes something, which happens after onCreate has
            // returned.
            mHandlerThread = new HandlerThread("Thread for Setting CGI");
            mHandlerThread.start();
            mBackgroundHandler = new Handler(mHandlerThread.getLooper());
        }

        @Override
        public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {

            super.onPreferenceTreeClick(preferenceScreen, preference);
            Log.d("454341324444555","onPreferenceTreeClick: " + " ----------------  点击1");
            if (preference instanceof PreferenceScreen) {
                initializeActionBar((PreferenceScreen) preference);
                PreferenceScreen preferenceScreen1 = (PreferenceScreen) preference;
                setBackgroundColor(preferenceScreen1);
            }

            return false;
        }

        /**
         * Colours the list view (android.R.id.list) inside a nested screen's dialog; a missing
         * dialog or list leaves it unchanged.
         */
        public void setBackgroundColor(PreferenceScreen preferenceScreen){
            Dialog dialog = preferenceScreen.getDialog();
            if (dialog != null) {
                View listView = dialog.findViewById(android.R.id.list);
                if (listView != null) {
                    listView.setBackgroundColor(getResources().getColor(R.color.gray));
                }
            }
        }
        /**
         * Gives a nested screen's dialog the same custom action bar as the activity, titled with
         * the screen's title. Its back view dismisses only this dialog, which returns to the
         * parent screen instead of closing the activity.
         */
        public static void initializeActionBar(PreferenceScreen preferenceScreen) {

            final Dialog dialog = preferenceScreen.getDialog();

            if (dialog != null) {
                final ActionBar actionBar = dialog.getActionBar();
                ActionBar.LayoutParams layoutparams = new ActionBar.LayoutParams(
                        ActionBar.LayoutParams.MATCH_PARENT,
                        ActionBar.LayoutParams.MATCH_PARENT,
                        Gravity.CENTER);
                actionBar.setCustomView(
                        LayoutInflater.from(
                                dialog.getContext()).inflate(R.layout.setting_actionbar, null),
                        layoutparams);
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                actionBar.setDisplayShowCustomEnabled(true);
                TextView actionText = dialog.findViewById(R.id.tv);
                CharSequence title = preferenceScreen.getTitle();
                Log.d("454341324444555","initializeActionBar: " + " -------------------  "+title );
                actionText.setText(preferenceScreen.getTitle());
                LinearLayout actionBack = dialog.findViewById(R.id.actionback);
                actionBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();

                    }
                });
            }else {
                Log.d("454341324444555","initializeActionBar: " + " ------------------- "+"  dialog==null  ");
            }

        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            mHandlerThread.quit();
            mBackgroundHandler.removeCallbacksAndMessages(null);
        }

        /**
         * Walks the tree depth first. Screens get preference_screen, categories get
         * preference_category, and every other item gets preference. For example, root screen,
         * then a category, then a checkbox receives the three layouts in that order.
         */
        private void setLayoutResource(Preference preference) {

            if (preference instanceof PreferenceScreen) {


                PreferenceScreen ps = (PreferenceScreen) preference;

                ps.setLayoutResource(R.layout.preference_screen);
                int count = ps.getPreferenceCount();
                Log.w("preference_screen", Integer.toString(count));
                for (int i = 0; i < count; i++) {
                    setLayoutResource(ps.getPreference(i));
                }
            } else if (preference instanceof PreferenceCategory) {
                PreferenceCategory pc = (PreferenceCategory) preference;
                pc.setLayoutResource(R.layout.preference_category);
                int count = pc.getPreferenceCount();
                Log.w("PreferenceCategory", Integer.toString(count));
                for (int i = 0; i < count; i++) {
                    setLayoutResource(pc.getPreference(i));
                }
            } else {
                preference.setLayoutResource(R.layout.preference);
            }
        }

        ;


        /**
         * All thirteen per-mode lists share one listener; each list's extras bundle tells it which
         * work mode and config id to send.
         */
        private void setWorkModeConfigListeners() {
            WorkModeConfigListener wmcl = new WorkModeConfigListener();
            lpVideoNormalResolution.setOnPreferenceChangeListener(wmcl);
            lpVideoLoopResolution.setOnPreferenceChangeListener(wmcl);
            lpVideoLoopType.setOnPreferenceChangeListener(wmcl);
            lpVideoTimelapseResolution.setOnPreferenceChangeListener(wmcl);
            lpVideoTimelapseInterval.setOnPreferenceChangeListener(wmcl);
            if (G.dv.deviceAttr.name != null) {
                G.dv.deviceAttr.name.contains("3559");
            }
            lpVideoSlowResolution.setOnPreferenceChangeListener(wmcl);
            lpPhotoSingleResolution.setOnPreferenceChangeListener(wmcl);
            lpPhotoTimerResolution.setOnPreferenceChangeListener(wmcl);
            lpPhotoTimerTime.setOnPreferenceChangeListener(wmcl);
            lpMultiBurstResolution.setOnPreferenceChangeListener(wmcl);
            lpMultiBurstRate.setOnPreferenceChangeListener(wmcl);
            lpMultiTimelapseResolution.setOnPreferenceChangeListener(wmcl);
            lpMultiTimelapseInterval.setOnPreferenceChangeListener(wmcl);
        }

        /**
         * In work-mode builds lpVideoResolution has already been removed, so only the per-mode
         * lists get a change listener in that case. ChangeListener has branches for more keys than
         * are bound here, such as frame_rate and field_of_view.
         */
        private void setChangeListeners() {


            ChangeListener cl = new ChangeListener();
            ClickListener cllck = new ClickListener();
            Log.d("454341324444555","run: " + " -----------------------------7777");

            if (bSupportWorkMode) {
                setWorkModeConfigListeners();
            } else {
                lpVideoResolution.setOnPreferenceChangeListener(cl);

            }
            lpVideoMode.setOnPreferenceChangeListener(cl);
            cbpAudioCodec.setOnPreferenceChangeListener(cl);
            cbpImageUpsideDown.setOnPreferenceChangeListener(cl);
            cbpTimeTag.setOnPreferenceChangeListener(cl);
            pDeleteAllFiles.setOnPreferenceClickListener(cllck);
            pFormatSdCard.setOnPreferenceClickListener(cllck);

            lpScreenAutoSleep.setOnPreferenceChangeListener(cl);
            lpBootAction.setOnPreferenceChangeListener(cl);
            pSetDateTime.setOnPreferenceClickListener(cllck);
            pRestoreSettings.setOnPreferenceClickListener(cllck);
        }

        /**
         * Stores the pair in the preference's extras bundle. WorkModeConfigListener reads it back
         * and packs it into Message.arg2.
         */
        private void bindWorkModeConfig(Preference pf, int workmode, int configid) {
            Bundle extras = pf.getExtras();
            extras.putInt("workmode", workmode);
            extras.putInt("configid", configid);
        }

        ;

        /**
         * Each pair here must also be handled in handlerWorkModeConfigResult, or a successful
         * change is sent to the device but not stored in G.dv.modeConfig. For example, loop type
         * is (21, 7), and 21 then 7 picks videoLoopType there. That switch also has cases for
         * pairs that are not bound in this method.
         */
        private void setPreferenceTag() {
            bindWorkModeConfig(lpVideoNormalResolution, 20, 0);
            bindWorkModeConfig(lpVideoLoopResolution, 21, 0);
            bindWorkModeConfig(lpVideoLoopType, 21, 7);
            bindWorkModeConfig(lpVideoTimelapseResolution, 22, 0);
            bindWorkModeConfig(lpVideoTimelapseInterval, 22, 1);
            bindWorkModeConfig(lpVideoSlowResolution, 24, 0);
            bindWorkModeConfig(lpPhotoSingleResolution, 0, 0);
            bindWorkModeConfig(lpPhotoTimerResolution, 1, 0);
            bindWorkModeConfig(lpPhotoTimerTime, 1, 1);
            bindWorkModeConfig(lpMultiBurstResolution, 10, 0);
            bindWorkModeConfig(lpMultiBurstRate, 10, 1);
            bindWorkModeConfig(lpMultiTimelapseResolution, 11, 0);
            bindWorkModeConfig(lpMultiTimelapseInterval, 11, 2);
        }
        ;

        /**
         * Looks up each preference by its XML key and casts it, so each key in R.xml.preferences
         * must exist with the matching preference class.
         */
        private void findPrefers() {
            psMasterModeVideo = (PreferenceScreen) findPreference("key_master_mode_video_group");
            psMasterModePhoto = (PreferenceScreen) findPreference("key_master_mode_photo_group");
            psMasterModeMulti = (PreferenceScreen) findPreference("key_master_mode_multi_group");
            pcModeVideoNormal = (PreferenceCategory) findPreference("key_mode_video_normal_group");
            pcModeVideoLoop = (PreferenceCategory) findPreference("key_mode_video_loop_group");
            pcModeVideoTimelapse = (PreferenceCategory) findPreference("key_mode_video_timelapse_group");
            pcModeVideoPhoto = (PreferenceCategory) findPreference("key_mode_video_photo_group");
            pcModeVideoSlow = (PreferenceCategory) findPreference("key_mode_video_slow_group");
            pcModePhotoSingle = (PreferenceCategory) findPreference("key_mode_photo_single_group");
            pcModePhotoTimer = (PreferenceCategory) findPreference("key_mode_photo_timer_group");
            pcModeMultiBurst = (PreferenceCategory) findPreference("key_mode_multi_burst_group");
            pcModeMultiTimelapse = (PreferenceCategory) findPreference("key_mode_multi_timelapse_group");
            lpVideoNormalResolution = (HiListPreference) findPreference("key_mode_video_normal_resolution");
            lpVideoLoopResolution = (HiListPreference) findPreference("key_mode_video_loop_resolution");
            lpVideoLoopType = (HiListPreference) findPreference("key_mode_video_loop_type");
            lpVideoTimelapseResolution = (HiListPreference) findPreference("key_mode_video_timelapse_resolution");
            lpVideoTimelapseInterval = (HiListPreference) findPreference("key_mode_video_timelapse_interval");
            lpVideoSlowResolution = (HiListPreference) findPreference("key_mode_video_slow_resolution");
            lpPhotoSingleResolution = (HiListPreference) findPreference("key_mode_photo_single_resolution");
            lpPhotoTimerResolution = (HiListPreference) findPreference("key_mode_photo_timer_resolution");
            lpPhotoTimerTime = (HiListPreference) findPreference("key_mode_photo_timer_time");
            lpMultiBurstResolution = (HiListPreference) findPreference("key_mode_multi_burst_resolution");
            lpMultiBurstRate = (HiListPreference) findPreference("key_mode_multi_burst_rate");
            lpMultiTimelapseResolution = (HiListPreference) findPreference("key_mode_multi_timelapse_resolution");
            lpMultiTimelapseInterval = (HiListPreference) findPreference("key_mode_multi_timelapse_interval");
            psRecSetting = (PreferenceScreen) findPreference("rec_setting");
            lpVideoResolution = (HiListPreference) findPreference("video_resolution");
            lpVideoMode = (HiListPreference) findPreference("video_mode");
            cbpAudioCodec = (CheckBoxPreference) findPreference("audio_codec");
            cbpImageUpsideDown = (CheckBoxPreference) findPreference("image_upsidedown");
            cbpTimeTag = (CheckBoxPreference) findPreference("time_tag");
            pDeleteAllFiles = (Preference) findPreference("delete_all_files");
            pFormatSdCard = (Preference) findPreference("format_sd_card");
            lpSdcardTotal = (Preference) findPreference("sdcard_total");
            lpSdcardLeft = (Preference) findPreference("sdcard_left");
            lpScreenAutoSleep = (HiListPreference) findPreference("screen_auto_sleep");
            lpBootAction = (HiListPreference) findPreference("boot_action");
            pSetDateTime = (Preference) findPreference("set_datetime");
            pRestoreSettings = (Preference) findPreference("restore_settings");
            pModifyDvName = (Preference) findPreference("modify_dv_name");


            // Any device IP other than G.DEFAULTE_IP hides the rename item from the root screen.
            if (!G.dv.ip.equals(G.DEFAULTE_IP)) {
                getPreferenceScreen().removePreference(pModifyDvName);
            }
            // Devices whose name contains this marker lose the video_mode row. The field still
            // points at the detached preference, so later setValue calls on it still run.
            if(G.dv.deviceAttr.name.contains("3559")){
                psRecSetting.removePreference(lpVideoMode);
            }


        }

        /**
         * Keeps one of the two resolution schemes: with work-mode support the flat
         * video_resolution row goes, and without it the three per-mode screens go.
         */
        private void removePrefers() {
            if (bSupportWorkMode) {
                psRecSetting.removePreference(lpVideoResolution);

            } else {
                PreferenceScreen ps = getPreferenceScreen();
                ps.removePreference(psMasterModePhoto);
                ps.removePreference(psMasterModeMulti);
                ps.removePreference(psMasterModeVideo);
            }
            PreferenceCategory pCategory = (PreferenceCategory) findPreference("key_mode_video_photo_group");
            if (G.dv.deviceAttr.name != null) {
                G.dv.deviceAttr.name.contains("3559");
            }



        }

        /**
         * The comma list becomes both the shown labels and the stored values. For example,
         * "4K,1080P" with "1080P" gives two entries with 1080P selected. If either string is null,
         * the list is left as it was.
         */
        private void setupListPreference(ListPreference prefernece, String entriesValues, String values) {
            if(lpMultiBurstResolution == prefernece){
                Log.e("setupListPreference",""+entriesValues+"." + values);
            }

            if(entriesValues == null || values == null){
                return;
            }
            String[] valueList = entriesValues.split(",");
            prefernece.setEntries(valueList);
            prefernece.setEntryValues(valueList);
            prefernece.setValue(values);
        }

        /**
         * isAdded guards getString below, which needs an attached fragment; this method is also
         * reached from handler messages that can arrive after the fragment is detached.
         */
        private void setWorkModePreferValues(WorkModeConfig modeConfig) {
            if (!isAdded()) {
                return;
            }
            setupListPreference(lpVideoNormalResolution, modeConfig.videoNormalResolutionValues, modeConfig.videoNormalResolution);
            setupListPreference(lpVideoLoopResolution, modeConfig.videoLoopResolutionValues, modeConfig.videoLoopResolution);
            // Device loop-type tokens are shown as localized labels. "25MIN_5" is replaced first
            // because "5MIN_5" is part of it; in the other order, "25MIN_5" would become "2"
            // followed by the short label. WorkModeConfigListener reverses this mapping.
            setupListPreference(lpVideoLoopType, modeConfig.videoLoopTypeValues.replace("25MIN_5", this.getString(R.string.looptype_5)).replace("5MIN_5", this.getString(R.string.looptype_1)).replace("10MIN_5", this.getString(R.string.looptype_3))
                    , modeConfig.videoLoopType.replace("25MIN_5", this.getString(R.string.looptype_5)).replace("5MIN_5", this.getString(R.string.looptype_1)).replace("10MIN_5", this.getString(R.string.looptype_3)));
            setupListPreference(lpVideoTimelapseResolution, modeConfig.videoTimelapseResolutionValues, modeConfig.videoTimelapseResolution);
            setupListPreference(lpVideoTimelapseInterval, modeConfig.videoTimelapseIntervalValues, modeConfig.videoTimelapseInterval);
            if (G.dv.deviceAttr.name != null) {
                G.dv.deviceAttr.name.contains("3559");
            }
            setupListPreference(lpVideoSlowResolution, modeConfig.videoSlowResolutionValues, modeConfig.videoSlowResolution);
            setupListPreference(lpPhotoSingleResolution, modeConfig.photoSingleResolutionValues, modeConfig.photoSingleResolution);
            setupListPreference(lpPhotoTimerResolution, modeConfig.photoTimerResolutionValues, modeConfig.photoTimerResolution);
            setupListPreference(lpPhotoTimerTime, modeConfig.photoTimerTimeValues, modeConfig.photoTimerTime);
            setupListPreference(lpMultiBurstResolution, modeConfig.multiBurstResolutionValues, modeConfig.multiBurstResolution);
            setupListPreference(lpMultiBurstRate, modeConfig.multiBurstRateValues, modeConfig.multiBurstRate);
            setupListPreference(lpMultiTimelapseResolution, modeConfig.multiTimelapseResolutionValues, modeConfig.multiTimelapseResolution);
            setupListPreference(lpMultiTimelapseInterval, modeConfig.multiTimelapseIntervalValues, modeConfig.multiTimelapseInterval);

        }

        /**
         * Copies G.dv's cached values into every visible preference. onCreate, MSG_REFRESH_UI and
         * each successful work-mode change all call it, so it rebuilds the lists instead of
         * updating a single row.
         */
        private void setPreferValues() {
            if (bSupportWorkMode) {
                setWorkModePreferValues(G.dv.modeConfig);
            } else {
                // Frame rate is converted to the video mode first, so the combined value matches
                // an entry of the chosen array. For example, a resolution of 1080P with rate 30
                // becomes the value 1080P_30.
                updateVideoResolutionDataSource(G.dv.prefer.videoMode);
                lpVideoResolution.setValue(G.dv.prefer.videoResolution + "_" + G.dv.prefer.frameRate);

            }
            lpVideoMode.setValue(G.dv.prefer.videoMode);

            // The stored sizes are divided by 1000 and shown with one decimal, so a total of 29500
            // reads 29.5G. String.format uses the default locale, so the decimal mark can be a
            // comma.
            lpSdcardTotal.setSummary(String.format("%.1fG", G.dv.sdCardInfo.total / 1000.0f));
            // Free space is total minus used, with the same scaling as the total.
            lpSdcardLeft.setSummary(String.format("%.1fG", (G.dv.sdCardInfo.total - G.dv.sdCardInfo.used) / 1000.0f));

            cbpAudioCodec.setChecked(G.dv.prefer.audioCodec);
            cbpImageUpsideDown.setChecked(G.dv.prefer.imageUpsidedown);
            cbpTimeTag.setChecked(G.dv.prefer.timeTag);
            // The sleep time is cached as an int, but list values are strings, so it is converted
            // here and parsed back in handleSetResult.
            lpScreenAutoSleep.setValue(Integer.toString(G.dv.prefer.screenAutoSleep));

            lpBootAction.setValue(G.dv.prefer.bootAction);


        }

        /**
         * Returns false, so the preference keeps its old value until the device answers;
         * handleSetResult writes the new value only when arg1 is 0. The device call runs on the
         * worker thread. A key with no branch, or photo_resolution which makes no device call,
         * leaves arg1 at -1, and the handler then shows the failure toast.
         */
        class ChangeListener implements Preference.OnPreferenceChangeListener {
            @Override
            public boolean onPreferenceChange(final Preference p, final Object newValue) {
                mBackgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = handler.obtainMessage();
                        msg.obj = newValue;
                        String value = newValue.toString();
                        String key = p.getKey();
                        // -1 is the default failure code for keys that make no device call.
                        msg.arg1 = -1;
                        Log.d("454341324444555","run: " + " -----------------------------555555" );
                        if (key.equals("video_resolution")) {
                            Log.d("454341324444555","run: " + " -----------------------------33333" );
                            // The value is split at the last underscore, so 1080P_30 gives
                            // resolution 1080P and rate 30; a resolution that itself contains an
                            // underscore stays whole.
                            int posSplit = value.lastIndexOf("_");
                            String resolution = value.substring(0, posSplit);
                            String frame_rate = value.substring(posSplit + 1);
                            msg.arg1 = G.dv.setVideoInfo(resolution, Integer.parseInt(frame_rate));
                            msg.what = ID_VIDEO_RESOLUTION;
                        } else if (key.equals("frame_rate")) {
                            // Changes only the frame rate and keeps the cached resolution.
                            msg.arg1 = G.dv.setVideoInfo(G.dv.prefer.videoResolution, Integer.parseInt(value));
                            msg.what = ID_FRAME_RATE;
                        } else if (key.equals("field_of_view")) {
                            msg.arg1 = G.dv.setViewField(Integer.parseInt(value));
                            msg.what = ID_FIELD_OF_VIEW;
                        } else if (key.equals("video_mode")) {

                            msg.arg1 = G.dv.setVideoMode(value);
                            msg.what = ID_VIDEO_MODE;

                        } else if (key.equals("audio_codec")) {

                            // Checkbox preferences deliver a Boolean newValue, so the cast holds
                            // for these keys.
                            msg.arg1 = G.dv.setAudioEncode((Boolean) newValue);
                            msg.what = ID_AUDIO_CODEC;

                        } else if (key.equals("photo_resolution")) {

                            msg.what = ID_PHOTO_RESOLUTION;

                        } else if (key.equals("image_upsidedown")) {

                            msg.arg1 = G.dv.setFlip((Boolean) newValue);
                            msg.what = ID_IMAGE_UPSIDEDOWN;

                        } else if (key.equals("spot_metering")) {

                            msg.arg1 = G.dv.setSpotMeter((Boolean) newValue);
                            msg.what = ID_SPOT_METERING;

                        } else if (key.equals("time_tag")) {

                            msg.arg1 = G.dv.setTimeOsd((Boolean) newValue);
                            msg.what = ID_TIME_TAG;

                        } else if (key.equals("auto_shutdown")) {

                            msg.arg1 = G.dv.setAutoShutdown(Integer.parseInt(value));
                            msg.what = ID_AUTO_SHUTDOWN;

                        } else if (key.equals("boot_action")) {

                            msg.arg1 = G.dv.setBootAction(value);
                            msg.what = ID_BOOT_ACTION;

                        }
                        else if (key.equals("screen_auto_sleep")) {

                            msg.arg1 = G.dv.setScreenAutoSleep(Integer.parseInt(value));
                            msg.what = ID_SCREEN_AUTO_SLEEP;

                        }
                        else if (key.equals("screen_brightness")) {

                            msg.arg1 = G.dv.setScreenBrightness(Integer.parseInt(value));
                            msg.what = ID_SCREEN_BRIGHTNESS;

                        }
                        else if (key.equals("poweron_ui_mode")) {

                            msg.arg1 = G.dv.setPowerOnUiMode(Integer.parseInt(value));
                            msg.what = ID_POWERON_UI_MODE;

                        }
                        else if (key.equals("led_flicker")) {

                            msg.arg1 = G.dv.setLedState((Boolean) newValue);
                            msg.what = ID_LED_FLICKER;

                        }
                        else if (key.equals("buzzer_prompt")) {

                            msg.arg1 = G.dv.setBuzzerState((Boolean) newValue);
                            msg.what = ID_BUZZER_PROMPT;

                        }

                        // The result always goes back, including when no key matched, and then
                        // what stays at its default of 0.
                        handler.sendMessage(msg);
                    }
                });

                return false;
            }
        }
        ;

        /**
         * A single instance serves all four clickable items. msgID is written on click and read
         * when the user confirms, so the last item clicked decides the action.
         */
        class ClickListener implements Preference.OnPreferenceClickListener {


            int msgID=0;
            /**
             * Restore, format and delete show their own tip strings; any other tip id, such as
             * set_datetime, uses its own text as the message.
             */
            public void confirmTips(final int strTips,int strTitle) {

                String messtxt=strTips==R.string.restore_settings?getString(R.string.restore_tip):strTips==R.string.format_sd_card?getString(R.string.format_tip):strTips==R.string.delete_all_files?getString(R.string.delall_tip):getString(strTips);

                CustomDialog.Builder builder = new CustomDialog.Builder(SettingsFragment.this.getActivity());
                builder.setMessage(messtxt);
                builder.setTitle(getString(strTitle));
                builder.setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Only format (15) and delete (14) show a progress dialog; any one
                                // still open is dismissed first so they do not stack. The handler
                                // closes it when any result message arrives.
                                if(15==msgID||14==msgID) {
                                    if(progressdlg != null){
                                        progressdlg.dismiss();
                                    }
                                    CustomDialog_Progress.Builder progressBuilder
                                            = new CustomDialog_Progress.Builder(SettingsFragment.this.getActivity());
                                    progressBuilder.setTitle(strTips);

                                    progressBuilder.setMessage(getString(R.string.please_wait));


                                    progressdlg = progressBuilder.create();
                                    progressdlg.show();
                                }

                                // The device call runs on the worker thread; cases 14 and 15 make
                                // the same formatSdCard(null) call.
                                mBackgroundHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Message msg = handler.obtainMessage();
                                        msg.arg1 = -1;
                                        switch (msgID){
                                            case 15:
                                                msg.arg1=G.dv.formatSdCard(null);
                                                break;
                                            case 14:
                                                msg.arg1=G.dv.formatSdCard(null);
                                                break;
                                            case 22:
                                                msg.arg1 = G.dv.setPhoneTime2Camera();
                                                break;
                                            case 23:
                                                G.dv.restoreFactorySettings();
                                                msg.arg1 = 0;
                                                break;
                                            // An unmatched msgID returns without sending a
                                            // message, so the user sees no result toast.
                                            default:
                                                return;
                                        }
                                        msg.what = msgID;
                                        // Restore's result is handled 1000 ms later, and that
                                        // handling starts the reload of settings.
                                        if(msgID==23){
                                            handler.sendMessageDelayed(msg,1000);
                                        }else{
                                            handler.sendMessage(msg);
                                        }



                                    }
                                });
                                dialog.dismiss();
                            }
                        });

                builder.setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }

            @Override
            public boolean onPreferenceClick(final Preference p) {
                final String key = p.getKey();
                if (key.equals("format_sd_card") || key.equals("delete_all_files")) {
                    // sdState 2: no SD card present
                    if (G.dv.sdCardInfo==null||G.dv.sdCardInfo.sdState == 2 ) {
                        ToastManager.displayToast(SettingsFragment.this.getActivity(),R.string.no_sd_card);

                        return false;
                    }
                }
                int strTips=0;
                if (key.equals("format_sd_card")) {
                    strTips=R.string.format_sd_card;
                    msgID=ID_FORMAT_SD_CARD;
                    // The download cache is cleared as soon as the item is clicked, before the
                    // user confirms or cancels.
                    FileListManager.clearDownloadCache();
                } else if (key.equals("delete_all_files")) {
                    strTips=R.string.delete_all_files;
                    msgID=ID_DELETE_ALL_FILES;
                    FileListManager.clearDownloadCache();
                } else if (key.equals("restore_settings"))
                {
                    strTips=R.string.restore_settings;
                    msgID=ID_RESTORE_SETTINGS;
                }else if (key.equals("set_datetime") )
                {
                    strTips=R.string.set_datetime;
                    msgID=ID_SET_DATETIME;
                }


                // Every click ends in the confirmation dialog; no device call happens until its OK
                // button is pressed.
                confirmTips(strTips,R.string.warning);

                return false;
            }

        }

        /**
         * Sends a per-mode setting to the device on the worker thread. The returned code goes in
         * arg1 (0 means success), and the work mode and config id are packed into arg2 as workmode
         * * 100 + configid. For example, (21, 7) becomes 2107 and is decoded as 2107 / 100 = 21
         * and 2107 % 100 = 7, so config ids must stay below 100. Returning false keeps the old
         * list value until the result handler refreshes every list.
         */
        class WorkModeConfigListener implements Preference.OnPreferenceChangeListener {
            @Override
            public boolean onPreferenceChange(final Preference p, final Object newValue) {

                mBackgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("454341324444555","run: " + " -----------------------------66666" );
                        int workmode = p.getExtras().getInt("workmode");
                        int configid = p.getExtras().getInt("configid");
                        String svalue = newValue.toString();
                        // Reverses the display mapping in setWorkModePreferValues, turning
                        // localized loop labels back into device tokens before sending.
                        svalue = svalue.replace(SettingsFragment.this.getString(R.string.looptype_5), "25MIN_5")
                                .replace(SettingsFragment.this.getString(R.string.looptype_1), "5MIN_5")
                                .replace(SettingsFragment.this.getString(R.string.looptype_3), "10MIN_5");

                        int nResult = G.dv.setParameter(workmode, configid, svalue);
                        // multi burst resolution changed: make sure the burst rate is still supported
                        if(10 == workmode  && configid == 0){
                            Log.e("获取连拍分辨率"," WorkModeConfigListener");
                            // Asks the device which burst rates the new resolution allows; null is
                            // normalized to an empty string so the checks below cannot throw.
                            G.dv.modeConfig.multiBurstRateValues = G.dv.getCapability(10,1);
                            if(G.dv.modeConfig.multiBurstRateValues == null){
                                G.dv.modeConfig.multiBurstRateValues = "";
                            }
                            if(G.dv.modeConfig.multiBurstRate == null){
                                G.dv.modeConfig.multiBurstRate = "";
                            }
                            // The rate is reset only when the device reports a non-empty rate list
                            // and the current rate is blank or not found in it. The list is split
                            // at commas, so a rate of "5" does not count as present in "15,30".
                            if(!"".equals(G.dv.modeConfig.multiBurstRateValues)
                                    && (("".equals(G.dv.modeConfig.multiBurstRate)
                                    || !Arrays.asList(G.dv.modeConfig.multiBurstRateValues.split(",")).contains(G.dv.modeConfig.multiBurstRate)))){
                                // Falls back to the first rate reported. For example, "3,5,10"
                                // sets and caches rate 3, both on the device and in
                                // G.dv.modeConfig.
                                String[] values = G.dv.modeConfig.multiBurstRateValues.split(",");
                                if(values != null && values.length > 0){
                                    G.dv.setParameter(10,1,values[0]);
                                    G.dv.modeConfig.multiBurstRate = values[0];
                                }
                            }
                        }
                        Message msg = handler.obtainMessage();
                        msg.what = MSG_WORK_MODE_CONFIG;

                        // The value that was sent, after token mapping, is what the handler stores
                        // in G.dv.modeConfig on success.
                        msg.obj = svalue;
                        msg.arg1 = nResult;
                        msg.arg2 = workmode * 100 + configid;
                        handler.sendMessage(msg);
                    }
                });


                return false;
            }
        }

        ;

        /**
         * A plain thread that pulls all settings from the device and then asks the UI handler to
         * refresh. It does nothing when G.dv is null, and then no refresh is sent. It is started
         * from onCreate and again after a successful restore.
         */
        class GetPreferenceAndRefreshUI extends Thread {

            public GetPreferenceAndRefreshUI() {
                super("getPreferenceThread");
            }

            @Override
            public void run() {
                if (null == G.dv) {
                    return;
                }

                G.dv.loadRemotePreferences();

                handler.sendEmptyMessage(MSG_REFRESH_UI);
            }
        }

        ;

        /**
         * Chooses the NTSC arrays only for "NTSC" and the PAL arrays for any other mode. It also
         * rewrites the cached frame rate so the current selection fits the new arrays.
         */
        private void updateVideoResolutionDataSource(String videoMode) {
            if (videoMode.equals("NTSC")) {
                lpVideoResolution.setEntries(R.array.video_resolution_entries_ntsc);
                lpVideoResolution.setEntryValues(R.array.video_resolution_values_ntsc);
            } else {
                lpVideoResolution.setEntries(R.array.video_resolution_entries_pal);
                lpVideoResolution.setEntryValues(R.array.video_resolution_values_pal);
            }
            G.dv.prefer.frameRate = this.updateFrameRateByMode(G.dv.prefer.frameRate, videoMode);
        }

        /**
         * Converts between matching rates: for PAL, 30 becomes 25 and 60 becomes 50; for any other
         * mode, 25 becomes 30 and 50 becomes 60. Other rates, such as 120, are returned unchanged.
         */
        private String updateFrameRateByMode(String frameRate, String mode) {
            if (mode.equals("PAL")) {
                if (frameRate.equals("30")) {
                    return "25";
                } else if (frameRate.equals("60")) {
                    return "50";
                }
            } else {
                if (frameRate.equals("25")) {
                    return "30";
                } else if (frameRate.equals("50")) {
                    return "60";
                }
            }

            return frameRate;
        }
        /**
         * Shared between the confirmation dialog, which shows it, and the handler, which dismisses
         * it on every message.
         */
        private CustomDialog_Progress progressdlg;

        /**
         * On success it stores the value in the G.dv.modeConfig field chosen by the packed pair,
         * then calls setPreferValues so every list is rebuilt from modeConfig. A pair with no case
         * stores nothing, but the lists are still refreshed. On failure it only shows a toast, so
         * the list keeps its old value.
         */
        private void handlerWorkModeConfigResult(Message msg) {
            if (0 == msg.arg1) {
                String svalue = (String) msg.obj;

                // arg2 packs work mode * 100 + config id
                int workMode = msg.arg2 / 100;
                // Remainder by 100 gives the config id, so (10, 1), packed as 1001, gives work
                // mode 10 and config 1.
                int configId = msg.arg2 % 100;
                switch (workMode) {
                    case 20:
                        switch (configId) {
                            case 0:
                                G.dv.modeConfig.videoNormalResolution = svalue;
                                break;
                        }
                        break;
                    case 21:
                        switch (configId) {
                            case 0:
                                G.dv.modeConfig.videoLoopResolution = svalue;
                                break;
                            case 7:
                                G.dv.modeConfig.videoLoopType = svalue;
                                break;
                        }
                        break;
                    case 22:
                        switch (configId) {
                            case 0:
                                G.dv.modeConfig.videoTimelapseResolution = svalue;
                                break;
                            case 1:
                                G.dv.modeConfig.videoTimelapseInterval = svalue;
                                break;
                        }
                        break;
                    case 24:
                        switch (configId) {
                            case 0:
                                G.dv.modeConfig.videoSlowResolution = svalue;
                                break;
                        }
                        break;
                    case 0:
                        switch (configId) {
                            case 0:
                                G.dv.modeConfig.photoSingleResolution = svalue;
                                break;
                            case 2:
                                G.dv.modeConfig.photoSingleScene = svalue;
                                break;
                        }
                        break;
                    case 1:
                        switch (configId) {
                            case 0:
                                G.dv.modeConfig.photoTimerResolution = svalue;
                                break;
                            case 1:
                                G.dv.modeConfig.photoTimerTime = svalue;
                                break;
                            case 2:
                                G.dv.modeConfig.photoTimerScene = svalue;
                                break;
                        }
                        break;
                    case 2:
                        switch (configId) {
                            case 0:
                                G.dv.modeConfig.photoRawResolution = svalue;
                                break;
                        }
                        break;
                    // Case 10 receives both burst resolution and burst rate; the listener may
                    // already have replaced the cached rate before this runs.
                    case 10:
                        switch (configId) {
                            case 0:
                                Log.e("获取连拍参数",G.dv.modeConfig.photoSingleResolution);
                                G.dv.modeConfig.multiBurstResolution = svalue;
                                break;
                            case 1:
                                G.dv.modeConfig.multiBurstRate = svalue;
                                break;
                        }
                        break;
                    case 11:
                        switch (configId) {
                            case 0:
                                G.dv.modeConfig.multiTimelapseResolution = svalue;
                                break;
                            case 2:
                                G.dv.modeConfig.multiTimelapseInterval = svalue;
                                break;
                        }
                        break;
                    case 12:
                        switch (configId) {
                            case 0:
                                G.dv.modeConfig.multiContinuousResolution = svalue;
                                break;
                            case 3:
                                G.dv.modeConfig.multiContinuousRate = svalue;
                                break;
                        }
                        break;
                    case 23:
                        switch (configId) {
                            case 1:
                                G.dv.modeConfig.videoPhotoLapseInteral = svalue;
                                break;
                            case 2:
                                G.dv.modeConfig.videoPhotoSnapMode = svalue;
                                break;

                            case 3:
                                G.dv.modeConfig.videoPhotoSnapInterval = svalue;
                                break;
                            case 4:
                                G.dv.modeConfig.videoPhotoPhotoResolution = svalue;
                                break;
                            case 5:
                                G.dv.modeConfig.videoPhotoVideoResolution = svalue;
                                break;
                            case 6:
                                G.dv.modeConfig.videoPhotoMode = svalue;
                                break;
                        }
                        break;
                }

                setPreferValues();
            } else {
                ToastManager.displayToast(getActivity(), R.string.operation_failed);
            }
        }

        /**
         * Runs on the UI thread for direct setter and click results. Only when arg1 is 0 does it
         * update both the visible preference and the G.dv.prefer cache. IDs with no case here,
         * such as frame rate, field of view and spot metering, succeed without any visible change.
         */
        private void handleSetResult(Message msg) {


            if (0 == msg.arg1) {
                switch (msg.what) {
                    case ID_VIDEO_RESOLUTION:
                        // Splits the combined value again at the last underscore, the same way the
                        // listener did before sending.
                        String value = msg.obj.toString();
                        int posSplit = value.lastIndexOf("_");
                        String resolution = value.substring(0, posSplit);
                        String frame_rate = value.substring(posSplit + 1);
                        G.dv.prefer.videoResolution = resolution;
                        G.dv.prefer.frameRate = frame_rate;
                        lpVideoResolution.setValue(msg.obj.toString());
                        break;
                    case ID_VIDEO_MODE:
                        String value1 = msg.obj.toString();

                        lpVideoMode.setValue(value1);
                        G.dv.prefer.videoMode = value1;
                        // Changing mode swaps the resolution arrays and converts the cached rate.
                        // For example, switching to PAL while 1080P_30 is selected turns the rate
                        // into 25 and the selection into 1080P_25.
                        updateVideoResolutionDataSource(value1);
                        lpVideoResolution.setValue(G.dv.prefer.videoResolution + "_" + G.dv.prefer.frameRate);
                        break;
                    case ID_AUDIO_CODEC:
                        cbpAudioCodec.setChecked((Boolean) msg.obj);
                        G.dv.prefer.audioCodec = (Boolean) msg.obj;
                        break;
                    case ID_IMAGE_UPSIDEDOWN:
                        cbpImageUpsideDown.setChecked((Boolean) msg.obj);
                        G.dv.prefer.imageUpsidedown = (Boolean) msg.obj;

                        break;
                    case ID_TIME_TAG:
                        cbpTimeTag.setChecked((Boolean) msg.obj);
                        G.dv.prefer.timeTag = (Boolean) msg.obj;
                        break;
                    case ID_BOOT_ACTION:
                        lpBootAction.setValue(msg.obj.toString());
                        G.dv.prefer.bootAction = msg.obj.toString();
                        break;
                    case ID_SCREEN_AUTO_SLEEP :
                        // ListPreference values are strings, so the cast holds; the cache keeps
                        // the parsed int.
                        lpScreenAutoSleep.setValue((String)msg.obj);
                        G.dv.prefer.screenAutoSleep = Integer.parseInt((String)msg.obj);
                        break;
                    case ID_RESTORE_SETTINGS:
                        ToastManager.displayToast(getActivity(), R.string.operation_success);
                        // Reloads everything from the device, because a restore changes settings
                        // that this screen does not track one by one.
                        new GetPreferenceAndRefreshUI().start();
                        break;
                    case ID_FORMAT_SD_CARD:
                    case ID_DELETE_ALL_FILES:
                    case ID_SET_DATETIME:
                        ToastManager.displayToast(getActivity(), R.string.operation_success);
                        break;
                }

            } else {
                ToastManager.displayToast(getActivity(), R.string.operation_failed);
            }
        }


        /**
         * Looper.myLooper() is read when the fragment is built, which happens in the activity's
         * onStart on the UI thread, so handleMessage runs there. Any progress dialog is dismissed
         * first, then the message is routed by what: values below 100 go to handleSetResult, 100
         * refreshes all values and 101 stores a work-mode result.
         */
        Handler handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if(progressdlg != null){
                    progressdlg.dismiss();
                }
                if (msg.what < MSG_REFRESH_UI) {
                    handleSetResult(msg);
                } else {
                    switch (msg.what) {
                        case MSG_REFRESH_UI:
                            setPreferValues();
                            break;
                        case MSG_WORK_MODE_CONFIG:
                            handlerWorkModeConfigResult(msg);
                            break;

                    }
                }
                super.handleMessage(msg);
            }
        };
    }


    /**
     * Handles the app's sync broadcasts: the "data" extra is parsed by SyncMessageManager, and
     * only type 0 (state sync) is acted on; anything unparseable is ignored.
     */
    class MessageReceiver extends BroadcastReceiver {
        /**
         * Toast texts indexed by event code, with 19 entries for codes 0 to 18; the bounds check
         * in processMsgSyncState keeps the index inside the array.
         */
        final int[] aEventRes = new int[]{
                R.string.event_normal,
                R.string.event_record_space_full, R.string.event_record_error,
                R.string.event_snapshot_space_full, R.string.event_snapshot_error,
                R.string.event_sdcard_not_exist, R.string.event_sdcard_error,
                R.string.event_chip_temperature_high, R.string.event_battery_temperature_high,
                R.string.event_low_power, R.string.event_usb_connected, R.string.event_shutdown,
                R.string.event_usb_disconnected,
                R.string.event_chip_temperature_alarm, R.string.event_battery_temperature_alarm,
                R.string.event_low_power_alarm,
                R.string.event_sdcard_mounted,
                R.string.event_ac_on, R.string.event_ac_off
        };

        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("data");
            Message msg = SyncMessageManager.parseSyncMessage(data);
            if (null == msg) {
                return;
            }

            switch (msg.what) {
                // state sync message
                case 0:
                    processMsgSyncState((SyncStateMessage) msg.obj);
                    break;
            }
        }

        private void processMsgSyncState(SyncStateMessage syncState) {
            int mode = syncState.mode;
            int state = syncState.state;
            int event = syncState.event;
            int time = syncState.pasttime;
            Log.i(TAG, String.format("SyncMsg: {mode:%d, state(cmd):%d, event:%d, time:%d}", mode, state, event, time));
            // Integer division keeps only the tens digit, so mode 31 gives 3 and opens
            // MainActivity with CLEAR_TOP, which removes the activities above it in the task,
            // including this one.
            if (3 == mode / 10) {
                Intent intent = new Intent(PreferActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PreferActivity.this.startActivity(intent);
                return;
            }

            // Codes 1 to 18 show their text, except 16 (SD card mounted); 0 and anything out of
            // range are ignored.
            if (event > 0 && event < 19 && event != 16) {
                ToastManager.displayToast(PreferActivity.this, aEventRes[event]);
            }
        }
    }


    /**
     * Closes the settings screen when the link to the camera goes away. A Wi-Fi DISCONNECTED state
     * finishes the activity, and other Wi-Fi states are ignored. Receiving the keep-alive action
     * is treated as the camera being gone: the connection flag is cleared, then the app type
     * decides whether to finish the activity or return to HomeActivity.
     */
    private class NewDisConnectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                NetworkInfo.DetailedState dstate = info.getDetailedState();
                switch (dstate) {
                    case DISCONNECTED://和wifi模块断开连接
                        PreferActivity.this.finish();
                        break;
                    default:
                        break;

                }
            } else if (intent.getAction().equals("com.callario.xtugo.DV_ISALIVE_ACTION")) {
                DV.IsConnectCamera = false;

                if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_KBX) {
                    PreferActivity.this.finish();
                } else {
                    // CLEAR_TOP brings an existing HomeActivity forward and removes the activities
                    // above it in the task.
                    Intent i = new Intent(context, HomeActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);
                }
            }
        }
    }


}
