/*
 * Shows one remote photo full screen and lets the user delete, download or inspect it from the
 * toolbar menu. addData reads the file bean from the launching intent, creates the playback
 * presenter with this screen as its view, and loads the image through Glide while a progress
 * dialog is shown. Menu actions go to the presenter, which reports back through the ISSPlayback
 * callbacks. Deletion and download set resultCode, and onBackPressed returns that code plus the
 * file bean to the caller. Most list-oriented callbacks are empty here because the screen holds a
 * single file.
 */
package com.ralrovo.ui.playback.play;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.callario.xtugo.R;
import com.selnelor.dv.imagelookover.SwitchImageView;
import com.ralrovo.Interface.ISSPlayback;
import com.ralrovo.base.BaseSSActivity;
import com.ralrovo.bean.SSFileInfoBean;
import com.ralrovo.ui.playback.DownloadIntentService;
import com.ralrovo.ui.playback.SSDownloadStateDialogActivity;
import com.ralrovo.ui.playback.SSPlaybackNewPresenter;
import com.ralrovo.util.SSFileUtil;
import com.ralrovo.util.SystemBarTintManager;

import java.util.ArrayList;

public class SSPhotoRemotePlayActivity extends BaseSSActivity implements ISSPlayback {


    /**
     * Intent extra key under which the caller passes the SSFileInfoBean to show; addData and the
     * launcher below both use it.
     */
    public static final String TAG_DATA_PHOTO_REMOTE_PLAY = "photo_remote_play";

    private ActionBar actionBar;
    private SwitchImageView ss_remote_photo_scale_image;
    private SSFileInfoBean fileInfo;
    private SSPlaybackNewPresenter presenter;
    /**
     * Result handed back in onBackPressed; it stays 0 (Activity.RESULT_CANCELED) until
     * refreshFileList or updateDownloadState replaces it.
     */
    private int resultCode;


    /**
     * Given to the image view as its page-change handler in initView; a message with what == 1
     * takes no action.
     */
    private static Handler pageHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    // 页数改变

                    break;
                }
            }
        }

    };

    /**
     * Given to the image view as its click handler; a message with what == 1 flips the toolbar
     * between shown and hidden, and is ignored until addData has stored actionBar.
     */
    private Handler onClickHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    // 单击显示隐藏toolBar
                    if (actionBar != null) {
                        if (actionBar.isShowing()) {
                            actionBar.hide();
                        } else {
                            actionBar.show();
                        }
                    }
                    break;
                }
            }
        }

    };


    @Override
    public int setContentRes() {
        return R.layout.activity_s_s_photo_remote_play;
    }

    @Override
    public void initView() {
        SystemBarTintManager.initWindowBar(this);
        Toolbar actionToolbar = findViewById(R.id.ss_remote_photo_toolbar);
        setSupportActionBar(actionToolbar);
        ss_remote_photo_scale_image = findViewById(R.id.ss_remote_photo_scale_image);
        ImageView playBt = findViewById(R.id.playVideo);
        // Hands the layout's play button to the image view and registers both handlers defined
        // above.
        ss_remote_photo_scale_image.setPlayBtn(playBt);
        ss_remote_photo_scale_image.setPageChange(pageHandler, onClickHandler);
    }

    @Override
    public void addData() {
        fileInfo = getIntent().getParcelableExtra(TAG_DATA_PHOTO_REMOTE_PLAY);
        // Without the extra the method stops here, so no title is set, no image is loaded and
        // presenter stays null.
        if (fileInfo == null) {
            return;
        }
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(fileInfo.getFileName());
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        presenter = new SSPlaybackNewPresenter(this);
        presenter.setView(this);
        // The dialog stays up until Glide reports either success or failure below.
        showProgressDialog();
        Glide.with(this).asBitmap().load(fileInfo.getRemotePath()).into(new CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                // Glide delivers the decoded bitmap on the main thread, so the view can be updated
                // directly here.
                ss_remote_photo_scale_image.setImageBitmap(resource, null, null, false, false);
                ss_remote_photo_scale_image.updateImageBitmap(resource);

                dismissProgressDialog();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {

                // Dismissing on failure keeps the dialog from blocking the screen; the image view
                // is left empty.
                dismissProgressDialog();
            }
        });


    }


    /**
     * Starts this screen with a shared-element transition from imageView under the name
     * "SSPlaybackItem"; the animation only matches if the target layout has a view with the same
     * transition name. activity builds the options and context starts the intent.
     */
    @Deprecated
    public static void startSSPhotoRemotePlayActivityWithAnimation(Activity activity, Context context, ImageView imageView, SSFileInfoBean fileInfoBean) {
        Intent intent = new Intent(context, SSPhotoRemotePlayActivity.class);
        intent.putExtra(TAG_DATA_PHOTO_REMOTE_PLAY, fileInfoBean);
        ActivityCompat.startActivity(context,intent,ActivityOptionsCompat.makeSceneTransitionAnimation(activity,imageView,"SSPlaybackItem").toBundle());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Every branch falls through to the superclass call, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.menu_ss_playback_delete) {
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
        // Makes the item at index 3 visible, so the inflated menu must hold at least four items.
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
    public void refreshFileList() {
        // Stores the code and leaves through onBackPressed so the caller receives it with the file
        // bean right away.
        resultCode = 335873;
        onBackPressed();
    }

    @Override
    public void updateDownloadState(String filePath) {
        // Only records the code; the screen stays open and the code is returned whenever the user
        // leaves.
        resultCode = 335874;
    }

    @Override
    public void startBackgroundDownloadTask(ArrayList<SSFileInfoBean> downloadList) {
        // The list goes to the background service first; the state screen is opened afterwards
        // with request code 0.
        DownloadIntentService.startDownloadTask(this, downloadList);
        Intent stateIntent = new Intent(this, SSDownloadStateDialogActivity.class);
        startActivityForResult(stateIntent, 0);
        showToast(getString(R.string.ss_bg_download_start));
    }

    @Override
    public void loadThumbSucc(String path, ImageView imageView, String videoPath) {
        SSFileUtil.loadImageIntoImageView(SSPhotoRemotePlayActivity.this, path, imageView);
    }

    @Override
    public String getType() {
        return "Photo";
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
    protected void onProgressCancelListener(DialogInterface dialog) {
        // Cancelling the progress dialog closes the screen with finish alone, skipping
        // onBackPressed, so no result code or file bean is set.
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the result is set by hand before finish, and fileInfo
        // is null here if the extra was missing.
        Intent intent = new Intent();
        intent.putExtra("fileinfo",fileInfo);
        setResult(resultCode, intent);
        finish();
    }

    @Override
    public void notifyAllDataInMainThread() {

    }

    @Override
    public void delOneFileSucc(SSFileInfoBean fileBean) {

    }
}
