/*
 * Mixes header rows in among data rows. findSection walks the data once and records, for each item
 * that starts a group, the adapter position its header will take. View types, item count, index
 * mapping and grid span sizes all read that record. It is rebuilt on construction, on attach, and
 * when the registered observer sees a full notifyDataSetChanged, so headers follow data changes
 * only through that call. In a GridLayoutManager each header fills a whole row.
 */
package com.callario.actioncam.selnelor.dv.localimage.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Adds a header row before each group of adjacent items that share a title. Adapter positions
 * count headers; data indexes do not.
 */
public abstract class SectionAdapter<T> extends MultiItemCommonAdapter<T> {
    private static final int TYPE_SECTION = 0;
    private final SectionSupport<T> mSectionSupport;
    /**
     * The key is the group's first data index as a string, and the value is the adapter position
     * of that group's header, in data order.
     */
    private final LinkedHashMap<String, Integer> mSections = new LinkedHashMap<>();
    private RecyclerView mRecyclerView;

    final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            findSection();
        }
    };

    private final MultiItemTypeSupport<T> headerItemTypeSupport = new MultiItemTypeSupport<T>() {
        @Override
        public int getLayoutId(int viewType) {
            return viewType == TYPE_SECTION ? mSectionSupport.sectionHeaderLayoutId() : mLayoutId;
        }

        @Override
        public int getItemViewType(int position, T os) {
            // A position is a header exactly when it is one of the stored header positions, which
            // costs a scan over the values on each call.
            return mSections.values().contains(position) ? TYPE_SECTION : 1;
        }
    };

    public SectionAdapter(Context context, List<T> datas, int layoutId, SectionSupport<T> sectionSupport) {
        super(context, datas, null);
        mLayoutId = layoutId;
        mMultiItemTypeSupport = headerItemTypeSupport;
        mSectionSupport = sectionSupport;
        findSection();
    }

    protected void findSection() {
        mSections.clear();
        int sectionCount = 0;
        String prevKey = null;
        for (int i = 0; i < mDatas.size(); i++) {
            String key = mSectionSupport.getTitle(mDatas.get(i));
            // i == 0 forces a header for the first item even when its title is null, and
            // Objects.equals lets null titles share a group. For titles A,A,B the headers sit at
            // positions 0 and 3, and the items at 1, 2 and 4.
            if (i == 0 || !Objects.equals(key, prevKey)) {
                mSections.put(String.valueOf(i), i + sectionCount);
                sectionCount++;
            }
            prevKey = key;
        }
        // The span lookup is installed here because the recycler view is only known after attach.
        // It keeps the span count that is in effect at this moment.
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) mRecyclerView.getLayoutManager();
            final int spanCount = manager.getSpanCount();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_SECTION ? spanCount : 1;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mMultiItemTypeSupport.getItemViewType(position, null);
    }

    @Override
    public int getItemCount() {
        // This is data items plus one row per header, so titles A,A,B give 3 + 2 = 5 rows.
        return super.getItemCount() + mSections.size();
    }

    /** Subtracts the headers strictly before position. */
    public int getIndexForPosition(int position) {
        int offset = 0;
        for (Map.Entry<String, Integer> entry : mSections.entrySet()) {
            // The comparison is strictly less, so a header maps to the first item of its own
            // group. Position 3 has one header before it, at 0, which gives data index 2, the B
            // item.
            if (entry.getValue() < position) {
                offset++;
            }
        }
        return position - offset;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = ViewHolder.get(mContext, parent, mMultiItemTypeSupport.getLayoutId(viewType));
        if (viewType != TYPE_SECTION) {
            // Only item cells take the fixed size from getWH. Headers keep their layout size, so
            // they can fill the row.
            int[] wh = getWH();
            if (wh != null && wh.length > 1) {
                holder.afreshWH(wh[0], wh[1]);
            }
        }
        return holder;
    }

    /** Subclasses give item cells a fixed size; null keeps the layout size. */
    protected int[] getWH() {
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int dataIndex = getIndexForPosition(position);
        // A header shows the title of the first item in its group, found with the same index
        // mapping.
        if (holder.getItemViewType() == TYPE_SECTION) {
            holder.setText(mSectionSupport.sectionTitleTextViewId(), mSectionSupport.getTitle(mDatas.get(dataIndex)));
        } else {
            // The base bind receives the data index. Clicks that the base reports carry the layout
            // position, which counts headers, so listeners map them back with getIndexForPosition.
            super.onBindViewHolder(holder, dataIndex);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The observer is registered on attach and removed on detach, so a detached adapter stops
        // rebuilding headers. findSection runs now to install the grid span lookup.
        registerAdapterDataObserver(observer);
        mRecyclerView = recyclerView;
        findSection();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        unregisterAdapterDataObserver(observer);
    }
}
