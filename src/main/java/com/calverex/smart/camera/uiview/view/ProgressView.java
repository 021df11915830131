/*
 * Draws a horizontal two-color bar split at a fraction given by progress, which is read from XML
 * attributes or set at runtime. init resolves the two color resource ids and the starting
 * progress, initPaint turns them into anti-aliased paints, and onLayout stores the view's size.
 * Each onDraw rebuilds both rounded paths through calculateDrawRectF, paints the remainder first
 * and then paints the filled part over it.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calverex.smart.ipc.camera.ui.R;

public class ProgressView extends View {

    private Paint mPaint1;
    private Paint mPaint2;
    private int color1Id;
    private int color2Id;
    /**
     * Width and height from the last layout pass; they stay zero until onLayout runs, so a draw
     * before layout builds empty rectangles.
     */
    private float sizeWidth;
    private float sizeHeight;

    /**
     * Fraction filled, used as a multiplier of the width, so 0.25 on a 200 px view fills 50 px.
     */
    private float progress;

    private RectF mrectf1 = new RectF(0, 0, 0, 0);
    private RectF mrectf2 = new RectF(0, 0, 0, 0);

    private Path path1 = new Path();
    private Path path2 = new Path();

    private Context mContext;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs ) {
        mContext = context;
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.CloudDiskProgressView);
        color1Id = ta.getResourceId(R.styleable.CloudDiskProgressView_thingViewColor1, android.R.color.black);
        color2Id = ta.getResourceId(R.styleable.CloudDiskProgressView_thingViewColor2, android.R.color.white);
        progress = ta.getFloat(R.styleable.CloudDiskProgressView_thingViewProgress, 0);
        ta.recycle();

        initPaint();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        sizeWidth = r - l;
        sizeHeight = b - t;
        super.onLayout(changed, l, t, r, b);
    }

    private void initPaint() {
        mPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint1.setColor(mContext.getResources().getColor(color1Id));

        mPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint2.setColor(mContext.getResources().getColor(color2Id));
    }

    //设置进度：
    public void setProgress(float progress) {
        this.progress = progress;
        this.invalidate();
    }

    public void calculateDrawRectF() {
        mrectf1.left = 0;
        mrectf1.top = 0;
        // The split point: with no left padding, a width of 200 and progress 0.25, the filled
        // rectangle runs from 0 to 50 and the remainder from 50 to 200.
        mrectf1.right = getPaddingLeft() + progress * sizeWidth;
        mrectf1.bottom = getPaddingTop() + sizeHeight;

        mrectf2.left = mrectf1.right;
        mrectf2.top = 0;
        mrectf2.right = sizeWidth;
        mrectf2.bottom = getPaddingTop() + sizeHeight;

        float[] cellRadius;
        float[] cellRadius2;
        // Radii come in corner pairs in the order top-left, top-right, bottom-right, bottom-left.
        // In the middle case only the outer left ends of the fill and the outer right ends of the
        // remainder are rounded, so the two pieces meet flush. An exact 0 or 1 gives all four
        // rounded corners to the one piece that spans the bar.
        if (progress == 1) {
            cellRadius = new float[]{20, 20, 20, 20, 20, 20, 20, 20};
            cellRadius2 = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        }else if(progress == 0){
            cellRadius = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
            cellRadius2 = new float[]{20, 20, 20, 20, 20, 20, 20, 20};
        }else {
            cellRadius = new float[]{20, 20, 0, 0, 0, 0, 20, 20};
            cellRadius2 = new float[]{0, 0, 20, 20, 20, 20, 0, 0};
        }

        path1.reset();
        path2.reset();
        path1.addRoundRect(mrectf1, cellRadius, Path.Direction.CCW);
        path2.addRoundRect(mrectf2, cellRadius2, Path.Direction.CCW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        calculateDrawRectF();
        // The remainder is painted first so the filled part lies on top where they touch.
        canvas.drawPath(path2, mPaint2);
        canvas.drawPath(path1, mPaint1);

    }
}
