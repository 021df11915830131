// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispecs.component.simpleLineChart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the line charts: the Y labels with their paint, and the sizes a subclass lays out with.
 * mOutsideWidth/mOutsideHeight are the room the parent offers, mWidth/mHeight the measured size.
 */
public class YAxisView extends View {

    protected String[] mYAxis = {};
    protected float mYAxisFontSize = 12f;
    protected int mYAxisTextColor = Color.parseColor("#8E9091");
    protected Paint mYAxisPaint = new Paint();

    protected int mWidth;
    protected int mHeight;
    protected int mOutsideWidth;
    protected int mOutsideHeight;
    protected int mYAxisHeight;

    public YAxisView(Context context) {
        super(context);
    }
    public YAxisView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public YAxisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mOutsideWidth = MeasureSpec.getSize(widthMeasureSpec);
        mOutsideHeight = MeasureSpec.getSize(heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        mYAxisHeight = mHeight;
    }

    protected int dip2px(float dpValue) {
        return (int) (dpValue * getResources().getDisplayMetrics().density + 0.5f);
    }
}
