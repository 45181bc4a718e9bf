/*
 * Feeds a ViewPager2 one page per tab string, each a fresh SSRemoteSSFragment built with that
 * string; the page count is the array length, so each position indexes within it.
 */
package com.ralrovo.ui.playback;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class ScreenSlidePagerAdapter extends FragmentStateAdapter {
    private String[] tabs;
    public ScreenSlidePagerAdapter(@NonNull FragmentActivity fragmentActivity,String[] tabs) {
        super(fragmentActivity);
        this.tabs=tabs;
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
