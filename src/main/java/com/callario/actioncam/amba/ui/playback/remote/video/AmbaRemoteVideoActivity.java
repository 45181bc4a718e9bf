/*
 * Streams a video from the camera's SD card and offers download, delete and file-info actions for
 * it. onCreate runs initView, which first calls initIjkVideo to read the PathConnection extra and
 * point the VideoView at an HTTP URL for the file's low-resolution companion. It then inflates two
 * popups anchored at the top view: a toolbar with back and menu buttons, and a file menu whose
 * rows go through onClick to AmbaPlaybackUtil. addData creates the presenter that closes the
 * camera command connection when Wi-Fi drops, and a successful delete result finishes the
 * activity.
 */
package com.callario.actioncam.amba.ui.playback.remote.video;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.callario.G;
import com.callario.actioncam.amba.base.IjkBaseActivity;
import com.callario.actioncam.amba.ui.playback.AmbaDlgOrDeleteActivity;
import com.callario.actioncam.amba.ui.playback.AmbaPlaybackUtil;
import com.callario.actioncam.selnelor.dv.biz.HiDefine;
import com.callario.actioncam.widget.VideoView;
import com.callario.xtugo.R;

import java.util.ArrayList;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class AmbaRemoteVideoActivity extends IjkBaseActivity implements IMediaPlayer.OnPreparedListener, View.OnClickListener {

    /**
     * Intent extra key for the HiDefine.PathConnection describing the video; initIjkVideo finishes
     * the activity if it is absent.
     */
    public final static String AMBA_CONTROL_VIDEO_PARAM = "amba_control_video_param";

    /**
     * Anchor for both popups; it is made visible when the toolbar opens and invisible when it
     * closes.
     */
    private View vTopView;

    private View ivBack = null;
    private ImageView ivModeMenu;

    private LinearLayout lineDownload;
    private LinearLayout lineDelete;
    private LinearLayout lineFileInfo;
    private LinearLayout lineShare;

    private VideoView amba_control_video;

    /**
     * Set in initIjkVideo; onClick uses its strPath, and the file-info action receives the whole
     * object.
     */
    private HiDefine.PathConnection pathConnection;
    private PopupWindow toolbarWindow;
    private PopupWindow preViewMenuWin;
    private AmbaRemoteVideoPresenter ambaRemoteVideoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amba_remote_video);
        initView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Builds a fresh presenter each time the activity returns after being stopped and points
        // the Wi-Fi disconnect callback at it, as addData does on first creation.
        ambaRemoteVideoPresenter = new AmbaRemoteVideoPresenter(this);
        setWifiDisconnectListener(()->ambaRemoteVideoPresenter.disconnect());
    }

    /**
     * Does nothing until initView has created the popup.
     */
    public void showOrDismissToolbar() {
        if (toolbarWindow != null) {
            if (!toolbarWindow.isShowing()) {
                vTopView.setVisibility(View.VISIBLE);
                toolbarWindow.showAsDropDown(vTopView);
            } else {
                vTopView.setVisibility(View.INVISIBLE);
                toolbarWindow.dismiss();
            }
        }
    }

    public void showMenu() {
        if (preViewMenuWin != null) {
            DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
            // Offsets are computed from density, e.g. on a 1080-pixel-wide screen at density 3,
            // xOff is 1080 - 339 = 741 and yOff is 120 pixels below the anchor.
            int xOff = displayMetrics.widthPixels - (int) (113 * displayMetrics.density);
            int yOff = (int) (40 * displayMetrics.density);
            preViewMenuWin.showAsDropDown(vTopView, xOff, yOff);
        }
    }

    public void dismissMenu() {
        if (preViewMenuWin != null) {
            preViewMenuWin.dismiss();
        }
    }

    private void initView() {
        initIjkVideo();
        vTopView = findViewById(cn.renvofen.qscase.R.id.topView);
        View topView = View.inflate(getApplicationContext(), R.layout.image_toolbar, null);
        // Not focusable, so the activity keeps input focus while the toolbar shows.
        toolbarWindow = new PopupWindow(topView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        toolbarWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ivBack = topView.findViewById(R.id.ibback);
        ivModeMenu = topView.findViewById(R.id.ibPreviewMenu);
        ivBack.setOnClickListener((v)->finish());
        ivModeMenu.setOnClickListener((v)-> showMenu());

        View menuFileView = View.inflate(getApplicationContext(), R.layout.menu_file, null);
        // Focusable, so the menu takes input focus while open and the back key closes it.
        preViewMenuWin = new PopupWindow(menuFileView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        preViewMenuWin.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        lineDownload = menuFileView.findViewById(R.id.ibdownload);
        lineDelete = menuFileView.findViewById(R.id.ibdelete);
        lineFileInfo = menuFileView.findViewById(R.id.ibfileInfo);
        lineShare = menuFileView.findViewById(R.id.ibshare);
        // Share is not offered on this screen, so its row is hidden and gets no listener.
        lineShare.setVisibility(View.GONE);
        lineDelete.setOnClickListener(this);
        lineDownload.setOnClickListener(this);
        lineFileInfo.setOnClickListener(this);
        addData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the three delete variants the outcome is in the "amba_result" extra; 0 means the
        // file is gone, so the screen closes, while any other value, including the -1 default for
        // a missing extra, keeps it open.
        if (resultCode == AmbaDlgOrDeleteActivity.DIALOG_DELETE_TYPE_NORMAL
                | resultCode == AmbaDlgOrDeleteActivity.DIALOG_DELETE_TYPE_VIDEO
                | resultCode == AmbaDlgOrDeleteActivity.DIALOG_DELETE_TYPE_PHOTO) {
            int result = data.getIntExtra("amba_result", -1);
            if (result == 0) {
                Log.d("yunqi_debug", "onActivityResult: delete success");
                finish();
            } else {
                Log.d("yunqi_debug", "onActivityResult: delete failure");
            }
        } else if (resultCode == AmbaDlgOrDeleteActivity.DIALOG_DOWNLOAD_TYPE_NORMAL
                | resultCode == AmbaDlgOrDeleteActivity.DIALOG_DOWNLOAD_TYPE_HD) {
            Log.d("yunqi_debug", "onActivityResult: download task finish");
        }
    }

    @Override
    public void onClick(View v) {
        // Closes the menu first so it is not left showing over the next dialog.
        dismissMenu();
        // The helpers take a list of paths; here it holds only this video's path.
        ArrayList<String> sourceFilesPathList = new ArrayList<>();
        sourceFilesPathList.add(pathConnection.strPath);
        switch (v.getId()) {
            case R.id.ibdownload:
                AmbaPlaybackUtil.selectDownloadType(AmbaRemoteVideoActivity.this, sourceFilesPathList);
                break;
            case R.id.ibdelete:
                AmbaPlaybackUtil.dumpToDelete(AmbaRemoteVideoActivity.this, sourceFilesPathList, AmbaDlgOrDeleteActivity.DIALOG_DELETE_TYPE_NORMAL);
                break;
            case R.id.ibfileInfo:
                AmbaPlaybackUtil.showFileInfoDialogPrepare(AmbaRemoteVideoActivity.this, pathConnection);
                break;
            default:
                break;
        }
    }

    // Maps the camera's SD card path to the low-resolution preview file served over HTTP
    private String formatPath(String path) {
        // Both replacements are literal, case-sensitive and hit every occurrence, e.g.
        // "/tmp/SD0/DCIM/A001.MP4" becomes "/DCIM/A001.LRV", while a lower-case ".mp4" stays
        // unchanged.
        return path.replace("/tmp/SD0", "").replace(".MP4", ".LRV");
    }

    private void initIjkVideo() {
        // With no extra there is nothing to play; initView still builds the popups after this
        // returns.
        pathConnection = getIntent().getParcelableExtra(AMBA_CONTROL_VIDEO_PARAM);
        if (pathConnection == null) {
            finish();
            return;
        }

        String url = String.format("http://%s%s", G.DEFAULTE_IP, formatPath(pathConnection.strPath));
        // Loads ijkplayer's native libraries before the VideoView uses them; the profiling begun
        // here ends in onDestroy.
        tv.danmaku.ijk.media.player.IjkMediaPlayer.loadLibrariesOnce(null);
        tv.danmaku.ijk.media.player.IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        Log.d("yunqi_debug", "initIjkVideo: remote video: " + url);
        amba_control_video = findViewById(R.id.amba_control_video);
        amba_control_video.setVideoPath(url);
        amba_control_video.setOnPreparedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tv.danmaku.ijk.media.player.IjkMediaPlayer.native_profileEnd();
    }

    /**
     * Creates the presenter, which registers with the camera command model, and makes a Wi-Fi drop
     * close that connection.
     */
    private void addData() {
        ambaRemoteVideoPresenter = new AmbaRemoteVideoPresenter(this);
        setWifiDisconnectListener(()->{
            ambaRemoteVideoPresenter.disconnect();
        });
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // Playback starts here, once the stream is ready; the log lines only report duration and
        // whether seeking is possible.
        iMediaPlayer.start();
        Log.d("yunqi_debug", "onPrepared: " + amba_control_video.getDuration());
        Log.d("yunqi_debug", "canSeekForward: " + amba_control_video.canSeekForward());
        Log.d("yunqi_debug", "canSeekBackward: " + amba_control_video.canSeekBackward());
    }
}
