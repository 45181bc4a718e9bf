/*
 * Gives a ViewPager2 one SSRemoteSSFragment per tab string, each built with its own string; the
 * page count equals the array length, and position indexes the array directly.
 */
package com.callario.actioncam.ralrovo.OldUi.playback.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.callario.actioncam.ralrovo.OldUi.playback.ui.fragment.SSRemoteSSFragment;

public class ScreenSlidePagerAdapter extends FragmentStateAdapter {
    private String[] tabs;

    public ScreenSlidePagerAdapter(@NonNull FragmentActivity fragmentActivity, String[] tabs) {
        super(fragmentActivity);
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return new SSRemoteSSFragment(tabs[position]);
    }

    @Override
    public int getItemCount() {
        return tabs.length;
    }
}
