/*
 * Builds the album screen: a ViewPager filled by PagerNewAdapter and linked to a TabLayout, with
 * extra styling when CURRENT_APP_TYPE is APP_YUTU. Each page change is written to the static
 * CameraParameters.CURRENT_PAGES_SUB. Page fragments read that value to decide whether a bus event
 * is theirs; FragmentFavorites, for example, handles most events only when it is 0.
 */
package com.callario.actioncam.ralrovo.newUi.album.Ui.Fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callario.HomeActivity;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.ralrovo.newUi.album.Ui.Adapter.PagerNewAdapter;
import com.callario.xtugo.R;
import com.google.android.material.tabs.TabLayout;

public class FragmentNewAlbum extends Fragment {

    /**
     * Public so that other code can reach the pages; it is null until onViewCreated runs.
     */
    public PagerNewAdapter adapter;

    public static final int REQUEST_PERMISSION_ALBUM = 321;


    /**
     * Bound by ButterKnife in onViewCreated and null before that.
     */
    @BindView(R.id.vpager)
    public ViewPager  mVpager;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;

    private static final String TAG = "FragmentNewAlbum";

    public static FragmentNewAlbum newInstance() {
        Bundle bundle = new Bundle();
        FragmentNewAlbum fragment = new FragmentNewAlbum();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; binding and pager setup wait for onViewCreated.
        return inflater.inflate(R.layout.frg_album, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before any bound view field is used.
        ButterKnife.bind(this, view);

        /***  Pager  初始化   ***/
        PagerNewAdapter  adapter=new PagerNewAdapter(getChildFragmentManager(), ((HomeActivity) getContext()));

        // The adapter was built with the context cast to HomeActivity, so this fragment works only
        // inside that activity.
        mVpager.setAdapter(adapter);
        this.adapter = adapter;

        // Keeps up to three pages alive on each side of the current one, so with at most four
        // pages none is destroyed when switching tabs.
        mVpager.setOffscreenPageLimit(3);

        mTablayout.setVisibility(View.VISIBLE);
        // Tab titles come from the adapter's page titles, and tapping a tab moves the pager.
        mTablayout.setupWithViewPager(mVpager);



        // A transparent ripple removes the highlight shown when a tab is tapped.
        mTablayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));

        // Only the YUTU app type gets a drawable indicator centred behind the tab, centred tabs,
        // and text that is black when unselected and white when selected.
        if(CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_YUTU ) {
            mTablayout.setSelectedTabIndicator(R.mipmap.indicator_yutupro);
            mTablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.tab_select));
            mTablayout.setTabGravity(TabLayout.GRAVITY_CENTER);
            mTablayout.setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_CENTER);
            mTablayout.setTabTextColors(getResources().getColor(R.color.black), getResources().getColor(R.color.white));
        }

        // Fires only on page changes, not for the page shown when the adapter is set, so
        // CURRENT_PAGES_SUB is set here for the first page the pager shows. Pager index to
        // page code: YUTU 0→0, 1→3, 2→2, 3→1; otherwise 0→0, 1→3, 2→1. An index without a case
        // leaves the value unchanged.
        CameraParameters.CURRENT_PAGES_SUB = 0;
        mVpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "position: " + position);
                if(CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_YUTU ) {
                    switch (position) {
                        case 0:
                            CameraParameters.CURRENT_PAGES_SUB = 0;
                            break;
                        case 1:
                            CameraParameters.CURRENT_PAGES_SUB = 3;
                            break;
                        case 2:
                            CameraParameters.CURRENT_PAGES_SUB = 2;
                            break;
                        case 3:
                            CameraParameters.CURRENT_PAGES_SUB = 1;
                            break;
                    }
                }else {
                    switch (position) {
                        case 0:
                            CameraParameters.CURRENT_PAGES_SUB = 0;
                            break;
                        case 1:
                            CameraParameters.CURRENT_PAGES_SUB = 3;
                            break;
                        case 2:
                            CameraParameters.CURRENT_PAGES_SUB = 1;
                            break;
                    }
                }
                Log.d(TAG, "CameraParameters.CURRENT_PAGES_SUB: " + CameraParameters.CURRENT_PAGES_SUB);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows the HomeActivity title bar on every resume. requireActivity throws if the fragment
        // is detached, and the cast requires the host to be HomeActivity.
        Log.d("123->", "===========onResume() " + getClass().getSimpleName());
        ((HomeActivity)requireActivity()).setShowTitleBar(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
