/*
 * Plays a single video from the camera over the network in an IjkMediaPlayer-backed SSVideoView,
 * with delete, download and file-info menu actions handed to SSPlaybackNewPresenter. addData reads
 * the file, its position and the full list from the intent, sets the title, builds the presenter,
 * shows a progress dialog and starts loading; onPrepared closes the dialog and starts playback.
 * resultCode records the last action (back, delete or download) and is returned with the current
 * file when the screen closes. Most list-related ISSPlayback callbacks are empty here.
 */
package com.callario.actioncam.ralrovo.OldUi.playback.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.callario.BaseApplication;
import com.callario.actioncam.ralrovo.Interface.ISSPlayback;
import com.callario.actioncam.ralrovo.OldUi.playback.model.service.DownloadIntentService;
import com.callario.actioncam.ralrovo.OldUi.playback.presenter.SSPlaybackNewPresenter;
import com.callario.actioncam.ralrovo.OldUi.playback.ui.adapter.PlaybackPreviewPagerAdapter;
import com.callario.actioncam.ralrovo.OldUi.playback.ui.fragment.SSRemoteSSFragment;
import com.callario.actioncam.ralrovo.OldUi.preview.ui.activity.ActionCameraPreviewActivity;
import com.callario.actioncam.ralrovo.SSConstant;
import com.callario.actioncam.ralrovo.base.CameraBaseActivity;
import com.callario.actioncam.ralrovo.bean.SSFileInfoBean;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;
import com.callario.actioncam.ralrovo.util.SystemBarTintManager;
import com.callario.actioncam.ralrovo.widget.SSDialog;
import com.callario.actioncam.ralrovo.widget.SSVideoView;
import com.callario.actioncam.ralrovo.widget.controller.SSPlayerControlView;
import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/*
 * 远程视频播放器
 */
public class SSVideoRemotePlayActivity extends CameraBaseActivity implements ISSPlayback, IMediaPlayer.OnPreparedListener, PlaybackPreviewPagerAdapter.OnPlaybackPreviewItemClickListener {
    private static final String TAG ="VideoRemotePlayActivity";
    /**
     * Intent extra keys: the file to play, its zero-based position (default 0) and the file list
     * whose size forms the title's total.
     */
    public static final String TAG_DATA_VIDEO_REMOTE_PLAY = "video_remote_play";
    public static final String TAG_DATA_VIDEO_REMOTE_POSITION = "video_remote_position";
    public static final String TAG_DATA_VIDEO_REMOTE_FILELIST = "video_remote_fileList";
    private SSPlaybackNewPresenter presenter;
    private SSFileInfoBean fileInfo;
    private int position;
    private List<SSFileInfoBean> fileInfoBeanList;
    /**
     * Starts at 0, which equals RESULT_CANCELED, until home, delete or a download start changes
     * it; onBackPressed and delOneFileSuccess report it.
     */
    private int resultCode;
    private AlertDialog dialog;
    //播放器
    private SSVideoView ss_video_remote_play_video;
    /**
     * Found by scanning the open activities by simple class name; stays null if none is open, and
     * the last match wins.
     */
    private ActionCameraPreviewActivity actionCameraPreviewActivity;

    private ViewPager mPvPager;
    private PlaybackPreviewPagerAdapter mAdapter;
    private ActionBar actionBar;


    @Override
    public int setContentRes() {
        return R.layout.activity_s_s_video_remote_play;
    }

    @Override
    public void initView() {
        SystemBarTintManager.initWindowBar(this);
        setSupportActionBar(findViewById(R.id.ss_video_remote_play_tool));
        ss_video_remote_play_video = findViewById(R.id.video_remote_play_video);
        SurfaceHolder holder = ss_video_remote_play_video.getHolder();
        // A transparent surface drawn on top while loading; onPrepared switches it to
        // media-overlay order.
        holder.setFormat(PixelFormat.TRANSPARENT);
        ss_video_remote_play_video.setZOrderOnTop(true);
    }

    @Override
    public void addData() {
        Intent intent = getIntent();
        fileInfo = intent.getParcelableExtra(TAG_DATA_VIDEO_REMOTE_PLAY);
        position = intent.getIntExtra(TAG_DATA_VIDEO_REMOTE_POSITION,0);
        fileInfoBeanList = intent.getParcelableArrayListExtra(TAG_DATA_VIDEO_REMOTE_FILELIST);
        // Without a file to play the screen closes at once, before the title, presenter or player
        // are touched.
        if (fileInfo == null){
            finish();
            return;
        }
        actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayShowTitleEnabled(true);
            syncTitle(position +1);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The preview activity, if found, is handed to the presenter alongside this view.
        for (Activity a :
                BaseApplication.activityList){
            if (a.getClass().getSimpleName().equals("ActionCameraPreviewActivity")){
                actionCameraPreviewActivity = (ActionCameraPreviewActivity) a;
            }
        }

        presenter = new SSPlaybackNewPresenter(this);
        presenter.setView(this,actionCameraPreviewActivity);

        // The progress dialog stays up until the player reports onPrepared.
        showProgressDialog();
        initIjkVideo();


    }

    private void syncTitle(int position){
        // Shows a one-based index over the list size: position 0 in a list of 5 gives 1/5.
        String title = position+ "/"+ fileInfoBeanList.size() ;
        actionBar.setTitle(title);
    }


