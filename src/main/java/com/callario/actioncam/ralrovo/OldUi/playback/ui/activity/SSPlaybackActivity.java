/*
 * Shows a camera's recorded files as tabbed pages, with a segment tab bar kept in step with a
 * ViewPager2 whose swiping is turned off. The tab labels and page keys come either from a fixed
 * Video/Photo pair or, for two camera types, from a directory-name request to the camera, and both
 * go to ScreenSlidePagerAdapter. A presenter created in onCreate owns back handling and list
 * stopping, and the activity finishes only when onBackFinish is called. A loading dialog is made
 * on first use, and the shared thumbnail lists are cleared on destroy.
 */
package com.callario.actioncam.ralrovo.OldUi.playback.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvofen.caeuicore.widget.LoadingDialog;

import com.callario.actioncam.selnelor.dv.ui.config.CameraParmeras;
import com.callario.actioncam.selnelor.dv.ui.model.CameraInfors;
import com.callario.actioncam.ralrovo.Interface.ISSPlayback2;
import com.callario.actioncam.ralrovo.OldUi.playback.model.PlaybackModelManage;
import com.callario.actioncam.ralrovo.OldUi.playback.presenter.SSPlaybackNewPresenter;
import com.callario.actioncam.ralrovo.OldUi.playback.ui.adapter.ScreenSlidePagerAdapter;
import com.callario.actioncam.ralrovo.SSCommandUtil;
import com.callario.actioncam.ralrovo.base.CameraBaseActivity;
import com.callario.actioncam.ralrovo.bean.SSPreviewSaveInfo;
import com.callario.actioncam.ralrovo.data.SSResponseParse;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;
import com.callario.actioncam.ralrovo.util.HttpRequestUtils;
import com.callario.actioncam.ralrovo.util.SystemBarTintManager;
import com.callario.actioncam.ralrovo.widget.TabLayout.OnTabSelectListener;
import com.callario.actioncam.ralrovo.widget.TabLayout.SegmentTabLayout;
import com.callario.xtugo.R;

import java.util.HashMap;
import java.util.Map;

public class SSPlaybackActivity extends CameraBaseActivity implements ISSPlayback2 {
    private static final String TAG ="SSPlaybackActivity";
    @BindView(R.id.ss_playback_tool)
    Toolbar ss_playback_tool;
    @BindView(R.id.ss_playback_tab)
    SegmentTabLayout ss_playback_tab;
    @BindView(R.id.ss_playback_view_pager)
    ViewPager2 ss_playback_view_pager;

    /**
     * Localized default tab labels, filled in onCreate; only setAdapter uses them, next to the
     * page keys Video and Photo.
     */
    private String[] mTitles = null;
    private SSPlaybackNewPresenter presenter;
    public LoadingDialog loadingDialog;
    /**
     * Time of the last accepted toolbar home tap, in milliseconds since the epoch; zero until the
     * first tap.
     */
    private long lastClickTime = 0;

    /**
     * Opens this screen with request code 1 and passes the preview info under the key
     * ss_preview_save, which onCreate reads back for the result.
     */
    public static void startSSPlaybackActivity(Activity act, SSPreviewSaveInfo ssPreviewSaveInfo){
        Intent intent = new Intent(act,SSPlaybackActivity.class);
        intent.putExtra("ss_preview_save",ssPreviewSaveInfo);
        act.startActivityForResult(intent,1);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SystemBarTintManager.initWindowBar(this);
        // The result is set up front, so however this screen closes the caller gets RESULT_OK with
        // the same preview info it passed in, if any; no later step in this class changes it.
        Intent intent = new Intent();
        if (getIntent() != null) {
            SSPreviewSaveInfo preSaveInfo = getIntent().getParcelableExtra("ss_preview_save");
            if (preSaveInfo != null) {
                intent.putExtra("ss_preview_save", preSaveInfo);
            }
        }
        setResult(RESULT_OK,intent);

        // Default tab labels, also used when the directory lookup cannot be parsed or is not
        // made at all.
        mTitles = new String[]{getString(R.string.setting_video_normal), getString(R.string.file_photo_single)};
        // Titles and presenter are ready before super.onCreate runs, so any override the base
        // class calls from there can use them.
        presenter = new SSPlaybackNewPresenter(this);
        presenter.setView2(this);

        super.onCreate(savedInstanceState);
    }

    public void enableTabLayout(boolean enable){
        ss_playback_tab.setEnableTabLayout(enable);
    }


    @Override
    public void initView() {
        // Binding must come first, because the three view fields stay null until ButterKnife fills
        // them.
        ButterKnife.bind(this);

        setSupportActionBar(ss_playback_tool);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(true);
            ab.setTitle(getString(R.string.camera_gallery));
        }
        // Swiping is off, so pages change only through tab selection below; onPageSelected then
        // moves the tab highlight back in line, keeping the two in step both ways.
        ss_playback_view_pager.setUserInputEnabled(false);

