/*
 * Draws the horizontal grid and y-axis labels of a chart whose data points can be scrolled
 * sideways and pinch-zoomed, and keeps the index window of visible points in step with the
 * horizontal offset. Touch input goes through dispatchTouchEvent, which feeds the scale detector,
 * shifts xOffset on drag and hands the release velocity to viewFlinger. Every change to the offset
 * or scale ends in checkBoundsAndInvalidate, which clamps xOffset, recomputes startPointIndex and
 * endPointIndex, and reports the point under the plot's horizontal center. onSizeChanged derives
 * the point spacing, text metrics and zoom floor from the view size, so these ranges only become
 * meaningful after the first layout. After a fling step, a 300 ms timer snaps the selection to an
 * index through setCurrentIndex.
 */
package com.dravafen.baby.widget.datachart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.dravafen.baby.widget.model.XAxisEntry;
import com.nordarel.baby.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * xy轴的画图相关设置,个性化设置请自行继承该类
 *
 */
public class BaseChartView<T extends BaseDataPointEntry> extends View implements IFlingCallback {
    private static final String TAG = "BaseChartView";

    /**
     * Replaced wholesale by setData, not copied, and reversed in place when dataReverse is set, so
     * the caller's own list changes order.
     */
    protected List<T> dataPoints = new ArrayList<>();
    protected XAxisEntry xAxisEntry;
    //x间距宽度
    protected float xDistance = 100;
    //Y轴文字宽度
    protected float yAxisWidth;
    //Y轴范围大小
    protected YAxisEntry yAxisEntry;
    //缩放倍数
    protected float scaleFactor = 1f;
    //缩放倍数
    protected float maxScaleMultiple = 5;
    /**
     * Recomputed in onSizeChanged so that at this scale every point fits in the plot width, up to
     * twice the default visible count.
     */
    protected float minScaleMultiple = 1;
    //x偏移
    protected float xOffset = 0;
    /**
     * Used only to detect vertical drags; horizontal drags are detected with a fixed 5 px
     * threshold instead.
     */
    protected int mTouchSlop = 0;
    //滑动相关
    protected VelocityTracker mVelocityTracker = null;
    //缩放手势检测
    protected ScaleGestureDetector scaleGestureDetector;
    //Y轴文字高度
    protected float yAxisTextHeight;
    //总的绘制高度
    protected float totalChartYSpace;
    /**
     * Created during field initialization and receives this view twice; ACTION_DOWN cancels it,
     * and ACTION_UP starts it with the release velocity and posts it.
     */
    protected final ViewFlinger viewFlinger = new ViewFlinger(getContext(), new DecelerateInterpolator(), this, this);
    //再次计算
    protected boolean isReCompute = true;
    //记录的x点
    protected float mLastTouchX = 0;
    //记录的y点
    protected float mLastTouchY = 0;
    /**
     * Inclusive window of point indices to draw, derived from xOffset and scaleFactor; the end is
     * always clamped to the last index.
     */
    protected int startPointIndex;
    protected int endPointIndex;
    //是否单个手指是否抬起
    protected boolean isOneFingerStillTouch = false;
    //缩放开始时位置点偏移比例
    protected float locationRateAtScaleStart = -1;
    //绘制范围内可见x轴数量
    protected float xAxisCountCanDraw = 10;
    protected Paint textPaint;
    protected Paint framePaint;
    /**
     * Pending snap timer from fling; each call disposes it and starts a new one, so only the last
     * step within 300 ms snaps.
     */
    protected Disposable flingObservable;
    //初始化自定义样式
    protected int lineColor;

    /**
     * Built in onSizeChanged as a vertical gradient over totalChartYSpace from the start color to
     * the end color; it is null before the first layout.
     */
    protected LinearGradient bgLinearGradient;
    protected int chartBgColorStart;
    protected int chartBgColorEnd;
    //可视区域数据个数
    protected int pointSizeCanSeeInScreenDefault = 240;
    /**
     * This default and dataReverse's are overwritten in init from the styled attributes, whose
     * defaults are false.
     */
    protected boolean autoShowLatestData = true;

    //数据是否需要倒序
    protected boolean dataReverse = true;
    protected boolean drawDashedLineInBetweenStep;
    /**
     * 5 px dash and 5 px gap, set only while the dashed mid-step lines are drawn.
     */
    protected PathEffect pathEffect = new DashPathEffect(new float[]{5, 5}, 0);
    //可以定位至中间
    protected boolean canLocateToCenter = false;
    //定位偏移量
    protected int indexLocateOffsetSize = 0;
    /**
     * Zero unless canLocateToCenter is set, in which case it is the full plot width; half of it is
     * allowed as blank margin at each end so the first and last points can reach the center.
     */
    protected float noDataWith = 0;
    private boolean scaleEnable = false;
    //是否可以滑动
    private boolean slideEnable = false;
    protected OnSelectChangeListener onSelectChangeListener;
    /**
     * Decided by the first decisive move of a gesture, re-sent to the parent on each later move,
     * and reset on ACTION_UP.
     */
    private boolean parentDisallowInterceptTouchEvent;

