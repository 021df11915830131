/*
 * Draws a fixed-length horizontal track centred in the view, black underneath and white over the
 * fraction curSum/sum. setTarget animates curSum toward a new value through ObjectAnimator, which
 * calls setCurSum by its property name on each frame, and each call redraws. onLayout caches the
 * size that onDraw centres on.
 */
package com.calverex.smart.camera.uiview.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.calverex.smart.camera.uiview.utils.DensityUtil;

public class ProgressLine extends View {
    private Paint paint;
    private int height;
    private int width;
    private static int LINE_LENGTH = DensityUtil.dip2px(100);
    private static int LINE_WIDTH = DensityUtil.dip2px(4);
    /**
     * Starts at 1 of 10, so a new line shows one tenth filled.
     */
    private float curSum=1;
    private float sum=10;

    public ProgressLine(Context context) {
        super(context);
        paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(LINE_WIDTH);
    }

    public ProgressLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(LINE_WIDTH);
    }

    /**
     * Caches the size for onDraw. Before the first layout both values are 0, so the line would be
     * centred on the origin.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        height=getHeight();
        width=getWidth();
    }

    /**
     * Animates from the current curSum, so a call made mid-animation starts from wherever the
     * previous one has reached. The property name "curSum" must match setCurSum and getCurSum.
     */
    public void setTarget(float sum){
        ObjectAnimator.ofFloat(ProgressLine.this, "curSum", curSum, sum).start();
    }

    public void setSum(int sum) {
        this.sum = sum;
        invalidate();
    }

    public float getSum() {
        return sum;
    }

    public void setCurSum(float curSum) {
        this.curSum = curSum;
        invalidate();
    }

    public float getCurSum() {
        return curSum;
    }

    /**
     * Example: with sum 10 and curSum 4, the white part ends 0.4 of LINE_LENGTH to the right of
     * the track's start. A ratio above 1 is capped to the full track. With sum 0 and a curSum of 0
     * or more, the ratio is infinite or NaN, the comparison fails and the full-track branch is
     * drawn. Round caps extend each end by half the stroke width.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.BLACK);
        canvas.drawLine(width/2f - LINE_LENGTH/2f, height/2f, width/2f + LINE_LENGTH/2f, height/2f, paint);
        paint.setColor(Color.WHITE);
        if (LINE_LENGTH*(curSum/sum)<=LINE_LENGTH){
            canvas.drawLine(width/2f - LINE_LENGTH/2f, height/2f, width/2f - LINE_LENGTH/2f + LINE_LENGTH*(curSum/sum), height/2f, paint);
        }else {
            canvas.drawLine(width/2f - LINE_LENGTH/2f, height/2f, width/2f + LINE_LENGTH/2f, height/2f, paint);
        }
    }

}
