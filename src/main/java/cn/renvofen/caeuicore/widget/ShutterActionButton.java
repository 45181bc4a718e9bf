/*
 * Draws the whole shutter in onDraw from two flags, capture and working. Each setter stores its
 * flag and calls invalidate, so the next frame shows the change. Every size is derived from the
 * shorter side of the view.
 */
package cn.renvofen.caeuicore.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The shutter button: a white ring with a white disc for photo or a red disc for video; while
 * working (recording) the red disc becomes a rounded square.
 */
public class ShutterActionButton extends View {
    private boolean capture = true;
    private boolean working = false;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ShutterActionButton(Context context) {
        this(context, null);
    }

    public ShutterActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShutterActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public boolean isCapture() {
        return capture;
    }

    public void setCapture(boolean capture) {
        this.capture = capture;
        invalidate();
    }

    public boolean isWorking() {
        return working;
    }

    public void setWorking(boolean working) {
        this.working = working;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Sizes scale with r, half the shorter side. For a 100×80 view, r is 40 and the stroke is
        // 4, so the ring circle of radius 36 draws its stroke between radii 34 and 38.
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2f;
        float cx = w / 2f, cy = h / 2f, ring = r / 10f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r - ring, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(capture ? Color.WHITE : Color.RED);
        // The fill leaves a gap of one and a half ring widths inside the ring; in the example
        // inner = 40 - 12 = 28. While working, the square's half side is 0.6 × 28 = 16.8 and its
        // corner radius is 4.2.
        float inner = r - ring * 3;
        if (working) {
            float s = inner * 0.6f;
            rect.set(cx - s, cy - s, cx + s, cy + s);
            canvas.drawRoundRect(rect, s / 4f, s / 4f, paint);
        } else {
            canvas.drawCircle(cx, cy, inner, paint);
        }
    }
}
