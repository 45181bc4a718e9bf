/*
 * Adds pull-to-refresh to a grid by watching raw touch events and growing a header view above the
 * grid. A drag is tracked only once the grid shows its first row at the top, and half the downward
 * distance becomes the header height. On release, if the header is at least 60dp tall, it is
 * pinned at that height, a refreshing flag makes onTouch ignore input, and the listener is called
 * once. finishRefreshing clears the flag and collapses the header.
 */
package com.callario.actioncam.selnelor.dv.filebrowser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callario.xtugo.R;

/**
 * Pull-to-refresh around the file grid: a header above a HiGridView. Pulling down while the grid
 * is at its top shows the header; letting go past the threshold calls the listener, and
 * finishRefreshing() hides the header again.
 */
public class RefreshHeadView extends LinearLayout implements View.OnTouchListener {

    public interface PullToRefreshListener {
        void onRefresh();
    }

    private final TextView header;
    private HiGridView grid;
    private PullToRefreshListener listener;
    /**
     * Raw Y where tracking began. A value of -1 means the current gesture is not being tracked.
     */
    private float downY = -1;
    private boolean pulling;
    /**
     * Set when a refresh is triggered and cleared only by finishRefreshing. Until then every touch
     * is ignored.
     */
    private boolean refreshing;
    private final int threshold;

    public RefreshHeadView(Context context) {
        this(context, null);
    }

    public RefreshHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 60dp converted to pixels, for example 180 at a density of 3.
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setText(R.string.please_wait);
        header.setVisibility(GONE);
        // Added in the constructor with height 0 and hidden, so the header comes first among the
        // children and takes no space until a pull.
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    /** The grid is the HiGridView child of the layout; one is made when the layout has none. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Scans every child. If more than one is a HiGridView, the last one found wins.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof HiGridView) {
                grid = (HiGridView) getChildAt(i);
            }
        }
    }

    public void setOnRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    public HiGridView getScrollView() {
        if (grid == null) {
            grid = new HiGridView(getContext(), null);
            grid.setNumColumns(3);
            addView(grid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return grid;
    }

    private boolean atTop() {
        HiGridView grid = getScrollView();
        // An empty grid counts as being at the top. Otherwise the first item must be visible, with
        // its top not above the grid's top padding.
        return grid.getChildCount() == 0 || (grid.getFirstVisiblePosition() == 0 && grid.getChildAt(0).getTop() >= grid.getPaddingTop());
    }

    private void setHeaderHeight(int h) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height = h;
        header.setLayoutParams(lp);
        // Visibility follows the height, so a zero-height header takes no layout space.
        header.setVisibility(h > 0 ? VISIBLE : GONE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return onTouch(event);
    }

    /** Returns true while the gesture is a pull of the header. */
    public boolean onTouch(MotionEvent event) {
        if (refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returns false on down so the grid still receives the whole gesture unless a pull
                // takes over.
                downY = atTop() ? event.getRawY() : -1;
                pulling = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (downY < 0) {
                    // A drag that started mid-list begins tracking from the point where the grid
                    // reaches its top.
                    if (atTop()) {
                        downY = event.getRawY();
                    }
                    return false;
                }
                int dy = (int) (event.getRawY() - downY);
                // Moving back to or above the start point collapses the header and hands the
                // gesture back to the grid.
                if (dy <= 0) {
                    if (pulling) {
                        setHeaderHeight(0);
                        pulling = false;
                    }
                    return false;
                }
                pulling = true;
                // The height is half the drag, capped at twice the threshold. At density 3, a
                // 300px drag gives 150, a 500px drag gives 250, and 900px is capped at 360.
                setHeaderHeight(Math.min(dy / 2, threshold * 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasPulling = pulling;
                pulling = false;
                // A refresh needs a pull still in progress, a header at least the threshold tall,
                // and a listener. At density 3, a height of 150 (below 180) collapses, while 250
                // triggers the refresh and snaps the header to 180.
                if (wasPulling && header.getLayoutParams().height >= threshold && listener != null) {
                    refreshing = true;
                    setHeaderHeight(threshold);
                    listener.onRefresh();
                } else {
                    setHeaderHeight(0);
                }
                downY = -1;
                // Consumes the up event only when it ends a pull.
                return wasPulling;
            default:
                // Other actions, such as a second pointer going down, are consumed only while a
                // pull is in progress.
                return pulling;
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        // The collapse is posted, so it runs later on the view's UI thread.
        post(() -> setHeaderHeight(0));
    }
}
