/*
 * Draws and drives a two-thumb range slider on top of AppCompatSeekBar, keeping a low value and a
 * high value between a minimum and a maximum. Each value maps linearly to a pixel offset along
 * rangeWidth, measured from a left padding of one thumb width plus the optional left text. Touch
 * handling picks which thumb a gesture moves, moves it during drags, snaps it to tick positions on
 * release, then reports both values to the listener. rangeWidth is only set in onSizeChanged, so
 * setsValue defers its position math to posted runnables that read rangeWidth when they run.
 */
package com.dravafen.baby.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.dravafen.baby.utils.MyFloat;
import com.nordarel.baby.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Description:双滑动条
 */

public class RangeProgressSeekBar extends AppCompatSeekBar {

    /**
     * 滑动条最小值
     */
    private float processMin;
    /**
     * 滑动条最大值
     */
    private float processMax;
    /**
     * 文字标签间隔距离
     */
    private float rangeSkip;
    /**
     * Appended to every value label above the thumbs and to the inner tick labels below the track.
     */
    private String unit;
    /**
     * 是否能够显示和滑动小数点后一位
     */
    private boolean isFloat;
    /**
     * 滑动条封面宽度
     */
    private int thumbWidth;
    /**
     * 滑动条长度
     */
    private float rangeWidth;
    /**
     * 滑动条文字列表
     */
    List<String> textToDraw;
    /**
     * 文字画笔
     */
    private TextPaint textPaint;
    /**
     * 线和图形画笔
     */
    private Paint linePaint;
    /**
     * LeftThumb位置
     */
    private float thumbSXLocation = -1;
    /**
     * RightThumb位置
     */
    private float thumbLXLocation = -1;
    /**
     * 两边滑块值
     */
    private float sValue, lValue;
    /**
     * 两边文字 是否显示
     */
    private boolean showAlignText;
    /**
     * 文字 string
     */
    private String alignTextLeft, alignTextRight;
    /**
     * 是否展示刻度
     */
    private boolean showRange;
    /**
     * Notified from ACTION_UP with both values and which thumb was active.
     */
    private OnProcessChangedListener onProcessChangedListener;
    /**
     * Pixel width of the default display, the base for thumbWidth and for the default measured
     * width.
     */
    private int screenWidth;
    /**
     * Stored by onMeasure and used by onSizeChanged and onDraw for layout.
     */
    private int measureWidth, measureHeight;
    /**
     * -1 means unset; any other value replaces the default stroke width of the track lines.
     */
    private float processHeight;
    /**
     * 记录用户按下的位置
     */
    private float mLastMotionY, mLastMotionX;
    /**
     * Becomes true once a move passes the horizontal threshold and stays true until ACTION_UP, so
     * later moves skip the threshold test.
     */
    private boolean mIsBeingDragged;
    /**
     * Mark the active thumb; setWitchSideChange sets exactly one of them, and ACTION_UP clears
     * both.
     */
    private boolean isSChange, isLChange;
    private float refreshThumbSXLocation;
    private float refreshThumbLXLocation;

    private static final String TAG = "RangeProgressSeekBar";

    public RangeProgressSeekBar(Context context) {
        this(context, null);
    }

    public RangeProgressSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Replaces range, tick spacing and unit, then lets setsValue clamp the two values and schedule
     * the thumb positions.
     */
    public void initData(float min, float max, float rangeSkip, String unit, float sv, float lv) {
        processMin = min;
        processMax = max;
        this.rangeSkip = rangeSkip;
        this.unit = unit;
        sValue = sv;
        lValue = lv;
        setsValue(sv, lv);

    }

