/*
 * Walks the user through three steps for joining the camera's Wi-Fi, with one image per step in a
 * ViewPager and a title, text and button labels that follow the page. curPage is shared by the
 * swipe listener, the next and previous buttons and setView. Swiping updates it in onPageSelected,
 * while the buttons change it and call setView, which moves the pager and applies the same texts.
 * On the last page the next button opens the system Wi-Fi settings. Each onResume checks the
 * phone's Wi-Fi remote IP and the stored camera name and, if both match, opens the camera preview,
 * at most once until the settings are opened again.
 */
package com.callario.actioncam.ralrovo.newUi.deviceAdd.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callario.actioncam.selnelor.dv.ui.model.CameraInfors;
import com.callario.actioncam.selnelor.dv.wifi.WifiUtils;
import com.callario.actioncam.ralrovo.OldUi.preview.ui.activity.ActionCameraPreviewActivity;
import com.callario.actioncam.ralrovo.newUi.deviceAdd.Adapter.PhotoPagerAdapter;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;
import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.List;

public class UserGuideActivity extends AppCompatActivity {
    private static final String TAG = "UserGuideActivity";
    private Context mContext;
    /**
     * Index of the step shown, kept between 0 and 2 by the button handlers; it must match the
     * pager position for the next and previous buttons to step correctly.
     */
    private int curPage = 0;
    /**
     * Stops onResume from opening the preview again after it has done so once; onViewClicked
     * clears it on the last step.
     */
    private boolean mPreviewStarted = false;
    @BindView(R.id.layout_title_user)
    TextView layoutTitleUser;
    @BindView(R.id.page_title)
    TextView pageTitle;
    @BindView(R.id.page_content)
    TextView pageContent;
    @BindView(R.id.next_btn)
    Button nextBtn;
    @BindView(R.id.previous_btn)
    Button previousBtn;
    @BindView(R.id.pv_pager)
    ViewPager mViewPager;
    private PhotoPagerAdapter mPhotoPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_guide);
        ButterKnife.bind(this);
        mContext = this;
        // getStringExtra returns null when the extra is absent, and the title then shows no text.
        String deviceName = getIntent().getStringExtra("deviceName");

        layoutTitleUser.setText(deviceName);
        /*---------------------viewpager    preview   connect  show image------------------------------------*/
        List<Integer> imageIds  ;
        // Any locale country other than CN, such as US, picks the list whose second image is the
        // English Wi-Fi information picture; the first and third images are the same in both
        // lists. The order of the three images must match the three cases in onPageSelected and
        // setView.
        if (isOutChina()) {
            imageIds = new ArrayList<Integer>() {
                {
                    add(R.mipmap.open_camera_wifi);
                    add(R.drawable.picture_camera_wifi_information_en);
                    add(R.mipmap.open_wifi_link);
                }
            };
        }else {
            imageIds = new ArrayList<Integer>() {
                {
                    add(R.mipmap.open_camera_wifi);
                    add(R.mipmap.open_wifi_information);
                    add(R.mipmap.open_wifi_link);

                }
            };
        }
        mPhotoPagerAdapter = new PhotoPagerAdapter(imageIds);
        //绑定适配器
        mViewPager.setAdapter(mPhotoPagerAdapter);
        //禁止尽头的滑动阴影
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs for swipes and also for the setCurrentItem call in setView, so curPage
                // follows the pager whichever way the page changed.
                curPage = position;
                if (position == 0) {
                    pageTitle.setText(R.string.open_wifi);
                    pageTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    pageContent.setText(R.string.open_wifi_step);
                    pageContent.setVisibility(View.VISIBLE);
                    nextBtn.setText(R.string.next);
                    previousBtn.setVisibility(View.INVISIBLE);

                } else if (position == 1) {
                    pageTitle.setText(R.string.camera_wifi_infor);
                    pageTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    // Step 1 shows only the title and picture; INVISIBLE rather than GONE keeps
                    // the text's space, so the layout does not shift between pages.
                    pageContent.setVisibility(View.INVISIBLE);
                    nextBtn.setText(R.string.next);
                    previousBtn.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    pageTitle.setText(R.string.select_wifi);
                    pageTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    pageContent.setText(R.string.initial_password);
                    pageContent.setVisibility(View.VISIBLE);
                    nextBtn.setText(R.string.connect_camera);
                    previousBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String deviceName = data.getStringExtra("deviceName");
        layoutTitleUser.setText(deviceName);

    }

    @Override
    protected void onResume() {
        super.onResume();
        CameraInfors cameraInfors = CameraInforLocalDataUtils.getInstance().getCameraInfors();
        // Goes straight to preview when the phone already reaches the camera. Both the remote IP
        // and the stored camera name (case-insensitive) must match. Preview opens once; opening
        // Wi-Fi settings allows it again on the return from there.
        if (!mPreviewStarted&&TextUtils.equals(guessDeviceIP(), "192.168.0.1")&&cameraInfors != null&&"XTUMax2".equalsIgnoreCase(cameraInfors.getName())) {
            // Set before starting the preview, so a later onResume, such as the one on return from
            // the preview, does not open it a second time.
            mPreviewStarted = true;
            ActionCameraPreviewActivity.startActionCameraPreviewActivity(mContext);
        }
    }

    @OnClick({R.id.iv_back_user, R.id.next_btn, R.id.previous_btn})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_user:
                finish();
                break;
            case R.id.next_btn:
                // Steps 0 and 1 advance one page, for example 1 becomes 2 and shows the connect
                // label; on step 2 the button leaves the guide for the system Wi-Fi list instead.
                if (curPage < 2) {
                    curPage++;
                    setView();
                } else {
                    mPreviewStarted = false;
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }
                break;
            case R.id.previous_btn:
                // On step 0 nothing happens, which matches the previous button being hidden there.
                if (curPage > 0) {
                    curPage--;
                    setView();
                }
                break;
        }
    }

    /**
     * Moves the pager to curPage and sets the title, text, typeface and buttons exactly as
     * onPageSelected does for that index, so a change to one of the two must be made to both. A
     * value outside 0 to 2 only moves the pager and leaves the texts unchanged.
     */
    private void setView() {
        mViewPager.setCurrentItem(curPage);
        if (curPage == 0) {
            pageTitle.setText(R.string.open_wifi);
            pageTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            pageContent.setText(R.string.open_wifi_step);
            pageContent.setVisibility(View.VISIBLE);
            nextBtn.setText(R.string.next);
            previousBtn.setVisibility(View.INVISIBLE);

        } else if (curPage == 1) {
            pageTitle.setText(R.string.camera_wifi_infor);
            pageTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            pageContent.setVisibility(View.INVISIBLE);
            nextBtn.setText(R.string.next);
            previousBtn.setVisibility(View.VISIBLE);
        } else if (curPage == 2) {
            pageTitle.setText(R.string.select_wifi);
            pageTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            pageContent.setText(R.string.initial_password);
            pageContent.setVisibility(View.VISIBLE);
            nextBtn.setText(R.string.connect_camera);
            previousBtn.setVisibility(View.VISIBLE);
        }
    }

    private boolean isOutChina() {
        if (!getResources().getConfiguration().locale.getCountry().equals("CN"))
            return true;
        return false;
    }

    /**
     * Returns whatever WifiUtils reports as the remote IP of the current Wi-Fi link; onResume
     * compares it with a fixed address before opening the preview.
     */
    private String guessDeviceIP() {
        WifiUtils wifiUtils = WifiUtils.getInstance(this);
        return wifiUtils.getWifiRemoteIp();
    }

}
