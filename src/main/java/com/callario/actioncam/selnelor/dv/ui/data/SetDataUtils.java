/*
 * Fetches camera settings over HTTP CGI requests and turns the key-value replies into rows for a
 * settings screen. Each request goes to CameraParameters.BaseUrl, and its reply is parsed into a
 * TreeMap by StringParser.getMap2. The comma-separated item and cur keys from that map are split
 * and paired by index. getModelSetData feeds getItem and getDeviceSetData feeds getItem2; these
 * pick a text row, a switch row or a row with no view for each item, and getItem2 also calls
 * getDeviceSupportParms once per item to choose between switch and text. Other methods query or
 * command the camera's current work mode, reset it, or hand Wi-Fi info to a listener that has to
 * be registered first.
 */
package com.callario.actioncam.selnelor.dv.ui.data;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.biz.DV;
import com.callario.actioncam.selnelor.dv.net.HttpProxy;
import com.callario.actioncam.selnelor.dv.net.HttpResult;
import com.callario.actioncam.selnelor.dv.net.StringParser;
import com.callario.actioncam.selnelor.dv.ui._interface.GetWifiInforListener;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.selnelor.dv.ui.model.SettingItemModel;
import com.callario.actioncam.selnelor.dv.ui.weight.WeChatSwitchButton;
import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class SetDataUtils {
    /**
     * Created lazily by the first getInstance call; the only state an instance holds is
     * getWifiInforListener.
     */
    private static SetDataUtils instance;

    private SetDataUtils() {
    }

    public static SetDataUtils getInstance() {
        if (instance == null) {
            instance = new SetDataUtils();
        }
        return instance;
    }

    /**
     * Receives the parsed getwifi.cgi reply. getWifiInfor calls it directly on success, so it must
     * be set through setGetWifiInforListener before getWifiInfor runs.
     */
    public GetWifiInforListener getWifiInforListener;

    /**
     * Requests the primary menu of the current mode G.dv.Strmode and returns its rows. Returns
     * null when the status is not HTTP_OK or the reply has no non-empty item key. A missing or
     * empty cur stays "" and splits to a single empty entry.
     */
    public ArrayList<SettingItemModel> getModelSetData(Context mContext) {
        String url = CameraParameters.BaseUrl + "getprimarymenuitem.cgi?-workmode=" + G.dv.Strmode;
        // The mode name is joined into the URL as is, so any spaces are replaced with %20 here;
        // e.g. "a b" becomes "a%20b".
        if (url.contains(" ")) {
            url = url.replaceAll(" ", "%20");
        }
        HttpResult httpResult = HttpProxy.doHttpGetForContent(url);
        Log.d("tagying", "getModelSetData: " + " ---------------------   " + httpResult.statusCode + "    " + url + "     " + httpResult.content);

        if (httpResult.statusCode == HttpResult.HTTP_OK) {
            TreeMap<String, String> treeMap = new TreeMap<>();
            StringParser.getMap2(httpResult.content, treeMap);
            String item = "", cur = "";
            // cur is split with a negative limit, so an empty last value is kept and value stays
            // aligned with item.
            if (treeMap.containsKey("item") && !treeMap.get("item").equals("")) {
                item = treeMap.get("item");
            }
            if (treeMap.containsKey("cur") && !treeMap.get("cur").equals("")) {
                cur = treeMap.get("cur");
            }
            if (!item.equals("")) {
                return getItem(item.split(","), cur.split(",", -1), mContext);
            }

        }
        return null;
    }

    /**
     * Builds one row per entry in item, pairing item[i] with value[i] by index, so value must have
     * at least as many entries as item. shownValues holds the localized text shown, value keeps the
     * raw camera string.
     */
    public ArrayList<SettingItemModel> getItem(String[] item, String[] value, Context mContext) {
        ArrayList<SettingItemModel> settingItemModels = new ArrayList<>();
        // Localized text is computed once per value using the device language code, and the loop
        // below reads it by the same index as value.
        String[] shownValues = new String[value.length];
        for (int i = 0; i < value.length; i++) {
            shownValues[i] = FileUtils.getInstance().changeStr(value[i], Locale.getDefault().getLanguage());
        }
        // 高帧率分辨率下防抖不可选，该状态对后续条目保持
        boolean isSelect = true;
        for (int i = 0; i < item.length; i++) {
            Log.d("4561532323", "getItem: " + " -----------------  " + item[i]);
            TextView textview = creatTextView(mContext);
            textview.setText(shownValues[i]);
            // The comparison uses the localized shownValues text, not the raw value. Any of the
            // eight listed strings sets isSelect to false, and nothing sets it back to true.
            if (item[i].equals("Resolution")) {
                if (shownValues[i].equals("720P100") || shownValues[i].equals("720P200")
                        || shownValues[i].equals("1080P100") || shownValues[i].equals("1080P200")
                        || shownValues[i].equals("720P120") || shownValues[i].equals("720P240")
                        || shownValues[i].equals("1080P120") || shownValues[i].equals("1080P240")) {
                    isSelect = false;
                }
            }

            // isSelect only reaches ImageStabilize rows that come after Resolution in item. An
            // ImageStabilize row listed before Resolution is built while isSelect is still true.
            if (item[i].equals("ImageStabilize")) {
                settingItemModels.add(new SettingItemModel(2, i, item[i], value[i], item[i], shownValues[i], textview, isSelect));
            } else {
                settingItemModels.add(new SettingItemModel(2, i, item[i], value[i], item[i], shownValues[i], textview, true));
            }
        }
        return settingItemModels;
    }

    /**
     * Builds the value label for type 2 rows: wrap-content LinearLayout params, white text, 16sp.
     */
    public TextView creatTextView(Context mContext) {
        TextView textview = new TextView(mContext);
        textview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textview.setTextColor(mContext.getResources().getColor(R.color.white));
        textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return textview;
    }

    /**
     * Same flow as getModelSetData, but for the fixed System work mode, with rows built by
     * getItem2. Returns null on a non-OK status or an empty item.
     */
    public ArrayList<SettingItemModel> getDeviceSetData(Context mContext) {
        String url = CameraParameters.BaseUrl + "getprimarymenuitem.cgi?-workmode=System";
        HttpResult httpResult = HttpProxy.doHttpGetForContent(url);
        Log.d("tagying", "getDeviceSetData: " + " -----------------   " + httpResult.content);
        if (httpResult.statusCode == HttpResult.HTTP_OK) {
            TreeMap<String, String> treeMap = new TreeMap<>();
            StringParser.getMap2(httpResult.content, treeMap);
            Log.d("85423", "getDeviceSetData:  -----------------  " + treeMap.toString());
            String item = "", cur = "";
            if (!TextUtils.isEmpty(treeMap.get("item"))) {
                item = treeMap.get("item");
            }
            if (!TextUtils.isEmpty(treeMap.get("cur"))) {
                // A plain split drops trailing empty strings, and the appended entry stops that:
                // "ON," gives ["ON"], but "ON,,test" gives ["ON","","test"], so an empty last
                // value still lines up with its item. value then has one more entry than cur had.
                cur = treeMap.get("cur") + ",test";
            }
            if (!TextUtils.isEmpty(item)) {
                return getItem2(item.split(","), cur.split(","), mContext);
            }
        }
        return null;
    }

    /**
     * Picks a row type for each item: type 2 carries a TextView, type 3 a WeChatSwitchButton, and
     * type 1 no view. getDeviceSupportParms is requested for every item before the branch, so
     * building the list costs one extra request per item.
     */
    public ArrayList<SettingItemModel> getItem2(String[] item, String[] value, Context mContext) {
        ArrayList<SettingItemModel> settingItemModels = new ArrayList<>();
        String[] shownValues = new String[value.length];
        for (int i = 0; i < value.length; i++) {
            shownValues[i] = FileUtils.getInstance().changeStr(value[i], Locale.getDefault().getLanguage());
        }
        for (int i = 0; i < item.length; i++) {
            String[] deviceSupportParms = getInstance().getDeviceSupportParms(item[i]);
            // A failed or empty lookup becomes an empty array. Its length 0 counts as two or fewer
            // options, so an ON/OFF item then gets a switch.
            if (deviceSupportParms == null) {
                deviceSupportParms = new String[0];
            }
            Log.d("56621321", "getItem2: " + " ------------------  " + item[i]);
            // These two items always get a text row, whatever their value is.
            if (item[i].equals("AV Out") || item[i].equals("Auto Dormant")) {
                TextView textview = creatTextView(mContext);
                textview.setText(shownValues[i]);
                settingItemModels.add(new SettingItemModel(2, i, item[i], value[i], item[i], shownValues[i], textview, true));
            } else {
                if (!item[i].equals("Time Set") && !item[i].equals("Auto Sync Time")) {
                    // Any non-empty value other than the exact strings ON and OFF gets a type 2
                    // text row.
                    if (!value[i].equals("") && !value[i].equals("ON") && !value[i].equals("OFF") && value[i] != null) {
                        TextView textview = creatTextView(mContext);
                        textview.setText(shownValues[i]);
                        Log.d("85423", "getItem2:  ----------2---aaaaa--  " + item[i] + "    " + value[i]);
                        settingItemModels.add(new SettingItemModel(2, i, item[i], value[i], item[i], shownValues[i], textview, true));
                    } else if (value[i].equals("ON") || value[i].equals("OFF")) {
                        // 只有两个可选值时用开关显示
                        if (deviceSupportParms.length <= 2) {
                            // The switch starts on only for the exact string ON.
                            WeChatSwitchButton weChatSwitchButton = createSwitch(mContext, value[i].equals("ON"));
                            Log.d("85423", "getItem2:  --------3-------  " + item[i] + "    " + value[i] + "       " + deviceSupportParms.length);
                            settingItemModels.add(new SettingItemModel(3, i, item[i], value[i], item[i], shownValues[i], weChatSwitchButton, true));
                        } else {
                            // ON/OFF items with three or more supported options are shown as text
                            // instead; e.g. 3 options gives a type 2 row.
                            TextView textview = creatTextView(mContext);
                            textview.setText(shownValues[i]);
                            Log.d("85423", "getItem2:  ----------2--bbbbb---  " + item[i] + "    " + value[i] + "       " + deviceSupportParms.length);
                            settingItemModels.add(new SettingItemModel(2, i, item[i], value[i], item[i], shownValues[i], textview, true));
                        }
                    } else if (value[i].equals("") || value[i] == null) {
                        Log.d("85423", "getItem2:  -------1--------  " + item[i] + "    " + value[i]);
                        // An empty value gets a type 1 row with no view. Its shown text is
                        // whatever changeStr returns for the empty string.
                        settingItemModels.add(new SettingItemModel(1, i, item[i], value[i], item[i], shownValues[i], null, true));
                    }

                } else {
                    // These two rows take their state from the local stored flag, not the camera;
                    // storedValue replaces the camera's value in the model.
                    boolean data = SPUtils.getInstance().getData(mContext);
                    String storedValue = data ? "ON" : "OFF";
                    WeChatSwitchButton weChatSwitchButton = createSwitch(mContext, data);
                    settingItemModels.add(new SettingItemModel(3, i, item[i], storedValue, item[i], shownValues[i], weChatSwitchButton, true));
                }

            }
        }
        return settingItemModels;
    }

    /**
     * Builds the type 3 switch in the given on/off state, with wrap-content params and 5px padding
     * on each side. The switch itself is set non-clickable.
     */
    public WeChatSwitchButton createSwitch(Context mContext, boolean IsSelect) {
        LinearLayout.LayoutParams layout_StartSet = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WeChatSwitchButton mSwitchButton = new WeChatSwitchButton(mContext, IsSelect);
        mSwitchButton.setLayoutParams(layout_StartSet);
        mSwitchButton.setClickable(false);
        mSwitchButton.setPadding(5, 5, 5, 5);
        return mSwitchButton;
    }

    /**
     * Requests the option list of one setting in the current mode and returns the item key split
     * on commas. Returns null on a non-OK status or an empty item.
     */
    public String[] getModelSupportParms(String ItemName) {
        // Uri.encode turns spaces in the name into %20 before it is joined into the URL, so the
        // replaceAll below only meets spaces that come from G.dv.Strmode.
        if (ItemName.contains(" ")) {
            ItemName = Uri.encode(ItemName, "UTF-8");
        }
        String url = CameraParameters.BaseUrl + "getsecondmenuitem.cgi?-workmode=" + G.dv.Strmode + "&-name=" + ItemName;
        if (url.contains(" ")) {
            url = url.replaceAll(" ", "%20");
        }
        HttpResult httpResult = HttpProxy.doHttpGetForContent(url);
        Log.d("yingxinquan", "getModelSupportParms:  ----------------------    " + httpResult.content);
        if (httpResult.statusCode == HttpResult.HTTP_OK) {
            TreeMap<String, String> treeMap = new TreeMap<>();
            StringParser.getMap2(httpResult.content, treeMap);
            String item = "", value = "";
            if (!TextUtils.isEmpty(treeMap.get("item"))) {
                item = treeMap.get("item");
                value = treeMap.get("value");
                return item.split(",");
            }
        }
        return null;
    }


    /**
     * Only a non-OK status is reported, as a short toast with R.string.reset_fail; success shows
     * nothing.
     */
    public void resetCamera(Context mContext) {//恢复出厂Settings
        String url = CameraParameters.BaseUrl + "reset.cgi";
        HttpResult httpResult = HttpProxy.doHttpGetForContent(url);
        if (httpResult.statusCode != HttpResult.HTTP_OK) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.reset_fail), Toast.LENGTH_SHORT).show();
        }
    }
    //只得到vlauem

    public String getCurModeItemValue() {
        // Reads the current work mode. Returns "" on a non-OK status or when workmode is missing
        // or empty.
        String url = CameraParameters.BaseUrl + "getcurworkmode.cgi";
        HttpResult httpResult = HttpProxy.doHttpGetForContent(url);
        if (httpResult.statusCode == HttpResult.HTTP_OK) {
            Log.d("5443211", "getCurModeItemValue:  -----------------  " + url);
            TreeMap<String, String> treeMap = new TreeMap<>();
            Map<String, String> WorkMapData = StringParser.getMap2(httpResult.content, treeMap);
            Log.d("5443211", "getCurModeItemValue:  -----------------  " + WorkMapData.get("workmode"));
            if (WorkMapData.containsKey("workmode") && !WorkMapData.get("workmode").equals("")) {
                String[] WorkMode = WorkMapData.get("workmode").split(",");
                String value = WorkMapData.get("value");
                // When the reply has no usable value key, the first workmode entry is mapped
                // through exchangeValue instead; e.g. workmode "Burst" with no value gives "Burst
                // Number".
                if (value == null || (value.equals("") && WorkMode[0] != null)) {
                    value = exchangeValue(WorkMode[0]);
                }
                return value;
            }

        }
        return "";
    }


    /**
     * True only when the request succeeds and the reply contains a value key, even if that value
     * is empty. Any other status gives false.
     */
    public boolean hasValue() {
        String url = CameraParameters.BaseUrl + "getcurworkmode.cgi" ;
        HttpResult httpResult = HttpProxy.doHttpGetForContent(url);
        if (httpResult.statusCode == HttpResult.HTTP_OK) {
            Log.d("908908809", "getCurModeItemValue:  -----------------  "+ url);
            TreeMap<String, String> treeMap = new TreeMap<>();
            StringParser.getMap2(httpResult.content, treeMap);
            if (treeMap.containsKey("value")) {
                Log.d("908908809", "hasValue: "+" ------------------   有");
                return true;
            } else {
                Log.d("908908809", "hasValue: "+" ------------------   没有");
                return false;
            }
        }else{
            Log.d("908908809", "getCurModeItemValue:  -----------------  "+httpResult.statusCode+"     " + url+"    "+httpResult.content);
            return false;

        }
    }

    // 向相机发送当前模式的 record.cgi 指令
    public boolean shortOrSloweContral() {
        // The result depends only on the status being HTTP_OK; the reply body is not read.
        String url = CameraParameters.BaseUrl + "record.cgi?-cmd=" + G.dv.Strmode;
        if (url.contains(" ")) {
            url = url.replaceAll(" ", "%20");
        }
        HttpResult httpResult = HttpProxy.doHttpGetForContent(url);
        if (httpResult.statusCode == HttpResult.HTTP_OK) {
            return true;
        }
        return false;
    }

    /**
     * Maps a work mode name to the name of the setting that holds its value, for
     * getCurModeItemValue. PhotoLapse and VideoLapse both map to "TimeLapse", and an unknown mode
     * gives "", which getCurModeItemValue then returns as is.
     */
    private String exchangeValue(String ModeName) {
        if (ModeName.equals("TimerPhoto")) {
            return "Self-Timer";
        } else if (ModeName.equals("Burst")) {
            return "Burst Number";
        } else if (ModeName.equals("PhotoLapse")) {
            return "TimeLapse";
        } else if (ModeName.equals("VideoLapse")) {
            return "TimeLapse";
        } else if (ModeName.equals(CameraParameters.NewQuickStories)) {
            // The camera name is lowercased before the check, so "X2" matches as well.
            if (DV.cameraInfors.getName().toLowerCase().contains("x2")) {//x2调整为Video Duration
                return "Video Duration";
            }else {
                return "Duration";
            }
        } else if (ModeName.equals(CameraParameters.NewLapseBurst)) {
            return "Number";
        } else {
            return "";
        }
    }

    //获取当前模式所有的map
    public TreeMap<String, String> getCurModeMap(String ItemName) {
        // Unlike getModelSupportParms, the name is not Uri-encoded; spaces anywhere in the URL
        // become %20 below. Returns the whole parsed reply, or null on a non-OK status.
        String url = CameraParameters.BaseUrl + "getsecondmenuitem.cgi?-workmode=" + G.dv.Strmode + "&-name=" + ItemName;
        if (url.contains(" ")) {
            url = url.replaceAll(" ", "%20");
        }
        Log.d("12315643513", "getCurModeMap:  --------------------------   " + url);
        HttpResult httpResult = HttpProxy.doHttpGetForContent(url);
        if (httpResult.statusCode == HttpResult.HTTP_OK) {
            Log.d("12315643513", "getCurModeMap:  ----------------aaaaaaaa----------   " + httpResult.content);
            TreeMap<String, String> treeMap = new TreeMap<>();
            StringParser.getMap2(httpResult.content, treeMap);
            return treeMap;
        }
        return null;
    }

    /**
     * Sends the same request as getCurModeMap("Resolution") and returns the parsed map, or null on
     * a non-OK status.
     */
    public TreeMap<String, String> getCurModeResolution() {
        String url = CameraParameters.BaseUrl + "getsecondmenuitem.cgi?-workmode=" + G.dv.Strmode + "&-name=Resolution";
        if (url.contains(" ")) {
            url = url.replaceAll(" ", "%20");
        }
        Log.d("12315643513", "getCurModeMap:  --------------------------   " + url);
        HttpResult httpResult = HttpProxy.doHttpGetForContent(url);
        if (httpResult.statusCode == HttpResult.HTTP_OK) {
            Log.d("12315643513", "getCurModeMap:  --------------------------   " + httpResult.content);
            TreeMap<String, String> treeMap = new TreeMap<>();
            StringParser.getMap2(httpResult.content, treeMap);
            return treeMap;
        }
        return null;
    }


    /**
     * System-mode counterpart of getModelSupportParms: returns the option list of one device
     * setting, or null on a non-OK status or an empty item. getItem2 uses its length to choose
     * between a switch and a text row.
     */
    public String[] getDeviceSupportParms(String ItemName) {
        if (ItemName.contains(" ")) {
            ItemName = Uri.encode(ItemName, "UTF-8");
        }
        String url = CameraParameters.BaseUrl + "getsecondmenuitem.cgi?-workmode=System&-name=" + ItemName;
        Log.d("45646465", "getSupportParms:  ---------020-----  " + url);
        if (url.contains(" ")) {
            url.replaceAll(" ", "%20");
        }
        HttpResult httpResult = HttpProxy.doHttpGetForContent(url);
        if (httpResult.statusCode == HttpResult.HTTP_OK) {
            Log.d("45646465", "getSupportParms:  -------11-------  " + httpResult.content);
            TreeMap<String, String> treeMap = new TreeMap<>();
            StringParser.getMap2(httpResult.content, treeMap);
            Log.d("45646465", "getSupportParms:  ------22--------  " + treeMap.toString());
            String item, value;
            if (!TextUtils.isEmpty(treeMap.get("item"))) {
                item = treeMap.get("item");
                value = treeMap.get("value");
                return item.split(",");
            }
        }
        return null;
    }

    /**
     * On HTTP_OK, passes the whole parsed map to getWifiInforListener. On any other status it only
     * logs, and the listener is not called.
     */
    public void getWifiInfor() {
        String url = CameraParameters.BaseUrl + "getwifi.cgi";
        if (url.contains(" ")) {
            url.replaceAll(" ", "%20");
        }
        HttpResult httpResult = HttpProxy.doHttpGetForContent(url);
        if (httpResult.statusCode == HttpResult.HTTP_OK) {
            TreeMap<String, String> treeMap = new TreeMap<>();
            StringParser.getMap2(httpResult.content, treeMap);
            Log.d("45646465", "getSupportParms:  ------22--------  " + treeMap.toString());
            getWifiInforListener.getWifiIsFinish(treeMap);
        } else {
            Log.d("45646465", "getWifiInfor:  ----------------  " + httpResult.content + "    " + httpResult.statusCode);

        }
    }


    public void setGetWifiInforListener(GetWifiInforListener getWifiInforListener) {
        this.getWifiInforListener = getWifiInforListener;
    }
}
