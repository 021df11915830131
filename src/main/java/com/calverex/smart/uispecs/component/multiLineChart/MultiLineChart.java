/*
 * Draws a multi-line chart on top of the axis view it extends: x labels and vertical grid lines,
 * horizontal lines at the y labels, one polyline per named series, and an optional tips box for
 * the touched column. initData turns the dp column width into px, chooses how many columns to draw
 * and how wide the plot is, and installs the touch listener, which stores each touch x and asks
 * for a redraw. onDraw runs its steps in a fixed order, because the first step fills mXPoints and
 * finds the touched column that the later steps read. The setters only store values, which take
 * effect when initData, initPaint or onDraw next read them.
 */
package com.calverex.smart.uispecs.component.multiLineChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class MultiLineChart extends YAxisView {

    /**
     * X轴文字颜色
     */
    private int mXAxisTextColor;

    /**
     * 每个X轴间的距离（也就是实际长度）dp值
     */
    private int mXAxisPerWidthDp;

    /**
     * The same distance in px, worked out from the dp value on each measure.
     */
    private int mXAxisPerWidth;

    /**
     * 是否显示格子
     */
    private boolean mIsShowGrid;

    /**
     * 格子颜色
     */
    private int mGridColor;
    private static final float mGridStrokeWidth = 1.0f;

    /**
     * Also used as the default grid color in the constructor.
     */
    private static String mDefaultLineColor = "#58C7ED";
    private static final float mLineStrokeWidth = 2.0f;

    /**
     * y轴单位
     */
    private String mYAxisUnit = "";

    /**
     * 显示坐标轴间隔
     */
    private int mXAxisInterval;

    /**
     * 坐标轴多出来的可显示大小 (屏幕像素px值)
     */
    private float mXShowInterval;

    /**
     * X轴要显示的刻度数量
     */
    private int mXAxisNum;

    /**
     * 是否显示tips
     */
    private boolean mIsShowTips;

    /**
     * 是否正在显示tips
     */
    private boolean mIsTipsShow;

    /**
     * 实际x坐标
     */
    private float mTouchRealX;

    /**
     * 触摸横坐标
     */
    private float mTouchX;

    /**
     * 实际坐标轴 下标
     */
    private int mTouchRealIndex;

    /**
     * Maps a line name to a color string for Color.parseColor; a line with no entry, or an empty
     * one, uses mDefaultLineColor.
     */
    private Map<String, String> mPointsColorMap = new HashMap<>();

    /**
     * 点的数据 key：线的名称  value：点的集合（实际值）
     */
    private Map<String, String[]> mPointsMap = new HashMap<>();

    private static final String mNoDataMsg = "no data";

    //-------------------- 画笔，路径 -----------------
    private Paint mXAxisPaint = new Paint();
    private Paint mGridPaint = new Paint();
    private Paint mLinePaint = new Paint();
    private Paint mTipsPaint = new Paint();
    private Paint mTipsShadowPaint = new Paint();
    private Paint mYTipsShadowPaint = new Paint();
    private Paint mTipsPointPaint = new Paint();

    public MultiLineChart(Context context) {
        this(context, null);
    }

    public MultiLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mXAxisTextColor = Color.parseColor("#8E9091");
        mGridColor = Color.parseColor(mDefaultLineColor);
        mYAxisUnit = "";
        mXAxisPerWidthDp = 40;
        mXAxisInterval = 1;
        mIsShowTips = false;
        mIsTipsShow = false;
    }

    @Override
    protected void initData() {
        super.initData();

        // Converts the dp value from setXAxisPerWidth to px; the dp value is kept, so every
        // measure gives the same px.
        mXAxisPerWidth = dip2px(mXAxisPerWidthDp);

        // Half a labeled step in px, used as the touch tolerance and as half the width of the tips
        // shadow: with mXAxisPerWidth 80 and interval 2, 80 * 2 / 2 = 80.
        mXShowInterval = mXAxisPerWidth * mXAxisInterval / 2.f;

        // When the outer width is 0 or less, the column count and plot width keep their previous
        // values.
        if (mOutsideWidth > 0) {
            int addOne = 0;
            if (mOutsideWidth % mXAxisPerWidth != 0) {
                addOne = 1;
            }
            // Columns needed to fill the width, rounded up, plus one: for width 500 and 80px
            // columns, 500 / 80 = 6, the remainder 20 adds 1, so countX = 8.
            int countX = mOutsideWidth / mXAxisPerWidth + addOne + 1;
            // 因为右边空出一个格子大小
            if (countX > mXAxis.length) {
                // There are fewer labels than fit, so columns are drawn to fill the view and the
                // plot width is the outer width less the y axis padding and the widest y label.
                mXAxisNum = countX;
                mWidth = mOutsideWidth - mYAxisPaddingLeft - mYItemMaxWidth;
            } else {
                // There are at least as many labels as columns that fit, so the chart keeps one
                // column per label: 10 labels at 80px give mWidth 720.
                mXAxisNum = mXAxis.length;
                mWidth = mXAxisPerWidth * (mXAxisNum - 1);
            }
        }

        // Registers the touch listener again each time initData runs; setOnTouchListener replaces
        // the earlier one.
        setOnTouchClick();
    }

    /**
     * 触摸时获取当前触摸的横坐标并重绘
     */
    private void setOnTouchClick() {
        // 触摸时获取当前触摸的横坐标并重绘
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!mIsShowTips) {
                    return false;
                }
                mTouchX = event.getX();
                invalidate();
                // Returns false so the view's own touch handling still runs.
                return false;
            }
        });
    }

    @Override
    protected void initPaint() {
        super.initPaint();

        // 坐标轴字体画笔
        mXAxisPaint.setTextSize(dip2px(mXAxisFontSize));
        mXAxisPaint.setColor(mXAxisTextColor);
        mXAxisPaint.setAntiAlias(true);

        // 格子画笔
        if (mIsShowGrid) {
            // The grid and tips paints are set up only if their flags are already on when
            // initPaint runs.
            mGridPaint.setColor(mGridColor);
            mGridPaint.setStrokeWidth(dip2px(mGridStrokeWidth));
            mGridPaint.setAntiAlias(true);
            mGridPaint.setStyle(Paint.Style.STROKE);
        }

        // 数据线画笔
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dip2px(mLineStrokeWidth));

        // tips画笔
        if (mIsShowTips) {
            mTipsShadowPaint.setColor(Color.parseColor("#FFFFFF"));
            mTipsShadowPaint.setStyle(Paint.Style.FILL);
            mTipsShadowPaint.setAntiAlias(true);
            mTipsShadowPaint.setAlpha(230);

            mYTipsShadowPaint.setColor(Color.parseColor("#FFFFFF"));
            mYTipsShadowPaint.setStyle(Paint.Style.FILL);
            mYTipsShadowPaint.setAntiAlias(true);
            mYTipsShadowPaint.setAlpha(51);

            mTipsPaint.setTextSize(dip2px(12f));
            mTipsPaint.setColor(Color.parseColor("#4A4A4A"));
            mTipsPaint.setAntiAlias(true);

            mTipsPointPaint.setAntiAlias(true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An empty axis or no series draws the no-data text, centered on mWidth and mHeight, with
        // the x label paint.
        if (mXAxis.length == 0 || mYAxis.length == 0 || mPointsMap.isEmpty()) {
            int wideY = (int) mXAxisPaint.measureText(mNoDataMsg);
            canvas.drawText(mNoDataMsg, mWidth / 2.f - wideY / 2.f, mHeight / 2.f, mXAxisPaint);
            return;
        }

        // Must run first: it allocates mXPoints, which the next two steps read, and finds the
        // touched column that drawTips uses.
        drawXTextAndYAxis(canvas);

        drawYTextAndXAxis(canvas);

        drawLine(canvas);

        drawTips(canvas);
    }

    /**
     * 绘制X轴字体和格子Y轴
     *
     * @param canvas 画板
     */
    private void drawXTextAndYAxis(Canvas canvas) {
        mXPoints = new int[mXAxisNum];
        int hightText = (mPaddingBottom + dip2px(mXAxisFontSize)) / 2 + mYAxisHeight;

        boolean isInterval;
        // Reset on every draw, so tips appear only if this pass finds a column near the last touch
        // x.
        mTouchRealX = -1;

        // 绘制X轴
        for (int i = 0; i < mXAxisNum; i++) {

            // Columns are evenly spaced except the last, which is pinned to mWidth; when mWidth
            // was stretched to fill the view, that last gap differs and the grid test below skips
            // its line.
            mXPoints[i] = (i == mXAxisNum - 1) ? mWidth : mXAxisPerWidth * i;
            isInterval = (i % mXAxisInterval == 0);
            // 绘制X轴各个点的字 第一个起始不显示字，末尾没有值的时候也不显示
            if (i != 0 && i < mXAxis.length - 1 && isInterval) {
                // Labels skip the first column, the last label and any column past the labels, and
                // otherwise appear only on every mXAxisInterval-th column, centered on it.
                canvas.drawText(mXAxis[i], mXPoints[i] - mXAxisPaint.measureText(mXAxis[i]) / 2.f, hightText, mXAxisPaint);
            }

            // 绘制格子纵线
            if (i != 0 && mIsShowGrid && (mXPoints[i] == mXAxisPerWidth * i) && isInterval) {
                mPath.reset();
                mPath.moveTo(mXPoints[i], mPaddingTop);
                mPath.lineTo(mXPoints[i], mYAxisHeight);
                canvas.drawPath(mPath, mGridPaint);

                // 记录触摸范围内的纵线位置和下标
                if (mIsShowTips && (i != mXAxis.length - 1)) {
                    // A column is hit when the touch x lies strictly within mXShowInterval of it:
                    // a column at 160 with half step 40 takes touches between 120 and 200. Only
                    // columns that got a grid line can be hit, so tips also need the grid on.
                    if (mXPoints[i] + mXShowInterval > mTouchX && mXPoints[i] - mXShowInterval < mTouchX) {
                        mTouchRealX = mXPoints[i];
                        mTouchRealIndex = i;
                    }
                }
            }
        }
    }

    /**
     * 绘制Y轴的字体和曲线x轴
     *
     * @param canvas 画板
     */
    private void drawYTextAndXAxis(Canvas canvas) {
        // Integer spacing between label lines: with mYAxisHeight 400, top padding 20 and 5 labels,
        // (400 - 20) / 4 = 95, giving lines at 400, 305, 210, 115 and 20; a single label gives
        // spacing 0.
        int distanceY = mYAxis.length > 1 ? (mYAxisHeight - mPaddingTop) / (mYAxis.length - 1) : 0;
        for (int i = 0; i < mYAxis.length; i++) {
            float per = mYAxisHeight - i * distanceY;
            mPath.reset();
            mPath.moveTo(mXPoints[0] - dip2px(1) / 2, per);
            mPath.lineTo(mXPoints[mXAxisNum - 1], per);
            // The bottom line uses the axis paint; the top line is never drawn, and the middle
            // lines only with the grid on.
            if (i == 0) {
                canvas.drawPath(mPath, mAxisPaint);
            } else {
                if (mIsShowGrid && i != mYAxis.length - 1) {
                    canvas.drawPath(mPath, mGridPaint);
                }
            }
        }
    }

    /**
     * 绘制线段
     *
     * @param canvas 画板
     */
    private void drawLine(Canvas canvas) {
        // Treats mYAxis as numbers rising from the first label at the bottom to the last at the
        // top.
        float totalY = Float.valueOf(mYAxis[mYAxis.length - 1]) - Float.valueOf(mYAxis[0]);
        for (Map.Entry<String, String[]> entry : mPointsMap.entrySet()) {
            String lineName = entry.getKey();
            String[] pointsNumStr = entry.getValue();
            String color = mDefaultLineColor;
            if (!TextUtils.isEmpty(mPointsColorMap.get(lineName))) {
                color = mPointsColorMap.get(lineName);
            }
            mLinePaint.setColor(Color.parseColor(color));

            mPath.reset();
            for (int i = 0; i < pointsNumStr.length; i++) {
                // Maps a value to a y pixel, with the top label at mPaddingTop and the bottom
                // label at mYAxisHeight: for labels 0 to 100, height 400, padding 20 and value 25,
                // y1 = 75 and per = 0.75 * 380 + 20 = 305, the second grid line above.
                float y1 = totalY - (Float.valueOf(pointsNumStr[i]) - Float.valueOf(mYAxis[0]));
                float per = y1 / totalY * (mYAxisHeight - mPaddingTop) + mPaddingTop;
                if (i == 0) {
                    // Point i sits at column i, so a series may have no more points than mXPoints
                    // has entries.
                    mPath.moveTo(mXPoints[i], per);
                } else {
                    mPath.lineTo(mXPoints[i], per);
                }
            }
            canvas.drawPath(mPath, mLinePaint);
        }
    }

    /**
     * 绘制点击事件 类似弹框信息
     */
    private void drawTips(Canvas canvas) {
        if (mIsTipsShow) {
            // The draw right after a shown tips box clears the flag and draws none, so tips appear
            // on every other redraw.
            mIsTipsShow = false; // 再次绘制时隐藏tips
            return;
        } else if (mTouchRealX < 0 || mXAxis.length <= mTouchRealIndex) {
            return;
        }
        mIsTipsShow = true;
        // 画矩形阴影
        canvas.drawRect(mTouchRealX - mXShowInterval, 0, mTouchRealX + mXShowInterval, mYAxisHeight, mYTipsShadowPaint);

        // 画tips
        float hightTips = mTipsPaint.getTextSize() * (mPointsMap.size() + 1) + dip2px((mPointsMap.size() - 1) * 4 + 24);
        float heightStart;
        float widthStart;
        float widthEnd;
        float heightEnd;
        // The 80dp-wide box sits 4dp to the right of the column while the column x plus 84dp stays
        // below mWidth, and otherwise 4dp to its left.
        if (mTouchRealX + dip2px(84) < mWidth) {
            widthStart = mTouchRealX + dip2px(4);
            heightStart = (mYAxisHeight - hightTips) / 2.f;
            widthEnd = mTouchRealX + dip2px(84);
            heightEnd = (mYAxisHeight + hightTips) / 2.f;
        } else {
            widthStart = mTouchRealX - dip2px(84);
            heightStart = (mYAxisHeight - hightTips) / 2.f;
            widthEnd = mTouchRealX - dip2px(4);
            heightEnd = (mYAxisHeight + hightTips) / 2.f;
        }
        canvas.drawRoundRect(new RectF(widthStart, heightStart, widthEnd, heightEnd), 4.f, 4.f, mTipsShadowPaint);

        // X轴文字
        canvas.drawText(mXAxis[mTouchRealIndex], widthStart + dip2px(8), heightStart + dip2px(20), mTipsPaint);

        // 数值
        int pointsIndex = 0;
        for (Map.Entry<String, String[]> entry : mPointsMap.entrySet()) {
            String lineName = entry.getKey();
            String[] pointsNumStr = entry.getValue();
            String color = mDefaultLineColor;
            if (!TextUtils.isEmpty(mPointsColorMap.get(lineName))) {
                color = mPointsColorMap.get(lineName);
            }
            mTipsPointPaint.setColor(Color.parseColor(color));

            // 画点
            canvas.drawCircle(widthStart + dip2px(8), heightStart + dip2px(36) + pointsIndex * dip2px(16), dip2px(2), mTipsPointPaint);

            // 写数值
            canvas.drawText(pointsNumStr[mTouchRealIndex] + mYAxisUnit, widthStart + dip2px(16), heightStart + dip2px(40) + pointsIndex * dip2px(16), mTipsPaint);
            pointsIndex++;
        }
    }

    public void setXAxisTextColor(int xAxisTextColor) {
        mXAxisTextColor = xAxisTextColor;
    }

    /**
     * 设置x轴的刻度的长度（也就是每格的宽度）
     *
     * @param xAxisPerWidth 每格的间距 dp值
     */
    public void setXAxisPerWidth(float xAxisPerWidth) {
        // Stored as whole dp, so 40.7 becomes 40; initData converts it to px.
        mXAxisPerWidthDp = (int) xAxisPerWidth;
    }

    public void setIsShowGrid(boolean isShowGrid) {
        mIsShowGrid = isShowGrid;
    }

    public void setGridColor(int gridColor) {
        this.mGridColor = gridColor;
    }

    public void setPointsMap(Map<String, String[]> pointsMap) {
        this.mPointsMap = pointsMap;
    }

    public void setPointsColorMap(Map<String, String> pointsColorMap) {
        this.mPointsColorMap = pointsColorMap;
    }

    public void setIsShowTips(boolean isShowTips) {
        mIsShowTips = isShowTips;
    }

    public void setYAxisUnit(String yAxisUnit) {
        mYAxisUnit = yAxisUnit;
    }

    public void setXAxisInterval(int interval) {
        // Read both for thinning labels and grid lines and, in initData, for the touch tolerance.
        mXAxisInterval = interval;
    }

}
