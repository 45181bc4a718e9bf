/*
 * Shows album thumbnails in three columns grouped under date headers, building on SectionAdapter.
 * The SectionSupport passed to super supplies the header layout, the header's text view id and a
 * title for each item: its added date formatted to year, month and day. The constructor works out
 * a square cell size from the screen width, and getWH reports it. convert fills each cell with its
 * play icon, selection marker and Glide thumbnail.
 */
package com.callario.actioncam.selnelor.dv.localimage.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.callario.actioncam.selnelor.dv.localimage.utils.SJCamTools;
import com.callario.actioncam.selnelor.dv.refesh.AlbumItemModel;
import com.callario.xtugo.R;

import java.util.List;

public class AlbumSubAdapter extends SectionAdapter<AlbumItemModel> {
    private static final String TAG = AlbumSubAdapter.class.getSimpleName();
    private int mItemWidth;


    public AlbumSubAdapter(Context context, List<AlbumItemModel> datas) {
        super(context, datas, R.layout.view_image, new SectionSupport<AlbumItemModel>() {
            @Override
            public int sectionHeaderLayoutId() {
                return R.layout.view_item_header;
            }

            @Override
            public int sectionTitleTextViewId() {
                return R.id.header;
            }

            @Override
            public String getTitle(AlbumItemModel os) {
                return SJCamTools.formatDateForYMD(os.getAddedDate());
            }

        });
        //相册主界面相册缩略图显示布局
        int horizontalSpace = context.getResources().getDimensionPixelSize(R.dimen.album_margin) * 3;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point p = new Point();
        // Uses the full display width, not the width of the RecyclerView, so the size assumes the
        // list spans the screen.
        wm.getDefaultDisplay().getSize(p);
        int screenWidth = p.x;
        mItemWidth = (int) ((screenWidth - horizontalSpace)/3.05);
    }

    public void notifyNoFlash(){
        // Reports every position as changed in one range call, so rows that are bound rebind in
        // place instead of the whole list being reset.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void convert(ViewHolder holder, AlbumItemModel o) {
        // Type 1 hides the play icon; other types show it.
        holder.getView(R.id.iv_play).setVisibility(o.getType() == 1 ? View.GONE : View.VISIBLE);
        // Registers the thumbnail view as a click source with the holder; tap handling works
        // through the holder, not through a listener set here.
        holder.addListener(R.id.iv_bg);
        holder.getView(R.id.select_iv).setVisibility(o.isNeedShowSelect() ? View.VISIBLE : View.INVISIBLE);
        ((ImageView)holder.getView(R.id.select_iv)).setImageResource(o.isSelect() ? R.drawable.icon_select : R.drawable.icon_un_select);

        // Only the memory cache is skipped; Glide's default disk caching still applies here.
        Glide.with(mContext)
                .load(o.getPath())
                .skipMemoryCache(true)
                .dontAnimate()
                .centerCrop()
                .into((ImageView)holder.getView(R.id.iv_bg));
    }

    @Override
    protected int[] getWH() {
        // The same value for width and height keeps each cell square.
        return new int[]{mItemWidth, mItemWidth};
    }
}
