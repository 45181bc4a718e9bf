/*
 * Maps media paths to local cache paths and reads video durations in seconds. For paths under the
 * camera download path, getImagePath builds a cache path from the app data directory, the
 * connected Wi-Fi name and the file's parent folder. getFileAttr reads the duration from the
 * file's metadata for local paths, and from FileListManager file info for camera paths. The Wi-Fi
 * name is looked up once and cached in mStrSSID until setClearSSID resets it.
 */
package com.callario.actioncam.selnelor.dv.biz;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.callario.G;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class GetLocalPath {
    private final static String TAG = "GetLocalPath";
    private Context mContext;
    /**
     * Cached Wi-Fi name; an empty string means "not looked up yet", so the next getWifiName call
     * queries again.
     */
    private String mStrSSID = "";

    public GetLocalPath(Context context) {
        mContext = context;
    }

    /**
     * Returns strPath unchanged when the file exists or is not under the download path; otherwise
     * returns the matching cache path, or null if the app data directory is unset.
     */
    public String getImagePath(String strPath) {
        File file = new File(strPath);
        if (file.exists() != true && strPath.contains(G.dv.getDownloadPath())) {
            String strFile = strPath.substring(strPath.lastIndexOf("/") + 1);
            // Without the app data directory no cache path can be built, so callers must handle a
            // null result.
            if(G.localAppDataPath == null){
                Log.d(TAG,  "G.localDCIMDataPath is null");
                return null;
            }

            String strCachPath = G.localAppDataPath.getAbsolutePath() + "/cache/";
            File FileList = new File(strCachPath);
            if (!FileList.exists()) {
                // A failed mkdirs is only logged; the cache path is still returned, so callers
                // cannot assume the directory exists.
                if (!FileList.mkdirs()) {
                    Log.d(TAG,  FileList.getAbsolutePath()+ " mkdirs() failed");
                }
            }
            String strSSID = getWifiName();
            String[] strPathList = strPath.split("/");
            // Second-to-last slash-separated segment, i.e. the file's parent folder name.
            String strFileFirst = strPathList[strPathList.length-2];

            // E.g. "<data>/cache/" + "Cam01" + "/" + "100MEDIA" + "/", then the file name "A.MP4"
            // is appended.
            String strCachePiclPath = strCachPath + strSSID + "/" + strFileFirst +"/";
            File FileListPic = new File(strCachePiclPath);
            if (!FileListPic.exists()) {
                if (!FileListPic.mkdirs()) {
                    Log.d(TAG,  FileListPic.getAbsolutePath()+ " mkdirs() failed");
                }
            }
            strPath = strCachePiclPath + strFile;
        }
        return strPath;
    }

    public String getStrSSID(){
        return getWifiName();
    }

    public void setClearSSID() {
        mStrSSID = "";
    }

    /**
     * Returns duration in whole seconds, or 0 for null, ".JPG" (case-sensitive) or "dng" (any
     * case) paths, and on any failure.
     */
    public static int getFileAttr(String strUrlImage) {
        int nDuationTime = 0;
        if(strUrlImage == null){
            return nDuationTime;
        }

        if (strUrlImage.endsWith(".JPG") || strUrlImage.toLowerCase().endsWith("dng")){
            return nDuationTime;
        }

        // Paths outside the download path are read directly with MediaMetadataRetriever.
        if (!strUrlImage.contains(G.dv.getDownloadPath())) {
            if (!(strUrlImage.endsWith(".JPG") || strUrlImage.toLowerCase().endsWith("dng"))) {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    mmr.setDataSource(strUrlImage);
                    String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    if (duration != null) {
                        // Metadata duration is in milliseconds; integer division truncates, e.g.
                        // "12500" gives 12.
                        nDuationTime = Integer.parseInt(duration) / 1000;
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // The retriever is released even after a failure, and a failing release is
                        // swallowed so the computed duration is still returned.
                        mmr.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return nDuationTime;
        } else {
            if ((strUrlImage.endsWith(".JPG") || strUrlImage.toLowerCase().endsWith("dng"))) {
                return nDuationTime;
            }
            // Paths under the download path take their duration from FileListManager instead of
            // reading the file.
            return getDVFileAttr(strUrlImage);
        }
    }

    private static int getDVFileAttr(String strUrlImage) {
        if(strUrlImage == null){
            return 0;
        }

        int nDuationTime = 0;
        try {
            Map<String, String> mapInfo = new HashMap<String, String>();
            new FileListManager().getFileInfo(strUrlImage, mapInfo);
            String strTime = mapInfo.get("time");
            if (strTime != null) {
                // The "time" value is used as-is, with no millisecond-to-second conversion; a
                // missing key leaves 0.
                nDuationTime = Integer.parseInt(strTime);

            }
            mapInfo.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return nDuationTime;
    }

    /**
     * Only queries the Wi-Fi manager when the cache is empty; otherwise the stored name is
     * returned even if the network has changed.
     */
    private String getWifiName() {
        if (mStrSSID == null || mStrSSID.equals("")) {
            HiWifiManager wifiManager = new HiWifiManager(mContext);
            mStrSSID = wifiManager.getConnectWifiName();
            Log.d("tagyxq", "getWifiName:  ---------22222222----------  " + mStrSSID);
            // Stores "" rather than null, so the next call retries the lookup.
            if(mStrSSID == null){
                mStrSSID = "";
                return mStrSSID;
            }
            // If either end has a quote, both the first and last characters are removed, e.g.
            // "\"Cam01\"" becomes "Cam01".
            if(mStrSSID.endsWith("\"") || mStrSSID.startsWith("\"")){
                mStrSSID =  mStrSSID.substring(1, (mStrSSID.length() - 1));
            }
        }
        return mStrSSID;
    }

}
