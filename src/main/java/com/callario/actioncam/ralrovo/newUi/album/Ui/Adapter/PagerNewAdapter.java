/*
 * Supplies the album's tab pages: a favorites page, then normal album pages. On the APP_YUTU app
 * type these are HD video, video and image; otherwise they are HD video and image. The pages are
 * created once in the constructor and returned unchanged by getItem. getPageTitle and getCount
 * branch on the same app-type check, so all three must keep the same order and length.
 */
package com.callario.actioncam.ralrovo.newUi.album.Ui.Adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.callario.actioncam.ralrovo.newUi.album.Data.AlbumNewItemModel;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.ralrovo.newUi.album.Ui.Fragment.FragmentFavorites;
import com.callario.actioncam.ralrovo.newUi.album.Ui.Fragment.FragmentNewNormalAlbum;
import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.List;

public class PagerNewAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private Context mContext;
    public FragmentNewNormalAlbum fragment = null;
    public FragmentFavorites fragmentFavorites = null;

    public PagerNewAdapter(FragmentManager fm, Context context) {
        // With this behavior only the visible page moves to the resumed state, while the others
        // stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = new ArrayList<>();
        mContext = context;

        // The order of the adds fixes each tab's index. For example, index 2 is the video page on
        // APP_YUTU and the image page elsewhere.
        if(CameraParameters.CURRENT_APP_TYPE==CameraParameters.APP_YUTU){
            fragmentList.add(FragmentFavorites.newInstance());
            fragmentList.add(FragmentNewNormalAlbum.newFragment(AlbumNewItemModel.TYPE_HD_VIDEO));
            fragmentList.add(FragmentNewNormalAlbum.newFragment(AlbumNewItemModel.TYPE_VIDEO));
            fragmentList.add(FragmentNewNormalAlbum.newFragment(AlbumNewItemModel.TYPE_IMAGE));
        }else {
            fragmentList.add(FragmentFavorites.newInstance());
            fragmentList.add(FragmentNewNormalAlbum.newFragment(AlbumNewItemModel.TYPE_HD_VIDEO));
            fragmentList.add(FragmentNewNormalAlbum.newFragment(AlbumNewItemModel.TYPE_IMAGE));

        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(CameraParameters.CURRENT_APP_TYPE==CameraParameters.APP_YUTU){
            if (position == 0) {
                return mContext.getString(R.string.collect);
            } else if (position == 1) {
                return mContext.getString(R.string.camera_hd_video);
            } else if (position == 2) {
                return mContext.getString(R.string.camera_video);
            } else {
                // Any position above 2 falls here, so on APP_YUTU index 3 gets the photo title.
                return mContext.getString(R.string.camera_photo);
            }
        }else {
            if (position == 0) {
                return mContext.getString(R.string.collect);
            } else if (position == 1) {
                return mContext.getString(R.string.camera_hd_video);
            } else {
                return mContext.getString(R.string.camera_photo);
            }
        }



    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance on each call, and a position past the end of the list throws.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // These counts must match the number of pages the constructor adds for the same app type.
        if(CameraParameters.CURRENT_APP_TYPE==CameraParameters.APP_YUTU){
            return 4;
        }else {
            return 3;
        }
    }



}
