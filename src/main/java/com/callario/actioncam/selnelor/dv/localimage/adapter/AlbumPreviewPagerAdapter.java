/*
 * Backs a swipeable full-screen preview of album items. Each page is built on demand from the item
 * at its position: zooming is turned on only for images, and a play icon is shown for normal or HD
 * videos. The file is loaded with no memory or disk caching. A tap on the picture reports the page
 * position to the listener given at construction.
 */
package com.callario.actioncam.selnelor.dv.localimage.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.callario.actioncam.selnelor.dv.refesh.AlbumItemModel;
import com.callario.xtugo.R;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class AlbumPreviewPagerAdapter extends PagerAdapter {

    private List<AlbumItemModel> mDatas;
    private OnAlbumPreviewItemClickListener mListener;

    public AlbumPreviewPagerAdapter(List<AlbumItemModel> datas, OnAlbumPreviewItemClickListener listener) {
        mDatas = datas;
        mListener = listener;
    }

    @Override
    public int getCount() {
        // A null list yields no pages, so instantiateItem, which reads the list without a null
        // check, is never reached in that case.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        AlbumItemModel model = mDatas.get(position);
        //用于展示图片或者视频预览内容的View，在它的上层还有一个View用来显示播放提示按钮
        final View view = View.inflate(container.getContext(), R.layout.view_album_preview_item, null);
        PhotoView photoView = view.findViewById(R.id.iv_bg);
        photoView.setZoomable(model.isImage()?true:false);
        final View playView = view.findViewById(R.id.iv_play);
        container.addView(view);
        // The single | evaluates both checks; the result is the same as with ||.
        if(model.isHDVideo() | model.isVideo()){
            playView.setVisibility(View.VISIBLE);
        }else {
            playView.setVisibility(View.GONE);
        }
        Log.d("4561231", "instantiateItem:  --------------  "+model.getPath());
        // With both caches skipped, every page built reads the file from its path again, so it
        // shows what is on storage right now.
        Glide.with(container.getContext()).load(model.getPath())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .into(photoView);
        view.setClickable(true);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position captured when the page was built is reported. This holds
                    // because getItemPosition makes the pager rebuild pages when the data changes.
                    mListener.onAlbumPreviewItemClick(position);
                }
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getItemPosition(Object object) {
        //多条数据 需要更新时
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    public interface OnAlbumPreviewItemClickListener {
        void onAlbumPreviewItemClick(int position);
    }
}