        // Only the APP_XTU app type narrows the tabs; other types keep the tab bar's own width.
        if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_XTU){
            ss_playback_tab.setTabWidth(50);
        }
        ss_playback_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ss_playback_view_pager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        ss_playback_view_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {//                                           配置callback函数
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {                                                 //重写onPageSelected方法
                super.onPageSelected(position);
                ss_playback_tab.setCurrentTab(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Log.d(TAG, "onOptionsItemSelected: ");
            // Taps closer than 800 ms to the last accepted one are swallowed, and ignored taps
            // don't move lastClickTime. Example: taps at 1000, 1500 and 1900 ms give 1000
            // accepted, 1500 dropped (500 < 800) and 1900 accepted (900).
            long time = System.currentTimeMillis();
            if (time - lastClickTime < 800){
                return true;
            }else {
                lastClickTime = time;
            }
            // The file-list work is stopped before the presenter's back handling runs.
            presenter.stopFileList();
            onBackPressed();
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the presenter instead of finishing here; finish happens only in
        // onBackFinish.
        presenter.onBack();
    }

    @Override
    public void addData() {
        // Only the SSC8826 and SSC8838C types ask the camera for its directory names; every other
        // type gets the fixed two tabs at once.
        CameraInfors cameraType = CameraInforLocalDataUtils.getInstance().getCameraInfors();
        if (cameraType.getType().equals("SSC8826")||
                cameraType.getType().equals("SSC8838C")){
            HttpRequestUtils.getInstance().doRequest(SSCommandUtil.getDirname(), new HttpRequestUtils.StringCallBack() {
                @Override
                public void onSuccess(String data) {
                    // A null parse result falls back to the fixed tabs. With exactly three names,
                    // each is mapped to a localized label, e.g. Normal, Event, Photo become the
                    // normal-video, emergency-video and single-photo strings, while the adapter
                    // still gets the raw names.
                    String[] params = SSResponseParse.parseDirname(data);
                    if (params != null){
                        if (params.length == 3){
                            Map<String,String> hashMap = new HashMap<>();
                            hashMap.put("Normal",getString(R.string.setting_video_normal));
                            hashMap.put("Event",getString(R.string.emergency_video));
                            hashMap.put("Photo",getString(R.string.file_photo_single));
                            String[] data_ = new String[3];
                            data_[0] = hashMap.get(params[0]);
                            data_[1] = hashMap.get(params[1]);
                            data_[2] = hashMap.get(params[2]);
                            ss_playback_tab.setTabData(data_);
                        }else {
                            // Counts other than three use the returned names as tab labels, so
                            // the tabs match the pages the adapter below gets.
                            ss_playback_tab.setTabData(params);
                        }
                        // Pages are keyed by the raw directory names, one page per name, in the
                        // order the camera returned them.
                        ScreenSlidePagerAdapter pagerAdapter = new ScreenSlidePagerAdapter(SSPlaybackActivity.this,params);
                        ss_playback_view_pager.setAdapter(pagerAdapter);
                    }else {
                        setAdapter(SSPlaybackActivity.this);
                    }

                }

                @Override
                public void onError(Exception e) {
                    // Errors are only logged; neither tab data nor an adapter is set on this path.
                    Log.e(TAG, "onError: "+e);
                }

                @Override
                public void onBefore() {
                    super.onBefore();
                }
            });
        }else {
            setAdapter(this);
        }
    }

    /**
     * Fallback layout: localized default titles for the tabs and the fixed keys Video and Photo
     * for the two pages, in the same order.
     */
    private void setAdapter(SSPlaybackActivity timeLapsePlayBackActivity){
        ss_playback_tab.setTabData(mTitles);
        String params[] = {"Video","Photo"};
        ScreenSlidePagerAdapter pagerAdapter = new ScreenSlidePagerAdapter(timeLapsePlayBackActivity,params);
        ss_playback_view_pager.setAdapter(pagerAdapter);
    }

    @Override
    public int setContentRes() {
        return R.layout.activity_s_s_playback;
    }


    @Override
    public void onBackFinish() {
        finish();
    }

    @Override
    public void onShowLoading(Boolean isShow) {
        // The dialog is made once and reused, and hide keeps it for the next show. Any exception,
        // including unboxing a null isShow, is printed and ignored.
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            if (isShow) {
                loadingDialog.show();
            } else {
                loadingDialog.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onProgressCancelListener(DialogInterface dialog) {

    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is torn down; afterwards the shared static
        // thumbnail lists are set to null.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        PlaybackModelManage.videoThumbList = null;
        PlaybackModelManage.imageThumbList = null;
    }
}
