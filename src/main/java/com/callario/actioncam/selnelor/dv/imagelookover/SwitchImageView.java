/*
 * Shows one photo at a time, scaled to fit and centred, and turns touch gestures into Handler
 * messages instead of changing pictures itself. Pictures arrive through setImageBitmap and the
 * update methods, and gesture messages go to the handlers set by setPageChange. A horizontal fling
 * acts only when a neighbour exists in that direction, so paging stops at the first and last
 * photo. A linked play button shows for videos, and a restartable timer sends the hide-toolbar
 * message.
 */
package com.callario.actioncam.selnelor.dv.imagelookover;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Photo pager view: draws the current picture fitted to the view and keeps the previous and next
 * ones ready. A fling to the right pages back (what 1 to the page handler), to the left forward
 * (what 2), followed by what 3 to refill the neighbours. A tap sends what 1 to the click handler, a
 * long press what 2, and the toolbar timer what 3 after three seconds.
 */
public class SwitchImageView extends View {
    private static final long HIDE_TOOLBAR_MS = 3000;

    /**
     * onDraw draws only current. back and next are read only by onFling, to decide whether a page
     * message is sent.
     */
    private Bitmap current, next, back;
    private boolean currentIsVideo;
    private Handler pageHandler, clickHandler;
    private ImageView playButton;
    private final Handler timer = new Handler(Looper.getMainLooper());
    /**
     * Runs on the main looper and reads clickHandler at run time, so a handler set after the timer
     * was started still receives the message.
     */
    private final Runnable hideToolbar = () -> {
        if (clickHandler != null) {
            clickHandler.sendEmptyMessage(3);
        }
    };
    private final GestureDetector detector;
    private final Rect src = new Rect();
    private final RectF dst = new RectF();

    public SwitchImageView(Context context) {
        this(context, null);
    }

    public SwitchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouchEvent return true. The view then keeps
                // receiving the move and up events the detector needs for taps, long presses and
                // flings.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                send(clickHandler, 1);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                send(clickHandler, 2);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // Returns false for a fling with no start event, or one that moved more vertically
                // than horizontally.
                if (e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                // A finger moving right pages back. For example, starting at x 800 and ending at x
                // 200 is a left move, which sends 2 then 3, but only when next is set.
                if (e2.getX() > e1.getX()) {
                    if (back != null) {
                        send(pageHandler, 1);
                        send(pageHandler, 3);
                    }
                } else if (next != null) {
                    send(pageHandler, 2);
                    send(pageHandler, 3);
                }
                return true;
            }
        });
    }

    /**
     * Drops the message when no handler has been set, so gestures before setPageChange do nothing.
     */
    private static void send(Handler h, int what) {
        if (h != null) {
            h.sendEmptyMessage(what);
        }
    }

    /** cur/next/back pictures; isVideo shows the play button; refill asks the page handler (what 3) for missing neighbours. */
    public void setImageBitmap(Bitmap cur, Bitmap next, Bitmap back, boolean isVideo, boolean refill) {
        this.current = cur;
        this.next = next;
        this.back = back;
        this.currentIsVideo = isVideo;
        if (playButton != null) {
            playButton.setVisibility(isVideo ? VISIBLE : GONE);
        }
        if (refill) {
            send(pageHandler, 3);
        }
        invalidate();
    }

    public void setPageChange(Handler pageHandler, Handler clickHandler) {
        this.pageHandler = pageHandler;
        this.clickHandler = clickHandler;
    }

    public void setPlayBtn(ImageView playButton) {
        this.playButton = playButton;
        // Applies the current picture's video flag immediately, since setImageBitmap may have run
        // before the button was linked.
        playButton.setVisibility(currentIsVideo ? VISIBLE : GONE);
    }

    /** Replaces the current picture (null keeps it and only redraws). */
    public void updateImageBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            current = bitmap;
        }
        invalidate();
    }

    public void updateImageNext(Bitmap bitmap) {
        next = bitmap;
    }

    public void updateImageBack(Bitmap bitmap) {
        back = bitmap;
    }

    public Bitmap getCurrentBitmap() {
        return current;
    }

    public void openHidetoolbarTime() {
        // Removing first restarts the countdown. Only one hide message is ever pending, and it
        // fires three seconds after the latest call.
        timer.removeCallbacks(hideToolbar);
        timer.postDelayed(hideToolbar, HIDE_TOOLBAR_MS);
    }

    public void shutHidetoolbarTime() {
        timer.removeCallbacks(hideToolbar);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws nothing without a picture or after the picture was recycled, because drawing a
        // recycled bitmap throws.
        if (current == null || current.isRecycled()) {
            return;
        }
        // The fit scale is the smaller of the two ratios. A 4000x3000 photo in a 1080x1920 view
        // gets 0.27, is drawn 1080x810, and its top sits at (1920-810)/2 = 555.
        float scale = Math.min(getWidth() / (float) current.getWidth(), getHeight() / (float) current.getHeight());
        float w = current.getWidth() * scale, h = current.getHeight() * scale;
        src.set(0, 0, current.getWidth(), current.getHeight());
        dst.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        canvas.drawBitmap(current, src, dst, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels a pending hide so no message is sent after the view leaves the window.
        shutHidetoolbarTime();
        super.onDetachedFromWindow();
    }
}
