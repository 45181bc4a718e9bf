/*
 * Runs downloads of camera files as a foreground service. startDownloadTask packs a file list into
 * an intent, and onHandleIntent unpacks it on the IntentService worker thread and hands it to the
 * shared SSDownloadUtil instance. The utility's callbacks update a progress notification and send
 * an SSDownloadState broadcast under the DOWNLOAD_TASK action, which is how other screens, such as
 * the download dialog, follow progress. The static isDownloading flag becomes true on start and on
 * progress, and false on finish, all-finished or failure, so callers can query it without a
 * service reference. Cancelling goes straight to the download utility, not through the service.
 */
package com.callario.actioncam.ralrovo.OldUi.playback.model.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.callario.actioncam.ralrovo.bean.SSDownloadState;
import com.callario.actioncam.ralrovo.bean.SSFileInfoBean;
import com.callario.actioncam.ralrovo.util.SSDownloadUtil;
import com.callario.actioncam.ralrovo.util.SSFileUtil;
import com.callario.actioncam.ralrovo.util.SSHttpClientUtil;
import com.callario.xtugo.R;

import java.util.ArrayList;

public class DownloadIntentService extends IntentService {
    private static final String TAG = DownloadIntentService.class.getSimpleName();
    private NotificationManager notificationManager;
    /**
     * One id is shared by startForeground, notify and cancel, so each progress update replaces the
     * foreground notification instead of adding a new one.
     */
    private static final int DOWNLOAD_NOTIFICATION_ID = 1741;
    /**
     * Used both as the start-intent action and as the broadcast action, so receivers filter on
     * this one string.
     */
    public static final String DOWNLOAD_TASK = "com.callario.actioncam.ralrovo.OldUi.playback.action.DOWNLOAD_TASK";
    /**
     * Extra key for the file list; it is private, so startDownloadTask is the way to build a valid
     * start intent.
     */
    private static final String DOWNLOAD_PATH = "com.callario.actioncam.ralrovo.OldUi.playback.path";

    public static final String DOWNLOAD_STATE = "com.callario.actioncam.ralrovo.OldUi.playback.state";

    /**
     * Notification channel id; onCreate creates the channel, and on Android O and later
     * getNotification must tag each build with this same id.
     */
    private final String notificationId = "SSDownloadTask";

    /**
     * Static and volatile because download callbacks write it and other components read it through
     * isDownloading() without a service instance.
     */
    private static volatile boolean isDownloading;

    public DownloadIntentService() {
        super("DownloadIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O, and the channel must be registered before any
        // notification that names it is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(notificationId, getString(R.string.ss_download), NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Entering the foreground at once with a 0% notification keeps the service running while
        // the download proceeds.
        Notification notification = getNotification(getString(R.string.ss_download) , 0);
        startForeground(DOWNLOAD_NOTIFICATION_ID, notification);
    }

    /**
     * Builds a determinate progress notification with a maximum of 100, so progress is a
     * percentage; the content string becomes the title.
     */
    private Notification getNotification(String content,  int progress) {
        Notification.Builder notificationBuilder = new Notification.Builder(this).setSmallIcon(R.drawable.logo_icon_xtu)
                .setContentTitle(content)
                .setProgress(100, progress, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(notificationId);
        }
        return notificationBuilder.build();
    }

    private void cancelNotification() {
        if (notificationManager == null) {
            return;
        }
        notificationManager.cancel(DOWNLOAD_NOTIFICATION_ID);
    }

    private void notifyNotification(Notification notification) {
        if (notificationManager == null) {
            return;
        }
        notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, notification);
    }

