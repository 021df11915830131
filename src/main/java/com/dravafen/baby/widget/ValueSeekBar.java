/*
 * Draws a stepped slider from scratch on top of AppCompatSeekBar: a grey track, an optional
 * brand-coloured filled part, a round thumb and a row of labels from the minimum to the maximum in
 * fixed steps. The range comes from layout attributes or initData, and setValue places the thumb
 * proportionally once the width is known. Touches snap the thumb to the nearest tick and report
 * the tick's value to the listener while dragging and again on release. onDraw rebuilds the label
 * list on every pass, and the touch code uses that list's size as the tick count, so touch
 * handling depends on a prior draw. Thumb positions are offsets from the track start, which lies
 * thumbWidth in from the left edge.
 */
package com.dravafen.baby.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.nordarel.baby.R;

import java.util.ArrayList;
import java.util.List;

public class ValueSeekBar extends AppCompatSeekBar {
    private static final String TAG = "ValueSeekBar";
    /**
     * Thumb offset from the track start; -1 means not placed yet, and onDraw then skips its
     * drawing.
     */
    private float thumbXLocation = -1;
    /**
     * Index of the tick the thumb last snapped to.
     */
    private int index = 0;
    /**
     * Label per tick, rebuilt in onDraw; its size is the tick count used when snapping touches.
     */
    List<String> textToDraw = new ArrayList<>();
    private int measureWidth;
    private int measureHeight;
    private float mLastMotionX;
    private float mLastMotionY;
    /**
     * Set once a move is mostly horizontal; until then moves can be handed back to the parent.
     */
    private boolean mIsBeingDragged = false;
    /**
     * Thumb offset at the last accepted redraw, compared in invalidate to skip repaints that would
     * not move the thumb.
     */
    private float refreshThumbSXLocation = -1;
    private OnProcessChangedListener onProcessChangedListener;
    private int processMin;
    /**
     * Inclusive range ends; labels step from processMin by rangeProcess.
     */
    private int processMax;
    private int rangeProcess;
    private int value;
    private String unit;
    private int screenWidth;
    private int thumbWidth;
    private Paint linePaint;
    private TextPaint textPaint;

    public interface OnProcessChangedListener {
        /**
         * 滑动中数值改变回调
         *
         * @param currentProcess 当前滑动的数值
         */
        void onProgressChanged(int currentProcess);

        /**
         * 滑动结束数值改变回调
         *
         * @param currentProcess 最终的滑动数值
         */
        void onProgressChangeEnd(int currentProcess);
    }
    private boolean showLightProgress, onlyShowSideValue;
    public ValueSeekBar(Context context) {
        this(context, null);
    }

