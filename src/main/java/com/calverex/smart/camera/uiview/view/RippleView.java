/*
 * Draws a filled circle with expanding, fading rings, animated by the view acting as its own
 * Runnable. Each draw paints the rings and posts run 80 ms later; run advances the ring offset and
 * requests a redraw, so the loop keeps going. onMeasure makes the view square and derives the
 * center and both radii from its side.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RippleView extends View implements Runnable {

    private Paint circlePaint;

    private int mainRadius;
    /**
     * Spacing between rings in px, which is also the cycle length of count.
     */
    private int mInterval = 70;

    private int centerX, centerY, mMaxRadius;

    /**
     * Distance of the innermost ring beyond the main circle; it grows by 2 px per tick and wraps
     * at mInterval.
     */
    private int count = 0;

    private int circleColor = Color.argb(100, 83, 111, 237);

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化view
     *
     * @param context
     */
    private void initView(Context context) {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(circleColor);

    }

    /**
     * 此View主要展示的是动画,所有内容在onDraw绘制方法中完成
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCircle(canvas);
    }

    @Override
    public void run() {
        /**
         * 数据变化
         */
        removeCallbacks(this);
        // Removing pending posts first keeps only one tick queued, even if onDraw has posted
        // several.
        count += 2;
        // With mInterval 70, count runs 0, 2, … 68 and then returns to 0, so the next ring takes
        // the old one's place and the pattern repeats without a jump.
        count = count % mInterval;
        postInvalidate();
    }

    /**
     * 绘制主要的内容波动圆
     *
     * @param canvas 画布对象
     */
    private void drawCircle(Canvas canvas) {
        /**主圆*/
        canvas.drawCircle(centerX, centerY, mainRadius, circlePaint);
        int ringOffset = count;
        while (ringOffset <= mMaxRadius) {
            if (mainRadius + ringOffset < mMaxRadius) {
                // Opacity falls linearly with the offset: with mMaxRadius 100 and an offset of 10,
                // alpha is 90 * 255 / 100 = 229.
                int alpha = (mMaxRadius - ringOffset) * 255 / mMaxRadius;
                circlePaint.setAlpha(alpha);
                canvas.drawCircle(centerX, centerY, mainRadius + ringOffset, circlePaint);
                ringOffset += mInterval;
            } else {
                //过滤透明度小于0的情况
                break;
            }
        }
        // Posting here ties the animation to drawing, so ticks continue only while the view keeps
        // being drawn.
        postDelayed(this, 80);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 100 px is used when the parent gives no size constraint.
        int width = 100;
        //确定测量宽度
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        //确定测量高度
        int height = 100;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        width = width > height ? height : width;
        mMaxRadius = width / 2;
        // Integer division comes first: a width of 200 gives mMaxRadius 100 and a main radius of
        // 50, while a width of 100 gives 12 * 2 = 24. Rings are drawn only while mainRadius plus
        // the offset stays below mMaxRadius.
        mainRadius = width/8 * 2;
        //设置宽高
        setMeasuredDimension(width, width);

        centerX = width / 2;
        centerY = width / 2;
    }
}
