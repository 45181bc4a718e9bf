/*
 * Holds process-wide camera state: the native libraries, the local folders that downloads go to,
 * the locale's country code, and one DV object built for the camera address. When G is first
 * loaded, the static block runs before the field initializers, so the native libraries are loaded
 * before any field is used. The folder fields stay null until the init methods run with a Context,
 * so callers must run those first.
 */
package com.callario;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.callario.actioncam.selnelor.dv.biz.Common;
import com.callario.actioncam.selnelor.dv.biz.DV;
import com.callario.actioncam.selnelor.dv.biz.Utility;

import java.io.File;

public class G {
    private static final String TAG = "G";
    private static boolean sLoaded = false;
    static {
        loadLibrarys();
    }
    // ActionCam 相关数据路径
    public static File localAppDataPath = null;
    public static File localDCIMDataPath = null;
    public static File localDCIMActionCamPhotoDataPath = null;
    public static File localDCIMActionCamVideoDataPath = null;
    public static File localDCIMActionCamSDVideoDataPath = null;
    public static File localDCIMDashCamPhotoDataPath = null;
    public static File localDCIMDashCamVideoDataPath = null;
    public static File localDCIMPhotoDataPath = null;
    public static File localDCIMVideoDataPath = null;

    public static String systemLanguage = null;

    /**
     * Read once when G loads; to use another camera address, the system property must be set
     * before G is first touched, because dv below is built from this value at that moment.
     */
    public static String DEFAULTE_IP = System.getProperty("xtugo.camera.ip", "192.168.0.1");
    public static final DV dv = new DV(DEFAULTE_IP);

    public static void initLocalAppDataPath(Context context) {
        // Looks up the path only on the first call; later calls keep the first result.
        if (localAppDataPath==null)
            localAppDataPath = Utility.getLocalAppDataPath(context);
    }

    public static void initLocalDCIMDataPath(Context context){
        if(localDCIMDataPath == null){
            localDCIMPhotoDataPath = Utility.getLocalDCIMDataPath(context,Common.DOWNLOAD_PATH_PHOTO);
            localDCIMVideoDataPath = Utility.getLocalDCIMDataPath(context,Common.DOWNLOAD_PATH_VIDEO);
            localDCIMActionCamPhotoDataPath = Utility.getLocalDCIMDataPath(context,Common.ACTION_CAM_DOWNLOAD_PATH_PHOTO);
            localDCIMActionCamVideoDataPath = Utility.getLocalDCIMDataPath(context,Common.ACTION_CAM_DOWNLOAD_PATH_VIDEO);
            localDCIMActionCamSDVideoDataPath = Utility.getLocalDCIMDataPath(context,Common.ACTION_CAM_DOWNLOAD_PATH_SD_VIDEO);
            localDCIMDashCamPhotoDataPath = Utility.getLocalDCIMDataPath(context,Common.DASH_CAM_DOWNLOAD_PATH_PHOTO);
            localDCIMDashCamVideoDataPath = Utility.getLocalDCIMDataPath(context,Common.DASH_CAM_DOWNLOAD_PATH_VIDEO);
        }
    }

    public static void getSystemLanguages(Context mContext) {
        // Stores the country part of the configured locale, not its language part.
        systemLanguage = mContext.getResources().getConfiguration().locale.getCountry();
    }

    public static void loadLibrarys() {
        loadLibs();
    }
    /**
     * Once a load succeeds, sLoaded makes later calls return true at once. If a load fails (an
     * Exception, or an UnsatisfiedLinkError when a library is absent), it stays false, so the next
     * call tries again.
     */
    private static boolean loadLibs() {
        if (sLoaded)
            return true;

        try {
            final int sdk = android.os.Build.VERSION.SDK_INT;
            Log.d(TAG, "phone_type:" + android.os.Build.MODEL);
            // Below Lollipop, a third library is loaded after the first two.
            if (sdk < Build.VERSION_CODES.LOLLIPOP) {
                System.loadLibrary("ffmpeg");
                System.loadLibrary("c++_shared");
            } else {
                System.loadLibrary("ffmpeg");
                System.loadLibrary("c++_shared");
            }
            if (sdk < Build.VERSION_CODES.LOLLIPOP) {
                Log.e(TAG, "load libhi_camplayer_ffmpeg.so");
                System.loadLibrary("hi_camplayer_ffmpeg");
            }
            // Set only after every load in the try has returned, so a failure partway through
            // leaves it false and the next call retries.
            sLoaded = true;
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return sLoaded;
    }
}
