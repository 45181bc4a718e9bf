/*
 * Custom view drawing filled circles that grow outward from the centre while fading, as a scanning
 * animation. Each ring's current width and alpha sit at the same index in two parallel lists. Each
 * onDraw paints every ring, then advances it, and adds a new ring once the newest reaches the
 * growth limit. While diffusing, the view invalidates itself every frame, but the invalidate
 * override only redraws while the window has focus, so the animation pauses without focus and
 * resumes when focus returns.
 */
package com.callario.actioncam.ralrovo.newUi.deviceAdd;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;

import com.callario.actioncam.selnelor.dv.ui.data.SharedPreferencesUtils;
import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.List;

public class DiffuseView2 extends View {
    // 画笔
    private Paint mPaint;
    // 画布
    private Canvas mCanvas;
    private Context mContext;
    // 圆的颜色
    private int mColor = getResources().getColor(R.color.gray_drawable);
    // 圆心的颜色
    private int mCoreColor = getResources().getColor(R.color.light_blue_drawable);
    // 圆心半径(默认为0)
    private float mCoreRadius = 0;
    // 透明度集合
    private List<Integer> mAlphas;
    // 宽度集合
    private List<Integer> mWidths;
    // 扩散圆的宽度
    private int mDiffuseWidth = 3;
    // 圆的最大宽度
    private Integer mMaxWidth = 300;
    // 扩散的速度
    private int mDiffuseSpeed = 1;
    // 是否开始
    private boolean mIsDiffuse = false;

    public DiffuseView2(Context context) {
        this(context, null);
    }

    public DiffuseView2(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * init must run before the attributes are read, because the paint it creates is recoloured at
     * the end with the final ring colour. Attributes are read from the DiffuseView2 styleable by
     * index.
     */
    public DiffuseView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DiffuseView2, defStyleAttr, 0);
        // 设置圆环的颜色
        mColor = typedArray.getColor(0, mColor);
        // 设置圆心颜色
        mCoreColor = typedArray.getColor(1, mCoreColor);
        // 设置圆心的大小
        mCoreRadius = typedArray.getFloat(2, mCoreRadius);
        // 设置扩散圆环的宽度
        mDiffuseWidth = typedArray.getInt(6, mDiffuseWidth);
        // 设置圆环最大的宽度
        mMaxWidth = typedArray.getInt(4, mMaxWidth);
        // 设置扩散速度
        mDiffuseSpeed = typedArray.getInt(5, mDiffuseSpeed);
        typedArray.recycle();
        mPaint.setColor(mColor);
    }

    /**
     * Starts with one ring of width 0 and alpha 255. It also replaces the paint, which picks up
     * any colour given to setColor.
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mColor);
        mAlphas = new ArrayList<>();
        mWidths = new ArrayList<>();
        mAlphas.add(255);
        mWidths.add(0);
    }

    @Override
    public void invalidate() {
        if (hasWindowFocus()) {
            super.invalidate();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // 当窗口焦点发生改变且hasWindowFocus为true时刷新;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until the shared-preferences check reports true.
        if(!SharedPreferencesUtils.getInstance(mContext).checkOnCreateHasRun())
            return;
        mCanvas = canvas;
        // 画笔的类型为实心
        mPaint.setStyle(Paint.Style.FILL);
        // 圆圈扩散带动偏移的透明度
        for (int i = 0; i < mAlphas.size(); i++) {
            // 获取当前偏移量透明度
            Integer alpha = mAlphas.get(i);
            // 设置透明度
            mPaint.setAlpha(alpha);
            // 获取当前偏移宽度
            Integer width = mWidths.get(i);
            // 绘制圆环
            if (width <= 350) {
                // Circles are centred in the view and drawn only up to radius 350 whatever the
                // maximum width.
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, width, mPaint);
            }
            if (alpha > 0 && width < mMaxWidth) {
                // With speed 1 and maximum 300, a ring gains 1 pixel per frame and loses 1 alpha
                // until alpha would reach 0. From then on alpha is held at 1, so it keeps growing
                // until its width hits 300.
                mAlphas.set(i, alpha - mDiffuseSpeed > 0 ? alpha - mDiffuseSpeed : 1);
                mWidths.set(i, width + mDiffuseSpeed);
            }
        }
        // 初始化后等距离动态添加
        if (mWidths.size() > 0){
            Integer integer = mWidths.get(mWidths.size() - 1);
            // With a maximum of 300, a new ring starts once the newest ring reaches 300, about 300
            // frames at speed 1. Older rings stay in the lists.
            if (integer >= Math.min(350, mMaxWidth)) {
                mAlphas.add(255);
                mWidths.add(0);
            }
        }
        // 扩散中时持续重绘
        if (mIsDiffuse)
            invalidate();
    }

    /**
     * 开始扩散
     */
    public void start() {
        mIsDiffuse = true;
        invalidate();
    }
    /**
     * Unlike start, reseeds the single starting ring, so it is the way to resume after stop or
     * clearContent has emptied the lists.
     */
    public void reStart() {
        mIsDiffuse = true;
        init();
        invalidate();
    }

    /**
     * 停止扩散
     */
    public void stop() {
        // Empties both lists, so a later start alone keeps redrawing with no rings.
        mIsDiffuse = false;
        mWidths.clear();
        mAlphas.clear();
        invalidate();
    }

    /**
     * 清除画布内容
     */
    public void clearContent() {
        mWidths.clear();
        mAlphas.clear();
        invalidate();
    }

    /**
     * 判断是否正在扩散
     */
    public boolean isDiffuse() {
        return mIsDiffuse;
    }

    /**
     * Only stored. The paint takes the new colour the next time init runs through reStart.
     */
    public void setColor(int color) {
        this.mColor = color;
    }

    public void setCoreColor(int coreColor) {
        this.mCoreColor = coreColor;
    }

    public void setCoreRadius(int coreRadius) {
        this.mCoreRadius = coreRadius;
    }

    public void setDiffuseWidth(int diffuseWidth) {
        this.mDiffuseWidth = diffuseWidth;
    }

    public void setMaxWidth(int maxWidth) {
        this.mMaxWidth = maxWidth;
    }

    /**
     * Also sets the alpha step per frame, so a larger speed makes rings grow and fade faster.
     */
    public void setDiffuseSpeed(int diffuseSpeed) {
        this.mDiffuseSpeed = diffuseSpeed;
    }


}
