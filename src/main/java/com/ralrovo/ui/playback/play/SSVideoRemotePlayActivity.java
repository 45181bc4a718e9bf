/*
 * Plays one remote video with the ijkplayer-backed SSVideoView and offers the same delete,
 * download and info menu as the photo screen. addData reads the file bean from the intent, sets up
 * the toolbar and presenter, shows a progress dialog and calls initIjkVideo, which picks the
 * stream URL and attaches a hidden controller. onPrepared dismisses the dialog and starts
 * playback. Presenter callbacks set resultCode, which onBackPressed returns with the file bean,
 * and onDestroy ends the native profiling begun in initIjkVideo.
 */
package com.ralrovo.ui.playback.play;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.callario.xtugo.R;
import com.ralrovo.Interface.ISSPlayback;
import com.ralrovo.SSConstant;
import com.ralrovo.base.BaseSSActivity;
import com.ralrovo.bean.SSFileInfoBean;
import com.ralrovo.ui.playback.DownloadIntentService;
import com.ralrovo.ui.playback.SSDownloadStateDialogActivity;
import com.ralrovo.ui.playback.SSPlaybackNewPresenter;
import com.ralrovo.util.CameraInforLocalDataUtils;
import com.ralrovo.util.SSFileUtil;
import com.ralrovo.util.SystemBarTintManager;
import com.ralrovo.widget.SSVideoView;
import com.ralrovo.widget.controller.SSPlayerControlView;

import java.util.ArrayList;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class SSVideoRemotePlayActivity extends BaseSSActivity implements ISSPlayback, IMediaPlayer.OnPreparedListener {

    /**
     * Intent extra key holding the SSFileInfoBean to play.
     */
    public static final String TAG_DATA_VIDEO_REMOTE_PLAY = "video_remote_play";

    private ActionBar actionBar;
    private SSFileInfoBean fileInfo;

    private SSVideoView ss_video_remote_play_video;
    private SSPlaybackNewPresenter presenter;
    /**
     * Stays 0 (Activity.RESULT_CANCELED) unless a delete or download callback replaces it before
     * onBackPressed.
     */
    private int resultCode;

    @Override
    public int setContentRes() {
        return R.layout.activity_s_s_video_remote_play;
    }

    @Override
    public void initView() {
        SystemBarTintManager.initWindowBar(this);
        Toolbar toolbar = findViewById(R.id.ss_video_remote_play_tool);
        setSupportActionBar(toolbar);

        ss_video_remote_play_video = findViewById(R.id.ss_video_remote_play_video);

        // A translucent surface placed on top of the window lets the video show above the layout;
        // onPrepared later marks it as a media overlay.
        ss_video_remote_play_video.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        ss_video_remote_play_video.setZOrderOnTop(true);
    }

    @Override
    public void addData() {
        fileInfo = getIntent().getParcelableExtra(TAG_DATA_VIDEO_REMOTE_PLAY);
        // Unlike the photo screen, a missing extra closes the activity at once.
        if (fileInfo == null) {
            finish();
            return;
        }
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(fileInfo.getFileName());
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The dialog is dismissed only in onPrepared; if the stream never prepares it stays shown,
        // and cancelling it does nothing on this screen.
        showProgressDialog();
        presenter = new SSPlaybackNewPresenter(this);
        presenter.setView(this);

        initIjkVideo();
    }


    private void initIjkVideo() {
        // Loads the native player libraries with the default loader; native_profileBegin is paired
        // with native_profileEnd in onDestroy.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        String filePath;
        if (CameraInforLocalDataUtils.getInstance().getCameraInfors().getModel() == 1) {
            filePath = "http://" + SSConstant.SS_IP + "/" + fileInfo.getOriginPath().replace("/tmp/SD0", "");
        } else {
            filePath = fileInfo.getPlayPath();
        }
        Log.d(TAG, "initIjkVideo: path: " + filePath);
        ss_video_remote_play_video.setVideoPath(filePath);
        // Preparation is reported to onPrepared, which ends the loading state and starts playback.
        ss_video_remote_play_video.setOnPreparedListener(this);
        // The controller starts hidden and is attached through its wrapper object rather than
        // directly.
        SSPlayerControlView controller = new SSPlayerControlView(this);
        controller.hide();
        ss_video_remote_play_video.setMediaController(controller.getSSMediaControlWrapper());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        IjkMediaPlayer.native_profileEnd();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.menu_ss_playback_delete) {
            // The player is stopped before the delete request, so it stays stopped even if the
            // delete is not carried out.
            ss_video_remote_play_video.stopPlayback();
            presenter.deleteFile(fileInfo);
        } else if (item.getItemId() == R.id.menu_ss_playback_download) {
            presenter.startDownloadProcess(fileInfo);
        } else if (item.getItemId() == R.id.menu_ss_playback_info) {
            // 显示文件信息弹窗
            presenter.showFileInfoDialog(fileInfo);
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ss_playback, menu);
        // Index 3 must exist in the inflated menu; that item is made visible.
        menu.getItem(3).setVisible(true);
        return true;

    }

    @Override
    public void updateThumbList(ArrayList<SSFileInfoBean> data) {

    }

    @Override
    public void noDataTip() {

    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        dismissProgressDialog();
        // Playback starts automatically once prepared, and the surface is then marked as a media
        // overlay on top of its earlier on-top ordering.
        iMediaPlayer.start();
        ss_video_remote_play_video.setZOrderMediaOverlay(true);

    }

    @Override
    public String getType() {
        return "Video";
    }

    @Override
    public void openDownloadSelectMode() {

    }

    @Override
    public void openDeleteSelectMode() {

    }

    @Override
    public void closeSelectMode() {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void autoRefresh() {

    }


    @Override
    public void refreshFileList() {
        // Records the code and leaves through onBackPressed so the caller gets it at once with the
        // file bean.
        Log.e("refreshFileList1111", "我执行了删除操作");
        resultCode = 335873;
        onBackPressed();
    }

    @Override
    public void updateDownloadState(String filePath) {
        // Only stores the code; it is returned when the user later leaves.
        resultCode = 335874;
    }

    @Override
    public void startBackgroundDownloadTask(ArrayList<SSFileInfoBean> downloadList) {
        // Downloads are handed to the background service, then the state screen opens with request
        // code 0.
        DownloadIntentService.startDownloadTask(this, downloadList);
        Intent stateIntent = new Intent(this, SSDownloadStateDialogActivity.class);
        startActivityForResult(stateIntent, 0);
        showToast(getString(R.string.ss_bg_download_start));
    }

    @Override
    public void loadThumbSucc(String path, ImageView imageView, String videoPath) {
        SSFileUtil.loadImageIntoImageView(SSVideoRemotePlayActivity.this, path, imageView);
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is skipped; the stored code and file bean are set as the result
        // before finish.
        Intent intent = new Intent();
        intent.putExtra("fileinfo", fileInfo);
        setResult(resultCode, intent);
        finish();
    }

    /**
     * Left empty, so cancelling the progress dialog keeps the screen open, unlike the photo
     * screen, which finishes.
     */
    @Override
    protected void onProgressCancelListener(DialogInterface dialog) {
    }

    @Override
    public void notifyAllDataInMainThread() {

    }

    @Override
    public void delOneFileSucc(SSFileInfoBean fileBean) {

    }
}
