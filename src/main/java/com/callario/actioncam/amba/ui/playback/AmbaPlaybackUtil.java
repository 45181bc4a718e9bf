/*
 * Static helpers for the camera playback screens that map camera-side paths under /tmp/SD0/DCIM to
 * phone-side download and cache paths, read the current Wi-Fi address and network name, decode
 * local images, measure external storage, and open the file-info, download, delete and rename
 * screens through intents. The only shared state is an application context captured once when the
 * class loads. The cache helpers and cleanCacheFile both key folders by the current SSID, so a
 * file cached under <external cache>/<SSID>/MEDIA is removed by the later cleanup while the phone
 * is on the same network. The download and delete launchers reuse the chosen type as the request
 * code, so results come back tagged with that type.
 */
package com.callario.actioncam.amba.ui.playback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callario.BaseApplication;
import com.callario.G;
import com.callario.actioncam.amba.base.IjkBaseActivity;
import com.callario.actioncam.amba.ui.preview.AmbaPreviewActivity;
import com.callario.actioncam.selnelor.dv.biz.GetLocalPath;
import com.callario.actioncam.selnelor.dv.biz.HiDefine;
import com.callario.actioncam.selnelor.dv.dlg.DownloadExceptionActivity;
import com.callario.actioncam.selnelor.dv.dlg.FileInfoActivity;
import com.callario.xtugo.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class AmbaPlaybackUtil {
    private final static String TAG = "AmbaPlaybackUtil";
    /**
     * Application context shared by every method that reaches system services or cache folders; it
     * is read from BaseApplication in the static block, so that application object must exist
     * before this class is first touched.
     */
    private static final Context mContext;

    static {
        mContext = BaseApplication.getContext().getApplicationContext();
    }

    /**
     * GET IP
     */
    public static String getWiFiIpAddress() {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiinfo = wifiManager.getConnectionInfo();
        // The address is packed with the first octet in the low byte, so the shifts below read it
        // back to front; for example 0x0A01A8C0 prints as 192.168.1.10.
        int ipAddress = wifiinfo.getIpAddress();
        // int转化为String
        return String.format("%d.%d.%d.%d", (ipAddress & 0xff), (ipAddress >> 8 & 0xff), (ipAddress >> 16 & 0xff), (ipAddress >> 24 & 0xff));
    }

    /**
     * /storage/emulated/0/DCIM/100MEDIA/AMB00003.MP4
     */
    public static String localAmbaPathExchangeRemote_dcf(String strPath) {
        // Keeps the parent folder and file name and swaps everything above them, so
        // /storage/emulated/0/DCIM/100MEDIA/AMB00003.MP4 becomes
        // /tmp/SD0/DCIM/100MEDIA/AMB00003.MP4; a path with no slash has one segment and the index
        // length - 2 throws.
        String[] pathSegments = strPath.split("/");
        return String.format("/tmp/SD0/DCIM/%s/%s", pathSegments[pathSegments.length - 2], strPath.substring(strPath.lastIndexOf("/") + 1));
    }

    /**
     * 远程文件路径替换成本地地址
     */
    public static String remotePathExchangeLocal(String path) {
        if (TextUtils.isEmpty(path))
            return null;
        // With no slash, lastIndexOf gives -1 and substring(0) keeps the whole string, so a bare
        // name maps straight into the download folder.
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        Log.d(TAG, "remotePathExchangeLocal: " + G.localAppDataPath + "/" + fileName);
        return G.localAppDataPath + "/" + fileName;
    }

    /**
     * 远程文件路径替换成缓存地址
     */
    @Deprecated
    public static String remotePathExchangeLocalCache(String path) {
        if (TextUtils.isEmpty(path))
            return null;
        String ssid = getCurrentSSID();
        // The cache folder is created on demand; null is returned only when it is missing and
        // mkdirs fails, so callers must handle null as well as an empty input.
        String localdir = G.localAppDataPath + "/cache/" + ssid + "/";
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        File file = new File(localdir);
        if (!file.exists()) {
            if (file.mkdirs()) {
                return localdir + fileName;
            } else {
                return null;
            }
        } else {
            return localdir + fileName;
        }
    }

    /**
     * 远程文件路径替换成缓存地址
     */
    public static String remotePathExchangeLocalCache_dcf(String path) {
        if (TextUtils.isEmpty(path))
            return null;
        String ssid = getCurrentSSID();
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        // Result layout is <external cache>/<SSID>/MEDIA/<name>; with SSID CAM,
        // /tmp/SD0/DCIM/100MEDIA/AMB00003.MP4 maps to <external cache>/CAM/MEDIA/AMB00003.MP4, the
        // same tree that cleanCacheFile empties.
        String externalCacheDir = mContext.getExternalCacheDir() + "/" + ssid;
        String cachePath = String.format("%s/%s/%s", externalCacheDir, "MEDIA", fileName);
        Log.d(TAG, "remotePathExchangeLocalCache_new: finalPath: " + cachePath);
        File file = new File(externalCacheDir + "/MEDIA");
        if (!file.exists()) {
            if (file.mkdirs()) {
                return cachePath;
            } else {
                return null;
            }
        } else {
            return cachePath;
        }
    }

    public static String getCachePath() {
        // Uses the app's external cache folder when external storage is mounted and falls back to
        // the internal cache folder otherwise.
        boolean sdCardExit = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        return sdCardExit ? mContext.getExternalCacheDir().getAbsolutePath() : mContext.getCacheDir().getAbsolutePath();
    }

    @Deprecated
    public static void deleteFile(String filepath) {
        File file = new File(filepath);
        boolean result;
        if (file.exists() && file.isFile()) {
            result = file.delete();
            if (result) {
                Log.d(TAG, "deleteUndoneFile: delete success");
            }
        }

    }

    /**
     * 获取当前wifi的SSID
     */
    public static String getCurrentSSID() {
        WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (wm != null) {
            // Android reports a named network wrapped in double quotes, so stripping them turns
            // "CAM" into CAM for use as a folder name.
            return wm.getConnectionInfo().getSSID().replace("\"", "");
        }
        return null;
    }

    public static boolean isFileDownload(String filePath) {
        String[] strings = filePath.split("/");
        // A path made only of slashes splits to an empty array, because trailing empty strings are
        // dropped, so it counts as not downloaded.
        if (strings.length == 0) {
            return false;
        }
        String newFilePath = G.localAppDataPath.getAbsolutePath() + "/" + strings[strings.length - 1];
        // Checks both forms of the name in the download folder: AMB00003.MP4 also looks for
        // AMB00003s.MP4, and AMB00003s.MP4 also looks for AMB00003.MP4; either file existing
        // returns true.
        String newFilePathHD = newFilePath.endsWith("s.MP4") ? newFilePath.replace("s.MP4", ".MP4") : newFilePath.replace(".MP4", "s.MP4");
        File file = new File(newFilePath);
        File fileHD = new File(newFilePathHD);
        return file.exists() | fileHD.exists();
    }

    public static Bitmap decodeLocalFileToBitmap(String filePath) {
        File file = new File(filePath);
        Bitmap bitmap = null;
        if (file.exists()) {

            try {
                InputStream inputStream = new BufferedInputStream(new FileInputStream(file));
                final BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 1 decodes at full resolution; a missing or undecodable file
                // leaves the result null.
                options.inSampleSize = 1;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;//默认是Bitmap.Config.ARGB_8888
                bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                inputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }

    public static Bitmap decodeSampledBitmapFromResource(Context context, String filePath) {
        File file = new File(filePath);
        Bitmap bitmap = null;
        if (file.exists()) {
            try {
                InputStream inputStream = new BufferedInputStream(new FileInputStream(file));
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;//默认是Bitmap.Config.ARGB_8888
                bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                inputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Whenever the file is missing or cannot be decoded, the pic_fail_view_img drawable is
        // decoded instead, so callers get an image unless that resource also fails.
        if (bitmap == null) {
            try (InputStream rawStream = context.getResources().openRawResource(R.drawable.pic_fail_view_img)) {
                bitmap = BitmapFactory.decodeStream(rawStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public static void cleanCacheFile() {
        new Thread(() -> {
            // This mirrors the SSID/MEDIA layout: files one level inside each subfolder are
            // removed, then each subfolder, before the SSID folder itself. It runs on its own
            // thread, so callers do not wait and get no result.
            File file = new File(mContext.getExternalCacheDir() + "/" + getCurrentSSID() + "/");
            if (file.exists()) {
                Log.d(TAG, "cleanCacheFile: " + file.getAbsolutePath());
                File[] files = file.listFiles();
                if (files != null) {
                    for (File subfolder : files) {
                        File[] subfolderFiles = subfolder.listFiles();
                        // listFiles returns null for plain files, so files lying directly in the
                        // SSID folder are skipped rather than deleted.
                        if (subfolderFiles == null) {
                            continue;
                        }
                        for (File mediaFile : subfolderFiles) {
                            mediaFile.delete();
                        }
                        // A folder is removed only once it is empty, so any deeper nesting inside
                        // it leaves the folder in place.
                        subfolder.delete();
                    }
                }

                // This delete fails quietly if anything remained above, leaving the SSID folder
                // for a later run.
                file.delete();
            }
        }).start();
    }

    /*
     * 删除本地文件
     * */
    public static void deleteLocalFile(String filePath) {
        // Empty or null paths return at once; otherwise deletion runs on a new thread, so the file
        // may still exist when this method returns and no outcome is reported.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        new Thread(() -> {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }).start();
    }

    public static String strSSID(Context context) {
        return new GetLocalPath(context).getStrSSID();
    }


    public static void showFileInfoDialogPrepare(Context context, HiDefine.PathConnection pathConnection) {
        if (pathConnection == null)
            return;
        // pathConnection must carry a non-null mediaModel; only a null pathConnection itself is
        // skipped silently.
        String oldPath = pathConnection.strPath;
        //文件名字
        String fileName = oldPath.substring(oldPath.lastIndexOf("/") + 1);
        //创建时间
        String createTime = pathConnection.mediaModel.getCreate();
        //文件大小
        long fileSize = pathConnection.mediaModel.getSize();
        //路径
        String path = "//" + G.DEFAULTE_IP + oldPath;
        Intent intent = new Intent(context, FileInfoActivity.class);
        intent.putExtra("Filename", String.format(context.getString(R.string.filename), fileName));
        intent.putExtra("StoragePath", String.format(context.getString(R.string.storage_path), path));
        intent.putExtra("ModifyTime", String.format(context.getString(R.string.ibmodifyTime), createTime));
        intent.putExtra("FileSize", formatDialogSize(context, fileSize));
        context.startActivity(intent);
    }

    private static String formatDialogSize(Context context, long fileSize) {
        // Sizes below 1024 pass the raw long to the filesize template; larger ones pass a float
        // quotient and the unit is appended after formatting, so 1536 gives 1.5 with " KB" and
        // 5242880 gives 5.0 with " MB"; a negative size shows 0 with no unit.
        if (fileSize < 0) {
            return String.format(context.getString(R.string.filesize), 0);
        } else if (fileSize < 1024) {
            return String.format(context.getString(R.string.filesize), fileSize) + " B";
        } else if (fileSize < 1024 * 1024) {
            return String.format(context.getString(R.string.filesize), (float) fileSize / 1024) + " KB";
        } else if (fileSize < 1024 * 1024 * 1024) {
            return String.format(context.getString(R.string.filesize), (float) fileSize / 1024 / 1024) + " MB";
        } else {
            return String.format(context.getString(R.string.filesize), (float) fileSize / 1024 / 1024 / 1024) + " GB";
        }
    }

    public static void selectDownloadType(IjkBaseActivity ijkBaseActivity, ArrayList<String> list) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ijkBaseActivity);
        View view = View.inflate(ijkBaseActivity, R.layout.layout_dialog_size, null);
        builder.setView(view);
        builder.setCancelable(true);
        RelativeLayout highResolution = view.findViewById(R.id.high_layout);
        RelativeLayout smallResolution = view.findViewById(R.id.small_layout);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        RadioButton btnRadio1 = view.findViewById(R.id.btn_radio1);
        // The first row starts selected and each row click sets both buttons, so exactly one is
        // checked when the confirm button is pressed.
        btnRadio1.setChecked(true);
        RadioButton btnRadio2 = view.findViewById(R.id.btn_radio2);
        AlertDialog dialog = builder.create();
        // A transparent background lets the inflated layout draw its own dialog shape instead of
        // the default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        highResolution.setOnClickListener((v) -> {
            btnRadio1.setChecked(true);
            btnRadio2.setChecked(false);
        });

        smallResolution.setOnClickListener((v) -> {
            btnRadio1.setChecked(false);
            btnRadio2.setChecked(true);
        });

        tvSure.setOnClickListener((v) -> {
            // The first button's checked state becomes the isHigh flag, so confirming without
            // touching a row starts an HD download.
            dumpToDownload(ijkBaseActivity, list, btnRadio1.isChecked());
            dialog.dismiss();

        });

        dialog.show();
    }

    //Common download code
    public static void dumpToDownload(IjkBaseActivity ijkBaseActivity, ArrayList<String> file_list, boolean isHigh) {
        // The chosen type is sent both as the amba_type extra and as the request code, so the
        // caller's result handler can tell an HD download from a normal one.
        int deleteType = isHigh ? AmbaDlgOrDeleteActivity.DIALOG_DOWNLOAD_TYPE_HD : AmbaDlgOrDeleteActivity.DIALOG_DOWNLOAD_TYPE_NORMAL;
        Intent intent = new Intent(ijkBaseActivity, AmbaDlgOrDeleteActivity.class);
        intent.putExtra("amba_type", deleteType);
        intent.putExtra("amba_list", file_list);
        ijkBaseActivity.startActivityForResult(intent, deleteType);
    }

    /**
     * Same launch as dumpToDownload, but the caller supplies the type, which again doubles as the
     * request code.
     */
    public static void dumpToDelete(IjkBaseActivity ijkBaseActivity, ArrayList<String> file_list, int deleteType) {
        Intent intent = new Intent(ijkBaseActivity, AmbaDlgOrDeleteActivity.class);
        intent.putExtra("amba_type", deleteType);
        intent.putExtra("amba_list", file_list);
        ijkBaseActivity.startActivityForResult(intent, deleteType);
    }

    public static void showRenameDialog(Activity context, int count) {
        Intent intent = new Intent(context, DownloadExceptionActivity.class);
        intent.putExtra("SameFileCount", count);
        // The result comes back to the caller's onActivityResult under request code 1111.
        context.startActivityForResult(intent, 1111);
    }


    /* Returns true if the external storage is available for read and write*/
    public static boolean externalMemoryAvailable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /* Returns the available storage space on external*/
    public static long getAvailableExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            // Block size and count are stored in longs before multiplying, so large volumes do not
            // overflow; for example 4096 x 1000000 = 4096000000 bytes. An unmounted volume returns
            // -1 instead.
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return blockSize * availableBlocks;
        } else {
            return -1;
        }
    }

    /** Returns the total storage space on external */
    public static long getTotalExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return blockSize * totalBlocks;
        } else {
            return -1;
        }
    }

    //Judge if there's enough space to store file
    public static boolean isEnoughStorage(long size) {
        // The comparison is strict, so free space exactly equal to size counts as not enough; when
        // storage is unmounted the -1 makes the check false for any size of zero or more.
        return getAvailableExternalMemorySize() > size;
    }

    //Back to the preview interface
    public static void backPreviewActivity(Context context) {
        Intent intent = new Intent(context, AmbaPreviewActivity.class);
        // CLEAR_TOP finishes any activities stacked above an existing preview screen and brings it
        // forward; with no NEW_TASK flag, the context is expected to be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
