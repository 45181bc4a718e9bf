/*
 * Gives a fragment navigator one page, a new AlbumFragmentCaddx, and keeps it in a public field.
 * The stored photo flag has no effect on which fragment is created.
 */
package com.callario.actioncam.selnelor.dv.localimage.adapter;

import com.callario.actioncam.selnelor.dv.localimage.AlbumFragmentCaddx;
import com.callario.actioncam.selnelor.dv.localimage.weight.FragmentNavigatorAdapter;

public class HomeFragmentCaddxAdapter implements FragmentNavigatorAdapter {
    public AlbumFragmentCaddx fragment = null;
    public boolean IsPhoto;

    public HomeFragmentCaddxAdapter(boolean is_photo) {

        this.IsPhoto = is_photo;
    }

    @Override
    public AlbumFragmentCaddx onCreateFragment(int position) {

        fragment = new AlbumFragmentCaddx();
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
