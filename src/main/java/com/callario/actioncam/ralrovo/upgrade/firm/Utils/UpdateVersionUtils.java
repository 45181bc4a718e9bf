/*
 * Decides whether a firmware image bundled in the app's assets/fw folder is newer than the version
 * the connected camera reports. IsNeedUpdateNewVersion reads the camera name and software version
 * from DV.cameraInfors. checkFwUpdate then matches asset file names against the lowercased model
 * prefix and compares versions as dot-stripped integers. The first newer match is published into
 * CameraParameters. getInstance must have run once before that, because it stores the context used
 * to list assets; the static read helpers turn raw resources or streams into text.
 */
package com.callario.actioncam.ralrovo.upgrade.firm.Utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.callario.actioncam.selnelor.dv.biz.DV;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.ralrovo.upgrade.app.UpgradeInfoJsonMode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class UpdateVersionUtils {
    private static final String TAG = "UpdateVersionUtils";
    private static Context mContext;
    private static UpdateVersionUtils instance;

    private UpdateVersionUtils() {
    }

    /**
     * Only the first caller's context is kept, converted to the application context so no Activity
     * is held; later arguments are ignored.
     */
    public static UpdateVersionUtils getInstance(Context context) {
        if (instance == null) {
            mContext = context.getApplicationContext();
            instance = new UpdateVersionUtils();
        }
        return instance;
    }

    /**
     * Returns the segment after the last dot, so "1.0.5" gives "5"; with no dot, or a dot only at
     * the start, the whole string comes back.
     */
    private String getDateByVersion(String versionStr) {
        if (versionStr == null || versionStr.length() == 0)
            return "";
        int lastDot = versionStr.lastIndexOf(".");
        if (lastDot <= 0)
            return versionStr;
        return versionStr.substring(lastDot + 1);
    }

    private String getVersionString() throws IndexOutOfBoundsException {
        if (TextUtils.isEmpty(DV.cameraInfors.getSoftversion()))
            return null;
        String version = DV.cameraInfors.getSoftversion();
        String v = version.substring(0, version.lastIndexOf("."));
        if (TextUtils.isEmpty(v))
            return null;
        return v;
    }

    /**
     * True only when a is strictly older than b: "1.2.2" becomes 122 and "1.2.3" becomes 123, so
     * the result is true. Non-numeric parts throw NumberFormatException.
     */
    private boolean compareVersion(String aVersion, String bVersion) {
        if (aVersion == null | bVersion == null)
            return false;
        int vaver = Integer.parseInt(aVersion.replace(".", ""));
        int vbver = Integer.parseInt(bVersion.replace(".", ""));
        return vaver < vbver;
    }

    private Pair<String, String> checkFwUpdate(String model, String softVersion) {
        Pair<String, String> upgradeFileInfo = null;
        try {
            // A name like "ABC-X1" yields the model "abc", the part before the first dash,
            // lowercased.
            String arrayName[] = model.split("-");
            Log.d("yunqi_debug_data", "checkFwUpdate: "+getDateByVersion(softVersion));
            String vername = getVersionString();
            Log.d("yunqi_debug_Version", "checkFwUpdate: "+vername);
            if (arrayName.length >= 1) {
                model = arrayName[0].toLowerCase();
            }
            String fwlist[] = mContext.getAssets().list("fw");
            for (String filename : fwlist) {
                Log.d("yunqi_debug_list", "checkFwUpdate: "+filename);
                Log.d("yunqi_debug_mode", "checkFwUpdate: "+model);
                Log.d("yunqi_debug_string", "checkFwUpdate: "+filename.toLowerCase());
                if (filename.startsWith("upgrade_"))
                    filename = filename.replace("upgrade_", "");
                if (!filename.toLowerCase().startsWith(model + "_"))
                    continue;
                // Once "upgrade_" is removed, the name must split into exactly two parts: the
                // model and the versioned file name.
                String fwversionlist[] = filename.split("_");
                if (fwversionlist.length != 2)
                    continue;
                String version = fwversionlist[1];
                for (int i =0;i<3;i++){
                    version = version.substring(0, version.lastIndexOf("."));
                }
                Log.d("yunqi_debug_version", "checkFwUpdate: "+version);
                // The first asset newer than the camera wins, so the asset listing order decides
                // when several qualify.
                if (compareVersion(vername, version)) {
                    String fwName = "upgrade_" + filename;
                    // Pairs the asset path to open with the bare file name, e.g.
                    // ("fw/upgrade_abc_1.2.3.4.5.bin", "upgrade_abc_1.2.3.4.5.bin").
                    upgradeFileInfo = Pair.create("fw/" + fwName, (new File(fwName)).getName());
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return upgradeFileInfo;
    }

    public boolean IsNeedUpdateNewVersion() {
        boolean result = false;
        if (DV.cameraInfors.getSoftversion() != null && DV.cameraInfors.getName() != null) {
            DV.cameraInfors.getSoftversion().split("\\.");
            //sigmastar设备升级
            String name = DV.cameraInfors.getName();
            String softversion = DV.cameraInfors.getSoftversion();
            Pair<String, String> fwUpdate = null;
            // The non-short-circuit & evaluates both checks; if either value is empty the lookup
            // is skipped and the result stays false.
            if (!TextUtils.isEmpty(name)&!TextUtils.isEmpty(softversion)){
                fwUpdate = checkFwUpdate(name,softversion);
            }
            if (fwUpdate != null)
                result = true;
            // Source and name are overwritten only when an update is found, while MustUpdate is
            // set on every call.
            if (result) {
                CameraParameters.UpdateFirmSource = fwUpdate.first;
                CameraParameters.UpdateFirmVersionName = fwUpdate.second;
            }
            CameraParameters.MustUpdate = result;
            Log.d(TAG, "IsNeedUpdateNewVersion:  --------aaa---------   "+name);
        }
        Log.d(TAG, "IsNeedUpdateNewVersion:  --------bbb-----------   "+result);
        return result;
    }

    /**
     * Gson takes the element type from the anonymous TypeToken subclass, because
     * List<UpgradeInfoJsonMode> has no class literal at runtime; the results are copied into a
     * fresh ArrayList.
     */
    private ArrayList<UpgradeInfoJsonMode> parseJSONWithGSON(String jsonData) {
        ArrayList<UpgradeInfoJsonMode> mDataList = new ArrayList<>();
        Gson gson = new Gson();
        List<UpgradeInfoJsonMode> mData = gson.fromJson(jsonData, new TypeToken<List<UpgradeInfoJsonMode>>() {
        }.getType());
        mDataList.addAll(mData);
        return mDataList;
    }

    public static String get(Context context, int resId) {
        InputStream fis = context.getResources().openRawResource(resId);
        return read(fis);
    }

    public static String read(InputStream in) {
        return read(in, "utf-8");
    }

    public static String read(InputStream in, String encode) {
        if (null != in) {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        in, encode));
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line terminators, so each line gets "\n" back: any text that
                    // was read ends with a newline, and "\r\n" input comes out as "\n".
                    builder.append(line + "\n");
                }
                in.close();
                return builder.toString();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A null stream, an unknown encoding or a read error all yield an empty string.
        return "";
    }

}
