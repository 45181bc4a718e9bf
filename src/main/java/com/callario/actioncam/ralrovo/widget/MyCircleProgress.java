/*
 * Draws a circular progress indicator: a full gray ring, a blue arc whose sweep is _current's
 * share of _max, and the whole-number percentage in blue text at the center. SetCurrent redraws at
 * once, but SetMax only changes the value that the next draw uses. The measured width alone sets
 * the geometry.
 */
package com.callario.actioncam.ralrovo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.callario.actioncam.ralrovo.util.SSDisplayUtil;

public class MyCircleProgress extends View {
    private static final String TAG = "MyCircleProgress";
    private int _current = 1; //当前进度
    private int _max = 100; //最大值
    /**
     * Stroke width in pixels. The ring and the arc are both inset from the view edge by this same
     * amount.
     */
    private float _arcWidth = 30;
    /**
     * Set in onMeasure. onDraw uses it for both axes, so the drawing assumes a square area and
     * ignores the height.
     */
    private float _width; //画布宽度
    private Paint _paint;
    private RectF _rectF;
    private Rect _rect;

    public MyCircleProgress(Context context) {
        this(context, null);
    }

    public MyCircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        _paint = new Paint();
        _paint.setAntiAlias(true);
        _rectF = new RectF();
        _rect = new Rect();
    }

    public void SetCurrent(int current) {
        Log.d(TAG, "当前值：" + current + "，最大值：" + _max);
        _current = current;
        invalidate();
    }

    public void SetMax(int max) {
        _max = max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        _width = width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        _paint.setStyle(Paint.Style.STROKE);  //设置画笔空心
        _paint.setStrokeWidth(_arcWidth);       //设置画笔宽度
        _paint.setColor(Color.GRAY);
        // A width of 300 with _arcWidth 30 gives center (150,150), ring radius 120 and arc bounds
        // 30..270, so the arc lies exactly on the ring.
        float progressRectR = _width / 2f; //外边框
        canvas.drawCircle(progressRectR, progressRectR, progressRectR - _arcWidth, _paint);
        _paint.setColor(Color.BLUE);
        _rectF.set(_arcWidth, _arcWidth, _width - _arcWidth, _width - _arcWidth);
        // Starts at 90 degrees, the bottom of the circle, and sweeps clockwise. The math is
        // integer, so 25 of 100 gives 90 degrees and 1 of 3 gives 120. A _max of 0 throws
        // ArithmeticException.
        canvas.drawArc(_rectF, 90, _current * 360 / _max, false, _paint);
        // Truncated integer percent, so 1 of 3 shows "33%".
        String txt = _current * 100 / _max + "%";
        _paint.setStrokeWidth(0);
        _paint.setTextSize(SSDisplayUtil.sp2px(30));    //设置字体大小
        _paint.getTextBounds(txt, 0, txt.length(), _rect);   //拿到字符的高，宽
        _paint.setColor(Color.BLUE);
        _paint.setStyle(Paint.Style.FILL);//改为实心
        //将字符画到中间
        canvas.drawText(txt, progressRectR - _rect.width() / 2, progressRectR + _rect.height() / 2, _paint);
    }
}