    private void notifyNotification(String content, int progress) {
        if (notificationManager == null) {
            return;
        }
        Notification notification = getNotification(content, progress);
        notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, notification);
    }

    /**
     * Builds an explicit intent with the DOWNLOAD_TASK action and the file list, then starts the
     * service; repeated calls queue up and are handled one after another on the IntentService
     * worker.
     */
    public static void startDownloadTask(Context context, ArrayList<SSFileInfoBean> fileInfoBeanList) {
        Intent intent = new Intent(context, DownloadIntentService.class);
        intent.setAction(DOWNLOAD_TASK);
        intent.putExtra(DOWNLOAD_PATH, fileInfoBeanList);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        // A null intent, any other action or a missing list does nothing.
        if (DOWNLOAD_TASK.equals(action)) {
            ArrayList<SSFileInfoBean> fileInfoBeanList = intent.getParcelableArrayListExtra(DOWNLOAD_PATH);
            if (fileInfoBeanList != null) {
                handleDownload(fileInfoBeanList);
            }
        }
    }

    public static boolean isDownloading() {
        return isDownloading;
    }

    /**
     * Static so UI code can cancel without a service reference; it acts directly on the singleton
     * download utility.
     */
    public static void cancelDownloadTask() {
        SSDownloadUtil.getInstance().cancelHTTPSyncMultipleDownload();
    }

    /**
     * Send broadcast to other views.
     * @param state current download state
     */
    private void sendReceiverMessage(SSDownloadState state) {
        // The broadcast names no target component; any receiver registered for DOWNLOAD_TASK gets
        // it, with the state parcelled under DOWNLOAD_STATE.
        Intent localIntent = new Intent();
        localIntent.setAction(DOWNLOAD_TASK);
        localIntent.putExtra(DOWNLOAD_STATE, state);
        sendBroadcast(localIntent);
    }


    private void handleDownload(ArrayList<SSFileInfoBean> fileInfoBeanList) {


        // Each callback maps to one state string in the broadcast: START_DOWNLOAD, DOWNLOADING,
        // FINISH_DOWNLOAD, ALL_DOWNLOAD_FINISH or DOWNLOAD_FAILURE.
        SSDownloadUtil.getInstance()
                .multipleSyncDownload(fileInfoBeanList, false, new  SSHttpClientUtil.DownloadCallback() {
                    @Override
                    public void startDownload(String savePath) {
                        sendReceiverMessage(new SSDownloadState("START_DOWNLOAD"));
                        Log.d(TAG, "startDownload: " + savePath);
                        isDownloading = true;
                    }

                    @Override
                    public void updateProgress(String currentPath, float progress) {
                        String fileName = SSFileUtil.pathShortName(currentPath);
                        // Example: progress 42.5 for a file named a.jpg gives the title
                        // "<downloading label>:a.jpg, 42.5%", while the bar gets the truncated
                        // value 42 out of 100.
                        notifyNotification(String.format("%s:%s, %s%%", getString(R.string.ss_downloading), fileName, progress), (int) progress);
                        Log.d(TAG, "updateProgress: " + String.format("path:%s, progress:%s", currentPath, progress));
                        // The broadcast carries the short file name, not the full path, and the
                        // truncated integer percentage.
                        sendReceiverMessage(new SSDownloadState("DOWNLOADING", fileName, (int) progress));
                        isDownloading = true;
                    }

                    @Override
                    public void downloadFinish(String savePath) {
                        // Unlike the progress broadcast, this one carries the save path, with
                        // progress 0.
                        sendReceiverMessage(new SSDownloadState("FINISH_DOWNLOAD", savePath, 0));
                        isDownloading = false;
                        Log.d(TAG, "downloadFinish: " + savePath);
                    }

                    @Override
                    public void allTaskFinish() {
                        // Removes the progress notification once every file is done.
                        cancelNotification();
                        sendReceiverMessage(new SSDownloadState("ALL_DOWNLOAD_FINISH"));
                        isDownloading = false;
                        Log.d(TAG, "allTaskFinish: ");
                        // Posted to the main looper so the toast is shown on the UI thread,
                        // whichever thread delivers this callback.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(() -> Toast.makeText(DownloadIntentService.this, getString(R.string.ss_bg_download_done),
                                Toast.LENGTH_SHORT).show());
                    }

                    @Override
                    public void notEnoughSpace() {

                    }

                    @Override
                    public void downloadTaskFailure(String failurePath, String errorMsg) {
                        // The failure broadcast carries only the state string; the path and the
                        // message go only to the log.
                        sendReceiverMessage(new SSDownloadState("DOWNLOAD_FAILURE"));
                        isDownloading = false;
                        Log.d(TAG, "downloadTaskFailure: " + errorMsg);
                    }
                });

    }
}
