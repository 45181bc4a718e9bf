/*
 * Shows album items full-screen in a ViewPager, with one inflated preview view per page. Each page
 * loads the item's path with Glide into a PhotoView and shows a play icon over videos. Taps on the
 * picture are reported by page position to an optional listener. Returning POSITION_NONE makes
 * every data change rebuild all pages.
 */
package com.callario.actioncam.ralrovo.newUi.album.Ui.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.callario.actioncam.ralrovo.newUi.album.Data.AlbumNewItemModel;
import com.callario.xtugo.R;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PreviewPagerNewAdapter extends PagerAdapter {

    private final List<AlbumNewItemModel> mData;
    private final OnAlbumPreviewItemClickListener mListener;

    public PreviewPagerNewAdapter(List<AlbumNewItemModel> data, OnAlbumPreviewItemClickListener listener){
        mData = data;
        mListener = listener;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the pager shows no pages.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        AlbumNewItemModel item = mData.get(position);
        View itemView = View.inflate(container.getContext(), R.layout.view_album_preview_item, null);
        final PhotoView imageView = itemView.findViewById(R.id.iv_bg);
        // Pinch zoom is enabled only for still images, so video frames stay fixed.
        imageView.setZoomable(item.isImage());
        final ImageView playIcon = itemView.findViewById(R.id.iv_play);
        container.addView(itemView);
        if(item.isHDVideo()|| item.isVideo()){
            playIcon.setVisibility(View.VISIBLE);
        }else {
            playIcon.setVisibility(View.GONE);
        }
        // Both the memory and the disk cache are skipped, so each page loads its file again from
        // the path.
        Glide.with(container.getContext()).load(item.getPath()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().into(imageView);
        itemView.setClickable(true);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    // position is the value captured when the page was built, which stays correct
                    // because every data change recreates the pages.
                    mListener.onAlbumPreviewItemClick(position);
                }
            }
        });
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, since that is what instantiateItem returns.
        return view == object;
    }

    public interface OnAlbumPreviewItemClickListener{
        void onAlbumPreviewItemClick(int position);
    }
}
