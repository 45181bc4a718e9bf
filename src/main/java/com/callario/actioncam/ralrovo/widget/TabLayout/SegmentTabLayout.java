/*
 * Builds one centred TextView per title inside a horizontal LinearLayout and colours the tab at
 * mCurrentTab as selected. setTabData rebuilds all tabs from scratch, so setTabWidth only stores
 * the width and then rebuilds. A tap is ignored while disabled; otherwise it selects a new tab and
 * reports onTabSelect, or reports onTabReselect for the current tab. setCurrentTab moves the
 * highlight without calling the listener.
 */
package com.callario.actioncam.ralrovo.widget.TabLayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of segment tabs, one per title; a tap selects a tab and tells the listener.
 */
public class SegmentTabLayout extends LinearLayout {
    private String[] mTitles = new String[0];
    private int mCurrentTab;
    /**
     * Fixed tab width in dp; any value of 0 or less, the default -1 included, means equal shares
     * of the row.
     */
    private float mTabWidthDp = -1;
    private boolean mEnable = true;
    private OnTabSelectListener mListener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setTabData(String[] titles) {
        mTitles = titles == null ? new String[0] : titles;
        removeAllViews();
        for (int i = 0; i < mTitles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(mTitles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int width = mTabWidthDp > 0 ? dp2px(mTabWidthDp) : 0;
            // With a fixed width the weight is 0; otherwise width 0 with weight 1 splits the row
            // evenly, e.g. three titles in a 300 px row get 100 px each.
            LayoutParams lp = new LayoutParams(width, LayoutParams.MATCH_PARENT, mTabWidthDp > 0 ? 0 : 1);
            tab.setOnClickListener(v -> {
                if (!mEnable) {
                    return;
                }
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            });
            addView(tab, lp);
        }
        // Keeps the selection in range when there are fewer titles than before, e.g. tab 3 with
        // only two titles resets to 0.
        if (mCurrentTab >= mTitles.length) {
            mCurrentTab = 0;
        }
        updateTabSelection();
    }

    /**
     * No bounds check: an index outside the tabs leaves every tab unselected.
     */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public int getTabCount() {
        return mTitles.length;
    }

    public void setTabWidth(float tabWidthDp) {
        mTabWidthDp = tabWidthDp;
        setTabData(mTitles);
    }

    public void setEnableTabLayout(boolean enable) {
        mEnable = enable;
        // Half alpha shows the disabled state; the tabs' click listeners check mEnable themselves.
        setAlpha(enable ? 1f : 0.5f);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void updateTabSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == mCurrentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? Color.WHITE : Color.GRAY);
            tab.setBackgroundColor(selected ? Color.DKGRAY : Color.TRANSPARENT);
        }
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
