/*
 * Lets a RecyclerView row slide left to reveal menu views placed after its first child. The row
 * moves by scrolling its own content, clamped between closed (0) and the summed width of the menu
 * children. OnSwipeItemTouchListener, added to the RecyclerView, remembers the row under each down
 * event, claims the gesture once it turns horizontal, drives slideTo while moving, and on release
 * snaps the row fully open or shut, closing a previously opened row when another place is touched.
 */
package com.callario.actioncam.selnelor.dv.ui.weight.rec;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row whose content slides left to uncover the views behind it (its menu). The row's menu
 * width is the width of its children beyond the first.
 */
public class SwipeItemLayout extends FrameLayout {

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    int menuWidth() {
        int w = 0;
        // Index 0 is the row content and is skipped; two 80-pixel buttons behind it give a menu
        // width of 160.
        for (int i = 1; i < getChildCount(); i++) {
            w += getChildAt(i).getWidth();
        }
        return w;
    }

    void slideTo(int x) {
        // With a 160-pixel menu, slideTo(200) stops at 160 and slideTo(-30) at 0, so the row never
        // moves right or past its menu.
        scrollTo(Math.max(0, Math.min(x, menuWidth())), 0);
    }

    public void close() {
        scrollTo(0, 0);
    }

    /**
     * Lets the rows of a RecyclerView be swiped: a horizontal drag on a SwipeItemLayout row slides
     * it; touching another row closes the open one.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        private SwipeItemLayout touched;
        private SwipeItemLayout open;
        private float downX, downY;
        private int startScroll;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touched = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // Touching any other place, including empty space under no row, shuts the open
                    // row before the new gesture starts.
                    if (open != null && open != touched) {
                        open.close();
                        open = null;
                    }
                    downX = e.getX();
                    downY = e.getY();
                    // Starting from the row's current scroll lets a drag on an already open row
                    // continue from its open position.
                    startScroll = touched == null ? 0 : touched.getScrollX();
                    dragging = false;
                    return false;
                }
                case MotionEvent.ACTION_MOVE:
                    if (touched != null && !dragging) {
                        float dx = downX - e.getX();
                        // The gesture is claimed only once it passes the touch slop and is more
                        // horizontal than vertical, so vertical list scrolling stays with the
                        // RecyclerView.
                        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                            dragging = true;
                        }
                    }
                    return dragging;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (touched == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    touched.slideTo(startScroll + (int) (downX - e.getX()));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Release snaps by the halfway rule: with a 160-pixel menu, a scroll of 90
                    // opens fully, while 80 or less closes.
                    if (touched.getScrollX() > touched.menuWidth() / 2) {
                        touched.slideTo(touched.menuWidth());
                        open = touched;
                    } else {
                        touched.close();
                    }
                    dragging = false;
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
