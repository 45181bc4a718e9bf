/*
 * Shows remote camera photos one per page in a ViewPager, with a title such as 3/10, and lets the
 * user delete, download or inspect the current photo through SSPlaybackNewPresenter. The file list
 * comes from a sticky EventBus event delivered when addData registers; the starting bean and
 * position come from the launching intent. Paging keeps curPosition and fileInfo in step. Deletes
 * come back through delOneFileSuccess, which trims the list and sets a result telling the caller
 * to refresh. Downloads run in DownloadIntentService, with SSDownloadStateDialogActivity shown on
 * top.
 */
package com.callario.actioncam.ralrovo.OldUi.playback.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.viewpager.widget.ViewPager;

import com.callario.BaseApplication;
import com.callario.actioncam.selnelor.dv.imagelookover.SwitchImageView;
import com.callario.actioncam.ralrovo.Interface.ISSPlayback;
import com.callario.actioncam.ralrovo.OldUi.playback.model.service.DownloadIntentService;
import com.callario.actioncam.ralrovo.OldUi.playback.presenter.SSPlaybackNewPresenter;
import com.callario.actioncam.ralrovo.OldUi.playback.ui.adapter.PlaybackPreviewPagerAdapter;
import com.callario.actioncam.ralrovo.OldUi.playback.ui.fragment.SSRemoteSSFragment;
import com.callario.actioncam.ralrovo.OldUi.preview.ui.activity.ActionCameraPreviewActivity;
import com.callario.actioncam.ralrovo.base.CameraBaseActivity;
import com.callario.actioncam.ralrovo.bean.SSFileInfoBean;
import com.callario.actioncam.ralrovo.util.SSFileUtil;
import com.callario.actioncam.ralrovo.util.SystemBarTintManager;
import com.callario.actioncam.ralrovo.widget.SSDialog;
import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SSPhotoRemotePlayActivity extends CameraBaseActivity implements ISSPlayback, PlaybackPreviewPagerAdapter.OnPlaybackPreviewItemClickListener,
        PlaybackPreviewPagerAdapter.OnPlaybackPreviewLoadListener {

    private static final String TAG = "PhotoRemotePlayActivity";
    private ActionBar actionBar;
    private ViewPager mPvPager;
    private PlaybackPreviewPagerAdapter mAdapter;
    /**
     * Only delOneFileSuccess passes this to setResult; the other assignments just record the
     * value.
     */
    private int resultCode;
    private SwitchImageView ss_remote_photo_scale_image;
    /**
     * Bean of the page on screen; it changes on page selection and after a delete, and the
     * presenter gets it for delete, download and info.
     */
    private SSFileInfoBean fileInfo;
    private SSPlaybackNewPresenter presenter;
    /**
     * Found in the app's activity list in addData; it stays null if no such activity is listed.
     */
    private ActionCameraPreviewActivity actionCameraPreviewActivity;
    /**
     * Filled by onStickyEvent, not by the intent.
     */
    private List<SSFileInfoBean> fileInfoBeanList;

    @Deprecated
    public static void startSSPhotoRemotePlayActivityWithAnimation(Activity activity , Context context, ImageView imageView, SSFileInfoBean SSFileInfoBean) {
        Intent intent = new Intent(context, SSPhotoRemotePlayActivity.class);
        intent.putExtra(TAG_DATA_PHOTO_REMOTE_PLAY, SSFileInfoBean);
        // Only the bean is passed; the file list still has to arrive as a sticky event, and the
        // tapped view is animated in as the shared element SSPlaybackItem.
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imageView, "SSPlaybackItem");
        ActivityCompat.startActivity(context, intent, optionsCompat.toBundle());
    }

    @Override
    public int setContentRes() {
        return R.layout.activity_s_s_photo_remote_play;
    }

    @Override
    public void updateThumbList(ArrayList<SSFileInfoBean> thumbList) {

    }

    @Override
    public void autoRefresh() {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public String getType() {
        return "Photo";
    }

    @Override
    public void refreshFileList() {

    }

    @Override
    public void notifyAllDataInMainThread() {

    }

    @Override
    public void loadThumbSuccess(String filePath, ImageView iv, String parentName) {
        SSFileUtil.loadImageIntoImageView(this, filePath, iv);
    }

    @Override
    public void noDataTip() {

    }

    @Override
    public void delOneFileSuccess(SSFileInfoBean fileInfoBean) {
        Log.d(TAG, "delOneFileSuccess: SSPhoto");
        // List.remove matches by equals; if nothing matches, the list is unchanged.
        fileInfoBeanList.remove(fileInfoBean);
        if (fileInfoBeanList.size() != 0) {
            mAdapter.notifyDataSetChanged();
            // Clamps the position when the last page was deleted: with 3 photos at index 2,
            // deleting one leaves 2, so curPosition becomes 1 and the title reads 2/2.
            if (curPosition >= fileInfoBeanList.size()) {
                curPosition = fileInfoBeanList.size() - 1;
            }
            syncTitle(curPosition + 1);
            fileInfo = fileInfoBeanList.get(curPosition);
        }
        // The result is set after every delete; if the list is now empty, fileInfo still holds the
        // last shown bean, and that is what the caller receives before finish.
        resultCode = SSRemoteSSFragment.RESULT_CODE_DELETE_REFRESH_LIST;
        Intent intent = new Intent();
        intent.putExtra("fileinfo", fileInfo);
        setResult(resultCode, intent);
        if (fileInfoBeanList.size() == 0) {
            finish();
        }
    }

    @Override
    public void closeSelectMode() {

    }

    @Override
    public void openDownloadSelectMode() {

    }

    @Override
    public void openDeleteSelectMode() {

    }

    @Override
    public void onSDCardRemove() {

    }

    @Override
    protected void onProgressCancelListener(DialogInterface dialog) {
        // Cancelling the loading dialog shown in initView closes the whole screen.
        finish();
    }

    @Override
    public void updateDownloadState(String lastDoneFile) {
        // Only records the code; no result is set here.
        resultCode = SSRemoteSSFragment.RESULT_CODE_DOWN_REFRESH_LIST;
    }

    @Override
    public void startBackgroundDownloadTask(ArrayList<SSFileInfoBean> fileList) {
        // Starts the service first, then opens the dialog activity that listens for its
        // broadcasts, with request code 0.
        DownloadIntentService.startDownloadTask(SSPhotoRemotePlayActivity.this, fileList);
        startActivityForResult(new Intent(this, SSDownloadStateDialogActivity.class), 0);
        showToast(getString(R.string.ss_bg_download_start));
    }

    /**
     * Extra keys for the launching intent; addData reads the bean and the position, and the
     * position defaults to 0 when absent.
     */
    public static final String TAG_DATA_PHOTO_REMOTE_PLAY = "photo_remote_play";
    public static final String TAG_DATA_PHOTO_REMOTE_FILELIST = "photo_remote_fileList";
    public static final String TAG_DATA_PHOTO_REMOTE_POSITION = "photo_remote_position";

    @Override
    public void initView() {
        SystemBarTintManager.initWindowBar(this);
        Toolbar toolbar = findViewById(R.id.ss_remote_photo_toolbar);
        setSupportActionBar(toolbar);
        mPvPager = findViewById(R.id.photo_playback_pager);
        // The loading dialog stays up until the adapter reports onPlaybackPreviewLoadFinish.
        showProgressDialog();
    }

    @Override
    public void addData() {
        Intent intent = getIntent();
        fileInfo = intent.getParcelableExtra(TAG_DATA_PHOTO_REMOTE_PLAY);
        int position = intent.getIntExtra(TAG_DATA_PHOTO_REMOTE_POSITION, 0);
        // Registering delivers the sticky file-list event at once on this main thread, so
        // fileInfoBeanList is set before the adapter below is built. Registering before the null
        // check also keeps the unconditional unregister in onDestroy balanced.
        EventBus.getDefault().register(this);
        curPosition = position;
        // Without a starting bean the screen stays bare, with no adapter or presenter.
        if (fileInfo == null) {
            return;
        }
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            syncTitle(position + 1);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Matches by simple class name; if several instances are listed, the last one wins.
        for (Activity act : BaseApplication.activityList) {
            if (act.getClass().getSimpleName().equals("ActionCameraPreviewActivity")) {
                //Get PreviewNewActivity info
                actionCameraPreviewActivity = (ActionCameraPreviewActivity) act;
            }
        }

        presenter = new SSPlaybackNewPresenter(this);
        //Initialize presenter utils
        presenter.setView(this, actionCameraPreviewActivity);

        mAdapter = new PlaybackPreviewPagerAdapter(fileInfoBeanList, this, this);
        mPvPager.setAdapter(mAdapter);
        // The listener is added after setCurrentItem, so the first page fires no onPageSelected,
        // and its fileInfo comes from the intent.
        mPvPager.setCurrentItem(position);
        // ViewPager raises limits below 1 to 1, so one neighbour on each side is still kept.
        mPvPager.setOffscreenPageLimit(0);
        mPvPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mPvPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                curPosition = position;
                syncTitle(position + 1);
                // Keeps the bean used by the menu actions in step with the visible page.
                fileInfo = fileInfoBeanList.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private int curPosition;

    /**
     * Bound to the looper of the thread creating the activity; message 1 toggles the action bar,
     * and other codes are ignored.
     */
    private Handler onClickHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (actionBar != null) {
                        if (actionBar.isShowing()) {
                            actionBar.hide();
                        } else {
                            actionBar.show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Static and shared by all instances; codes 1 and 2 only log.
     */
    private static Handler pageHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Log.d(TAG, "handleMessage: BACK_PAGE");
                    break;
                case 2:
                    Log.d(TAG, "handleMessage: NEXT_PAGE");
                    break;
                default:
                    break;
            }
        }
    };


    private AlertDialog dialog;

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            resultCode = SSRemoteSSFragment.RESULT_CODE_BACK_REFRESH_LIST;
            onBackPressed();
        } else if (item.getItemId() == R.id.menu_ss_playback_delete) {
            // The dialog is built once and reused; its confirm listener reads curPosition and
            // fileInfo at click time, so it acts on the page showing then.
            if (dialog == null) {
                dialog = SSDialog.showTipDialog(this,
                        getResources().getString(R.string.warning),
                        getResources().getString(R.string.dialog_message),
                        getResources().getString(R.string.dialog_cancel),
                        getResources().getString(R.string.dialog_ok),
                        false, null, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presenter.deleteFile(curPosition, fileInfo);
                            }
                        });
            }
            dialog.show();
        } else if (item.getItemId() == R.id.menu_ss_playback_download) {
            // Download and info both act on the current page's bean through the presenter.
            presenter.startDownloadProcess(fileInfo);
        } else if (item.getItemId() == R.id.menu_ss_playback_info) {
            presenter.showFileInfoDialog(fileInfo);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ss_playback, menu);
        // Forces the fourth entry of menu_ss_playback to be visible, so that menu must hold at
        // least four items.
        menu.getItem(3).setVisible(true);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in addData.
        EventBus.getDefault().unregister(this);
    }

    private void syncTitle(int position) {
        // Takes an index plus one: position 3 in a list of 10 shows 3/10. It needs actionBar and
        // the list to be set.
        actionBar.setTitle(position + "/" + fileInfoBeanList.size());
    }

    @Override
    public void onPlaybackPreviewItemClick(int position) {

    }

    @Override
    public void onPlaybackPreviewLoadFinish() {
        // Closes the loading dialog opened in initView.
        dismissProgressDialog();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEvent(Object object) {
        fileInfoBeanList = (List<SSFileInfoBean>) object;
    }

}
