/*
 * Downloads camera files in the background as an IntentService. startDownloadTask packs the file
 * list into an intent, and onHandleIntent unpacks it on the service's worker thread and hands it
 * to the SSDownloadUtil singleton. The download callbacks turn progress into a foreground
 * notification and into broadcasts. Each broadcast reuses the DOWNLOAD_TASK action string and
 * carries an SSDownloadState under DOWNLOAD_STATE, so receivers register for that action. Download
 * status is kept in a static flag that other components can read through isDownloading().
 */
package com.ralrovo.ui.playback;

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

import com.callario.xtugo.R;
import com.ralrovo.bean.SSDownloadState;
import com.ralrovo.bean.SSFileInfoBean;
import com.ralrovo.util.SSDownloadUtil;
import com.ralrovo.util.SSFileUtil;
import com.ralrovo.util.SSHttpClientUtil;

import java.util.ArrayList;

public class DownloadIntentService extends IntentService {
    private static final String TAG = "DownloadIntentService";
    public final static String DOWNLOAD_TASK = "com.ralrovo.ui.playback.action.DOWNLOAD_TASK";

    private static final String DOWNLOAD_PATH = "com.ralrovo.ui.playback.path";

    public static final String DOWNLOAD_STATE = "com.ralrovo.ui.playback.state";

    private static final int DOWNLOAD_NOTIFICATION_ID = 1741;

    private NotificationManager notificationManager;
    private final String notificationId = "SSDownloadTask";
    /**
     * Static, so it is shared across service instances. The start and progress callbacks set it;
     * the finish, failure and all-done callbacks clear it.
     */
    private static boolean isDownloading = false;

    public DownloadIntentService() {
        super("DownloadIntentService");
    }

    @Override
    public void onCreate() {
        // On Android O and later a notification needs an existing channel, so the channel is
        // created before startForeground posts the initial 0% notification.
        super.onCreate();
        notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    notificationId,
                    getString(R.string.ss_download),
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        startForeground(DOWNLOAD_NOTIFICATION_ID, getNotification(getString(R.string.ss_download), 0));
    }

    /**
     * Progress is drawn against a fixed maximum of 100, so callers pass a percentage.
     */
    private Notification getNotification(String content, int progress) {
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.logo_icon_xtu)
                .setContentTitle(content)
                .setProgress(100, progress, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(notificationId);
        }
        return builder.build();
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
        notifyNotification(getNotification(content, progress));
    }

    /**
     * Static entry point that needs no service instance; IntentService queues each intent and
     * handles them one at a time.
     */
    public static void startDownloadTask(Context context, ArrayList<SSFileInfoBean> path) {
        Intent intent = new Intent(context, DownloadIntentService.class);
        intent.setAction(DOWNLOAD_TASK);
        intent.putExtra(DOWNLOAD_PATH, path);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (DOWNLOAD_TASK.equals(action)) {
                // Intents with another action or without the list are ignored.
                ArrayList<SSFileInfoBean> files = intent.getParcelableArrayListExtra(DOWNLOAD_PATH);
                if (files != null) {
                    handleDownload(files);
                }
            }
        }
    }

    public static boolean isDownloading() {
        return isDownloading;
    }

    /**
     * Delegates to the SSDownloadUtil singleton, so callers need no service instance.
     */
    public static void cancelDownloadTask() {
        SSDownloadUtil.getInstance().cancelHTTPSyncMultipleDownload();
    }

    private void sendReceiverMessage(SSDownloadState state) {

        Intent intent = new Intent(DOWNLOAD_TASK);
        intent.putExtra(DOWNLOAD_STATE, state);
        sendBroadcast(intent);
    }

    private void handleDownload(ArrayList<SSFileInfoBean> filepaths) {
        SSDownloadUtil.getInstance().multipleSyncDownload(filepaths, new SSHttpClientUtil.DownloadCallback() {
            @Override
            public void startDownload(String path) {
                sendReceiverMessage(new SSDownloadState("START_DOWNLOAD"));
                Log.d(TAG, "startDownload: " + path);
                isDownloading = true;
            }

            @Override
            public void updateProgress(String path, float progress) {
                String shortName = SSFileUtil.pathShortName(path);
                // Progress stays a float in the text but is truncated for the bar and the
                // broadcast. For example, 42.5 for a.mp4 shows "…: a.mp4, 42.5%" while the bar and
                // state get 42.
                notifyNotification(String.format("%s:%s, %s",
                        getString(R.string.ss_downloading), shortName, progress) + "%", (int) progress);
                Log.d(TAG, "updateProgress: " + String.format("path:%s, progress:%s", path, progress));
                sendReceiverMessage(new SSDownloadState("DOWNLOADING", shortName, (int) progress));
                isDownloading = true;
            }

            @Override
            public void downloadFinish(String path) {
                sendReceiverMessage(new SSDownloadState("FINISH_DOWNLOAD", path, 0));
                isDownloading = false;
                Log.d(TAG, "downloadFinish: " + path);
            }

            @Override
            public void notEnoughSpace() {

            }

            @Override
            public void allTaskFinish() {
                // Removes the progress notification. The Toast is posted to the main Looper
                // because it needs a Looper thread, and this callback may not run on one.
                cancelNotification();
                sendReceiverMessage(new SSDownloadState("ALL_DOWNLOAD_FINISH"));
                isDownloading = false;
                Log.d(TAG, "allTaskFinish: ");
                new Handler(Looper.getMainLooper()).post(() ->
                        Toast.makeText(DownloadIntentService.this, getString(R.string.ss_bg_download_done), Toast.LENGTH_SHORT).show()
                );
            }

            @Override
            public void downloadTaskFailure(String path, String errMsg) {
                // The failure broadcast carries no path; the path and message only reach the log.
                sendReceiverMessage(new SSDownloadState("DOWNLOAD_FAILURE"));
                isDownloading = false;
                Log.d(TAG, "downloadTaskFailure: " + errMsg);
            }
        });
    }
}
