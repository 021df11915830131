/*
 * Draws a filled pie wedge in a configurable color that sweeps repeatedly around the view. The
 * constructors read the color and duration attributes, then build the paint and the animator;
 * onMeasure sizes the oval to the view, and each animated value becomes sweepAngle and triggers a
 * redraw. startAnim and stopAnim only start and cancel that animator. On every repeat the value
 * range flips between -360..0 and 0..360, so the wedge shrinks counterclockwise and then grows
 * clockwise.
 */
package com.calverex.smart.uispecs.component.rotateImg;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.uispecs.R;

/**
 * 色块旋转
 */

public class RotateImage extends View {
    private Paint mPaint;
    private int width;
    private int height;
    private int color_2;
    private RectF mRectF;
    /**
     * Canvas angles run clockwise from three o'clock, so 270 starts the wedge at twelve o'clock.
     */
    private float startAngle = 270;
    private float sweepAngle;
    private ValueAnimator anim;
    private int duration;
    /**
     * True while the running pass uses -360..0; the repeat listener reads it to pick the next
     * range.
     */
    private boolean flag = true;

    public RotateImage(Context context) {
        this(context, null);
    }

    public RotateImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before initView, because the paint color and the animator duration come from
        // the fields it sets.
        initAttrs(context, attrs);
        initView();
    }

    /**
     * 获取自定义属性值
     *
     * @param context 上下文
     * @param attrs   属性
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ratateImage);
        color_2 = typedArray.getColor(R.styleable.ratateImage_color,
                context.getResources().getColor(R.color.ratateimgdefault));
        // Length of one pass in milliseconds, 2000 when the attribute is absent.
        duration = typedArray.getInteger(R.styleable.ratateImage_duration,
                2000);
    }

    private void initView() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(color_2);
        initAnimate();
    }

    /**
     * 开始动画
     */
    public void startAnim() {
        anim.start();
    }

    /**
     * 停止动画
     */
    public void stopAnim() {
        anim.cancel();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 18 is used only when the spec is UNSPECIFIED; otherwise the spec's size is taken, and
        // the oval fills the whole view (an ellipse if width and height differ).
        width = getDefaultSize(18, widthMeasureSpec);
        height = getDefaultSize(18, heightMeasureSpec);
        mRectF = new RectF(0, 0, width, height);
    }

    private void initAnimate() {
        // The first pass goes from a full counterclockwise circle (-360) down to nothing (0).
        anim = ValueAnimator.ofInt(-360, 0);
        anim.setDuration(duration);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {


            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Trace: pass one -360→0, then 0→360 (grows clockwise to a full circle), then
                // -360→0 again, alternating forever.
                if (flag) {
                    anim.setIntValues(0, 360);
                    L.d("flag---", flag + "");
                    flag = false;
                } else {
                    anim.setIntValues(-360, 0);
                    L.d("flag---", flag + "");
                    flag = true;
                }
                invalidate();

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int interval = (int) animation.getAnimatedValue();
                sweepAngle = interval;
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // useCenter true closes the arc to the center, giving a pie slice; mRectF comes from
        // onMeasure, which runs before drawing.
        canvas.drawArc(mRectF, startAngle, sweepAngle, true, mPaint);
    }
}
