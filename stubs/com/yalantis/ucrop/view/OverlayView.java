// Stand-in for uCrop's OverlayView (com.github.yalantis:ucrop >= 2.2.2, not served on Maven Central):
// the crop frame over the picture; dragging a side or corner moves it and reports the new frame.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.yalantis.ucrop.callback.OverlayViewChangeListener;

public class OverlayView extends View {
    public static final int FREESTYLE_CROP_MODE_DISABLE = 0;
    public static final int FREESTYLE_CROP_MODE_ENABLE = 1;

    private final RectF cropRect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showCropFrame;
    private boolean showCropGrid;
    private float targetAspectRatio;
    private int freestyleCropMode;
    private OverlayViewChangeListener listener;
    private float lastX, lastY;
    private int dragEdges;

    public OverlayView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
    }

    public void setShowCropFrame(boolean show) {
        showCropFrame = show;
    }

    public void setShowCropGrid(boolean show) {
        showCropGrid = show;
    }

    /**
     * The ratio is only stored: setupCropBounds spans the view less padding whatever it holds,
     * whereas uCrop shrinks the frame to this width-to-height ratio.
     */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
    }

    public void setFreestyleCropMode(int mode) {
        freestyleCropMode = mode;
    }

    public void setOverlayViewChangeListener(OverlayViewChangeListener listener) {
        this.listener = listener;
    }

    /** Sets the frame to the whole view (less padding) and reports it. */
    public void setupCropBounds() {
        cropRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        notifyRect();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setupCropBounds();
    }

    private void notifyRect() {
        if (listener != null && cropRect.width() > 0 && cropRect.height() > 0) {
            listener.onCropRectUpdated(new RectF(cropRect));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (freestyleCropMode != FREESTYLE_CROP_MODE_ENABLE) return false;
        float x = event.getX(), y = event.getY();
        float slop = 48;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragEdges = 0;
                if (Math.abs(x - cropRect.left) < slop) dragEdges |= 1;
                if (Math.abs(x - cropRect.right) < slop) dragEdges |= 2;
                if (Math.abs(y - cropRect.top) < slop) dragEdges |= 4;
                if (Math.abs(y - cropRect.bottom) < slop) dragEdges |= 8;
                lastX = x;
                lastY = y;
                return dragEdges != 0;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX, dy = y - lastY;
                if ((dragEdges & 1) != 0) cropRect.left = Math.max(0, Math.min(cropRect.left + dx, cropRect.right - slop));
                if ((dragEdges & 2) != 0) cropRect.right = Math.min(getWidth(), Math.max(cropRect.right + dx, cropRect.left + slop));
                if ((dragEdges & 4) != 0) cropRect.top = Math.max(0, Math.min(cropRect.top + dy, cropRect.bottom - slop));
                if ((dragEdges & 8) != 0) cropRect.bottom = Math.min(getHeight(), Math.max(cropRect.bottom + dy, cropRect.top + slop));
                lastX = x;
                lastY = y;
                notifyRect();
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the frame and grid lines are drawn; uCrop also dims the picture outside the frame.
        if (showCropFrame) {
            canvas.drawRect(cropRect, paint);
        }
        if (showCropGrid) {
            for (int i = 1; i < 3; i++) {
                float gx = cropRect.left + cropRect.width() * i / 3;
                float gy = cropRect.top + cropRect.height() * i / 3;
                canvas.drawLine(gx, cropRect.top, gx, cropRect.bottom, paint);
                canvas.drawLine(cropRect.left, gy, cropRect.right, gy, paint);
            }
        }
    }
}
