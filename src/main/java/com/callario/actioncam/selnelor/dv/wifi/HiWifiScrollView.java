/*
 * A Wi‑Fi picker view that fills a child column with one row per scanned network and one per saved
 * SSID out of range, then joins the network the user taps. Tapping an open or newly unlocked
 * network tells the camera to switch to station mode, joins the phone to that network, and polls
 * WifiInfo every 60 ms until it has an address or times out. Connection state is shared through
 * fields (mstrSSID, mstrPassWord, mVCurSelect, mCountTimeout) that the click listeners, worker
 * threads and two handlers all read and write. setHandler must be called before any list is built,
 * and setActivity before a password or verify dialog can open.
 */
package com.callario.actioncam.selnelor.dv.wifi;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.biz.HiWifiManager;
import com.callario.actioncam.selnelor.dv.biz.ToastManager;
import com.callario.actioncam.selnelor.dv.biz.Utility;
import com.callario.actioncam.selnelor.dv.dlg.Wifipasswdinputfrag;
import com.callario.actioncam.selnelor.dv.ui.Verifydvfrag;
import com.callario.xtugo.R;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 显示wifi的自定义ScrollView
 */

public class HiWifiScrollView extends ScrollView {
    private static final String TAG = "HiWifiScrollView";
    /**
     * Sizes below are dp values multiplied by mDispalyMetrix.density when used; the text sizes go
     * to TextView.setTextSize(float), which reads them as sp.
     */
    private static final int DEVICE_HEIGHT = 55;                    //　设备行高
    private static final int DEVICE_LEFT_MARGIN = 15;               //　行左内边距
    private static final int DEVICE_MARGIN = 1;
    private static final int DEVICE_TEXT_SIZE = 18;
    private static final int DEVICE_RIGHT_MARGIN = 20;
    private static final int BREAK_LINE_LEFT = 30;
    private static final int BREAK_LINE_RIGHT = 4;
    private static final int BREAK_LINE_TOP = 5;
    private static final int BREAK_LINE_BOTTOM = 5;
    private static final int ERROR_VALUE = 10;
    private static final int CHECK_TEXT_SIZE = 14;

    /**
     * Matched as substrings of ScanResult.capabilities; the trailing dash keeps "WPA-" from
     * matching inside "WPA2-", and it is cut off when the label is built.
     */
    private static final String ENCRY_WPA = "WPA-";
    private static final String ENCRY_WPA2 = "WPA2-";

    private Handler mHandler;
    /**
     * The only what that handVerifyDV answers by opening a dialog rather than changing a row's
     * text.
     */
    private static final int CHECK_POPUP_DLG = 1;

    private DisplayMetrics mDispalyMetrix;
    private LinearLayout layoutColumn;

    /**
     * Whats sent to handVerifyDV by the poll loop; each rewrites the state text of the row in
     * msg.obj.
     */
    private static final int CHECK_LINKING = 2;
    private static final int CHECK_GET_IP = 3;
    private static final int CHECK_VERIFY = 4;
    private static final int CHECK_IDENTIFING = 5;
    /**
     * View id given to each row's state TextView, so findViewById(CHECK_PWD_ID) on a row finds it;
     * the open-network click path looks it up with the literal 1, which is the same value.
     */
    private static final int CHECK_PWD_ID = 1;

    /**
     * Network id returned by connectNetwork; the poll loop counts as success only a connection
     * whose id matches it.
     */
    private int mNetID;

    /**
     * Number of polls done since joinNetwork reset it to zero; handler case 4 and the disconnected
     * branch jump it to MAX_COUNT_TIMEOUT to end the wait early.
     */
    private int mCountTimeout = 0;
    private static final int CHECK_CONNECT_TIMES = 60;      // ms
    /**
     * With 60 ms polls, 100 polls is about 6 s, before which a DISCONNECTED or INACTIVE state is
     * still tolerated.
     */
    private static final int MIN_COUNT_TIMEOUT = 100;
    /**
     * 15000 / 60 = 250 polls, so a join that never completes gives up after about 15 s.
     */
    private static final int MAX_COUNT_TIMEOUT = 15000 / CHECK_CONNECT_TIMES;