    /**
     * Attribute defaults are min 0, max 100, no tick spacing, values at the two ends, range ticks
     * shown, side texts hidden and processHeight -1.
     */
    public RangeProgressSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textToDraw = new ArrayList<>();
        thumbSXLocation = -1;
        thumbLXLocation = -1;
        alignTextLeft = "";
        alignTextRight = "";
        processHeight = -1;
        mIsBeingDragged = false;
        isSChange = false;
        isLChange = false;

        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.RangeProgressSeekBar);

        processMin = ta.getFloat(R.styleable.RangeProgressSeekBar_rpsb_min, 0);
        processMax = ta.getFloat(R.styleable.RangeProgressSeekBar_rpsb_max, 100);
        rangeSkip = ta.getFloat(R.styleable.RangeProgressSeekBar_rpsb_skip, 0);
        sValue = ta.getFloat(R.styleable.RangeProgressSeekBar_rpsb_sValue, processMin);
        lValue = ta.getFloat(R.styleable.RangeProgressSeekBar_rpsb_lValue, processMax);
        unit = ta.getString(R.styleable.RangeProgressSeekBar_rpsb_unit);
        isFloat = ta.getBoolean(R.styleable.RangeProgressSeekBar_rpsb_isFloat, false);
        showRange = ta.getBoolean(R.styleable.RangeProgressSeekBar_rpsb_show_range, true);
        showAlignText = ta.getBoolean(R.styleable.RangeProgressSeekBar_rpsb_show_align_text, false);
        alignTextLeft = ta.getString(R.styleable.RangeProgressSeekBar_rpsb_align_text_left);
        alignTextRight = ta.getString(R.styleable.RangeProgressSeekBar_rpsb_align_text_right);
        processHeight = ta.getDimension(R.styleable.RangeProgressSeekBar_rpsb_process_height, -1);

        // The TypedArray is recycled only after every attribute has been read, because it cannot
        // be used afterwards.
        ta.recycle();

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display screen = wm.getDefaultDisplay();
        screen.getMetrics(dm);
        screenWidth = dm.widthPixels;

        // Thumb width is a fixed fraction of screen width, and text size is derived from it: a 60
        // px thumb gives 60 / 1.8 ≈ 33.3 px text.
        thumbWidth = (int) (screenWidth * 0.05787037f);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setTextSize(thumbWidth / 1.8f);
        textPaint.setColor(Color.parseColor("#999999"));

        // rangeWidth is still 0 at this point, so the positions are computed inside posted
        // runnables that read rangeWidth only when they run.
        setsValue(sValue, lValue);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        if (showAlignText) {
            // The track spans the measured width minus one thumb width on each side and minus both
            // side texts when shown; a width of 900 with a 60 px thumb and no side text gives 780.
            rangeWidth = measureWidth -
                    thumbWidth * 2 - textPaint.measureText(alignTextLeft) - textPaint.measureText(alignTextRight);
        } else {
            rangeWidth = measureWidth - thumbWidth * 2;
        }
        // The stroke is 8% of the thumb width (4.8 px for a 60 px thumb) unless a process height
        // attribute overrides it.
        linePaint.setStrokeWidth(thumbWidth * 0.08f);
        if (processHeight != -1) {
            linePaint.setStrokeWidth(processHeight);
        }

    }

    /**
     * 设置绘制的进度值.负责处理滑块计算位置
     */
    public void setsValue(float sv, float lv) {

        // The low value is only clamped upward to the minimum and the high value only downward to
        // the maximum.
        if (sv < processMin) {
            sValue = processMin;
        } else {
            sValue = sv;
        }
        if (lv > processMax) {
            lValue = processMax;
        } else {
            lValue = lv;
        }
        if (sValue <= processMax) {
            // Fraction of the range, e.g. min 0, max 100, value 25 gives 0.25, which becomes 195
            // px on a 780 px track.
            final float f = (sValue - processMin) / (processMax - processMin);
            post(() -> thumbSXLocation = rangeWidth * f);
        } else {
            sValue = processMax;
            thumbSXLocation = 0;
        }
        if (lValue >= processMin && sValue <= processMax) {
            final float f = (lValue - processMin) / (processMax - processMin);
            // This runnable is queued after the low thumb's runnable, so invalidate runs once both
            // positions are set.
            post(() -> {
                thumbLXLocation = rangeWidth * f;
                invalidate();
            });
        } else {
            lValue = processMax;
            thumbLXLocation = rangeWidth;
            invalidate();
        }
    }

    public String getUnit() {
        return this.unit;
    }

    /**
     * Changes the unit located after the numerical value
     *
     * @param unit String
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    public float getProcessMin() {
        return this.processMin;
    }

    public float getProcessMax() {
        return this.processMax;
    }

    /**
     * 重写事件处理，处理滑块部分。
     *
     * @param event 触摸事件
     * @return bool
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The raw x is passed on to refresh and setWitchSideChange, which subtract the left
        // padding themselves.
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press point is the origin for the drag threshold and for tap detection on
                // release.
                mLastMotionY = event.getY();
                mLastMotionX = event.getX();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float yd = event.getY() - mLastMotionY;
                float xd = event.getX() - mLastMotionX;
                // The gesture counts as horizontal when |dx| − |dy| ≥ 4 px: dx 10, dy 5 starts a
                // drag, but dx 6, dy 5 is left to the parent.
                if (mIsBeingDragged || Math.abs(xd) - Math.abs(yd) >= 4) {
                    String msg = "自控件处理 " + Math.abs(yd) + " " + Math.abs(xd);
                    Log.i("on_move", msg);
                    mIsBeingDragged = true;
                    // The first qualifying move only chooses the thumb; later moves call refresh
                    // with flag 1, which tracks the finger without snapping.
                    if (isSChange || isLChange) {
                        // 已经选择小或大端，不用设置，直接刷新就行
                        refresh(x, 1);
                    } else {
                        setWitchSideChange(x);
                    }
                } else {
                    String msg = "父控件处理 " + Math.abs(yd) + " " + Math.abs(xd);
                    Log.i("on_move", msg);
                    // Allows the parent to intercept the gesture, and returning false keeps
                    // super.onTouchEvent from seeing this move.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release within 3 px of the press on both axes with no drag counts as a tap,
                // which selects the nearer thumb so the refresh below jumps it to the tap point.
                if (!mIsBeingDragged && (Math.abs(event.getY() - mLastMotionY) < 3 && Math.abs(event.getX() - mLastMotionX) < 3)) {
                    setWitchSideChange(x);//点击也可选择
                }
                // Flag 2 makes refresh snap the active thumb to the nearest tick.
                refresh(x, 2);//结束时四舍五入
                if (null != onProcessChangedListener) {
                    // Locale.ROOT keeps '.' as the decimal separator, so 24.96 is formatted as
                    // "25.0" before MyFloat.parseFloat reads it back.
                    float s = MyFloat.parseFloat(String.format(Locale.ROOT, "%.1f", sValue));
                    float l = MyFloat.parseFloat(String.format(Locale.ROOT, "%.1f", lValue));
                    // isSChange is read before it is reset below, so listeners learn whether the
                    // low thumb was the one moved.
                    onProcessChangedListener.onProgressChangeEnd(s, l, isSChange);
                }
                isSChange = false;
                isLChange = false;
                mIsBeingDragged = false;
                break;
        }
        // super.onTouchEvent still receives every event that is not handed to the parent.
        return super.onTouchEvent(event);
    }

    /**
     * 判断x坐标与两个thumb的距离
     *
     * @param x 触摸点横坐标
     */
    private void setWitchSideChange(float x) {
        // Uses the same left padding that onDraw translates by, so x becomes an offset along the
        // track.
        float paddingLeft = thumbWidth;
        if (showAlignText) {
            paddingLeft += textPaint.measureText(alignTextLeft);
        }
        x -= paddingLeft;
        isSChange = false;
        isLChange = false;
        // Left of the low thumb selects low, right of the high thumb selects high, and between
        // them the nearer thumb wins, with ties going to high. With thumbs at 100 and 300, x = 180
        // selects low (80 < 120).
        if (x < thumbSXLocation) {
            isSChange = true;
        } else {
            if (x > thumbLXLocation) {
                isLChange = true;
            } else {
                if (x - thumbSXLocation < (thumbLXLocation - x)) {
                    isSChange = true;
                } else {
                    isLChange = true;
                }
            }
        }
    }

    private void refresh(float x, int flag) {
        float paddingLeft = thumbWidth;
        if (showAlignText) {
            paddingLeft += textPaint.measureText(alignTextLeft);
        }
        float thumbLocation = x - paddingLeft;
        if (isSChange) {
            //大于左边xlocation 小于右边滑块lxlocation
            if (thumbLocation < 0) {
                thumbLocation = 0;
            }
            if (thumbLocation > thumbLXLocation) {
                thumbLocation = thumbLXLocation;
            }
            if (flag == 2) {//结束时四舍五入 归纳滑条所在点
                if (rangeSkip != 0 && showRange) {
                    // Tick spacing comes from textToDraw, which onDraw fills, so snapping relies
                    // on a previous draw. On a 780 px track with 5 ticks the spacing is 195, and
                    // 250 rounds to 1 × 195.
                    float part = rangeWidth / ((float) textToDraw.size() - 1);
                    thumbLocation = Math.round(thumbLocation / part) * part;
                }
            }
            thumbSXLocation = thumbLocation;

            if (isFloat) {
                // Maps the pixel offset back to a value, e.g. 195 / 780 × 100 + 0 = 25; without
                // isFloat the result is rounded to a whole number.
                sValue = thumbLocation / rangeWidth * (processMax - processMin) + processMin;
            } else {
                sValue = (float) Math.round(thumbLocation / rangeWidth * (processMax - processMin) + processMin);
            }
        } else {
            // Adding paddingLeft to both sides reduces this test to thumbLocation > rangeWidth, so
            // the high thumb stays within [thumbSXLocation, rangeWidth].
            if (thumbLocation + paddingLeft > paddingLeft + rangeWidth) {
                String msg = "超出边界";
                Log.i(TAG, msg);
                thumbLocation = rangeWidth;
            } else {
                String msg = "未超出边界";
                Log.i(TAG, msg);
            }
            if (thumbLocation < thumbSXLocation) {
                String msg = "thumbLocation < thumbSXLocation";
                Log.i(TAG, msg);
                thumbLocation = thumbSXLocation;
            }
            if (flag == 2) {//结束时四舍五入 归纳滑条所在点
                if (rangeSkip != 0 && showRange) {
                    float part = rangeWidth / ((float) textToDraw.size() - 1);
                    thumbLocation = Math.round(thumbLocation / part) * part;
                }
            }
            thumbLXLocation = thumbLocation;

            if (isFloat) {
                lValue = thumbLocation / rangeWidth * (processMax - processMin) + processMin;
            } else {
                lValue = Math.round(thumbLocation / rangeWidth * (processMax - processMin) + processMin);
            }
        }
        this.invalidate();
    }

    /**
     * 调用重写的invalidate方法
     */
    @Override
    public void invalidate() {
        // Only delegates to the superclass.
        super.invalidate();
    }

    /**
     * 重写绘制方法
     *
     * @param canvas 画布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //滑块位置尚未初始化
        if (thumbSXLocation == -1) {
            return;
        }
        /**
         * 分开滑块,根据位置重绘两个滑块
         */
        float paddingLeft = thumbWidth;
        // The x where the grey track ends, before any translation.
        float paddingRight = measureWidth - thumbWidth;
        if (showAlignText) {
            paddingLeft += textPaint.measureText(alignTextLeft);
            paddingRight = measureWidth - thumbWidth - textPaint.measureText(alignTextRight);
        }
        canvas.save();
        // Shifts everything down by one text line plus 5/7 of a thumb width, leaving room for the
        // value labels above the thumbs.
        canvas.translate(0, (textPaint.descent() - textPaint.ascent()) + thumbWidth * 5 / 7f);
        /**
         * 画底部灰色线条
         */
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        // The track is drawn at y = thumbWidth / 2, the same y as the thumb centres.
        canvas.drawLine(paddingLeft, (float) thumbWidth / 2, paddingRight, (float) thumbWidth / 2, linePaint);
        /**
         * 滑块两边文字
         */
        if (showAlignText) {
            // Subtracting (descent + ascent) / 2 from the track's y centres the side text
            // vertically on the track.
            canvas.drawText(alignTextLeft, 0, (float) thumbWidth / 2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            float alignRightLeft = measureWidth - textPaint.measureText(alignTextRight);
            canvas.drawText(alignTextRight, alignRightLeft, (float) thumbWidth / 2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
        canvas.restore();
        /**
         * 画两个滑块
         */
        canvas.save();
        // After translating by paddingLeft, the stored thumb offsets can be used directly as x
        // coordinates.
        canvas.translate(paddingLeft, (textPaint.descent() - textPaint.ascent()) + thumbWidth * 5 / 7f);
        /**
         * 画滑块中线条
         */
        linePaint.setColor(ContextCompat.getColor(getContext(), R.color.brand_color));
        canvas.drawLine(thumbSXLocation, (float) thumbWidth / 2, thumbLXLocation, (float) thumbWidth / 2, linePaint);
        /**
         * 画两个圆
         */
        //外框
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        // Each thumb is a grey disc covered by a white disc 2 px smaller in radius, which leaves a
        // 2 px grey ring.
        canvas.drawCircle(thumbSXLocation, (float) thumbWidth / 2, (float) thumbWidth / 2, linePaint);
        //白底
        linePaint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawCircle(thumbSXLocation, (float) thumbWidth / 2, (float) thumbWidth / 2 - 2, linePaint);
        //外框
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawCircle(thumbLXLocation, (float) thumbWidth / 2, (float) thumbWidth / 2, linePaint);
        //白底
        linePaint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawCircle(thumbLXLocation, (float) thumbWidth / 2, (float) thumbWidth / 2 - 2, linePaint);

        canvas.restore();
        /**
         * 滑块上方进度值显示
         */
        canvas.save();
        // The value labels sit one text line plus 1/7 thumb width down, which puts them above the
        // thumbs.
        canvas.translate(paddingLeft, (textPaint.descent() - textPaint.ascent()) + thumbWidth / 7f);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.title_2));
        textPaint.setTextSize(thumbWidth / 1.8f);
        String s_text;
        String l_text;
        if (isFloat) {
            s_text = String.format(Locale.ROOT, "%.1f", sValue);
            l_text = String.format(Locale.ROOT, "%.1f", lValue);
        } else {
            s_text = String.valueOf(Math.round(sValue));
            l_text = String.valueOf(Math.round(lValue));
        }
        // Half of each label's width, used to centre the label over its thumb.
        float sPaddingLeft = textPaint.measureText(s_text + unit) / 2;
        float lPaddingLeft = textPaint.measureText(l_text + unit) / 2;
        // When a thumb sits at its end of the range, its label is skipped and the other label is
        // drawn centred over its own thumb.
        if (sValue == processMin || lValue == processMax) {
            if (sValue != processMin) {
                canvas.drawText(s_text + unit, thumbSXLocation - sPaddingLeft, 0, textPaint);
            }
            if (lValue != processMax) {
                canvas.drawText(l_text + unit, thumbLXLocation - lPaddingLeft, 0, textPaint);
            }
        } else {
            // When this test says the labels would collide, they are drawn back to back: the low
            // label ends at the midpoint between the thumbs and the high label starts there.
            if (thumbLXLocation + sPaddingLeft - (thumbSXLocation - lPaddingLeft) < textPaint.measureText(s_text + unit) + textPaint.measureText(l_text + unit)) {
                canvas.drawText(s_text + unit, (thumbSXLocation + thumbLXLocation) / 2 - sPaddingLeft * 2, 0, textPaint);
                canvas.drawText(l_text + unit, (thumbSXLocation + thumbLXLocation) / 2, 0, textPaint);
            } else {
                canvas.drawText(s_text + unit, thumbSXLocation - sPaddingLeft, 0, textPaint);
                canvas.drawText(l_text + unit, thumbLXLocation - lPaddingLeft, 0, textPaint);
            }
        }
        canvas.restore();
        /**
         * 滑块下方划分段显示
         */
        if (showRange && rangeSkip != 0) {
            // Rebuilt on every draw, and refresh reads its size for snapping.
            textToDraw.clear();
            // Tick count is the range divided by the spacing, plus one, truncated: 0 to 100 with
            // spacing 25 gives 5 ticks, labelled OFF, 25.0 + unit, 50.0 + unit, 75.0 + unit, OFF.
            int rangeCount = (int) ((processMax - processMin) / rangeSkip + 1);
            for (int i = 0; i < rangeCount; i++) {
                if (i == 0 || i == rangeCount - 1) {
                    textToDraw.add("OFF");
                } else {
                    textToDraw.add(processMin + i * rangeSkip + unit);
                }
            }
            float part = rangeWidth / ((float) rangeCount - 1);
            canvas.save();
            textPaint.setColor(ContextCompat.getColor(getContext(), R.color.title_3));
            textPaint.setTextSize(thumbWidth / 1.8f);
            // Tick labels are placed at the bottom edge, one text size above measureHeight.
            canvas.translate(paddingLeft, measureHeight - textPaint.getTextSize());
            for (int i = 0; i < textToDraw.size(); i++) {
                float paddingLeft1 = i * part - textPaint.measureText(textToDraw.get(i)) / 2;
                float paddingRight1 = i * part + textPaint.measureText(textToDraw.get(i)) / 2;
                // A label whose right edge would pass measureWidth is moved left by the overshoot.
                if (thumbWidth + paddingRight1 > measureWidth) {
                    paddingLeft1 = paddingLeft1 - (thumbWidth + paddingRight1 - measureWidth);
                }
                canvas.drawText(textToDraw.get(i), paddingLeft1, (textPaint.descent() - textPaint.ascent()) / 2, textPaint);
            }
            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /**
         * 设置宽度
         */
        int specModeW = MeasureSpec.getMode(widthMeasureSpec);
        // Any mode other than EXACTLY, AT_MOST included, falls back to 90% of the screen width.
        if (specModeW == MeasureSpec.EXACTLY) {
            // We were told how big to be
            measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            //没有设置大小，则使用默认值
            measureWidth = (int) (screenWidth * 0.9f);
        }
        /**
         *  设置高度
         */
        int specModeH = MeasureSpec.getMode(heightMeasureSpec);
        if (specModeH == MeasureSpec.EXACTLY) {
            // We were told how big to be
            measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            //没有设置大小，则使用默认值
            if (showRange)
                measureHeight = (int) (thumbWidth + 2 * (textPaint.descent() - textPaint.ascent()) + (float) thumbWidth * 8 / 7);
            else
                measureHeight = (int) (thumbWidth + 1 * (textPaint.descent() - textPaint.ascent()) + (float) thumbWidth * 8 / 7);
        }
        setMeasuredDimension(measureWidth, measureHeight);
    }

    public interface OnProcessChangedListener {
        void onProgressChanged(int progress);

        /**
         * Receives both values formatted to one decimal and true when the low thumb was the one
         * moved.
         */
        void onProgressChangeEnd(float s_progress, float l_progress, boolean isSChange);
    }

    /**
     * Replaces any earlier listener; passing null stops the ACTION_UP callback.
     */
    public void setOnProgressChangedListener(OnProcessChangedListener onProcessChangedListener) {
        this.onProcessChangedListener = onProcessChangedListener;
    }

}
