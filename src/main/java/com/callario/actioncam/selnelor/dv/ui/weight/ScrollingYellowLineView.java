/*
 * Draws a yellow horizontal line that moves from top to bottom once every two seconds and then
 * jumps back, asking for a redraw on every animation frame.
 */
package com.callario.actioncam.selnelor.dv.ui.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The scan screen's yellow line, sweeping down the view and starting again from the top. */
public class ScrollingYellowLineView extends View {
    private static final long SWEEP_MS = 2000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startedAt = -1;

    public ScrollingYellowLineView(Context context) {
        this(context, null);
    }

    public ScrollingYellowLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.YELLOW);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = getDrawingTime();
        if (startedAt < 0) {
            startedAt = now;
        }
        // Elapsed time modulo SWEEP_MS picks the point in the cycle: in a 1000-pixel-tall view,
        // 2500 ms after the first draw leaves 500 ms, so y = 1000 × 500 / 2000 = 250.
        float y = getHeight() * ((now - startedAt) % SWEEP_MS) / (float) SWEEP_MS;
        canvas.drawLine(0, y, getWidth(), y, paint);
        postInvalidateOnAnimation();
    }
}
