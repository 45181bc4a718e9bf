/*
 * Pages are inflated on demand, one per position, and the page view itself is returned as the page
 * key. That is why isViewFromObject compares by identity and destroyItem casts the key back to a
 * View to remove it.
 */
package com.callario.actioncam.ralrovo.newUi.deviceAdd.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.callario.xtugo.R;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/** Pages of the user guide: one zoomable picture per image id (layout user_guide_item). */
public class PhotoPagerAdapter extends PagerAdapter {
    private final List<Integer> imageIds;

    public PhotoPagerAdapter(List<Integer> imageIds) {
        this.imageIds = imageIds;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem never reads a position from it.
        return imageIds == null ? 0 : imageIds.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.user_guide_item, container, false);
        PhotoView photoView = view.findViewById(R.id.pv_bg);
        photoView.setImageResource(imageIds.get(position));
        // The pager expects instantiateItem to attach the page itself; returning the view alone
        // would not show it.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