    public ValueSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValueSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ValueSeekBar);
        processMin = array.getInt(R.styleable.ValueSeekBar_min, 0);
        processMax = array.getInt(R.styleable.ValueSeekBar_max, 100);
        rangeProcess = array.getInt(R.styleable.ValueSeekBar_skip, 10);
        value = array.getInt(R.styleable.ValueSeekBar_value, 0);
        unit = array.getString(R.styleable.ValueSeekBar_unit);
        showLightProgress = array.getBoolean(R.styleable.ValueSeekBar_show_progress, false);
        onlyShowSideValue = array.getBoolean(R.styleable.ValueSeekBar_only_show_side_value, false);
        array.recycle();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        // The thumb diameter is a fixed fraction of the screen width, e.g. 62 px on a 1080 px wide
        // screen; the track inset, label text size and default height all derive from it.
        thumbWidth = (int) (screenWidth * 0.05787037f);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStyle(Paint.Style.FILL);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setTextSize(thumbWidth / 2f);
        textPaint.setColor(Color.parseColor("#999999"));
        setValue(value);
    }

    /**
     * 初始化起始值、结束值
     *
     * @param processMin   开始值
     * @param processMax   结束值
     * @param rangeProcess 每个刻度值的间隔
     * @param unit         最后一格的单位，可以为null
     */
    public void initData(int processMin, int processMax, int rangeProcess, String unit, int value) {
        this.processMin = processMin;
        this.processMax = processMax;
        this.rangeProcess = rangeProcess;
        this.unit = unit;
        this.value = value;
        setValue(this.value);
    }

    /**
     * 设置数值
     *
     * @param value 要设置的数值，需在initData时设置的范围内
     */
    public void setValue(int value) {
        // An out-of-range value falls back to processMin with the thumb at the track start, drawn
        // at once instead of after layout.
        if (value < processMin || value > processMax) {
            this.value = processMin;
            thumbXLocation = 0;
            invalidate();
            return;
        }
        this.value = value;
        // Fraction of the range, e.g. 25 in 0..100 gives 0.25.
        float xLocation = (float) (value - processMin) / (processMax - processMin);
        // Posted so the offset is computed after measurement sets measureWidth; with width 1000
        // and thumb 62 the 0.25 above becomes (1000 - 124) * 0.25 = 219.
        post(() -> {
            thumbXLocation = (measureWidth - 2 * thumbWidth) * xLocation;
            invalidate();
        });
    }


    /**
     * 获取当前数值
     */
    public int getValue() {
        return value;
    }

    /**
     * @param ev the motion event being processed
     */
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mLastMotionY = ev.getY();
                mLastMotionX = ev.getX();
                mIsBeingDragged = false;
                // 将事件交接给自己的onTouchEvent处理
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float yDiff = ev.getY() - mLastMotionY;
                final float xDiff = ev.getX() - mLastMotionX;
                // 若已经拖动，则将事件交给自己的onTouchEvent
                if (mIsBeingDragged) {
                    checkBoundsAndInvalidate(ev.getX(), false);
                    break;
                }

                // 若是滑动，则将事件交给父容器，自己的onTouchEvent不处理
                if (Math.abs(xDiff) - Math.abs(yDiff) < 4) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }

                mIsBeingDragged = true;
                checkBoundsAndInvalidate(ev.getX(), false);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 如果已经拖动，则将事件交给自己的onTouchEvent
                if (mIsBeingDragged || (Math.abs(ev.getY() - mLastMotionY) < 3 && Math.abs(ev.getX() - mLastMotionX) < 3)) {
                    checkBoundsAndInvalidate(ev.getX(), true);
                }

                mIsBeingDragged = false;
                break;
        }

        // The base SeekBar still receives every event this method does not return early from.
        return super.onTouchEvent(ev);
    }


    /**
     * check the bound of the thumb first,then invalidate itself to give a new draw
     */
    private void checkBoundsAndInvalidate(float trackX, boolean isTouchUp) {
        // first, check the bound of the thumb
        thumbXLocation = trackX;
        // Track length split into one part per gap between ticks, e.g. 11 labels on an 876 px
        // track give 87.6 px.
        float singlePartWidth = (measureWidth - 2 * thumbWidth) / (textToDraw.size() - 1f);
        // Touch x is shifted by the track inset before rounding to the nearest tick: x 300 gives
        // (300 - 62) / 87.6 = 2.72, so index 3, offset 262.8 and value 3 * 10 + 0 = 30.
        index = Math.round((thumbXLocation - thumbWidth) / singlePartWidth);
        thumbXLocation = index * singlePartWidth;
        int realProcess = rangeProcess * index + processMin;

        // Touches before the start or past the end of the track clamp to the first or last tick
        // and report processMin or processMax.
        if (thumbXLocation < 0) {
            thumbXLocation = 0;
            realProcess = processMin;
        } else if (thumbXLocation > measureWidth - 2 * thumbWidth) {
            thumbXLocation = (textToDraw.size() - 1f) * singlePartWidth;
            realProcess = processMax;
        } else {
            invalidate();
        }

        if (onProcessChangedListener != null) {
            if (isTouchUp) {
                onProcessChangedListener.onProgressChangeEnd(realProcess);
            } else {
                onProcessChangedListener.onProgressChanged(realProcess);
            }
        }
    }

    @Override
    public void invalidate() {
        // Skips the repaint when the thumb has not moved since the last accepted one, which also
        // drops repeated calls while a drag stays on one tick.
        if (thumbXLocation == refreshThumbSXLocation) {
            return;
        }
        refreshThumbSXLocation = thumbXLocation;
        super.invalidate();
    }

    /**
     * 绘制seekBar
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing of the custom drawing appears until the thumb has been placed.
        if (thumbXLocation == -1) return;
        linePaint.setStrokeWidth(thumbWidth * 0.08f);
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        canvas.save();
        // Track runs at thumb mid-height from thumbWidth to the width minus thumbWidth, leaving
        // room for half a thumb beyond each end.
        canvas.drawLine(thumbWidth, (float) thumbWidth / 2, measureWidth - thumbWidth, (float) thumbWidth / 2, linePaint);
        if (showLightProgress) {
            linePaint.setColor(ContextCompat.getColor(getContext(), R.color.brand_color));
            canvas.drawLine(thumbWidth, (float) thumbWidth / 2, thumbXLocation + thumbWidth, (float) thumbWidth / 2, linePaint);
        }
        canvas.restore();
        //draw the indicator
        canvas.save();
        // Shifting by the inset lets the thumb be drawn straight at its offset from the track
        // start.
        canvas.translate(thumbWidth, 0);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        // A grey disc under a white disc 2 px smaller in radius leaves a thin grey ring as the
        // thumb's outline.
        canvas.drawCircle(thumbXLocation, (float) thumbWidth / 2, (float) thumbWidth / 2, linePaint);
        linePaint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawCircle(thumbXLocation, (float) thumbWidth / 2, (float) thumbWidth / 2 - 2, linePaint);
        canvas.restore();
        //draw bottom indicator value
        textToDraw.clear();
        // Tick count including both ends, e.g. 0 to 100 in steps of 10 gives 11.
        int scaleNumber = (processMax - processMin) / rangeProcess + 1;
        for (int i = 0; i < scaleNumber; i++) {
            // The unit, when given, is appended only to the last label.
            if (!TextUtils.isEmpty(unit) && i == (scaleNumber - 1)) {
                textToDraw.add((processMin + i * rangeProcess) + unit);
                continue;
            }
            textToDraw.add(String.valueOf(processMin + i * rangeProcess));
        }
        float singlePartWidth = (measureWidth - 2 * thumbWidth) / (scaleNumber - 1f);
        canvas.save();
        canvas.translate(thumbWidth, measureHeight - textPaint.getTextSize());
        for (int i = 0; i < textToDraw.size(); i++) {
            // Each label is centred under its tick.
            float textX = i * singlePartWidth - textPaint.measureText(textToDraw.get(i)) / 2;
            float right = i * singlePartWidth + textPaint.measureText(textToDraw.get(i)) / 2;
            // A label that would pass the right edge of the view is moved left by the overflow.
            if (thumbWidth + right > measureWidth) {
                textX -= thumbWidth + right - measureWidth;
            }
            // With only the end values shown, middle labels are skipped, though their positions
            // are still computed.
            if (onlyShowSideValue&&i!=0&&i!=textToDraw.size()-1){
               continue;
            }
            canvas.drawText(textToDraw.get(i), textX, (textPaint.descent() - textPaint.ascent()) / 2, textPaint);
        }
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidthMode = MeasureSpec.getMode(widthMeasureSpec);

        if (measureWidthMode == MeasureSpec.EXACTLY) {
            measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            // Without an exact width the view takes 90% of the screen width.
            measureWidth = (int) (screenWidth * 0.9f);
        }

        int measureHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (measureHeightMode == MeasureSpec.EXACTLY) {
            measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            // Default height fits the thumb, one line of label text and three sevenths of a thumb
            // as spacing.
            measureHeight = (int) (thumbWidth + (textPaint.descent() - textPaint.ascent()) + 3 * thumbWidth / 7f);
        }
        setMeasuredDimension(measureWidth, measureHeight);
    }

    public void setOnProgressChangedListener(OnProcessChangedListener listener) {
        onProcessChangedListener = listener;
    }


}
