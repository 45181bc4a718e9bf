/*
 * Shows a two-tab album screen where a segmented tab bar and a ViewPager drive each other: picking
 * a tab moves the pager, and swiping the pager selects the tab. Each change also writes the shared
 * static CameraParameters.CURRENT_PAGES, and a page change also writes CURRENT_PAGES_SUB, so other
 * code can read which page is open. Views are looked up in onCreateView, and all wiring happens in
 * onViewCreated, once those views exist.
 */
package com.callario.actioncam.selnelor.dv.localimage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.callario.actioncam.selnelor.dv.localimage.adapter.AlbumPagerAdapter;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.ralrovo.widget.TabLayout.OnTabSelectListener;
import com.callario.actioncam.ralrovo.widget.TabLayout.SegmentTabLayout;
import com.callario.xtugo.R;

public class AlbumFragmentCaddx extends Fragment {

    private String[] mTitles = null;
    SegmentTabLayout ss_tab;
    public ViewPager mVpager;
    public AlbumPagerAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frg_album_caddx, container, false);
        ss_tab = root.findViewById(R.id.ss_tab);
        mVpager = root.findViewById(R.id.vpager);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The titles are built here, not in a field initialiser, because getString needs the
        // fragment attached to a context.
        mTitles = new String[]{getString(R.string.camera_video), getString(R.string.camera_hd_video)};

        // The child fragment manager ties the page fragments to this fragment's lifecycle. The
        // false flag is passed through to AlbumPagerAdapter.
        adapter = new AlbumPagerAdapter(getChildFragmentManager(), getContext(), false);
        mVpager.setAdapter(adapter);
        ss_tab.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                mVpager.setCurrentItem(position);
                // Tab 1 sets CURRENT_PAGES to 0 and tab 0 sets it to 1, the same mapping that
                // onPageSelected uses.
                if (position == 1) {
                    CameraParameters.CURRENT_PAGES = 0;
                } else {
                    CameraParameters.CURRENT_PAGES = 1;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // This sets a single listener instead of adding one, so any earlier listener set this way
        // is replaced.
        mVpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Page 0 gives CURRENT_PAGES 1 and CURRENT_PAGES_SUB 0, and page 1 gives 0 and 1,
                // so CURRENT_PAGES_SUB always equals the page index.
                if (position == 0) {
                    CameraParameters.CURRENT_PAGES = 1;
                    CameraParameters.CURRENT_PAGES_SUB = 0;
                } else {
                    CameraParameters.CURRENT_PAGES = 0;
                    CameraParameters.CURRENT_PAGES_SUB = 1;
                }

                // This keeps the tab bar in step when the page changes by swiping. After a tab
                // tap, it selects the tab that is already current.
                ss_tab.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The tab data is set last, after both listeners are in place.
        ss_tab.setTabData(mTitles);

    }
}
