package com.callario.actioncam.ralrovo.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of HomeActivity (album, camera, user centre). The list is the caller's own, so a page set
 * in it shows once the adapter is told. replaceFragment swaps one page: each fragment gets its own
 * item id, so the pager detaches the old one and shows the new (re-attaching it if it was shown
 * before). Pages get setUserVisibleHint, which the user centre uses to know it is on screen.
 */
public class PagerFragmentNewAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList;

    @SuppressWarnings("deprecation")
    public PagerFragmentNewAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragmentList.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = fragmentList.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    public void replaceFragment(int position, Fragment fragment) {
        fragmentList.set(position, fragment);
        notifyDataSetChanged();
    }
}
