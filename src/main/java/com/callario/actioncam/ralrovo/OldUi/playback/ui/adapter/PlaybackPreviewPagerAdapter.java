/*
 * Pages through a list of file beans in a ViewPager, one PhotoView page per file, and loads each
 * file's remote path with Glide while skipping both the memory and disk caches. Pictures named
 * .jpg, .dng or .png in any case can be zoomed; other files cannot. A successful image load is
 * reported to the load listener, and a tap on the image is reported to the click listener with the
 * page position. Pages are added to and removed from the container directly, and since every page
 * is reported as stale, notifyDataSetChanged rebuilds and reloads all of them.
 */
package com.callario.actioncam.ralrovo.OldUi.playback.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.callario.actioncam.ralrovo.bean.SSFileInfoBean;
import com.callario.xtugo.R;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 预览适配器
 *
 */
public class PlaybackPreviewPagerAdapter extends PagerAdapter {

    public interface OnPlaybackPreviewLoadListener {
        void onPlaybackPreviewLoadFinish();
    }

    public interface OnPlaybackPreviewItemClickListener {
        void onPlaybackPreviewItemClick(int position);
    }

    /**
     * Kept by reference as passed in, so edits to this list show only after the ViewPager is
     * notified.
     */
    private final List<SSFileInfoBean> fileInfoBeanList;
    private final OnPlaybackPreviewItemClickListener mListener;
    private final OnPlaybackPreviewLoadListener mLoadListener;

    /**
     * The click listener may be null because the click handler checks it before use; the load
     * listener is called without a check.
     */
    public PlaybackPreviewPagerAdapter(List<SSFileInfoBean> fileInfoBeanList, OnPlaybackPreviewItemClickListener listener,OnPlaybackPreviewLoadListener loadListener) {
        this.fileInfoBeanList = fileInfoBeanList;
        this.mListener = listener;
        this.mLoadListener = loadListener;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final Context context = container.getContext();

        final SSFileInfoBean bean = fileInfoBeanList.get(position);

        //初始化一页布局
        View previewPagerLayout = View.inflate(context, R.layout.playback_preview_item, null);
        PhotoView mPlaybackBg = previewPagerLayout.findViewById(R.id.playback_bg);

        //添加布局到容器中
        container.addView(previewPagerLayout);
        // Names are lowercased first, so "A.JPG" counts as a picture, while "clip.MP4" matches
        // none of the three suffixes and is shown without zoom.
        boolean isPic = bean.getFileName().toLowerCase().endsWith(".jpg")| bean.getFileName().toLowerCase().endsWith(".dng");
        isPic = isPic | bean.getFileName().toLowerCase().endsWith(".png");
        if (isPic){
            //可缩放
            mPlaybackBg.setZoomable(true);
        }else {
            mPlaybackBg.setZoomable(false);
        }


        //预览背景设置
        Glide.with(context)
                .load(bean.getRemotePath())
                .listener(new RequestListener<Drawable>() {
                    // Returning false leaves Glide's normal failure handling in place; no listener
                    // hears of a failed load.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Runs on each successful load, so with several pages instantiated the
                        // listener can be called more than once.
                        mLoadListener.onPlaybackPreviewLoadFinish();
                        return false;
                    }
                })
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .into(mPlaybackBg);
        previewPagerLayout.setClickable(true);
        mPlaybackBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Reports the position captured when this page was instantiated.
                    mListener.onPlaybackPreviewItemClick(position);
                }
            }
        });
        return previewPagerLayout;
    }

    @Override
    public int getCount() {
        return fileInfoBeanList == null ? 0 : fileInfoBeanList.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view that instantiateItem returned, which isViewFromObject matches by
        // identity.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marking every page as changed makes the ViewPager destroy and re-create all pages on
        // notifyDataSetChanged, so each image is fetched again.
        return POSITION_NONE;
    }
}
