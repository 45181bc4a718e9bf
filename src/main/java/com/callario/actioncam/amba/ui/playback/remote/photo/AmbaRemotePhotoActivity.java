/*
 * Shows one photo stored on the camera full screen, reading its remote path from the launching
 * intent. addData shows a loading dialog and then either decodes a local copy that already exists
 * or asks AmbaRemotePhotoPresenter to download the file. The presenter calls back into
 * isShowProgressText, setProgressText and showHDImage as channel events arrive. showHDImage passes
 * the bitmap through the updateUI handler, which sets the image and closes the dialog. Taps on the
 * image toggle a toolbar popup, and its menu popup starts delete, download or file-info flows,
 * whose delete result can close this page in onActivityResult.
 */
package com.callario.actioncam.amba.ui.playback.remote.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.callario.actioncam.amba.base.IjkBaseActivity;
import com.callario.actioncam.amba.socket.AmbaRequestCallback;
import com.callario.actioncam.amba.ui.playback.AmbaDlgOrDeleteActivity;
import com.callario.actioncam.amba.ui.playback.AmbaPlaybackUtil;
import com.callario.actioncam.selnelor.dv.biz.HiDefine;
import com.callario.actioncam.selnelor.dv.imagelookover.SwitchImageView;
import com.callario.xtugo.R;

import java.io.File;
import java.util.ArrayList;

public class AmbaRemotePhotoActivity extends IjkBaseActivity implements View.OnClickListener {
    /**
     * Intent extra key; its value must be a Parcelable HiDefine.PathConnection whose strPath is
     * the camera-side path, otherwise addData finishes the activity.
     */
    public static final String AMBA_CONTROL_PHOTO_PARAM = "amba_control_photo_param";

    private AmbaRemotePhotoPresenter ambaRemotePhotoPresenter;

    private HiDefine.PathConnection pathConnection;

    private ImageView ivModeMenu;
    private PopupWindow preViewMenuWin;

    private LinearLayout lineDelete;
    private LinearLayout lineDownload;
    private LinearLayout lineFileInfo;
    private LinearLayout lineShare;

    private SwitchImageView amba_remote_photo_image;

    private TextView ibprogress;

    private View vTopView;
    private PopupWindow toolbarWindow;
    /**
     * Message code that updateUI acts on; messages with any other code are ignored.
     */
    private final int WHAT_UPDATE_HD_IMAGE = 1170;
    private View ivBack = null;

