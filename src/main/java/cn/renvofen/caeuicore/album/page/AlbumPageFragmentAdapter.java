/*
 * Maps a fixed array of string resource ids to album pages. The array length is the page count,
 * and each id supplies the page title. Each id is also passed to a new AlbumPageFragment together
 * with the shared delegate and event listener.
 */
package cn.renvofen.caeuicore.album.page;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.renvofen.caeuicore.album.page.fragment.AlbumPageFragment;

/** One album page per title (the title's string id is also the page id). */
public class AlbumPageFragmentAdapter extends FragmentPagerAdapter {
    private final Fragment fragment;
    protected final int[] title;
    private final AlbumPageDelegate delegate;
    private final PageFragmentEvent event;

    public AlbumPageFragmentAdapter(Fragment fragment, int[] title, AlbumPageDelegate delegate, PageFragmentEvent event) {
        // The host fragment's child manager ties the pages to that fragment, and
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED.
        super(fragment.getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragment = fragment;
        this.title = title;
        this.delegate = delegate;
        this.event = event;
    }

    public int[] getTitle() {
        return title;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return new AlbumPageFragment(delegate, title[position], event);
    }

    @Override
    public int getCount() {
        return title.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return fragment.getString(title[position]);
    }
}
