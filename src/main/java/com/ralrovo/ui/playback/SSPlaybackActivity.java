/*
 * Hosts the camera gallery: a toolbar, a segmented tab bar and a ViewPager2 whose pages come from
 * ScreenSlidePagerAdapter, one per media category. initView binds the views and links the tabs and
 * pager so each follows the other. Swiping is turned off, so pages change only through the tabs.
 * addData decides the categories: for SSC8826 and SSC8838C it asks the camera for its folder names
 * and builds the tabs from them. Any other camera, a null answer or a failed request gets the two
 * default tabs, backed by "Video" and "Photo". onCreate sets the activity result and the default
 * titles before calling the base onCreate.
 */
package com.ralrovo.ui.playback;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callario.xtugo.R;
import com.selnelor.dv.ui.config.CameraParmeras;
import com.selnelor.dv.ui.model.CameraInfors;
import com.ralrovo.SSCommandUtil;
import com.ralrovo.base.BaseSSActivity;
import com.ralrovo.bean.SSPreviewSaveInfo;
import com.ralrovo.data.SSResponseParse;
import com.ralrovo.util.CameraInforLocalDataUtils;
import com.ralrovo.util.HttpRequestUtils;
import com.ralrovo.util.SystemBarTintManager;
import com.ralrovo.widget.TabLayout.OnTabSelectListener;
import com.ralrovo.widget.TabLayout.SegmentTabLayout;

import java.util.HashMap;
import java.util.Map;

public class SSPlaybackActivity extends BaseSSActivity {

    @BindView(R.id.ss_playback_tool)
    Toolbar ss_playback_tool;
    @BindView(R.id.ss_playback_view_pager)
    ViewPager2 ss_playback_view_pager;
    @BindView(R.id.ss_playback_tab)
    SegmentTabLayout ss_playback_tab;
    private String[] mTitles = null;

    /**
     * Opened for a result with request code 1, and the preview-save info passed here comes back
     * unchanged in that result.
     */
    public static void startSSPlaybackActivity(Activity activity, SSPreviewSaveInfo ssPreviewSaveInfo) {
        Intent intent = new Intent(activity, SSPlaybackActivity.class);
        intent.putExtra("ss_preview_save", ssPreviewSaveInfo);
        activity.startActivityForResult(intent, 1);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SystemBarTintManager.initWindowBar(this);


        // The result is set up front, so however the activity closes, the caller gets RESULT_OK
        // with the same SSPreviewSaveInfo, or an empty intent when none was passed.
        Intent intent = new Intent();
        if (getIntent() != null) {
            SSPreviewSaveInfo ssPreviewSaveInfo = getIntent().getParcelableExtra("ss_preview_save");
            if (ssPreviewSaveInfo != null) {
                intent.putExtra("ss_preview_save", ssPreviewSaveInfo);
            }

        }
        setResult(RESULT_OK, intent);
        // Default tab titles, localized, in the same order as the "Video" and "Photo" page types
        // used in the fallbacks.
        String types[] = new String[]{getString(R.string.setting_video_normal), getString(R.string.file_photo_single)};
        mTitles = types;

        super.onCreate(savedInstanceState);
    }

    /**
     * Turns tab selection on or off from outside the activity.
     */
    public void enableTabLayout(boolean enable) {
        ss_playback_tab.setEnableTabLayout(enable);
    }

    @Override
    public int setContentRes() {
        return R.layout.activity_s_s_playback;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        // The CADDX app type gets its own overflow icon; other types keep the toolbar default.
        if (CameraParmeras.CURRENT_APP_TYPE == CameraParmeras.APP_CADDX) {
            ss_playback_tool.setOverflowIcon(getResources().getDrawable(R.drawable.settting_black_caddx));
        }
        setSupportActionBar(ss_playback_tool);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(getString(R.string.camera_gallery));
        }
        // With swiping disabled the pager moves only when a tab is selected, and passing false to
        // setCurrentItem jumps without the scroll animation.
        ss_playback_view_pager.setUserInputEnabled(false);
        ss_playback_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ss_playback_view_pager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        ss_playback_view_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the highlighted tab in step with the page shown.
                ss_playback_tab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public void addData() {

        CameraInfors cameraInfors = CameraInforLocalDataUtils.getInstance().getCameraInfors();
        // Stored camera info must exist here, since its type is read directly. Only these two
        // types ask the camera for folder names.
        if (cameraInfors.getType().equals("SSC8826") ||
                cameraInfors.getType().equals("SSC8838C")) {
            HttpRequestUtils.getInstance().doRequest(SSCommandUtil.getDirname(), new HttpRequestUtils.StringCallBack() {
                @Override
                public void onSuccess(String response) {
                    String[] dirs = SSResponseParse.parseDirname(response);
                    if (dirs != null) {
                        // Exactly three folders are labelled by name. For example, dirs of Normal,
                        // Event and Photo become the normal-video, emergency-video and photo
                        // labels in the camera's order. A name outside those three gives a null
                        // label.
                        if (dirs.length == 3) {
                            Map<String, String> savedDirsMap = new HashMap<>();
                            savedDirsMap.put("Normal", getString(R.string.setting_video_normal));
                            savedDirsMap.put("Event", getString(R.string.emergency_video));
                            savedDirsMap.put("Photo", getString(R.string.file_photo_single));
                            String[] dirsArry = new String[]{savedDirsMap.get(dirs[0]), savedDirsMap.get(dirs[1]), savedDirsMap.get(dirs[2])};
                            ss_playback_tab.setTabData(dirsArry);
                        } else {
                            // For any other count, the default titles are shown when there are two
                            // folders, whatever their names, and the raw folder names otherwise.
                            ss_playback_tab.setTabData(dirs.length == mTitles.length ? mTitles : dirs);
                        }
                        // The adapter always gets the camera's raw folder names, so pages follow
                        // the camera's order while the tabs show labels.
                        ss_playback_view_pager.setAdapter(new ScreenSlidePagerAdapter(SSPlaybackActivity.this, dirs));
                    } else {
                        // An answer that yields no folder names falls back to the same two default
                        // tabs as a failed request.
                        ss_playback_tab.setTabData(mTitles);
                        String[] types = new String[]{"Video", "Photo"};
                        ss_playback_view_pager.setAdapter(new ScreenSlidePagerAdapter(SSPlaybackActivity.this, types));
                    }
                }

                @Override
                public void onError(Exception e) {
                    ss_playback_tab.setTabData(mTitles);
                    String[] types = new String[]{"Video", "Photo"};
                    ss_playback_view_pager.setAdapter(new ScreenSlidePagerAdapter(SSPlaybackActivity.this, types));
                }

                @Override
                public void onBefore() {
                    super.onBefore();
                }
            });
        } else {

            ss_playback_tab.setTabData(mTitles);
            String[] types = new String[]{"Video", "Photo"};
            ss_playback_view_pager.setAdapter(new ScreenSlidePagerAdapter(SSPlaybackActivity.this, types));
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onProgressCancelListener(DialogInterface dialog) {

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