    /**
     * Bound to the looper of the thread that builds the activity, so presenter callbacks from
     * channel threads can hand over a bitmap through showHDImage and have the view updated on that
     * thread.
     */
    private Handler updateUI = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_UPDATE_HD_IMAGE) {
                Bitmap bitmap = (Bitmap) msg.obj;
                if (bitmap != null) {
                    amba_remote_photo_image.setImageBitmap(bitmap, null, null, false, false);
                    amba_remote_photo_image.updateImageBitmap(bitmap);
                    // The dialog is dismissed only for a non-null bitmap; if decoding fails it
                    // stays up until the user cancels it, which finishes the activity.
                    dismissProgressDialog();
                }
            }
        }
    };

    private static Handler pageHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amba_remote_photo);
        initView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On returning from another screen, such as the delete or download flows, a fresh
        // presenter is built and the wifi-disconnect hook is rebound to it; its constructor
        // re-registers as data-channel listener and connects if the channel is down.
        ambaRemotePhotoPresenter = new AmbaRemotePhotoPresenter(this);
        setWifiDisconnectListener(() -> ambaRemotePhotoPresenter.disconnect());
    }

    /**
     * Called from the presenter on channel threads, so the change is posted to the UI thread; the
     * null check covers calls made before initView has run.
     */
    public void isShowProgressText(boolean isShow) {
        if (ibprogress == null) return;
        runOnUiThread(() -> ibprogress.setVisibility(isShow ? View.VISIBLE : View.GONE));
    }

    public void setProgressText(int progress) {
        if (ibprogress == null) return;
        // A progress of 42 is shown as "42%".
        runOnUiThread(() -> ibprogress.setText(progress + "%"));
    }

    /**
     * vTopView is made visible while the toolbar is showing and invisible when it is hidden, so
     * its visibility follows the toolbar.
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
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Example with density 2.0 and widthPixels 1080: y = 80 and x = 1080 - 226 = 854, so
            // the menu sits 113dp from the right edge and 40dp below vTopView.
            int y = (int) (40 * dm.density);
            int x = dm.widthPixels - (int) (113 * dm.density);
            preViewMenuWin.showAsDropDown(vTopView, x, y);
        }
    }

    public void dismissMenu() {
        if (preViewMenuWin != null) preViewMenuWin.dismiss();
    }

    private void initView() {

        amba_remote_photo_image = findViewById(R.id.switch_image_view);
        // Taps on the image reach onClickHandler, which toggles the toolbar on message code 1.
        amba_remote_photo_image.setPageChange(pageHandler, onClickHandler);
        ibprogress = findViewById(R.id.ibprogress);
        amba_remote_photo_image.setPlayBtn((ImageView) findViewById(R.id.playVideo));
        vTopView = findViewById(cn.renvofen.qscase.R.id.topView);
        //图片预览模式的窗口
        View tmpView = View.inflate(getApplicationContext(), R.layout.image_toolbar, null);
        // Created with focusable set to false, whereas the menu popup below is focusable, so only
        // the menu takes input focus while it is shown.
        toolbarWindow = new PopupWindow(tmpView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        toolbarWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ivBack = tmpView.findViewById(R.id.ibback);
        ivModeMenu = tmpView.findViewById(R.id.ibPreviewMenu);
        ivBack.setOnClickListener(v -> finish());
        ivModeMenu.setOnClickListener(v -> showMenu());

        //图片预览模式菜单窗口
        tmpView = View.inflate(getApplicationContext(), R.layout.menu_file, null);
        preViewMenuWin = new PopupWindow(tmpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        preViewMenuWin.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        lineDownload = tmpView.findViewById(R.id.ibdownload);
        lineDelete = tmpView.findViewById(R.id.ibdelete);
        lineFileInfo = tmpView.findViewById(R.id.ibfileInfo);
        lineShare = tmpView.findViewById(R.id.ibshare);

        // Share is hidden, and only delete, download and file info get this activity as click
        // listener.
        lineShare.setVisibility(View.GONE);
        lineDelete.setOnClickListener(this);
        lineDownload.setOnClickListener(this);
        lineFileInfo.setOnClickListener(this);

        // Runs last because a cached image goes straight to showHDImage, whose handler needs
        // amba_remote_photo_image to be set already.
        addData();
    }

    @Override
    public void onClick(View v) {
        // Every menu tap first closes the menu and toggles the toolbar, then dispatches on the
        // item id.
        showOrDismissToolbar();
        dismissMenu();
        switch (v.getId()) {
            case R.id.ibdelete:
                ArrayList<String> list = new ArrayList<String>();
                list.add(pathConnection.strPath);
                // A one-item list holding the current remote path; the outcome comes back through
                // onActivityResult with the delete type as result code.
                AmbaPlaybackUtil.dumpToDelete(this, list, AmbaDlgOrDeleteActivity.DIALOG_DELETE_TYPE_NORMAL);
                break;
            case R.id.ibdownload:
                ArrayList<String> downloadList = new ArrayList<String>();
                downloadList.add(pathConnection.strPath);
                AmbaPlaybackUtil.dumpToDownload(this, downloadList, true);
                break;
            case R.id.ibfileInfo:
                AmbaPlaybackUtil.showFileInfoDialogPrepare(this, pathConnection);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == AmbaDlgOrDeleteActivity.DIALOG_DELETE_TYPE_NORMAL |
                resultCode == AmbaDlgOrDeleteActivity.DIALOG_DELETE_TYPE_VIDEO |
                resultCode == AmbaDlgOrDeleteActivity.DIALOG_DELETE_TYPE_PHOTO) {
            // An "amba_result" of 0 means the delete succeeded, so the page closes because its
            // photo no longer exists; any other value, including the default -1, only logs.
            int result = data.getIntExtra("amba_result", -1);
            if (result == 0) {
                Log.d("yunqi_debug", "onActivityResult: delete success");
                finish();
            } else {
                Log.d("yunqi_debug", "onActivityResult: delete failure");
            }

        } else if (resultCode == AmbaDlgOrDeleteActivity.DIALOG_DOWNLOAD_TYPE_NORMAL |
                resultCode == AmbaDlgOrDeleteActivity.DIALOG_DOWNLOAD_TYPE_HD) {
            Log.d("yunqi_debug", "onActivityResult: download task finish");
        }

    }

    private void addData() {
        // The first presenter is made here; onRestart replaces it on later returns.
        ambaRemotePhotoPresenter = new AmbaRemotePhotoPresenter(this);
        setWifiDisconnectListener(() -> ambaRemotePhotoPresenter.disconnect());

        // 获取信息
        pathConnection = getIntent().getParcelableExtra(AMBA_CONTROL_PHOTO_PARAM);
        if (pathConnection == null) {
            finish();
            return;
        }

        loadingDialog = initUniversalProgressDialog();
        // Back or cancel closes the whole page, while a touch outside the dialog does not.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(dialog -> finish());
        loadingDialog.show();

        // If the remote path maps to an existing local file, it is decoded and shown without any
        // network request.
        String localPath = AmbaPlaybackUtil.remotePathExchangeLocal(pathConnection.strPath);
        if (localPath != null && new File(localPath).exists()) {
            showHDImage(AmbaPlaybackUtil.decodeSampledBitmapFromResource(this, localPath));
            return;
        }
        // The success callback is empty because the image arrives later through the presenter's
        // data-channel events, which end in showHDImage; failure leaves the camera page with an
        // error message.
        ambaRemotePhotoPresenter.downloadFile(pathConnection.strPath, new AmbaRequestCallback() {
            @Override
            public void failure() {
                exitCameraPage("download image error", ambaRemotePhotoPresenter);
            }

            @Override
            public void success() {
            }
        });
    }

    public void showHDImage(Bitmap bitmap) {
        //必须设置为 WHAT_UPDATE_HD_IMAGE
        Message message = Message.obtain();
        message.obj = bitmap;
        message.what = WHAT_UPDATE_HD_IMAGE;
        // The bitmap is sent to updateUI rather than set directly, so callers on any thread get
        // the view updated on the handler's looper.
        updateUI.sendMessage(message);
    }

    private Handler onClickHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message code 1 from SwitchImageView toggles the toolbar; other codes are ignored.
            if (msg.what == 1) showOrDismissToolbar();
        }
    };
}
