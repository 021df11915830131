/*
 * Draws a horizontally scrollable one-day time ruler with tick marks, hour or minute labels,
 * shaded rectangles for recorded time pieces, and a fixed center line whose time is the selected
 * moment. Every position comes from lastPix, the x of the day-start tick, and pixSecond, the
 * seconds per pixel. onDraw recomputes currentSecond, the center time, from them, and the handler
 * inverts that relation when a time is set. Drag and fling reach lastPix through RulerViewScroller
 * and scrollingListener, while a pinch changes rulerSpace in onTouchEvent and onZooming. When
 * motion ends, the scroller's callbacks clamp the time to the day and report or snap to a recorded
 * piece.
 */
package com.calverex.smart.camera.uiview.timerrulerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.utils.CameraTimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class TimeRulerRealView extends View {

    /**
     * These values serve two fields: current_mode tracks the touch gesture, while scaleMode uses
     * DRAG for one minute per tick and ZOOM for ten minutes per tick.
     */
    public static final int DRAG = 1;
    public static final int ZOOM = 2;
    public static final int NONE = 0;
    private static final String TAG = "TimeRulerView";
    private static final int MINUTE_IN_HOUR = 60;
    private static final int ORIGIN_RULER_SPACE = 10;

    private static final int DEFAULT_RULER_SPACE = DensityUtil.dip2px(8);
    private static final int DEFAULT_VIEW_HEIGHT = 55;
    private static final int DEFAULT_TEXT_SIZE = 10;
    private static final int DIFF_HEIGHT = 3;
    private static final int MESSAGE_DELAY = 100;
    private static final int DEFAULT_MAX_RULER_HEIGHT = 8;

    private static final int DEFAULT_MIN_RULER_HEIGHT = 4;

    /**
     * Tick index the draw loop starts from near the beginning of the day, so 60 ticks are drawn
     * left of the origin.
     */
    private static final int MORE_RULER_DRAW_LEFT = -60;

    private static final int MINUTE_RULER_DRAW = 15;

    private static final int MILLIS_IN_SECOND = 1000;
    private static final long MILLIS_IN_SECOND_L = 1000;
    private static final float MILLIS_IN_SECOND_F = 1000;
    private static final int HOUR_IN_DAY = 24;
    private static final int SECOND_IN_MINUTE = 60;
    private static final float MINUTE_PIXSECOND = 60;
    private static final int SLIDE_RATIO = 10;
    private static final int DEFAULT_DIVISOR = 6;
    private static final int MINUTE_DISIVOR = 10;
    private static final int PIXSECOND_SCALE = 10;
    private static final float ORIGIN_LENGTH = 15f;
    private static final float HALF_COUNT = 2f;
    private static final int CORRECT_POINT_COUNT = 2;
    /**
     * Bounds for rulerSpace; onZooming only steps toward them, one dp at a time.
     */
    private static final int MAX_SCALE = DensityUtil.dip2px(39);

    private static final int MIN_SCALE = DensityUtil.dip2px(6);

    /**
     * Message codes handled by handler below.
     */
    private static final int WHAT_MOVING = 520;
    private static final int WHAT_SETCURRENT_TIME = 521;
    private static final int WHAT_SETCURRENT_TIME_NO_DELAY = 522;
    /**
     * Whether moving state
     */
    private boolean isMoving = false;
    private OnRulerMoveListener onRuleMoveListener;
    /**
     * Time in seconds at the center line
     */
    private float currentSecond = 0;
    /**
     * Maximum scale color
     */
    private Paint mMaxDividRuler = new Paint();
    private int mMaxRulerColor = Color.WHITE;
    private int mMaxRulerWidth = DensityUtil.dip2px(1);
    private int mMaxRulerHeight = DensityUtil.dip2px(DEFAULT_MAX_RULER_HEIGHT);
    /**
     * Minimum scale color
     */
    private Paint mMinDividRuler = new Paint();
    private int mMinRulerColor = 0x30ffffff;
    private int mMinRulerWidth = DensityUtil.dip2px(1);
    private int mMinRulerHeight = DensityUtil.dip2px(DEFAULT_MIN_RULER_HEIGHT);
    /**
     * Central scale color
     */
    private Paint mCenterDividRuler = new Paint();
    private int mCenterRulerColor = 0xffff0000;
    private int mCenterRulerWidth = DensityUtil.dip2px(1);
    /**
     * The drawing text
     */
    private Paint mTextPaint = new Paint();
    private int textColor = 0xff444242;
    private int textSize = DensityUtil.dip2px(DEFAULT_TEXT_SIZE);
    /**
     * Paint the video range
     */
    private Paint videoAreaPaint = new Paint();
    private int videoAreaBgColor = 0x33ffffff;
    private RectF videoAreaRect = new RectF();
    /**
     * lastPix is the x of tick 0, which is currentDateStartTimeMillis; scrolling toward later
     * times makes it negative. beforeLength and afterLenghth are pinch finger distances in pixels.
     */
    private float lastPix = 0, afterLenghth, beforeLength;
    /**
     * Reset to NONE on up or cancel; while it is DRAG or ZOOM, setCurrentTimeMillis does nothing.
     */
    private int current_mode = 0;
    /**
     * View height
     */
    private int viewHeight = DensityUtil.dip2px(DEFAULT_VIEW_HEIGHT);
    private int viewBackgroundColor = 0xff000000;

    /**
     * Epoch milliseconds of tick 0; replaced by setTimeZone and setCurrentSelectDay, and moved
     * earlier by setmTimerPieces.
     */
    private long currentDateStartTimeMillis;

    /**
     * mode of scale
     */
    private int scaleMode = ZOOM;
    /**
     * Spacing between scales
     */
    private int rulerSpace = DEFAULT_RULER_SPACE;
    private int screenWidth;
    /**
     * Set by getPixSecond from the tick width; e.g. a 20 px item gives 3 in minute scale and 30 in
     * ten-minute scale.
     */
    private float pixSecond = 0;//1px表示的时间秒

    private TimeZone timeZone = TimeZone.getDefault();

    private List<TimePieceBean> mTimerPieces = new ArrayList<TimePieceBean>();
    /**
     * Last target passed to either time setter; checkTimePiece reports it after snapping.
     */
    private long lastTimeMills = 0;
    /**
     * 手柄的滑动
     */
    RulerViewScroller.ScrollingListener scrollingListener = new RulerViewScroller.ScrollingListener() {

        @Override
        public void onStarted() {

        }

        // Ignored during a pinch so spreading fingers do not also pan. The distance is added to
        // lastPix, so a positive value shifts the ruler right and brings earlier times under the
        // center line; the listener gets the direction and the center time of the previous draw.
        @Override
        public void onScroll(int distance) {
            if (current_mode == ZOOM) {
                return;
            }
            if (onRuleMoveListener != null) {
                onRuleMoveListener.onDragRuler(distance > 0, getCurrentTimeMillis());
            }
            lastPix = lastPix + distance;
            invalidate();
        }

        // checkTimePiece calls the listener without its own null check, hence the guard here.
        @Override
        public void onFinished() {
            if (onRuleMoveListener != null) {
                checkTimePiece();
            }
            invalidate();
            if (onRuleMoveListener != null) {
                onRuleMoveListener.onActionUp();
            }
        }

        // Keeps the center time inside the shown day once the scroller settles.
        @Override
        public void onJustify() {
            outOfRange();
        }
    };


    public TimeRulerRealView(Context context) {
        this(context, null);
    }

    public TimeRulerRealView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The 12/24-hour setting is read once here; only the exact string "24" selects 24-hour labels,
     * any other value, including null, gives 12-hour labels.
     */
    public TimeRulerRealView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
        init(context);

        String hourFormat = Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
        if ("24".equals(hourFormat)) {
            isTime24 = true;
        } else {
            isTime24 = false;
        }
    }

    /**
     * Sets the origin to the start of today in the default zone and creates the scroller that
     * drives scrollingListener; screenWidth is later added to the measured width.
     */
    private void init(Context context) {
        screenWidth = DensityUtil.getScreenResolution(getContext())[0];
        currentDateStartTimeMillis = CalendarUtils.getTodayStart(System.currentTimeMillis(), timeZone);
        scroller = new RulerViewScroller(context, scrollingListener);
    }

    public void setOnRuleMoveListener(OnRulerMoveListener onRuleMoveListener) {
        this.onRuleMoveListener = onRuleMoveListener;
    }

    /**
     * 设置云端画面有效位
     *
     * @param timerPieces
     */
    public void setmTimerPieces(List<TimePieceBean> timerPieces) {
        // ArrayList.addAll copies the references, so later changes to the caller's list are not
        // seen; a null list throws here.
        mTimerPieces.clear();
        mTimerPieces.addAll(timerPieces);
        // Only the first piece is checked: if it starts after 0 but before the origin, the origin
        // moves back to it, shifting tick 0 and every label to that moment.
        if (timerPieces.size() > 0) {
            long start = timerPieces.get(0).getStartTimeInMillisecond();
            if (start > 0 && start < currentDateStartTimeMillis) {//前一天开始的片段需要处理
                currentDateStartTimeMillis = start;
            }
        }
        postInvalidate();
    }

    /**
     * 设置时区
     *
     * @param timeZone
     */
    public void setTimeZone(TimeZone timeZone) {
        // Replaces any day chosen by setCurrentSelectDay with today in the new zone; set the zone
        // first, since setCurrentSelectDay parses its date in timeZone.
        this.timeZone = timeZone;
        currentDateStartTimeMillis = CalendarUtils.getTodayStart(System.currentTimeMillis(), timeZone);
        postInvalidate();
    }

    private void initPaint(Context context) {
        //标尺
        mMaxDividRuler.setAntiAlias(true);
        mMaxDividRuler.setColor(mMaxRulerColor);
        mMaxDividRuler.setStrokeWidth(mMaxRulerWidth);
        //最小标尺
        mMinDividRuler.setAntiAlias(true);
        mMinDividRuler.setColor(mMinRulerColor);
        mMinDividRuler.setStrokeWidth(mMinRulerWidth);
        //中心标尺
        mCenterDividRuler.setAntiAlias(true);
        mCenterDividRuler.setColor(mCenterRulerColor);
        mCenterDividRuler.setStrokeWidth(mCenterRulerWidth);
        //文字
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(textSize);
        //划分区域
        videoAreaPaint.setAntiAlias(true);
        videoAreaPaint.setColor(videoAreaBgColor);
    }

    /**
     * Receives every touch event before onTouchEvent's own handling; setmPinchedMode tells it
     * which gesture is active.
     */
    private RulerViewScroller scroller;

    private boolean isTime24;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Forwarded first, so the scroller also sees events that return early below.
        scroller.onTouchEvent(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (event.getPointerCount() == 2) {
                    // 手指有两个点在屏幕上
                    current_mode = ZOOM;
                    scroller.setmPinchedMode(current_mode);
                } else {
                    current_mode = DRAG;
                    scroller.setmPinchedMode(current_mode);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current_mode = NONE;
                scroller.setmPinchedMode(NONE);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger more than 10 px from the first stops any fling and starts a
                // pinch; beforeLength is zeroed so the next move takes its distance as the
                // baseline.
                if (getDistance(event) > 10f) {
                    scroller.forceFinished(true);
                    current_mode = ZOOM;
                    scroller.setmPinchedMode(current_mode);
                    beforeLength = 0;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (current_mode == ZOOM) {
                    long time = System.currentTimeMillis();
                    // At most one zoom step per 33 ms, measured from the last step taken in
                    // onZooming rather than from the last event.
                    if (time - mLastZoomTime < 33) {
                        return true;
                    }
                    // getDistance reads pointer indices 0 and 1, so a single remaining finger is
                    // skipped.
                    if (event.getPointerCount() == 1) {
                        return true;
                    }
                    //缩放
                    afterLenghth = getDistance(event);// 获取两点的距离
                    if (beforeLength == 0) {
                        beforeLength = afterLenghth;
                    }
                    float gap = Math.abs(afterLenghth - beforeLength); // 变化的长度

                    // Steps only after the distance changed by more than 15 px, then moves the
                    // baseline; e.g. 200 px to 220 px gives mScale 1.1 and a new baseline of 220.
                    if (gap > 15f) {
                        mScale = afterLenghth / beforeLength; // 求的缩放的比例
                        beforeLength = afterLenghth;
                        onZooming();
                    }
                }
                break;

            default:
                // Unlisted actions return false, so the view does not consume them.
                return false;
        }
        return true;
    }

    /**
     * 上一次缩放时间
     */
    private long mLastZoomTime = 0;

    /**
     * Each step changes the spacing by exactly 1 dp whatever the ratio; only whether mScale
     * exceeds 1 matters.
     */
    private void onZooming() {
        if (mScale > 1) {//放大
            if (rulerSpace < MAX_SCALE) {
                rulerSpace += DensityUtil.dip2px(1);
            }
        } else {
            if (rulerSpace > MIN_SCALE) {
                rulerSpace -= DensityUtil.dip2px(1);
            }
        }
        // At 10 dp or less a tick is ten minutes, above it one minute, so crossing this bound
        // changes pixSecond about tenfold for a one-dp spacing change.
        if (rulerSpace <= DensityUtil.dip2px(10)) {
            scaleMode = ZOOM;
        } else {
            scaleMode = DRAG;
        }

        mLastZoomTime = System.currentTimeMillis();
        // Re-centers on the time shown before the step; the no-delay setter recomputes pixSecond
        // for the new spacing first, so the center keeps its time to the whole second.
        setCurrentTimeMillisNoDelayed(getCurrentTimeMillis());
    }

    /**
     * 求 X Y 的距离
     */
    private float getDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 缩放比例
     */
    private float mScale;

    /**
     * 画标尺和时间
     *
     * @param canvas
     */
    private void drawTextAndRuler(Canvas canvas) {
        int width = getWidth();//控件的宽度
        //一个刻度和刻度间距
        int itemWidth = mMinRulerWidth + rulerSpace;
        // Refreshed on every draw, so later steps in onDraw and the handler use the current
        // spacing.
        getPixSecond(itemWidth);
        int itemCount = width / itemWidth;//控件总共可以绘制多少个标尺
        // Ticks are counted from tick 0 at lastPix; a negative offset adds one tick per
        // SLIDE_RATIO px, e.g. lastPix -700 adds 70.
        if (lastPix < 0) {//右边留空时，标尺移动需要补充绘制
            itemCount += (int) (-lastPix / SLIDE_RATIO);
        }
        int start;
        // Within 15 minutes of the origin in minute scale, or 6 hours in ten-minute scale, the
        // loop starts before tick 0 so times before the origin appear at the left.
        if (scaleMode == DRAG) {//一格一分钟
            start = getCurrentTimeMillis() < currentDateStartTimeMillis + (15 * 60 * 1000) ? MORE_RULER_DRAW_LEFT : 0;
        } else {//一个小时6个
            start = getCurrentTimeMillis() < currentDateStartTimeMillis + (6 * 60 * 60 * 1000) ? MORE_RULER_DRAW_LEFT : 0;
        }
        for (int i = start; i < itemCount; i++) {
            float scaleRightX = i * itemWidth + lastPix;//刻度的右边位置
            // Both branches equal (width / 2 - lastPix) * pixSecond; e.g. width 1000, pixSecond 3
            // and lastPix -700 give 3600 s, one hour after the origin. This runs only when
            // itemCount is positive.
            if (i == 0) {//计算最左边的
                if (scaleRightX < 0) {
                    currentSecond = Math.abs(pixSecond * scaleRightX) + width * pixSecond / 2;//当前中线的View的时间点
                } else {
                    currentSecond = width * pixSecond / 2 - pixSecond * scaleRightX;//当前中线的View的时间点
                }
            }
            // Scale 1 is DRAG: a label every 10 one-minute ticks or every 6 ten-minute ticks.
            // Java's % keeps negative indices such as -60 labelled.
            if (i % (scaleMode == 1 ? 10 : 6) == 0) {//带文字的大刻度
                float sy = (viewHeight - mMaxRulerHeight) / 2.0f;
                float ey = (viewHeight + mMaxRulerHeight) / 2.0f;
                canvas.drawLine(scaleRightX, sy, scaleRightX, ey, mMaxDividRuler);
                //画文字
                draText(canvas, currentDateStartTimeMillis + Math.round((itemWidth * pixSecond)) * i * 1000L, scaleRightX);
            } else {//最小标尺
                float sy = (viewHeight - mMinRulerHeight) / 2.0f;
                float ey = (viewHeight + mMinRulerHeight) / 2.0f;
                canvas.drawLine(scaleRightX, sy, scaleRightX, ey, mMinDividRuler);
            }
        }
    }

    //指定时间画文字
    private void draText(Canvas canvas, long time, float scaleRightX) {
        // The text is centered on the tick, with its baseline 3 dp plus the long tick's height
        // above viewHeight.
        String timeStr = scaleMode == DRAG ? CalendarUtils.getHourMinute(time, isTime24) : CalendarUtils.getHour(time, isTime24) + ":00";
        float textStart = scaleRightX - mTextPaint.measureText(timeStr) / 2;//起始位置
        canvas.drawText(timeStr, textStart, viewHeight - DensityUtil.dip2px(DIFF_HEIGHT) - mMaxRulerHeight, mTextPaint);//画文字
    }

    /**
     * 画出所有的时间片段
     *
     * @param canvas
     */
    private void drawRecodeArea(Canvas canvas) {
        // Nothing is shaded without pieces.
        if (mTimerPieces == null || mTimerPieces.size() == 0) {
            return;
        }
        for (TimePieceBean piece : mTimerPieces) {
            // Piece times are epoch seconds, turned into seconds after the origin; the start is
            // clamped to 0 when earlier than the origin, the end is not.
            float pieceEnd = getEndTime(piece.getEndTime());//片段结束位置，单位s
            float pieceStart = getStartTime(piece.getStartTime());//片段开始位置，单位s
            //片段结束时间戳再当前可视时间的左边界右边，片段起始监视那出于当前可视时间的右边，片段结束时间出在起始之前（这种不太可能），满足这三个条件的片段才绘制
            if (pieceEnd > getScreenLeftTimeSecond() && pieceStart < getScreenRightTimeSecond() && pieceStart < pieceEnd) {
                // x = seconds / pixSecond + lastPix, clipped to the view; e.g. pixSecond 3,
                // lastPix -700 and a piece from 3000 s to 4200 s fill x 300 to 700.
                float left = getRightXByTimeSecond(pieceStart) + lastPix;
                if (left < 0) {
                    left = 0;
                }
                float right = getRightXByTimeSecond(pieceEnd) + lastPix;
                if (right > getWidth()) {
                    right = getWidth();
                }
                videoAreaRect.set(left, 0, right, viewHeight);
                canvas.drawRect(videoAreaRect, videoAreaPaint);
            }
        }
    }

    private float getStartTime(int pieceStart) {
        // Multiplying by the long constant keeps the product in long arithmetic, so epoch seconds
        // do not overflow int.
        long time = pieceStart * MILLIS_IN_SECOND_L;
        return currentDateStartTimeMillis > time ? 0f : (time - currentDateStartTimeMillis) / MILLIS_IN_SECOND_F;
    }

    private float getEndTime(int pieceEnd) {
        long time = pieceEnd * MILLIS_IN_SECOND_L;
        return (time - currentDateStartTimeMillis) / MILLIS_IN_SECOND_F;
    }

    /**
     * Offset from tick 0 only; callers add lastPix.
     */
    private float getRightXByTimeSecond(float pieceEnd) {
        return pieceEnd / pixSecond;
    }

    /**
     * @return 屏幕左边边界的时间，单位秒
     */
    private float getScreenLeftTimeSecond() {
        return (getCurrentSecond() - getWidth() / 2f * pixSecond);
    }

    /**
     * @return 屏幕右边边界的时间，单位秒
     */
    private float getScreenRightTimeSecond() {
        return getCurrentSecond() + getWidth() / 2f * pixSecond;
    }

    /**
     * 获取当前中心点的时间（秒）
     */
    public float getCurrentSecond() {

        return currentSecond;
    }

    /**
     * 获取当前中心点的时间（ms）
     */
    public long getCurrentTimeMillis() {
        // currentSecond is truncated to whole seconds first, e.g. 3600.7 s adds 3,600,000 ms.
        return currentDateStartTimeMillis + ((long) getCurrentSecond()) * MILLIS_IN_SECOND_L;
    }

    /**
     * 计算每像素代表的秒数
     *
     * @param itemWidth
     */
    private void getPixSecond(int itemWidth) {
        // itemWidth pixels make one tick, so seconds per pixel are 60 / itemWidth or 600 /
        // itemWidth, in float since MINUTE_PIXSECOND is float.
        if (scaleMode == DRAG) {
            pixSecond = MINUTE_PIXSECOND / (itemWidth);//一格一分钟
        } else {
            pixSecond = (10 * MINUTE_PIXSECOND) / (itemWidth);//一格十分钟
        }
    }

    /**
     * 画布
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: ticks refresh pixSecond and currentSecond, pieces use them, and the
        // center line is drawn on top.
        canvas.drawColor(viewBackgroundColor);
        //画刻度和时间
        drawTextAndRuler(canvas);
        drawRecodeArea(canvas);
        //画中心线
        drawCenterLine(canvas);

    }

    /**
     * 画中心线
     *
     * @param canvas
     */
    private void drawCenterLine(Canvas canvas) {
        canvas.drawLine(getWidth() / 2.0f, 0, getWidth() / 2.0f, viewHeight, mCenterDividRuler);
    }

    /**
     * 判断是否越界
     *
     * @return true表示越界，false表示没越界
     */
    private boolean outOfRange() {

        // On or before the origin, or within the last second of its 24 hours, the ruler is sent to
        // the origin through the delayed setter, which does nothing while a finger is down.
        if (currentDateStartTimeMillis >= getCurrentTimeMillis()) {
            setCurrentTimeMillis(currentDateStartTimeMillis);
            return true;
        } else if (getCurrentTimeMillis() >= currentDateStartTimeMillis + 24 * 60 * 60 * 1000 - 1000) {
            setCurrentTimeMillis(currentDateStartTimeMillis);
            return true;
        }
        return false;
    }

    /**
     * 设置当前时间
     *
     * @param currentTimeMillis
     */
    public void setCurrentTimeMillis(final long currentTimeMillis) {
        // Skipped during a gesture so programmatic moves do not override it; otherwise the handler
        // applies the time 100 ms later using the pixSecond of the last draw.
        if (current_mode == DRAG || current_mode == ZOOM) {
            //现在处于缩放或拖动状态
            return;
        }
        lastTimeMills = currentTimeMillis;
        Message message = new Message();
        message.obj = currentTimeMillis;
        message.what = WHAT_SETCURRENT_TIME;
        handler.sendMessageDelayed(message, MESSAGE_DELAY);
    }

    /**
     * 设置无设置延迟时间
     *
     * @param currentTimeMillis
     */
    public void setCurrentTimeMillisNoDelayed(final long currentTimeMillis) {
        // Unlike setCurrentTimeMillis this applies even during a gesture, and refreshes pixSecond
        // first so the handler converts the time at the new scale.
        lastTimeMills = currentTimeMillis;
        getPixSecond(mMinRulerWidth + rulerSpace);
        Message message = new Message();
        message.obj = currentTimeMillis;
        message.what = WHAT_SETCURRENT_TIME_NO_DELAY;
        handler.sendMessage(message);
    }

    /**
     * Null or empty input is ignored. The origin becomes the start of the yyyyMMdd day in
     * timeZone; lastPix is unchanged and no redraw is requested here.
     */
    public void setCurrentSelectDay(String day) {
        if (TextUtils.isEmpty(day)) {
            return;
        }
        currentSecond = 0;
        this.currentDateStartTimeMillis = CameraTimeUtil.dateToStemp(day, "yyyyMMdd", timeZone);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //手动测量View大小
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // A wrap_content height becomes 150 dp; drawing still uses viewHeight.
        int height = heightMode == MeasureSpec.AT_MOST ? DensityUtil.dip2px(150) : heightSize;
        //给View设置大小
        setMeasuredDimension(measureWidth(widthMeasureSpec), height);
    }

    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        //计算宽度
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
            // The offered width plus screenWidth, so the view is wider than its given space;
            // UNSPECIFIED falls back to the suggested minimum.
            result = widthSize + screenWidth;
        } else {
            result = getSuggestedMinimumWidth();
        }
        return result;
    }

    /**
     * 消息处理
     */
    private Handler handler = new Handler() {
        // The no-argument Handler binds to the Looper of the thread that constructs the view, so
        // these cases run on that thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_MOVING:
                    invalidate();
                    onRuleMoveListener.onRulerMoving(getCurrentTimeMillis());
                    break;
                case WHAT_SETCURRENT_TIME:
                    long currentMills = (long) msg.obj;
                    // Inverse of the draw formula: lastPix = width / 2 - seconds / pixSecond, e.g.
                    // 3600 s with width 1000 and pixSecond 3 gives -700. currentSecond is
                    // recomputed by the redraw.
                    lastPix = -(((currentMills - currentDateStartTimeMillis) / MILLIS_IN_SECOND_F - getWidth() / 2f * pixSecond) / pixSecond);
                    currentSecond = 0;
                    invalidate();
                    break;
                case WHAT_SETCURRENT_TIME_NO_DELAY:
                    currentMills = (long) msg.obj;
                    // Same conversion, but currentSecond keeps its value until the redraw replaces
                    // it.
                    lastPix = -(((currentMills - currentDateStartTimeMillis) / MILLIS_IN_SECOND_F - getWidth() / 2f * pixSecond) / pixSecond);
                    invalidate();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public boolean isMoving() {
        return isMoving;
    }

    public void setMoving(boolean moving) {
        isMoving = moving;
    }

    /**
     * 移动计时器
     */
    private void moveTimer() {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (isMoving) {
                    if (scaleMode == DRAG) {
                        lastPix -= (mMinRulerWidth + rulerSpace) / 60d;
                    } else {
                        lastPix -= (mMinRulerWidth + rulerSpace) / 600d;
                    }
                    if (onRuleMoveListener != null) {
                        if (getCurrentTimeMillis() >= currentDateStartTimeMillis + MILLIS_IN_SECOND_L * 60 * 60 * 24) {
                            setMoving(false);
                        } else {
                            handler.sendEmptyMessage(WHAT_MOVING);
                        }
                    }
                }
            }
        }, 0, MILLIS_IN_SECOND_L);
    }

    /**
     * 停止滑动后匹配当前所在或之后的片段
     */
    private void checkTimePiece() {
        // First pass: a piece containing the center second is reported with the center time, and
        // the ruler stays put.
        for (TimePieceBean bean : mTimerPieces) {
            if (CalendarUtils.isCurrentTimeArea(getCurrentTimeMillis() / 1000, bean.getStartTime(), bean.getEndTime())) {
                onRuleMoveListener.onRulerMoveFinish(getCurrentTimeMillis(), bean);
                return;
            }
        }
        // Otherwise the first piece in list order starting at or after the center is chosen, the
        // ruler is sent to its start, and the listener gets lastTimeMills; if none qualifies there
        // is no callback.
        for (TimePieceBean bean : mTimerPieces) {
            if (getCurrentTimeMillis() / 1000 <= bean.getStartTime()) {
                setCurrentTimeMillis(bean.getStartTime() * 1000L);
                onRuleMoveListener.onRulerMoveFinish(lastTimeMills, bean);
                break;
            }
        }
    }

    /**
     * 设置最大刻度颜色
     *
     * @param mMaxRulerColor 最大刻度的颜色
     */
    public void setMaxRulerColor(int mMaxRulerColor) {
        // This and the color setters below keep the field and its Paint in step, then redraw.
        this.mMaxRulerColor = mMaxRulerColor;
        if (mMaxDividRuler != null) {
            mMaxDividRuler.setColor(mMaxRulerColor);
            invalidate();
        }
    }

    /**
     * 设置最小刻度颜色
     *
     * @param mRulerColor 最小刻度颜色
     */
    public void setMinRulerColor(int mRulerColor) {
        this.mMinRulerColor = mRulerColor;
        if (mMinDividRuler != null) {
            mMinDividRuler.setColor(mRulerColor);
            invalidate();
        }
    }

    /**
     * 设置中心刻度颜色
     *
     * @param color 中心刻度颜色
     */
    public void setCenterRulerColor(int color) {

        this.mCenterRulerColor = color;
        if (mCenterDividRuler != null) {
            mCenterDividRuler.setColor(color);
            invalidate();
        }
    }

    /**
     * 设置刻度值得颜色
     *
     * @param color 刻度值得颜色
     */
    public void setRulerTextColor(int color) {
        this.textColor = color;
        if (mTextPaint != null) {
            mTextPaint.setColor(color);
            invalidate();
        }
    }

    /**
     * 设置划分区域的颜色
     *
     * @param color 划分区域的颜色
     */
    public void setAreaRulerColor(int color) {
        this.videoAreaBgColor = color;
        if (videoAreaPaint != null) {
            videoAreaPaint.setColor(color);
            invalidate();
        }
    }

    /**
     * 设置背景色
     *
     * @param bgColor
     */
    public void setRulerBackgroundColor(int bgColor) {
        // onDraw fills the canvas with viewBackgroundColor, so the View background alone would be
        // painted over.
        this.viewBackgroundColor = bgColor;
        setBackgroundColor(bgColor);
        invalidate();
    }
}
