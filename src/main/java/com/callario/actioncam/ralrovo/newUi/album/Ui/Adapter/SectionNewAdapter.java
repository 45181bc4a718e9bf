/*
 * Groups a list into titled sections in a RecyclerView, inserting one header row before the first
 * item of each title. findSection builds a map from each title to its header's adapter position,
 * and the rest of the adapter uses it to convert between adapter positions and data indexes.
 * Header rows get the section header layout and fill the full grid row. Each header also has a
 * batch-select button that toggles its label and passes the section's data indexes to the batch
 * listener. findSection runs in the constructor and again on each full data-change notification
 * while the adapter is attached.
 */
package com.callario.actioncam.ralrovo.newUi.album.Ui.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.actioncam.selnelor.dv.localimage.adapter.ViewHolder;
import com.callario.actioncam.ralrovo.newUi.album.Data.SectionItemModel;
import com.callario.actioncam.ralrovo.newUi.album.Ui.Interface.MultiItemNewTypeSupport;
import com.callario.actioncam.ralrovo.newUi.album.Ui.Interface.SectionNewSupport;
import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class SectionNewAdapter<T> extends MultiItemNewCommonNewAdapter<T> {

    /**
     * Only onChanged is overridden, so only notifyDataSetChanged rebuilds the sections; range
     * notifications leave the map as it was.
     */
    final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            findSection();
        }
    };

    private SectionNewSupport mSectionNewSupport;
    private static final int TYPE_SECTION = 0;
    /**
     * Maps each title to its header's adapter position, in the order titles first appear. For
     * example, titles A, A, B give A→0 and B→3.
     */
    private LinkedHashMap<String, Integer> mSections;
    private List<Integer> mSectionPositions;
    private List<String> mSectionStrings;
    private List<Integer> clickPositions;
    /**
     * Shared scratch count, written by findSection and by each header's batch click before it is
     * read.
     */
    private int sectionItemNum;
    /**
     * Every header holder bound so far, kept for the bulk label setters below.
     */
    private List<ViewHolder> viewHolderList;
    private int mSectionCount;
    public List<SectionItemModel> mSectionItemModelList;
    private RecyclerView mRecyclerView;
    private BatchClickListener batchClickListener;

    public interface BatchClickListener{
        void batchClick(List<Integer> clickPositions,int sectionPosition,String string);
    }

    private MultiItemNewTypeSupport headerItemTypeSupport = new MultiItemNewTypeSupport() {
        @Override
        public int getLayoutId(int itemType) {
            if (itemType == TYPE_SECTION) {
                return mSectionNewSupport.sectionHeaderLayoutId();
            } else {
                return mLayoutId;
            }
        }

        @Override
        public int getItemViewType(int position, Object o) {
            // A position is a header exactly when it is one of the stored header positions, and
            // this lookup scans the values on each call.
            if (mSections.values().contains(position)) {
                return TYPE_SECTION;
            } else {
                return 1;
            }
        }
    };

    public SectionNewAdapter(Context context, List<T> datas, int layoutId, SectionNewSupport sectionSupport) {
        // A null type support is passed up and replaced at once by the header-aware one.
        super(context, datas, null);
        mLayoutId = layoutId;
        mMultiItemTypeSupport = headerItemTypeSupport;
        mSectionNewSupport = sectionSupport;
        mSections = new LinkedHashMap<>();
        viewHolderList = new ArrayList<>();
        findSection();
    }

    @Override
    public int getItemViewType(int position) {
        return mMultiItemTypeSupport.getItemViewType(position, null);
    }

    protected void findSection() {
        mSections.clear();
        int sectionCount = 0;
        // Each header's position is the data index plus the number of headers already placed. This
        // assumes items with the same title sit next to each other, since a title seen again later
        // adds no new header.
        for (int i = 0; i < mDatas.size(); i++) {
            String key = mSectionNewSupport.getTitle(mDatas.get(i));
            if (!mSections.containsKey(key)) {
                mSections.put(key, i + sectionCount);
                sectionCount++;
            }
        }
        if(clickPositions!=null)
            clickPositions.clear();
        clickPositions = new ArrayList<>();

        if(mSectionPositions!=null)
            mSectionPositions.clear();
        mSectionPositions = new ArrayList<>(mSections.values());

        if(mSectionStrings!=null)
            mSectionStrings.clear();
        mSectionStrings = new ArrayList<>(mSections.keySet());
        mSectionCount = mSectionPositions.size();

        if(mSectionItemModelList!=null)
            mSectionItemModelList = null;
        mSectionItemModelList = new ArrayList<>();

        for (int i =0;i<mSectionCount;i++){
            // In the A, A, B example, section 0 starts at getIndexForPosition(1) = 0 and holds 3 -
            // 0 - 1 = 2 items. The last section starts at getIndexForPosition(4) = 2 and holds 3 -
            // 2 = 1 item.
            int curPosition = getIndexForPosition(mSectionPositions.get(i) + 1);
            if (i != mSectionCount - 1)
                sectionItemNum = mSectionPositions.get(i + 1) - mSectionPositions.get(i) - 1;
            else
                sectionItemNum = mDatas.size() - curPosition;

            Map<Integer, Integer> itemMap = new HashMap<>();
            for (int j =0;j<sectionItemNum;j++){
                // Every data index of the section starts with the value 0 in its map.
                itemMap.put(curPosition + j, 0);
            }
            SectionItemModel sectionItemModel = new SectionItemModel(mSectionStrings.get(i), itemMap);
            sectionItemModel.setStringChoice(mContext.getString(R.string.batchSelection));
            mSectionItemModelList.add(sectionItemModel);
        }
        // The span lookup is set here and also when the adapter is attached.
        if (mRecyclerView != null) {
            installSpanLookup();
        }

    }

    @Override
    public int getItemCount() {
        // Adds one extra row per distinct title to the superclass count.
        return super.getItemCount() + mSections.size();
    }

    /**
     * Subtracts the number of headers placed before the position. For example, with headers at 0
     * and 3, position 4 gives data index 2, and header position 3 also gives 2, the first item of
     * its section.
     */
    public int getIndexForPosition(int position) {
        int offset = 0;
        for (Map.Entry<String, Integer> entry : mSections.entrySet()) {
            if (entry.getValue() < position) {
                offset++;
            }
        }
        return position - offset;
    }

    public int getLayoutPositionForDataIndex(String sectionTitle, int dataIndex) {
        Integer sectionPosition = mSections.get(sectionTitle);
        int sectionSmallIndex = mSectionPositions.indexOf(sectionPosition);
        // Adds the count of headers up to and including this section, so title B with data index 2
        // gives 2 + 2 = 4. An unknown title yields index -1, so the data index comes back
        // unchanged.
        return dataIndex + (sectionSmallIndex + 1);
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        int layoutId = mMultiItemTypeSupport.getLayoutId(viewType);
        ViewHolder holder = ViewHolder.get(mContext, parent, layoutId);
        // Only item rows can be resized. A subclass returns {width, height} from getWH, and null
        // or a shorter array keeps the layout's size.
        if(viewType != TYPE_SECTION){
            int[] wh = getWH();
            if(wh != null && wh.length > 1){
                holder.afreshWH(wh[0], wh[1]);
            }
        }
        return holder;
    }

    protected int[] getWH(){
        return null;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // For a header this lands on the first data item of its section, whose title becomes the
        // header text.
        final int curPosition = getIndexForPosition(position);
        if (holder.getItemViewType() == TYPE_SECTION) {
            try {
                final String title = mSectionNewSupport.getTitle(mDatas.get(curPosition));
                final int index = mSectionPositions.indexOf(mSections.get(title));
                holder.setText(mSectionNewSupport.sectionTitleTextViewId(), title);
                // Each header holder is recorded once. The tag is updated to the title of each
                // bind, so a rebound holder follows its new section.
                holder.setTag(R.id.batch_select,title);
                if(!(viewHolderList.contains(holder))){
                    viewHolderList.add(holder);
                }
                holder.getView(R.id.batch_select).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The section size is worked out again from the header positions at click
                        // time, as in findSection, and the data indexes start at curPosition.
                        if (index == mSectionCount - 1)
                            sectionItemNum = mDatas.size() - curPosition;
                        else if (index < mSectionCount - 1)
                            sectionItemNum = mSectionPositions.get(index + 1) - mSectionPositions.get(index) - 1;
                        if(clickPositions!=null)
                            clickPositions.clear();
                        for (int i = 0; i < sectionItemNum; i++){
                            clickPositions.add(curPosition + i);
                        }


                        // The label on the header decides the action. If it reads the
                        // batch-selection string, the section is selected and the label becomes
                        // deselect; otherwise the reverse happens. A listener must be set with
                        // addBatchClickListener before the first tap.
                        if(mContext.getString(R.string.batchSelection).equals(holder.getText(mSectionNewSupport.sectionTitleBatchSelectId()))){
                            batchClickListener.batchClick(clickPositions,mSectionPositions.get(index),mContext.getString(R.string.batchSelection));
                            holder.setText(mSectionNewSupport.sectionTitleBatchSelectId(),mContext.getString(R.string.deselect));
                        }else {
                            batchClickListener.batchClick(clickPositions,mSectionPositions.get(index),mContext.getString(R.string.deselect));
                            holder.setText(mSectionNewSupport.sectionTitleBatchSelectId(),mContext.getString(R.string.batchSelection));
                        }
                    }
                });
            } catch (IndexOutOfBoundsException ex) {
                // Index errors are only logged, which can leave the header without its new text or
                // click handler.
                Log.e(TAG, "onBindViewHolder: " + ex.toString());
            }

        } else {
            // Item rows are bound with the data index, not the adapter position.
            super.onBindViewHolder(holder, curPosition);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The observer is registered only while attached and removed on detach, so sections follow
        // data changes only during that span.
        registerAdapterDataObserver(observer);
        mRecyclerView = recyclerView;
        installSpanLookup();
    }

    private void installSpanLookup() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // spanCount is read once here, so if the grid's span count changes later the lookup
            // has to be installed again.
            final int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            // Section headers span the full row
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_SECTION ? spanCount : 1;
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        unregisterAdapterDataObserver(observer);
    }

    public void setAllBatchTextVisible(boolean visible){
        for (ViewHolder holder : viewHolderList){
            // Reaches only the header holders recorded during binding.
            holder.setVisibility(mSectionNewSupport.sectionTitleBatchSelectId(),visible);
        }
    }

    public void setAllBatchText(String string){
        for (ViewHolder holder : viewHolderList){
            holder.setText(mSectionNewSupport.sectionTitleBatchSelectId(),string);
        }
    }

    public void setAllBatchText( int stringId){
        for (ViewHolder holder : viewHolderList){
            holder.setText(mSectionNewSupport.sectionTitleBatchSelectId(),stringId);
        }
    }

    public void setSingleBatchText( String string,String name){
        for (ViewHolder holder : viewHolderList){
            // Matches on the title of the holder's latest bind.
            if(name.equals((String)holder.getTag(R.id.batch_select)))
                holder.setText(mSectionNewSupport.sectionTitleBatchSelectId(),string);
        }
    }

    public void addBatchClickListener(BatchClickListener batchClickListener){
        // Only one listener is kept, and a new call replaces it.
        this.batchClickListener = batchClickListener;
    }
}
