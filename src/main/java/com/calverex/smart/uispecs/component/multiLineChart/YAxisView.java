/*
 * Draws a vertical chart axis: one vertical line with a horizontal tick and a centred label for
 * each Y item, spaced evenly from the bottom up. onMeasure applies the paint settings and then
 * derives the paddings, the axis height and the view width, taking the width from the last Y
 * label. onDraw applies the paints again and draws nothing while either the X or Y item array is
 * empty. drawYAxis must run before drawYText, because it fills mXPoints[0], which the tick and
 * label positions read.
 */
package com.calverex.smart.uispecs.component.multiLineChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * description: y轴
 */
public class YAxisView extends com.calverex.smart.uispecs.component.simpleLineChart.YAxisView {

    protected static final float mAxisStrokeWidth = 1f;
    protected String[] mXAxis = {};
    protected int[] mXPoints;
    //y轴左侧间距
    protected int mYAxisPaddingLeft;
    protected int mYItemMaxWidth;
    protected int mPaddingTop;//顶部间距
    protected int mPaddingBottom;//底部间距

    //x线文字大小
    protected float mXAxisFontSize = 12f;

    protected int mAxisLineColor = Color.parseColor("#58C7ED");

    protected Paint mAxisPaint = new Paint();

    protected Path mPath = new Path();

    public YAxisView(Context context) {
        this(context, null);
    }

    public YAxisView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YAxisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        initPaint();
        initData();
    }

    protected void initData() {
        if (mOutsideHeight > 0) {
            mHeight = mOutsideHeight;
        }
        // Top padding is half of (Y font size + 2) after dip2px, giving room for the top label,
        // which is drawn partly above its tick.
        mPaddingTop = dip2px(mYAxisFontSize + 2) / 2;
        // Bottom padding reserves (X font size + 9) after dip2px below the axis.
        mPaddingBottom = dip2px(mXAxisFontSize + 9);
        mYAxisPaddingLeft = dip2px(10);
        mYAxisHeight = mHeight - mPaddingBottom;
        // mYAxis needs at least one item here, and its last label sets the label column width, so
        // that label should be the widest.
        mYItemMaxWidth = (int) mYAxisPaint.measureText(mYAxis[mYAxis.length - 1]);
        if (mYItemMaxWidth > 0) {
            // Half the stroke width is added so the axis line, centred on its x, is not clipped at
            // the right edge.
            mWidth = mYItemMaxWidth + mYAxisPaddingLeft + dip2px(mAxisStrokeWidth) / 2;
        }
    }


    protected void initPaint() {
        //轴文字画笔
        mYAxisPaint.setTextSize(dip2px(mYAxisFontSize));
        mYAxisPaint.setColor(mYAxisTextColor);
        mYAxisPaint.setAntiAlias(true);

        //轴线画笔
        mAxisPaint.setColor(mAxisLineColor);
        mAxisPaint.setStrokeWidth(dip2px(mAxisStrokeWidth));
        mAxisPaint.setAntiAlias(true);
        mAxisPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Paints are set again on every draw, so setters such as setAxisLineColor take effect on
        // the next redraw without a new measure.
        initPaint();
        if (mXAxis.length == 0 || mYAxis.length == 0) {
            return;
        }
        drawYAxis(canvas);
        drawYText(canvas);
    }

    /**
     * 绘制纵坐标
     */
    private void drawYAxis(Canvas canvas) {
        // The array is sized by the X item count, but only index 0, the axis x, is used here.
        mXPoints = new int[mXAxis.length];
        mXPoints[0] = mYItemMaxWidth + mYAxisPaddingLeft;
        mPath.reset();
        mPath.moveTo(mXPoints[0], mPaddingTop);
        // The line runs half a stroke past mYAxisHeight so it meets the bottom tick without a gap.
        mPath.lineTo(mXPoints[0], mYAxisHeight + dip2px(mAxisStrokeWidth) / 2);
        canvas.drawPath(mPath, mAxisPaint);
    }

    /**
     * 绘制Y轴文字和线
     */
    private void drawYText(Canvas canvas) {
        int count = mYAxis.length;
        // Example: mYAxisHeight 200, mPaddingTop 10 and 5 items give gap 190 / 4 = 47 (integer
        // division), so the ticks sit at y 200, 153, 106, 59 and 12; a single item gets gap 0 and
        // sits at the bottom.
        int gap = count > 1 ? (mYAxisHeight - mPaddingTop) / (count - 1) : 0;
        for (int i = 0; i < count; i++) {
            float y = mYAxisHeight - gap * i;
            mPath.reset();
            // The tick starts at the left edge of the axis stroke and runs to the right edge of
            // the view.
            mPath.moveTo(mXPoints[0] - dip2px(mAxisStrokeWidth) / 2, y);
            mPath.lineTo(mWidth, y);
            canvas.drawPath(mPath, mAxisPaint);
            // The label is centred in the space left of the axis: a space of 50 and a text width
            // of 20 give x 15; the 4 dp baseline shift lowers the text toward the tick.
            canvas.drawText(mYAxis[i], (mYItemMaxWidth + mYAxisPaddingLeft - mYAxisPaint.measureText(mYAxis[i])) / 2, y + dip2px(4), mYAxisPaint);
        }
    }

    /**
     * Here only the length of this array is read, to decide whether to draw; neither setter
     * triggers a redraw or a new measure.
     */
    public void setXItem(String[] xItem) {
        this.mXAxis = xItem;
    }

    public void setYItem(String[] yItem) {
        this.mYAxis = yItem;
    }

    public void setAxisLineColor(int axisLineColor) {
        this.mAxisLineColor = axisLineColor;
    }

    public void setXAxisFontSize(float xAxisFontSize) {
        this.mXAxisFontSize = xAxisFontSize;
    }
}
