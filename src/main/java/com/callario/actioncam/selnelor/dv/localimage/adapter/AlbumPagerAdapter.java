/*
 * Supplies four fixed tabs to a ViewPager, each an AlbumNormalFragment created from a numeric type
 * code, plus a title from string resources. getItem stores each new fragment in a public field for
 * its page, so other code can reach it. The pager may reuse a fragment it already holds without
 * calling getItem again, so a field stays null until its page is first created.
 */
package com.callario.actioncam.selnelor.dv.localimage.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.callario.actioncam.selnelor.dv.localimage.weight.AlbumNormalFragment;
import com.callario.xtugo.R;

public class AlbumPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private boolean IsPhoto;
    public AlbumNormalFragment favoritesFragment = null;
    public AlbumNormalFragment hdVideoFragment = null;
    public AlbumNormalFragment videoFragment = null;
    public AlbumNormalFragment photoFragment = null;

    public AlbumPagerAdapter(FragmentManager fm, Context context, boolean is_photo) {
        super(fm);
        this.mContext = context;
        this.IsPhoto = is_photo;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Any position above 2 falls through to the last title, which matches the last branch of
        // getItem.
        if (position == 0) {
            return mContext.getString(R.string.collect);
        } else if (position == 1) {
            return mContext.getString(R.string.camera_hd_video);
        } else if (position == 2) {
            return mContext.getString(R.string.camera_video);
        } else {
            return mContext.getString(R.string.camera_photo);
        }
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // Positions 0 and 1 both pass type code 3. Only the title and the field that stores
            // the fragment tell them apart.
            favoritesFragment = AlbumNormalFragment.newFragment(3);
            return favoritesFragment;
        } else if (position == 1) {
            hdVideoFragment = AlbumNormalFragment.newFragment(3);
            return hdVideoFragment;
        } else if (position == 2) {
            videoFragment = AlbumNormalFragment.newFragment(2);
            return videoFragment;
        } else {
            photoFragment = AlbumNormalFragment.newFragment(1);
            return photoFragment;
        }
    }

    @Override
    public int getCount() {
        // Must stay in step with the branches in getPageTitle and getItem, which cover positions 0
        // to 3.
        return 4;
    }
}