    public BaseChartView(Context context) {
        this(context, null);
        init(null, 0);
    }

    public BaseChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(attrs, 0);
    }

    public BaseChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Measured from the float text of the maximum, e.g. "100.0", which is wider than the
        // truncated "100" that onDraw prints.
        yAxisWidth = textPaint.measureText(String.valueOf(yAxisEntry.getYAxisMax()));
        if (dataPoints.size() != 0) {
            // A short list then spans the whole width, e.g. 50 points with default 240 gives 50;
            // the lowered value persists for later resizes.
            pointSizeCanSeeInScreenDefault = Math.min(pointSizeCanSeeInScreenDefault, dataPoints.size());
        }
        // Spacing at scale 1, e.g. (1080 - 80) / 240 ≈ 4.17 px.
        xDistance = (getWidth() - yAxisWidth) / pointSizeCanSeeInScreenDefault;
        // ascent is negative, so this is descent minus ascent, the full text height.
        yAxisTextHeight = -(textPaint.ascent() - textPaint.descent());
        // Leaves one text height of room, half above the top line and half below the bottom one
        // after onDraw's translate.
        totalChartYSpace = getHeight() - yAxisTextHeight * 2;
        bgLinearGradient = new LinearGradient(0, 0, 0, totalChartYSpace, chartBgColorStart, chartBgColorEnd, Shader.TileMode.CLAMP);
        // Example: plot width 1000, 480 points, default 240: xDistance ≈ 4.17, min(479, 480) =
        // 479, so minScaleMultiple ≈ 1000 / (4.17 × 479) ≈ 0.5.
        if (dataPoints.size() > 0) {
            //最多可以缩小至全部数据可见
            minScaleMultiple = (getWidth() - yAxisWidth) / (xDistance * Math.max(1, Math.min(dataPoints.size() - 1, pointSizeCanSeeInScreenDefault * 2)));
            //可视范围初始点

            startPointIndex = 0;
            //可视范围终点
            endPointIndex = (int) (startPointIndex + (getWidth() - yAxisWidth) / (xDistance * scaleFactor)) + 1;
            if (endPointIndex >= dataPoints.size()) {
                endPointIndex = dataPoints.size() - 1;
            }
            //计算最多可以绘制多少个X轴的点
            float xAxisText = textPaint.measureText(dataPoints.get(dataPoints.size() - 1).getXDisplayValue());
            // Labels are assumed as wide as the last point's label plus a 10 px gap, e.g. 1000 /
            // (90 + 10) = 10 labels.
            xAxisCountCanDraw = (getWidth() - yAxisWidth) / (xAxisText + 10);
        }

        if (canLocateToCenter) {
            noDataWith = getWidth() - yAxisWidth;
        }
        checkBoundsAndInvalidate();
    }

    protected void init(AttributeSet attrs, int defStyle) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BaseChartView);
        // With the defaults 0, 100 and step 20, onDraw yields 5 steps and 6 grid lines.
        yAxisEntry = new YAxisEntry(a.getFloat(R.styleable.BaseChartView_bcv_min, 0), a.getFloat(R.styleable.BaseChartView_bcv_max, 100),
                a.getFloat(R.styleable.BaseChartView_bcv_y_step, 20));
        autoShowLatestData = a.getBoolean(R.styleable.BaseChartView_bcv_auto_show_latest_data, false);
        dataReverse = a.getBoolean(R.styleable.BaseChartView_bcv_data_reverse, false);
        lineColor = a.getColor(R.styleable.BaseChartView_bcv_line_color, ContextCompat.getColor(getContext(), R.color.brand_color));

        chartBgColorStart = a.getColor(R.styleable.BaseChartView_bcv_bg_color_start, ContextCompat.getColor(getContext(), R.color.brand_color));
        chartBgColorEnd = a.getColor(R.styleable.BaseChartView_bcv_bg_color_end, ContextCompat.getColor(getContext(), R.color.brand_color));
        pointSizeCanSeeInScreenDefault = a.getInt(R.styleable.BaseChartView_bcv_point_count_in_screen_default, 240);
        drawDashedLineInBetweenStep = a.getBoolean(R.styleable.BaseChartView_bcv_draw_dashed_line_between_y_step, false);
        canLocateToCenter = a.getBoolean(R.styleable.BaseChartView_bcv_can_locate_to_center, false);
        indexLocateOffsetSize = a.getInt(R.styleable.BaseChartView_bcv_index_locate_offset_size, 0);
        // Both gestures are enabled unless the attributes turn them off.
        scaleEnable = a.getBoolean(R.styleable.BaseChartView_bcv_scale_enable, true);
        slideEnable = a.getBoolean(R.styleable.BaseChartView_bcv_slide_enable, true);
        a.recycle();
        initPaint();
        //手势处理
        scaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                //已超过最大缩放倍数
                if (scaleFactor > maxScaleMultiple) {
                    return true;
                }
                if (dataPoints.isEmpty()) {
                    return true;
                }

                // Records, once per gesture, where the focus point falls as a fraction of the
                // scaled content width; reusing it for the whole gesture keeps the same data under
                // the fingers.
                if (locationRateAtScaleStart == -1) {
                    //记录开始缩放时的距离点(绝对位置/绝对长度)
                    locationRateAtScaleStart = Math.abs((-xOffset + detector.getFocusX() - yAxisWidth) / ((xDistance * (dataPoints.size() - 1) + noDataWith) * scaleFactor));
                }

                // The detector's factor is relative to the previous event because onScale returns
                // true, so it is multiplied in.
                scaleFactor *= detector.getScaleFactor();
                // Clamp, then move xOffset so the anchor stays under the focus: ratio 0.3, content
                // 1000 px, scale 1 to 2, yAxisWidth 80, focus 380 gives xOffset = −2000 × 0.3 − 80
                // + 380 = −300.
                scaleFactor = Math.max(minScaleMultiple, Math.min(scaleFactor, maxScaleMultiple));
                //重新修改x偏移量
                xOffset = -(xDistance * (dataPoints.size() - 1) + noDataWith) * scaleFactor * locationRateAtScaleStart - yAxisWidth + detector.getFocusX();

                checkBoundsAndInvalidate();
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // Reset to the sentinel so the next gesture records a new anchor.
                locationRateAtScaleStart = -1;
            }
        });
    }

    protected void initPaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.title_3));
        // Raw pixel size, not scaled for screen density.
        textPaint.setTextSize(25);

        framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        framePaint.setColor(0xffe6e6e6);
        framePaint.setStrokeWidth(1);
        framePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int saveCount = canvas.save();
        //绘制y轴 先画一次横向的
        int yCount = (int) ((yAxisEntry.getYAxisMax() - yAxisEntry.getYAxisMin()) / yAxisEntry.getYAxisStep());
        // Shifts down half a text height so the top label is not clipped.
        canvas.translate(0, yAxisTextHeight / 2);
        // Example: 5 steps over 400 px gives 80 px between lines.
        float yStep = totalChartYSpace / yCount;
        // Restored each frame because drawCenterLine leaves framePaint in another color.
        framePaint.setColor(0xffe6e6e6);
        for (int i = 0; i < yCount + 1; i++) {
            int saveCount1 = canvas.save();
            canvas.translate(0, yStep * i);

            // The baseline offset centers the label on its line; the value is truncated to int.
            canvas.drawText(String.valueOf((int) (yAxisEntry.getYAxisMax() - i * yAxisEntry.getYAxisStep())), 0, -(textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
            canvas.drawLine(yAxisWidth, 0, getWidth(), 0, framePaint);
            // Mid-step dashed lines are drawn only between solid lines, never below the last one.
            if (drawDashedLineInBetweenStep && i < yCount) {
                framePaint.setPathEffect(pathEffect);
                canvas.drawLine(yAxisWidth, yStep / 2, getWidth(), yStep / 2, framePaint);
            }
            // Cleared so later uses of framePaint draw solid lines.
            framePaint.setPathEffect(null);

            canvas.restoreToCount(saveCount1);
        }
        canvas.restoreToCount(saveCount);
    }

    /**
     * 绘制中心点的线段
     *
     * @param canvas
     */
    protected void drawCenterLine(Canvas canvas) {
        // The vertical line marks the plot's horizontal center, the position that
        // checkBoundsAndInvalidate and setCurrentIndex treat as selected.
        if (canLocateToCenter || onSelectChangeListener != null) {
            int saveCount2 = canvas.save();
            canvas.translate(yAxisWidth, yAxisTextHeight / 2);
            framePaint.setColor(ContextCompat.getColor(getContext(), R.color.title_3));
            canvas.drawLine((getWidth() - yAxisWidth) / 2, 0, (getWidth() - yAxisWidth) / 2, getHeight() - yAxisTextHeight * 2, framePaint);
            canvas.restoreToCount(saveCount2);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (scaleEnable) {
            scaleGestureDetector.onTouchEvent(ev);
        }
        // Once a pointer-up arrives, later events are consumed without dragging until ACTION_UP
        // clears the flag, so the remaining finger cannot make the chart jump.
        if (ev.getAction() == MotionEvent.ACTION_POINTER_UP) {
            isOneFingerStillTouch = true;
            return true;
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            isOneFingerStillTouch = false;
        }
        if (isOneFingerStillTouch) {
            return true;
        }
        final int action = ev.getActionMasked();
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        if (mVelocityTracker != null) {
            mVelocityTracker.addMovement(ev);
        }
        // Copy added to the tracker on ACTION_UP and recycled at the end of every pass.
        MotionEvent vtev = MotionEvent.obtain(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling still running.
                viewFlinger.cancelFling();
                mLastTouchX = ev.getX();
                mLastTouchY = ev.getY();
                break;
            // Direction is locked once per gesture while isReCompute is true: horizontal if x
            // moved more than 5 px, checked first, otherwise vertical if y moved beyond the touch
            // slop; the locking event itself does not move the chart.
            case MotionEvent.ACTION_MOVE:
                //第一次根据移动距离判断是水平移动还是竖直移动
                if (Math.abs(mLastTouchX - ev.getX()) > 5 && isReCompute) {
                    //说明水平移动
                    parentDisallowInterceptTouchEvent = true;
                    getParent().requestDisallowInterceptTouchEvent(parentDisallowInterceptTouchEvent);
                    isReCompute = false;
                    return true;
                } else if (Math.abs(mLastTouchY - ev.getY()) > mTouchSlop && isReCompute) {
                    //说明竖直移动
                    parentDisallowInterceptTouchEvent = false;
                    getParent().requestDisallowInterceptTouchEvent(parentDisallowInterceptTouchEvent);
                    isReCompute = false;
                    return false;
                }
                //在down之后的每一次水平移动事件
                getParent().requestDisallowInterceptTouchEvent(parentDisallowInterceptTouchEvent);
                if (slideEnable) {
                    // Finger moving right raises xOffset, revealing earlier points.
                    xOffset += ev.getX() - mLastTouchX;
                }
                mLastTouchX = ev.getX();
                mLastTouchY = ev.getY();
                checkBoundsAndInvalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                isReCompute = true;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            case MotionEvent.ACTION_UP:
                mLastTouchX = 0;
                mLastTouchY = 0;
                parentDisallowInterceptTouchEvent = false;
                getParent().requestDisallowInterceptTouchEvent(parentDisallowInterceptTouchEvent);
                isReCompute = true;
                //本次拖动事件结束

                mVelocityTracker.addMovement(vtev);
                // Units of 1000 give pixels per second.
                mVelocityTracker.computeCurrentVelocity(1000);
                float xVelocity = mVelocityTracker.getXVelocity();
                viewFlinger.fling(xVelocity);
                // Posting runs the flinger on the UI thread.
                post(viewFlinger);
                mVelocityTracker.recycle();
                mVelocityTracker.clear();
                mVelocityTracker = null;
                break;
        }
        vtev.recycle();
        return true;
    }

    /**
     * 检查偏移量是否在可视区域
     * returns false 不需要回弹效果
     */
    protected boolean checkBoundsAndInvalidate() {
        // Nothing to clamp or select without data, but the view is still redrawn.
        if (dataPoints.isEmpty()) {
            invalidate();
            return false;
        }
        boolean clamped = false;
        // With noDataWith 0 the first point cannot be dragged right of the plot's left edge.
        if (xOffset > noDataWith / 2) {
            xOffset = noDataWith / 2;
            clamped = true;
        }
        // Example: 100 points, xDistance 10, scale 1, plot 500 px: 990 − 500 = 490, so xOffset ≥
        // −490; with content narrower than the plot this bound is negative and forces xOffset
        // positive.
        float maxOffset = (xDistance * (dataPoints.size() - 1)) * scaleFactor - (getWidth() - yAxisWidth) + noDataWith / 2;

        if (-xOffset > maxOffset) {
            xOffset = -maxOffset;
            clamped = true;
        }

        //仅当X轴偏移大于0的时候主动更改一下。
        if (xOffset > 0) {
            startPointIndex = 0;
        } else {
            //可视范围初始点
            startPointIndex = Math.max(0, (int) (Math.abs(xOffset) / (xDistance * scaleFactor)));
        }
        //可视范围终点
        endPointIndex = Math.min(dataPoints.size() - 1, (int) (startPointIndex + (getWidth() - yAxisWidth) / (xDistance * scaleFactor)) + 2);
        // The end adds the number of points across the plot plus 2 of margin, e.g. 25 + 50 + 2 =
        // 77, capped at the last index.
        if (endPointIndex >= dataPoints.size()) {
            endPointIndex = dataPoints.size() - 1;
        }
        invalidate();
        if (onSelectChangeListener != null) {
            // Maps the plot center back to an index by inverting setCurrentIndex's formula, then
            // rounds.
            int offsetForIndex = Math.round(((getWidth() - yAxisWidth) / 2 - xOffset) / ((xDistance * dataPoints.size() - 1) * scaleFactor) * dataPoints.size());
            if (offsetForIndex < dataPoints.size()) {
                onSelectChangeListener.onSelectChange(offsetForIndex, dataPoints.get(offsetForIndex).getValue());
                Log.i(TAG, "选中下标:" + offsetForIndex + " 对应时间:" + dataPoints.get(offsetForIndex).getXDisplayValue() + " offset:" + xOffset);
            }
        }
        return clamped;
    }

    @Override
    public boolean fling(int offset) {
        // Returns true without moving when sliding is disabled.
        if (!slideEnable) {
            return true;
        }
        xOffset += offset;
        boolean clamped = checkBoundsAndInvalidate();
        if (flingObservable != null && !flingObservable.isDisposed()) {
            flingObservable.dispose();
        }
        // Debounce: 300 ms after the last fling step, on the main thread, the center index is
        // clamped, optionally snapped and centered.
        flingObservable = Observable.timer(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    int offsetForIndex = Math.round(((getWidth() - yAxisWidth) / 2 - xOffset) / ((xDistance * dataPoints.size() - 1) * scaleFactor) * dataPoints.size());
                    if (offsetForIndex < 0) {
                        offsetForIndex = 0;
                    } else if (offsetForIndex >= dataPoints.size()) {
                        offsetForIndex = dataPoints.size() - 1;
                    }
                    // Rounds to the nearest multiple of indexLocateOffsetSize, and an exact half
                    // rounds down: with 6, index 10 has remainder 4 > 3 and becomes 12, while
                    // index 9 has remainder 3 and becomes 6.
                    if (indexLocateOffsetSize != 0) {
                        offsetForIndex = (int) (offsetForIndex % indexLocateOffsetSize > (indexLocateOffsetSize / 2f) ?
                                offsetForIndex + (indexLocateOffsetSize - offsetForIndex % indexLocateOffsetSize) : offsetForIndex - offsetForIndex % indexLocateOffsetSize);
                    }
                    setCurrentIndex(offsetForIndex);
                });
        return clamped;
    }

    public void setData(List<T> dataPoints) {
        this.dataPoints = dataPoints;
        if (autoShowLatestData) {
            if (canLocateToCenter) {
                // Any positive value is clamped by checkBoundsAndInvalidate to noDataWith / 2, so
                // the first point of the list, after any reversal, is shown.
                xOffset = xDistance * dataPoints.size() + (getWidth() - yAxisWidth) / 2;
            } else {
                xOffset = xDistance * dataPoints.size();
            }
        }
        if (dataReverse) {
            Collections.reverse(this.dataPoints);
        }
        checkBoundsAndInvalidate();
    }

    /**
     * Stored only; nothing in this class reads it.
     */
    public void setXAxisInfo(XAxisEntry xAxisEntry) {
        this.xAxisEntry = xAxisEntry;
    }

    /**
     * yAxisWidth is not remeasured here, only in onSizeChanged.
     */
    public void setYAxisInfo(YAxisEntry yAxisEntry) {
        this.yAxisEntry = yAxisEntry;
    }

    public void setCurrentIndex(int index) {
        // Places point index at the plot's horizontal center; checkBoundsAndInvalidate then clamps
        // this at the ends.
        xOffset = ((getWidth() - yAxisWidth) / 2 - index * 1f / dataPoints.size() * ((xDistance * dataPoints.size() - 1) * scaleFactor));
        checkBoundsAndInvalidate();
    }

    /**
     * Centers the first point whose label matches; with no match nothing changes.
     */
    public void setCurrentXLabel(String xDisplayValue) {
        for (int i = 0; i < dataPoints.size(); i++) {
            if (TextUtils.equals(xDisplayValue, dataPoints.get(i).getXDisplayValue())) {
                setCurrentIndex(i);
                return;
            }
        }
    }

    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }

}
