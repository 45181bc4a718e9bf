/*
 * Gives a fragment navigator one page, an AlbumFragment whose type is set by the constructor flag:
 * images when true, HD video when false. The most recently created fragment stays in a public
 * field for outside access.
 */
package com.callario.actioncam.selnelor.dv.localimage.adapter;

import com.callario.actioncam.selnelor.dv.localimage.weight.AlbumFragment;
import com.callario.actioncam.selnelor.dv.refesh.AlbumItemModel;
import com.callario.actioncam.selnelor.dv.localimage.weight.FragmentNavigatorAdapter;

public class HomeFragmentAdapter implements FragmentNavigatorAdapter {
    public AlbumFragment fragment = null;
    public boolean IsPhoto;

    public HomeFragmentAdapter(boolean is_photo) {
        this.IsPhoto = is_photo;
    }

    @Override
    public AlbumFragment onCreateFragment(int position) {

        // A new fragment is created on each call, replacing whatever the field held before.
        fragment = AlbumFragment.newFragment(IsPhoto ? AlbumItemModel.TYPE_IMAGE : AlbumItemModel.TYPE_HD_VIDEO);
        return fragment;
    }

    @Override
    public String getTag(int position) {
        // Turns the position into the tag, so the single page gets the tag "0".
        return "" + position;
    }

    @Override
    public int getCount() {
        return 1;
    }
}
