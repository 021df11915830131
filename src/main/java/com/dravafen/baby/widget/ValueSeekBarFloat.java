/*
 * A horizontal seek bar for float values from a minimum to a maximum, with a labelled mark every
 * fixed step and a circular thumb, all drawn by hand. The range comes from XML attributes or
 * initData, and setValue turns a value into a thumb offset along the track. onMeasure stores the
 * width and height, which the offset and label maths both depend on. onDraw rebuilds the mark
 * labels on every pass, and touch handling reuses that label count to turn a finger position back
 * into a value. Listeners are told of each value while dragging and of the final value on release.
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

import com.dravafen.baby.utils.MyFloat;
import com.nordarel.baby.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ValueSeekBarFloat extends AppCompatSeekBar {
    private float processMax;//progress max
    private float processMin;//progress min
    private float value;
    private float rangeProcess;//range between two marks
    private String unit;
    private boolean showLightProgress;//Whether to display a light progress bar
    private boolean onlyShowSideValue;
    private float mLastMotionY;
    private float mLastMotionX;
    /**
     * The offset is measured from the left end of the track, which starts thumbWidth pixels in
     * from the view edge, so 0 is the minimum and measureWidth - 2 * thumbWidth is the maximum.
     */
    private float thumbXLocation = -1;//Current thumb location, -1 until first laid out
    private OnProcessChangedListener onProcessChangedListener;
    /**
     * Thumb diameter, taken as a fixed share of the screen width; it also sets the inset at each
     * track end, the stroke width and the text size.
     */
    private int thumbWidth;
    private Paint linePaint;//line paint
    private int screenWidth;//screen width
    private int measureWidth;
    private int measureHeight;
    private TextPaint textPaint;//font paint
    /**
     * Filled in onDraw; its size minus one is the number of intervals that touch handling divides
     * the track into.
     */
    List<String> textToDraw = new ArrayList<>();
    List<String> sideToDraw = new ArrayList<>();
    /**
     * Formats a computed value with one fractional digit, so dragged values keep at most one
     * decimal place.
     */
    private DecimalFormat df = new DecimalFormat("#.0");

    public ValueSeekBarFloat(Context context) {
        this(context, null);
    }

    public ValueSeekBarFloat(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValueSeekBarFloat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ValueSeekBarFloat);
        processMax = typedArray.getFloat(R.styleable.ValueSeekBarFloat_vsbf_max, 100);
        processMin = typedArray.getFloat(R.styleable.ValueSeekBarFloat_vsbf_min, 0);
        rangeProcess = typedArray.getFloat(R.styleable.ValueSeekBarFloat_vsbf_skip, 10);
        value = typedArray.getFloat(R.styleable.ValueSeekBarFloat_vsbf_value, 0);
        unit = typedArray.getString(R.styleable.ValueSeekBarFloat_vsbf_unit);
        showLightProgress = typedArray.getBoolean(R.styleable.ValueSeekBarFloat_vsbf_show_progress, false);
        onlyShowSideValue = typedArray.getBoolean(R.styleable.ValueSeekBarFloat_vsbf_only_show_side_value, false);
        // setValue runs only when XML gave a value; otherwise thumbXLocation stays -1 and nothing
        // is drawn until setValue, initData or a touch sets a position.
        boolean hasValue = typedArray.hasValue(R.styleable.ValueSeekBarFloat_vsbf_value);
        typedArray.recycle();

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        thumbWidth = (int) (screenWidth * 0.05787037037037037f);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setTextSize(thumbWidth / 2f);
        textPaint.setColor(Color.parseColor("#999999"));
        if (hasValue) {
            setValue(value);
        }
    }

    /**
     * Replaces the range and step, then passes the value through setValue, which rounds it and may
     * reset it to the minimum.
     */
    public void initData(float processMin, float processMax, float rangeProcess, String unit,float value) {
        this.processMin = processMin;
        this.processMax = processMax;
        this.rangeProcess = rangeProcess;
        this.unit = unit;
        this.value = value;
        setValue(value);
    }

    public void setValue(float value) {
        // Rounds to one decimal: 12.34 becomes 123.4, rounds to 123, then 12.3.
        value = Math.round(value * 10)/10f;
        if (value >= processMin && value <= processMax) {
            this.value = value;
            // Example: min 0, max 100, value 25 gives 0.25; with measureWidth 1000 and thumbWidth
            // 50 the track is 900 px, so the thumb sits at 225.
            final float percent = (value - processMin) / (processMax - processMin);
            // Posting defers the offset computation to the UI thread queue, so it reads
            // measureWidth when the runnable runs rather than at call time.
            post(new Runnable() {
                @Override
                public void run() {
                    thumbXLocation = (measureWidth - thumbWidth * 2) * percent;
                    invalidate();
                }
            });
        } else {
            // An out-of-range value is not clamped to the nearer end; it always resets to the
            // minimum, and the thumb moves at once without posting.
            this.value = processMin;
            thumbXLocation = 0;
            invalidate();
        }
    }

    public float getValue() {
        return value;
    }

    public void setSideToDraw(List<String> sideToDraw) {
        this.sideToDraw = sideToDraw;
        invalidate();
    }

    private boolean mIsBeingDragged = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        int actionMasked = event.getAction();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = event.getY();
                mLastMotionX = event.getX();
                //根据垂直和水平方向的滑动距离判断是否拦截事件
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float yDiff = event.getY() - mLastMotionY;
                final float xDiff = event.getX() - mLastMotionX;
                // Until a drag has started, a move whose horizontal distance beats the vertical by
                // less than 4 px is given up so a scrolling parent can take it; once dragging
                // begins, later moves are never tested again.
                final boolean tag = !mIsBeingDragged && Math.abs(xDiff) - Math.abs(yDiff) < 4f;
                if (tag) {
                    getParent().requestDisallowInterceptTouchEvent(false);//不拦截，交由父控件处理（例如scrollview）
                    return false;
                }
                mIsBeingDragged = true;
                // The local value shadows the field, and the field is not updated by dragging, so
                // getValue keeps the last value given to setValue.
                float value = checkBoundsAndInvalidate(x);
                if (onProcessChangedListener != null) {
                    onProcessChangedListener.onProgressChanged(value);
                }
                break;
            case MotionEvent.ACTION_UP:
                float endValue = checkBoundsAndInvalidate(x);

                if (onProcessChangedListener != null) {
                    onProcessChangedListener.onProgressChangeEnd(endValue);
                }
                mIsBeingDragged = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    private float checkBoundsAndInvalidate(float x) {
        float value;
        // Example: labels 0 to 100 in steps of 10 give 11 labels and 10 intervals; with a 900 px
        // track each interval is 90 px.
        float tickInterval = (measureWidth - thumbWidth * 2f) / (textToDraw.size() - 1);

        // The rate counts intervals from the left end: a touch at x = 320 with thumbWidth 50 gives
        // 270 / 90 = 3.
        float rate = (x - thumbWidth) / tickInterval;
        // This equals x - thumbWidth, so the thumb follows the finger exactly and is not snapped
        // to a mark.
        thumbXLocation = tickInterval * rate;
        if (thumbXLocation > measureWidth - thumbWidth * 2) {
            //Boundary judgment
            thumbXLocation = measureWidth - thumbWidth * 2;
            value = processMax;
        } else if (thumbXLocation < 0) {
            thumbXLocation = 0;
            value = processMin;
        } else {
            // Continuing the example, rate 3 gives 0 + 10 * 3 = 30; a fractional rate gives a
            // value between marks, rounded to one decimal.
            value = MyFloat.parseFloat(df.format(processMin + rangeProcess * rate));
        }
        invalidate();
        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // -1 means no position has been set yet, so nothing at all is drawn, labels included.
        if (thumbXLocation == -1) {
            return;
        }

        //Draw gray background
        linePaint.setStrokeWidth(thumbWidth * .08f);
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        canvas.save();
        canvas.drawLine(thumbWidth, thumbWidth / 2f, measureWidth - thumbWidth, thumbWidth / 2f, linePaint);
        if (showLightProgress) {
            //If you need to light the progress bar
            linePaint.setColor(ContextCompat.getColor(getContext(), R.color.brand_color));
            // The highlighted part runs from the track start to the thumb centre, because the
            // thumb is drawn after shifting by thumbWidth.
            canvas.drawLine(thumbWidth, thumbWidth / 2f, thumbXLocation + thumbWidth, thumbWidth / 2f, linePaint);
        }
        canvas.restore();

        //Draw thumb
        canvas.save();
        canvas.translate(thumbWidth, 0);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawCircle(thumbXLocation, thumbWidth / 2f, thumbWidth / 2f, linePaint);
        linePaint.setColor(Color.parseColor("#FFFFFF"));
        // A white circle 2 px smaller drawn over the grey one leaves a thin grey ring as the thumb
        // outline.
        canvas.drawCircle(thumbXLocation, thumbWidth / 2f, thumbWidth / 2f - 2, linePaint);
        canvas.restore();

        /*
           to draw the text
         */
        textToDraw.clear();
        // The label count is truncated: min 0, max 100, step 30 gives 3.33 + 1, so 4 labels (0,
        // 30, 60, 90) and the maximum gets no label.
        int tick = (int) ((processMax - processMin) / rangeProcess + 1);
        for (int i = 0; i < tick; i++) {
            if (!TextUtils.isEmpty(unit) && i == tick - 1) {
                //Add unit when last one
                textToDraw.add((processMin + i * rangeProcess) + unit);
            } else {
                textToDraw.add(String.valueOf(processMin + i * rangeProcess));
            }
        }

        float tickInterval = (measureWidth - thumbWidth * 2f) / (tick - 1);

        canvas.save();
        // Labels are drawn in a band whose top is one text size above the bottom of the view.
        canvas.translate(thumbWidth, measureHeight - textPaint.getTextSize());
        if (onlyShowSideValue && sideToDraw.size() > 1) {
            float startX = -textPaint.measureText(sideToDraw.get(0)) / 2;
            // The right side label is placed so its right edge ends half a thumb width short of
            // the view's right edge.
            float endX = measureWidth - thumbWidth * 1.5f - textPaint.measureText(sideToDraw.get(1));
            canvas.drawText(sideToDraw.get(0), startX, ((textPaint.descent() - textPaint.ascent()) / 2), textPaint);
            canvas.drawText(sideToDraw.get(1), endX, ((textPaint.descent() - textPaint.ascent()) / 2), textPaint);
        } else {
            for (int i = 0; i < textToDraw.size(); i++) {
                float startX = tickInterval * i;
                startX -= textPaint.measureText(textToDraw.get(i)) / 2;

                float endX = tickInterval * i + textPaint.measureText(textToDraw.get(i)) / 2;
                // A centred label that would pass the right edge of the view is moved left by the
                // overflow; labels at the left edge are not moved.
                if (thumbWidth + endX > measureWidth) {
                    //Boundary judgment
                    startX -= thumbWidth + endX - measureWidth;
                }
                // With onlyShowSideValue set but fewer than two side strings supplied, only the
                // first and last generated labels are drawn.
                if (!onlyShowSideValue || i == 0 || i == textToDraw.size() - 1)
                    canvas.drawText(textToDraw.get(i), startX, ((textPaint.descent() - textPaint.ascent()) / 2), textPaint);
            }
        }
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            // Without an exact width, the bar takes 90 percent of the screen width.
            measureWidth = (int) (screenWidth * 0.9f);
        }
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            // Default height: the thumb, one line of text, and a gap of three sevenths of a thumb
            // width.
            measureHeight = (int) (thumbWidth + (textPaint.descent() - textPaint.ascent()) + thumbWidth * 3 / 7f);
        }
        setMeasuredDimension(measureWidth, measureHeight);
    }

    public void setOnProgressChangedListener(OnProcessChangedListener listener) {
        onProcessChangedListener = listener;
    }

    /**
     * onProgressChanged fires on each accepted drag move; onProgressChangeEnd fires on finger up,
     * even when no drag move came before it.
     */
    public interface OnProcessChangedListener {
        void onProgressChanged(float process);

        void onProgressChangeEnd(float process);
    }
}