    private void initIjkVideo() {
        // native_profileBegin here is paired with native_profileEnd in onDestroy.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        String path;
        // Model 1 builds an HTTP URL from SS_IP and the origin path with every /tmp/SD0 removed;
        // other models play the bean's play path as given.
        if (CameraInforLocalDataUtils.getInstance().  getCameraInfors().getModel()==1){
            path = "http://" +  SSConstant.SS_IP + "/" + fileInfo.getOriginPath().replace("/tmp/SD0", "");
        }else {
            path = fileInfo.getPlayPath();
        }
        Log.d(TAG, "initIjkVideo: path: "+path);
        ss_video_remote_play_video.setVideoPath(path);
        ss_video_remote_play_video.setOnPreparedListener(this);
        SSPlayerControlView controller = new SSPlayerControlView(this);
        //正常播放关闭控制条，需要时再开启
        controller.hide();
        ss_video_remote_play_video.setMediaController(controller.getSSMediaControlWrapper());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IjkMediaPlayer.native_profileEnd();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home marks the result as back-refresh before leaving through onBackPressed, which
            // returns it.
            resultCode = SSRemoteSSFragment.RESULT_CODE_BACK_REFRESH_LIST;
            onBackPressed();
        } else if (item.getItemId() == R.id.menu_ss_playback_delete) {
            // Playback pauses while the confirm dialog is open; one button resumes it and the
            // other asks the presenter to delete. The dialog is built once and reused, and its
            // listeners read position and fileInfo when clicked.
            ss_video_remote_play_video.pause();
            if (dialog == null){
                dialog = SSDialog.showTipDialog(this, getResources().getString(R.string.warning),
                        getResources().getString(R.string.dialog_message),
                        getResources().getString(R.string.dialog_cancel),
                        getResources().getString(R.string.dialog_ok), false,
                        null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ss_video_remote_play_video.start();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presenter.deleteFile(position, fileInfo);
                            }
                        });
            }
            dialog.show();
        } else if (item.getItemId() == R.id.menu_ss_playback_download) {
            presenter.startDownloadProcess(fileInfo);
        } else if (item.getItemId() == R.id.menu_ss_playback_info) {
            presenter.showFileInfoDialog(fileInfo);
        }

        // Every branch, handled or not, still falls through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ss_playback, menu);
        // The fourth menu item is shown by index, so reordering menu_ss_playback changes which
        // item appears, and the menu needs at least four items.
        MenuItem path = menu.getItem(3);
        path.setVisible(true);
        return true;
    }

    @Override
    protected void onProgressCancelListener(DialogInterface dialog) {

    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Runs once the stream is ready: the loading dialog from addData goes away and playback
        // starts.
        dismissProgressDialog();
        mp.start();
        ss_video_remote_play_video.setZOrderMediaOverlay(true);
    }

    /*******************以下方法继承自 ISSPlayback******************************************/
    @Override
    public void autoRefresh() {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void refreshFileList() {

    }

    /**
     * 删除单个文件成功
     */
    @Override
    public void delOneFileSuccess(SSFileInfoBean deletedFile) {
        Log.d(TAG, "delOneFileSuccess: SSVideo");
        // The deleted bean leaves the local list, and the result carries this screen's fileInfo,
        // not the deletedFile argument, with the delete code; finish skips onBackPressed, so that
        // result stands.
        fileInfoBeanList.remove(deletedFile);
        resultCode = SSRemoteSSFragment.RESULT_CODE_DELETE_REFRESH_LIST;
        Intent intent = new Intent();
        intent.putExtra("fileinfo", fileInfo);
        setResult(resultCode, intent);
        finish();
    }

    @Override
    public String getType() {
        return "Video";
    }

    @Override
    public void loadThumbSuccess(String path, ImageView iv, String testTag) {}

    @Override
    public void noDataTip() {}

    @Override
    public void notifyAllDataInMainThread() {}

    @Override
    public void onPlaybackPreviewItemClick(int position) {
    }

    @Override
    public void openDeleteSelectMode() {}

    @Override
    public void openDownloadSelectMode() {}


    /**
     * 下载开始，接受下载路径
     */
    @Override
    public void updateDownloadState(String savePath) {
        // Only the result code changes here; it is sent when the screen closes.
        resultCode = SSRemoteSSFragment.RESULT_CODE_DOWN_REFRESH_LIST;
    }

    /**
     * 开一个后台下载服务，传递参数是一个SSFileInfoBean arraylist
     * @param beans
     */
    @Override
    public void startBackgroundDownloadTask(ArrayList<SSFileInfoBean> beans) {
        // Starts the download service with the beans, then opens the download-state screen with
        // request code 0 and shows a toast that the background download began.
        DownloadIntentService.startDownloadTask(this, beans);
        startActivityForResult(new Intent(this, SSDownloadStateDialogActivity.class), 0);
        showToast(getString(R.string.ss_bg_download_start));
    }

    @Override
    public void updateThumbList(ArrayList<SSFileInfoBean> thumbList) {
    }


    @Override
    public void onSDCardRemove() {
    }

    @Override
    public void closeSelectMode() {
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, so resultCode and the current file are in
        // place when the screen closes.
        Intent intent = new Intent();
        intent.putExtra("fileinfo", fileInfo);
        setResult(resultCode, intent);
        super.onBackPressed();
    }
}
