/*
 * Maps values in [absoluteMin, absoluteMax] linearly onto the view's width, minus one thumb width
 * at each side. The selected span is drawn as an outlined box with a filled thumb just outside
 * each edge, and touches are turned into new selectedMin and selectedMax values. A down event
 * picks the nearer thumb, move and up events shift it through move, which keeps the two values at
 * least minCutTime apart where the range allows, and notifyChange reports both values and the
 * action to the listener.
 */
package com.callario.actioncam.ralrovo.videoedit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The cut range bar: two thumbs over [min, max] (ms). Dragging a thumb moves that end of the
 * selection, never closer than the minimum cut time to the other end, and reports the values.
 */
public class RangeSeekBar extends View {
    public enum Thumb {MIN, MAX}

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin, Thumb pressedThumb);
    }

    private final long absoluteMin;
    private final long absoluteMax;
    private long selectedMin;
    private long selectedMax;
    private long minCutTime;
    private boolean notifyWhileDragging;
    private Thumb pressedThumb;
    private OnRangeSeekBarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thumb width in px, reserved at both ends of the track so that the thumbs, drawn outside the
     * selection edges, stay within the view.
     */
    private final float thumbWidth;

    public RangeSeekBar(Context context, long absoluteMin, long absoluteMax) {
        super(context);
        this.absoluteMin = absoluteMin;
        this.absoluteMax = absoluteMax;
        this.selectedMin = absoluteMin;
        this.selectedMax = absoluteMax;
        thumbWidth = UIUtils.dp2px(context, 15);
        setFocusable(true);
    }

    public void setSelectedMinValue(long value) {
        // The setters only clamp to the absolute range and don't apply minCutTime, so callers must
        // keep the two values far enough apart themselves.
        selectedMin = clamp(value);
        invalidate();
    }

    public void setSelectedMaxValue(long value) {
        selectedMax = clamp(value);
        invalidate();
    }

    public void setMin_cut_time(long minCutTime) {
        this.minCutTime = minCutTime;
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private long clamp(long value) {
        return Math.max(absoluteMin, Math.min(absoluteMax, value));
    }

    private float valueToX(long value) {
        float usable = getWidth() - 2 * thumbWidth;
        // Example: width 300 px, thumbWidth 45 px, range 0..10000 ms gives usable 210, so value
        // 5000 maps to 45 + 105 = 150. An empty range maps every value to the left edge instead of
        // dividing by zero.
        return thumbWidth + (absoluteMax == absoluteMin ? 0 : usable * (value - absoluteMin) / (float) (absoluteMax - absoluteMin));
    }

    private long xToValue(float x) {
        float usable = getWidth() - 2 * thumbWidth;
        // Before layout getWidth() is 0 and usable is negative; returning absoluteMin avoids
        // dividing by zero or by a negative width.
        if (usable <= 0) return absoluteMin;
        // The ratio is clamped to [0, 1], so touches beyond the track map to the range ends. This
        // is the inverse of valueToX: in the example above, x 150 gives ratio 0.5 and value 5000.
        float ratio = Math.max(0f, Math.min(1f, (x - thumbWidth) / usable));
        return absoluteMin + (long) (ratio * (absoluteMax - absoluteMin));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = valueToX(selectedMin);
        float right = valueToX(selectedMax);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
        canvas.drawRect(left, 2, right, getHeight() - 2, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(left - thumbWidth, 0, left, getHeight(), paint);
        canvas.drawRect(right, 0, right + thumbWidth, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        float x = event.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Distances are measured to each thumb's centre, which lies half a thumb left of
                // the min edge and half a thumb right of the max edge; a tie goes to MIN.
                float toMin = Math.abs(x - (valueToX(selectedMin) - thumbWidth / 2));
                float toMax = Math.abs(x - (valueToX(selectedMax) + thumbWidth / 2));
                pressedThumb = toMin <= toMax ? Thumb.MIN : Thumb.MAX;
                setPressed(true);
                // The down event is reported even when notifyWhileDragging is off, so the listener
                // learns which thumb is held before any move.
                notifyChange(action);
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {
                    move(x);
                    if (notifyWhileDragging) notifyChange(action);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != null) {
                    move(x);
                    // CANCEL is reported as ACTION_UP, so the listener gets the same final event
                    // however the drag ends.
                    notifyChange(MotionEvent.ACTION_UP);
                }
                pressedThumb = null;
                setPressed(false);
                break;
        }
        invalidate();
        return true;
    }

    private void move(float x) {
        // The finger is on the thumb's centre, so half a thumb is added for MIN or subtracted for
        // MAX to reach the selection edge before converting to a value.
        long value = xToValue(pressedThumb == Thumb.MIN ? x + thumbWidth / 2 : x - thumbWidth / 2);
        if (pressedThumb == Thumb.MIN) {
            // Example: with selectedMax 8000 and minCutTime 3000, a drag to 6000 stops at 5000; if
            // selectedMax - minCutTime falls below absoluteMin, absoluteMin wins.
            selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax - minCutTime));
        } else {
            // The mirror rule: selectedMax stays at least minCutTime above selectedMin and never
            // exceeds absoluteMax.
            selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin + minCutTime));
        }
    }

    private void notifyChange(int action) {
        if (listener != null && pressedThumb != null) {
            listener.onRangeSeekBarValuesChanged(this, selectedMin, selectedMax, action, pressedThumb == Thumb.MIN, pressedThumb);
        }
    }
}