    private HiWifiManager mWifiManager;
    private Activity mActvitity;
    /**
     * SSID of the last tapped row; read by the connect thread, joinNetwork, the dialogs' handler
     * and the poll loop.
     */
    private String mstrSSID = "";
    private String mstrConnectSSID = "";
    /**
     * Set from the password dialog or cleared for open networks; connectDevice fills it from
     * stored device passwords when it is null or empty.
     */
    private String mstrPassWord = "";// 密码

    private Wifipasswdinputfrag mWifi_passwdInput; // 密码输入对话框
    private OnSetActivity mOnsetAct;
    /**
     * Written by the save thread in runWifiConnect and read only after join(), so the read sees
     * the thread's write.
     */
    private boolean mBcheckDV = false;
    /**
     * Last logged supplicant state, kept so the log line is written only when the state changes.
     */
    private SupplicantState mLastSupplican = null;
    /**
     * Row last tapped; its state text is updated while connecting.
     */
    private View mVCurSelect;

    private Verifydvfrag mVerify_dv;

    private Context mContext;


    /**
     * Density from the resources' display metrics drives every dp-to-pixel conversion in the row
     * builders, so it must be set before any row is added.
     */
    public HiWifiScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        if (null == mDispalyMetrix) {
            mDispalyMetrix = new DisplayMetrics();
        }
        mDispalyMetrix = context.getResources().getDisplayMetrics();
        Log.d(TAG, "mDispalyMetrix.density = " + mDispalyMetrix.density);
    }

    /**
     * mHandler is the owner's handler that gets an empty message (what 0) whenever a join ends or
     * a stored entry changes; wifimgr must be set before setListScanWifi or setScanWifi, which
     * call it at once.
     */
    public void setHandler(Handler mHandler, HiWifiManager wifimgr) {
        this.mHandler = mHandler;
        mWifiManager = wifimgr;
    }

    /**
     * Needed for the dialogs' FragmentManager, the not-in-range strings and finish() after a
     * successful join.
     */
    public void setActivity(Activity activity) {
        this.mActvitity = activity;
    }

    /**
     * Overload taking the callback that is disabled when a connect starts and re-enabled on each
     * failure path.
     */
    public void setActivity(OnSetActivity activity) {
        this.mOnsetAct = activity;
    }

    /**
     * A null list leaves the column untouched; rows are appended, so callers clear the list first
     * to avoid duplicates.
     */
    public void setListScanWifi(List<ScanResult> listScanResult) {
        if (listScanResult == null) {
            return;
        }
        if (layoutColumn == null) {
            layoutColumn = findViewById(R.id.device_column);
        }
        mstrConnectSSID = mWifiManager.getConnectWifiName();

        // A scan result is skipped only when it is the current network and a device password is
        // stored for it; Utility.isCameraWifi then removes the rest it matches.
        for (int i = 0; i < listScanResult.size(); i++) {
            if (mstrConnectSSID == null
                    || !mstrConnectSSID.equals(listScanResult.get(i).SSID)
                    || mWifiManager
                            .getDevicePassword(mstrConnectSSID) == null) {
                if (!Utility.isCameraWifi(listScanResult
                        .get(i).SSID)) {
                    addWifiDevice(listScanResult.get(i));
                    addBreakLine();
                }
            }
        }

        // Saved SSIDs that findScanResult does not locate in the scan get a greyed "not in range"
        // row, except names starting with "3516A".
        String[] nSSID = mWifiManager.getAllSSID();
        if (nSSID != null) {
            for (int m = 0; m < nSSID.length; m++) {
                if (mWifiManager.findScanResult(nSSID[m]) < 0) {
                    if (!nSSID[m].startsWith("3516A")) {
                        addNotRangeDevice(nSSID[m]);
                        addBreakLine();
                    }
                }
            }
        }
    }

    /**
     * Does nothing until a list has been built, since layoutColumn is looked up lazily.
     */
    public void clearList() {
        if (layoutColumn == null) {
            return;
        }
        layoutColumn.removeAllViews();
    }

    /**
     * Adds one row without the connected-with-password filter that setListScanWifi applies.
     */
    public void setScanWifi(ScanResult result) {
        if (layoutColumn == null) {
            layoutColumn = findViewById(R.id.device_column);
        }
        mstrConnectSSID = mWifiManager.getConnectWifiName();
        if (!Utility.isCameraWifi(result.SSID)) {
            addWifiDevice(result);
            addBreakLine();
        }
    }

    /**
     * Only the WPA and WPA2 markers count as locked; any other capabilities string gets the
     * unlocked icon and a wifi_lock tag of false.
     */
    private boolean judgeEncryption(String capabilities) {
        if (capabilities.contains(ENCRY_WPA)||capabilities.contains(ENCRY_WPA2)){
            return true;
        }
        return false;
    }

    /**
     * Looks the SSID up as a key in the default SharedPreferences; any stored value, even empty,
     * counts as a saved password.
     */
    private boolean judgeCheckPassword(String strSSID) {
        String strPassword = PreferenceManager.getDefaultSharedPreferences(mContext)
                .getString(strSSID, null);
        if (null != strPassword) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @Description: 添加wifi型号
     */
    private void addWifiDevice(final ScanResult result) {
    	// A hidden network with an empty SSID gets no row.
    	if (result.SSID.equals("")) 
    		return;
    	
        // For example at density 2.0 the row is 55 * 2.0 = 110 px high.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) (DEVICE_HEIGHT * mDispalyMetrix.density));
        RelativeLayout layout = new RelativeLayout(getContext());

        layout.setLayoutParams(params);
        layout.setBackgroundResource(R.drawable.selector_wifi_list);
        layout.setPadding(
                (int) (DEVICE_LEFT_MARGIN * mDispalyMetrix.density),
                0,
                (int) (DEVICE_RIGHT_MARGIN * mDispalyMetrix.density),
                0);

        RelativeLayout.LayoutParams SSIDparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        SSIDparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        SSIDparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        SSIDparams.setMargins(
                (int) (20 * mDispalyMetrix.density),
                (int) (BREAK_LINE_TOP * mDispalyMetrix.density),
                0,
                0);
        TextView SSID = new TextView(getContext());
        SSID.setTextColor(getResources().getColor(R.color.dialog_item_text));
        SSID.setLayoutParams(SSIDparams);
        SSID.setTextSize(DEVICE_TEXT_SIZE);
        SSID.setText(result.SSID);
        layout.addView(SSID);

        RelativeLayout.LayoutParams checkStateparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        checkStateparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        checkStateparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        checkStateparams.setMargins(
                (int) (20 * mDispalyMetrix.density),
                0, 0, (int) (BREAK_LINE_TOP * mDispalyMetrix.density));
        TextView checkState = new TextView(getContext());
        checkState.setLayoutParams(checkStateparams);
        checkState.setTextColor(getResources().getColor(R.color.gray_text));
        checkState.setTextSize(CHECK_TEXT_SIZE);
        // With a saved password the state reads connected when the SSID equals the current
        // network, otherwise password known.
        if (judgeCheckPassword(result.SSID)) {
            if (mstrConnectSSID != null
                    && mstrConnectSSID.equals(result.SSID)) {
                checkState.setText(R.string.verify_connected_device);
            } else {
                checkState.setText(R.string.verify_password_yes);
            }
        } else {
            // Builds the security label, e.g. capabilities "[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]"
            // give "WPA/WPA2", and only "[WPA2-PSK-CCMP]" gives "WPA2".
            String strEncryption = "";
            if (result.capabilities.contains(ENCRY_WPA)) {
                strEncryption = ENCRY_WPA.substring(0, ENCRY_WPA.length() - 1);
                if (result.capabilities.contains(ENCRY_WPA2)) {
                    strEncryption = strEncryption
                            + "/"
                            + ENCRY_WPA2.substring(0,
                                    ENCRY_WPA2.length() - 1);
                }
            } else if (result.capabilities.contains(ENCRY_WPA2)) {
                strEncryption = ENCRY_WPA2.substring(0,
                        ENCRY_WPA2.length() - 1);
            }
            // With no WPA marker the state text is left empty instead of formatting the
            // password-needed string.
            if (strEncryption.equals("")) {
                checkState.setText(strEncryption);
            } else {
                checkState.setText(String
                        .format(
                                mContext.getString(R.string.verify_password_no),
                                strEncryption));
            }
        }
        checkState.setId(CHECK_PWD_ID);
        layout.addView(checkState);

        RelativeLayout.LayoutParams singnalparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        singnalparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        singnalparams.addRule(RelativeLayout.CENTER_VERTICAL);
        ImageView singnal = new ImageView(getContext());
        singnal.setLayoutParams(singnalparams);
        // The lock flag is stored as a tag so the click listener can choose between joining
        // directly and asking for a password.
        if (!judgeEncryption(result.capabilities)) {
            singnal.setImageResource(R.drawable.wifi_unlock_level);
            layout.setTag(R.string.wifi_lock, false);
        } else {
            singnal.setImageResource(R.drawable.wifi_lock_level);
            layout.setTag(R.string.wifi_lock, true);
        }
        // ScanResult.level is negative dBm, so -45 becomes 45; the same positive value is kept as
        // a tag for getSingnalLevel.
        singnal.setImageLevel(-result.level);
        layout.setTag(R.string.wifi_singnal, -result.level);

        layout.addView(singnal);

        layout.setTag(R.string.wifi_name, result.SSID);
        layout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lists are filled by the get*KeyAndCodeList helpers and live only for this
                // click.
                List<String> listKey = new ArrayList<String>();
                List<String> listCode = new ArrayList<String>();
                mstrSSID = (String) v.getTag(R.string.wifi_name);
                // No saved password: an open network is joined at once with a null password, a
                // locked one opens the password dialog, which reports back through handler case 2.
                if (!judgeCheckPassword(mstrSSID)) {
                    if (!((Boolean) v.getTag(R.string.wifi_lock))) {
                        mstrPassWord = null;
                        // Shows the linking text at once, before the first poll updates it.
                        TextView tvVerifydv = v.findViewById(1);
                        tvVerifydv.setText(R.string.linking);
                        connectDevice();
                    } else {
                        mWifi_passwdInput = Wifipasswdinputfrag
                                .newInstance(mstrSSID);
                        mWifi_passwdInput.setHandler(handler);
                        mWifi_passwdInput.show(mActvitity.getFragmentManager(),
                                null);
                    }
                } else {
                    // With a saved password no join starts; the row only gathers details, fuller
                    // ones when it is the current network.
                    WifiInfo wifiInfo = mWifiManager.getConnectWifiInfo();
                    Log.d(TAG, "wifiInfo.toString():" + wifiInfo.toString());
                    if (mstrSSID.equals(mWifiManager.getConnectWifiName())) {
                        getConnectKeyAndCodeList(v, wifiInfo, listKey, listCode);
                    } else {
                        getCheckKeyAndCodelist(v, listKey, listCode);
                    }

                }
                // Stored after the dialog is shown, but before the dialog can answer, so handler
                // case 2 sees this row.
                mVCurSelect = v;
            }

        });
        layoutColumn.addView(layout);
    }

    /**
     * @Description: 没有扫描到设备的SSID
     */
    private void addNotRangeDevice(String strSSID) {

        // Same layout as a scanned row but with no selector background, no signal icon and no lock
        // or signal tags.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) (DEVICE_HEIGHT * mDispalyMetrix.density));
        RelativeLayout layout = new RelativeLayout(getContext());

        layout.setLayoutParams(params);
        layout.setPadding(
                (int) (DEVICE_LEFT_MARGIN * mDispalyMetrix.density),
                0,
                (int) (DEVICE_RIGHT_MARGIN * mDispalyMetrix.density),
                0);

        RelativeLayout.LayoutParams SSIDparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        SSIDparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        SSIDparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        SSIDparams.setMargins(
                (int) (20 * mDispalyMetrix.density),
                (int) (BREAK_LINE_TOP * mDispalyMetrix.density),
                0,
                0);
        TextView SSID = new TextView(getContext());
        SSID.setTextColor(getResources().getColor(R.color.dialog_item_text));
        SSID.setLayoutParams(SSIDparams);
        SSID.setTextSize(DEVICE_TEXT_SIZE);
        SSID.setText(strSSID);
        layout.addView(SSID);

        RelativeLayout.LayoutParams checkStateparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        checkStateparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        checkStateparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        checkStateparams.setMargins(
                (int) (20 * mDispalyMetrix.density),
                0, 0, (int) (BREAK_LINE_TOP * mDispalyMetrix.density));
        TextView checkState = new TextView(getContext());
        checkState.setLayoutParams(checkStateparams);
        checkState.setTextColor(getResources().getColor(R.color.gray_text));
        checkState.setTextSize(CHECK_TEXT_SIZE);
        checkState.setText(R.string.verify_not_range);

        layout.addView(checkState);
        checkState.setId(CHECK_PWD_ID);

        layout.setTag(R.string.wifi_name, strSSID);
        // Tapping an out-of-range row only gathers its not-in-range details; no join is attempted.
        layout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> listKey = new ArrayList<String>();
                List<String> listCode = new ArrayList<String>();
                mstrSSID = (String) v.getTag(R.string.wifi_name);
                getNotRangeKeyAndCodeList(listKey, listCode);
            }
        });
        layoutColumn.addView(layout);
    }

    /**
     * Maps the positive signal value to one of five labels, e.g. 45 falls in the third band (41 to
     * 60); values above 100 add no label.
     */
    private void getSingnalLevel(List<String> listCode, int singnal) {
        if (singnal <= 25) {
            listCode.add(mContext
                    .getString(R.string.wifi_connect_singnal_level1));
        } else if (singnal <= 40) {
            listCode.add(mContext
                    .getString(R.string.wifi_connect_singnal_level2));
        } else if (singnal <= 60) {
            listCode.add(mContext
                    .getString(R.string.wifi_connect_singnal_level3));
        } else if (singnal <= 85) {
            listCode.add(mContext
                    .getString(R.string.wifi_connect_singnal_level4));
        } else if (singnal <= 100) {
            listCode.add(mContext
                    .getString(R.string.wifi_connect_singnal_level5));
        }

    }

    /**
     * Two key/value pairs, password known and signal, for a saved network that is not the current
     * one.
     */
    private void getCheckKeyAndCodelist(View v, List<String> listKey,
                                        List<String> listCode) {
        listKey.add(mContext.getString(R.string.wifi_connect_state));
        listCode.add(mContext.getString(R.string.verify_password_yes));

        int singnal = (Integer) v.getTag(R.string.wifi_singnal);
        listKey.add(mContext.getString(R.string.wifi_connect_singnal));
        getSingnalLevel(listCode, singnal);
    }

    /**
     * Uses the activity for strings, so setActivity(Activity) must have been called.
     */
    private void getNotRangeKeyAndCodeList(List<String> listKey,
                                           List<String> listCode) {
        listKey.add(mActvitity.getString(R.string.wifi_connect_state));
        listCode.add(mActvitity.getString(R.string.verify_not_range));
    }

    /**
     * Five pairs for the current network: state, link speed, signal band, IP address and BSSID.
     */
    private void getConnectKeyAndCodeList(View v, WifiInfo wifiInfo,
                                          List<String> listKey, List<String> listCode) {
        listKey.add(mContext.getString(R.string.wifi_connect_state));
        listCode.add(mContext.getString(R.string.verify_connected_device));

        listKey.add(mContext.getString(R.string.wifi_connect_speed));
        // WifiInfo.getLinkSpeed is in Mbps, e.g. 72 becomes "72Mbps".
        String strTemp = wifiInfo.getLinkSpeed() + "Mbps";
        listCode.add(strTemp);

        int singnal = (Integer) v.getTag(R.string.wifi_singnal);
        listKey.add(mContext.getString(R.string.wifi_connect_singnal));
        getSingnalLevel(listCode, singnal);

        listKey.add(mContext.getString(R.string.wifi_connect_ip));
        // getIpAddress packs the address into an int that getIPFromInt unpacks.
        String strIP = getIPFromInt(wifiInfo.getIpAddress());
        listCode.add(strIP);

        listKey.add(mContext.getString(R.string.wifi_connect_mac));
        strTemp = wifiInfo.getBSSID();
        listCode.add(strTemp);
    }

    // convert the little-endian int ip to a dotted address string
    private String getIPFromInt(int nIp) {
        try {
            byte[] ipbyte = new byte[4];
            ipbyte[0] = (byte) (nIp & 0xFF);
            ipbyte[1] = (byte) ((nIp & 0xFF00) >> 8);
            ipbyte[2] = (byte) ((nIp & 0xFF0000) >> 16);
            ipbyte[3] = (byte) ((nIp & 0xFF000000) >> 24);
            InetAddress ip = Inet4Address.getByAddress(ipbyte);

            return ip.getHostAddress();

        } catch (Exception e) {
            // Any exception yields the all-zero address rather than an error.
            return "0.0.0.0";
        }
    }

    /**
     * A divider 1 px high, inset 30 dp from the left and 4 dp from the right, appended after each
     * row.
     */
    private void addBreakLine() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        ImageView breakLine = new ImageView(getContext());
        params.setMargins(
                (int) (BREAK_LINE_LEFT * mDispalyMetrix.density),
                0,
                (int) (BREAK_LINE_RIGHT * mDispalyMetrix.density),
                0);
        breakLine.setLayoutParams(params);
        breakLine.setBackgroundColor(getResources().getColor(R.color.dialog_item_divider));
        layoutColumn.addView(breakLine);
    }

    /**
     * The caller shows the linking state first; joinNetwork and the poll loop then run on
     * handler's looper.
     */
    private void connectDevice() {
        if (null != mOnsetAct) {
            mOnsetAct.setEnable(false);
        }

        // The camera is told the SSID and password to switch to station mode. joinNetwork is
        // posted to the handler only after that command returns, so it always finishes before
        // disconnectWifi drops the current link.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // A password typed in the dialog wins; otherwise the stored device password is
                // used, and a missing one becomes "" so it can be sent and quoted.
                if (mstrPassWord == null || mstrPassWord.equals("")) {
                    mstrPassWord = mWifiManager
                            .getDevicePassword(mstrSSID);
                }
                if (mstrPassWord == null) {
                    mstrPassWord = "";
                }

                Log.d(TAG, "setWifiToSta start");
                int ret = G.dv.setWifiToSta(mstrSSID,
                        mstrPassWord);
                Log.d(TAG, "setWifiToSta ret:" + ret);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        joinNetwork();
                    }
                });
            }
        });

        thread.start();
    }

    /**
     * Drops the current link, then joins the tapped network; this runs after the camera command
     * because connectDevice posts it.
     */
    private void joinNetwork() {
        mWifiManager.disconnectWifi();
        // WifiConfiguration-style quoting, e.g. SSID MyCam becomes "\"MyCam\"", and an empty
        // password becomes "\"\"".
        mNetID = mWifiManager.connectNetwork("\"" + mstrSSID
                + "\"", "\"" + mstrPassWord + "\"");
        // A negative id means the join was refused, so the wait never starts and the owner is
        // notified at once.
        if (mNetID < 0) {
            Log.d(TAG, "mNetID = " + mNetID);
            if (null != mOnsetAct) {
                mOnsetAct.setEnable(true);
            }
            if (mHandler != null) {
                Message msg = mHandler.obtainMessage();
                mHandler.sendMessage(msg);
            }
            return;
        }
        Log.d(TAG, "connectDevice:" + mstrSSID);
        // The counter is reset here so each join gets the full poll budget.
        mCountTimeout = 0;
        handler.postDelayed(runWifiConnect, CHECK_CONNECT_TIMES);
    }

    /**
     * Bound to the looper of the thread that constructs the view; it only changes the text of the
     * row in msg.obj.
     */
    private Handler handVerifyDV = new Handler(Looper.myLooper()) {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHECK_POPUP_DLG:
                    mVerify_dv = Verifydvfrag
                            .newInstance(mstrSSID);
                    mVerify_dv.setHandler(handler);
                    mVerify_dv.show(mActvitity.getFragmentManager(), null);
                    break;
                case CHECK_LINKING:
                    View vLinking = (View) msg.obj;
                    TextView tvLinking = (TextView) vLinking
                            .findViewById(CHECK_PWD_ID);
                    tvLinking.setText(R.string.linking);
                    break;
                case CHECK_GET_IP:
                    View vGetip = (View) msg.obj;
                    TextView tvGetip = (TextView) vGetip
                            .findViewById(CHECK_PWD_ID);
                    tvGetip.setText(R.string.verify_get_ip);
                    break;
                case CHECK_VERIFY:
                    View vVerify = (View) msg.obj;
                    TextView tvVerify = (TextView) vVerify
                            .findViewById(CHECK_PWD_ID);
                    tvVerify.setText(R.string.verify_checking);
                    break;
                case CHECK_IDENTIFING:
                    View vCheck = (View) msg.obj;
                    TextView tvCheck = (TextView) vCheck
                            .findViewById(CHECK_PWD_ID);
                    tvCheck.setText(R.string.verify_identifing);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Receives the password and verify dialogs' results and the posted joinNetwork; whats 1 to 4
     * are literals, separate from the CHECK_* values used by handVerifyDV.
     */
    private Handler handler = new Handler(Looper.myLooper()) {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Forgets the current network by its id and tells the owner to refresh.
                case 1:
                    WifiInfo wifi = mWifiManager.getConnectWifiInfo();
                    if (wifi != null) {
                        mWifiManager.disconnectCurWifi(wifi.getNetworkId());
                    }
                    if (null != mHandler) {
                        Message msg1 = mHandler.obtainMessage();
                        mHandler.sendMessage(msg1);
                    }
                    break;
                // msg.obj carries the password; arg1 of 2 starts the join for mVCurSelect, any
                // other value puts the camera back in access-point mode on a worker thread.
                case 2:
                    mstrPassWord = (String) msg.obj;
                    Log.d(TAG, "msg.arg1:" + msg.arg1);
                    if (2 == msg.arg1) {
                        TextView tvLinking = (TextView) mVCurSelect
                                .findViewById(CHECK_PWD_ID);
                        tvLinking.setText(R.string.linking);
                        connectDevice();
                    } else {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(TAG, "case WIFI_DISCONNECT setWifiToAp");
                                int ret = G.dv
                                        .setWifiToAp();
                                // After returning to access-point mode the camera address is reset
                                // to G.DEFAULTE_IP before the phone disconnects.
                                G.dv.setIP(G.DEFAULTE_IP);
                                Log.d(TAG, "setWifiToAp ret:" + ret);
                                mWifiManager.disconnectWifi();
                                if (null != mHandler) {
                                    Message msg = mHandler
                                            .obtainMessage();
                                    mHandler.sendMessage(msg);
                                }
                            }
                        }).start();
                    }

                    break;
                // Removes stored device info for the SSID in msg.obj and clears the configuration
                // for mstrSSID, then notifies the owner.
                case 3:
                    mWifiManager.removeDeviceInfo((String) msg.obj);
                    mWifiManager.clearConfigure(mstrSSID);
                    if (mHandler != null) {
                        Message mMsg = mHandler.obtainMessage();
                        mHandler.sendMessage(mMsg);
                    }
                    break;
                // Forces the wait to end: the next poll succeeds only if the join has already
                // completed, otherwise the counter reaches 251 and fails.
                case 4:
                    mCountTimeout = MAX_COUNT_TIMEOUT;
                    handler.postDelayed(runWifiConnect, CHECK_CONNECT_TIMES);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * One poll of the join; it reschedules itself every 60 ms until success, timeout or missing
     * WifiInfo, and each end path re-enables the owner and notifies mHandler.
     */
    Runnable runWifiConnect = (new Runnable() {

        @Override
        public void run() {
            WifiInfo wifiInfo = mWifiManager.getConnectWifiInfo();
            if (null == wifiInfo) {
                // With no WifiInfo the poll is not rescheduled; the wait ends as a failure.
                if (null != mOnsetAct) {
                    mOnsetAct.setEnable(true);
                }
                if (mHandler != null) {
                    Message msgNoInfo = mHandler.obtainMessage();
                    mHandler.sendMessage(msgNoInfo);
                }
                ToastManager
                        .displayToast(getContext(),
                                R.string.wifi_connect_failed);
                return;
            }

            // A single message is obtained per poll and sent at most once, only by the states that
            // change the row text.
            Message msg = handVerifyDV.obtainMessage();
            SupplicantState supplican = wifiInfo.getSupplicantState();
            // Supplicant states are compared so the log records transitions rather than every 60
            // ms poll.
            if (mLastSupplican == null || !mLastSupplican.equals(supplican)) {
                Log.d(TAG, "supplican:" + supplican);
                mLastSupplican = supplican;
            }
            boolean bVerifying = false;
            switch (supplican) {
                // Once 100 polls have passed, a disconnected or inactive state jumps the counter
                // to 250 so the increment below ends the wait on this poll.
                case DISCONNECTED:
                case INACTIVE:
                    if (mCountTimeout >= MIN_COUNT_TIMEOUT) {
                        mCountTimeout = MAX_COUNT_TIMEOUT;
                    }
                    break;
                // SCANNING shows linking, FOUR_WAY_HANDSHAKE shows identifying and AUTHENTICATING
                // shows the getting-IP text.
                case SCANNING:
                    msg.what = CHECK_LINKING;
                    msg.obj = mVCurSelect;
                    handVerifyDV.sendMessage(msg);
                    break;
                // COMPLETED alone is not success; the id and address checks below must also pass.
                case COMPLETED:
                    bVerifying = true;
                    break;
                case FOUR_WAY_HANDSHAKE:
                    msg.what = CHECK_IDENTIFING;
                    msg.obj = mVCurSelect;
                    handVerifyDV.sendMessage(msg);
                    break;
                case AUTHENTICATING:
                    msg.what = CHECK_GET_IP;
                    msg.obj = mVCurSelect;
                    handVerifyDV.sendMessage(msg);
                    break;
                default:
                    break;
            }
            // Success needs our network id, a completed supplicant and a non-zero IP, so a
            // completed link to another network keeps polling.
            if (wifiInfo.getNetworkId() == mNetID && bVerifying
                    && wifiInfo.getIpAddress() != 0) {
                // Saves the SSID and password as device info on a worker thread and sets mBcheckDV
                // in both branches.
                Thread tThread = new Thread() {
                    @Override
                    public void run() {
                        if (mWifiManager.getDevicePassword(mstrSSID) != null) {
                            mBcheckDV = true;
                            mWifiManager.saveDeviceInfo(mstrSSID, mstrPassWord);
                            return;
                        }

                        mBcheckDV = true;
                        mWifiManager.saveDeviceInfo(mstrSSID, mstrPassWord);
                    }
                };
                tThread.start();
                try {
                    // Blocks the looper thread until the save is done, so finish() never runs
                    // before the device info is stored.
                    tThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (mHandler != null) {
                    Message msgFinish = mHandler.obtainMessage();
                    mHandler.sendMessage(msgFinish);
                }
                // With mBcheckDV set the activity is finished; otherwise the owner is re-enabled
                // and a failure toast is shown.
                if (!mBcheckDV) {
                    if (null != mOnsetAct) {
                        mOnsetAct.setEnable(true);
                    }
                    ToastManager
                            .displayToast(getContext(),
                                    R.string.wifi_connect_failed);
                } else {
                    mActvitity.finish();
                }
            } else {
                // Each failed check costs one poll; at 250 polls, about 15 s, the join is reported
                // as failed.
                mCountTimeout++;
                if (mCountTimeout >= MAX_COUNT_TIMEOUT) {

                    if (null != mOnsetAct) {
                        mOnsetAct.setEnable(true);
                    }
                    if (mHandler != null) {
                        Message msg1 = mHandler.obtainMessage();
                        mHandler.sendMessage(msg1);
                    }
                    ToastManager
                            .displayToast(getContext(),
                                    R.string.wifi_connect_failed);
                } else {

                    // Reposts this same Runnable, keeping one poll pending at a time.
                    handler.postDelayed(this, CHECK_CONNECT_TIMES);
                }
            }
        }
    });

    /**
     * setEnable(false) is called when a connect starts and setEnable(true) on each path that ends
     * it without finishing the activity.
     */
    public interface OnSetActivity {
        public void setEnable(boolean bEnable);
    }
}
