/*
 * Draws a switch whose state lives only in checked; setChecked redraws it, and the view has no
 * touch handling of its own, so callers toggle it themselves.
 */
package com.callario.actioncam.selnelor.dv.ui.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** An on/off switch drawn as a rounded track with a knob (green when on). */
public class WeChatSwitchButton extends View {
    private boolean checked;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public WeChatSwitchButton(Context context, boolean checked) {
        super(context);
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // The wanted size is 48 by 28 dp plus padding, which resolveSize shrinks or overrides as
        // the parent's measure spec requires.
        setMeasuredDimension(resolveSize((int) (48 * d) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (28 * d) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float l = getPaddingLeft(), t = getPaddingTop();
        float w = getWidth() - getPaddingRight() - l, h = getHeight() - getPaddingBottom() - t;
        rect.set(l, t, l + w, t + h);
        paint.setColor(checked ? Color.rgb(0x07, 0xC1, 0x60) : Color.LTGRAY);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob radius is two pixels under half the track height, leaving a rim of track
        // visible; its centre sits half a height in from the right end when checked, else from the
        // left, so a 96×56 track gets a radius-26 knob at x 68 or 28.
        float r = h / 2 - 2;
        canvas.drawCircle(checked ? l + w - h / 2 : l + h / 2, t + h / 2, r, paint);
    }
}
