/*
 * Draws and drives a two-handle range selector over a horizontal band, mapping each handle's x
 * position to a whole value between processMin and processMax. setsValue, called from the
 * constructor and from initData, turns values into positions, posting the work so it reads the
 * size recorded by onSizeChanged. Touches go from dispatchTouchEvent to refresh, which picks the
 * nearer handle on press, clamps it so the handles never cross, and recomputes its value. onDraw
 * paints the outlined band, two filled tabs with arrow bitmaps and, while dragging, a bubble with
 * the dragged handle's value as a clock time between timeLeft and timeRight; release reports both
 * values to the listener.
 */
package com.dravafen.baby.camera.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.dravafen.baby.camera.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VideoRangeSelectSeekBar extends View {
    /**
     * Time bounds in seconds, since onDraw multiplies by 1000 to build a Date, onto which
     * processMin..processMax is mapped for the bubble text and the select-time getters.
     */
    private int timeLeft;
    private int timeRight;

    public interface OnProcessChangedListener {
        void onProgressChanged(int progress);

        void onProgressChangeEnd(float sValue, float lValue);
    }

    private Paint linePaint;
    /**
     * Left and right handle x positions in pixels; -1 means not yet placed, and onDraw draws
     * nothing until the left one is set.
     */
    private float thumbSXLocation = -1;
    private float thumbLXLocation = -1;
    private Bitmap leftMoveBt;
    private Bitmap rightMoveBt;
    private TextPaint textPaint;
    private boolean autoScroll = false;
    List<String> textToDraw = new ArrayList<String>();
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.ROOT);
    /**
     * true: 绘制左边时间值，反之右边时间值
     */
    private boolean drawLeftValue = true;
    /**
     * true: 绘制左边右边时间值(前提是拖动slider时绘制该值true)，反之不绘制
     */
    private boolean drawTopValue = false;

    /**
     * S（slider） Change?
     */
    private boolean isSChange = false;
    private boolean isLChange = false;
    private int processMin = 0;
    private int processMax = 100;
    private int rangeProcess = 100;
    /**
     * 起始值
     */
    private float sValue = 30;
    /**
     * 结束值
     */
    private float lValue = 70;
    private String unit = "";

    private OnProcessChangedListener onProcessChangedListener;
    /**
     * Zero until onSizeChanged runs; every position/value conversion divides by measureWidth -
     * thumbWidth.
     */
    private int measureWidth;
    private int measureHeight;
    private int screenWidth;
    private int thumbWidth;

    public VideoRangeSelectSeekBar(Context context) {
        this(context, null);
    }

    public VideoRangeSelectSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoRangeSelectSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        autoScroll = false;

        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        // With thumbWidth 0, every half-width offset in the touch and drawing math adds nothing,
        // and this text size is replaced by h/6 in onSizeChanged.
        thumbWidth =   0;
        //init paint
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(ContextCompat.getColor(getContext(), R.color.brand_color));
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setTextSize((float) thumbWidth / 2);
        textPaint.setColor(Color.parseColor("#999999"));
        leftMoveBt = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_move_left);
        rightMoveBt = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_move_right);
        setsValue(sValue, lValue);
    }

    /**
     * Stores the fields before setsValue runs because setsValue positions the handles from the
     * fields and uses its arguments only for the range tests. Example: initData(0, 100, 100, "",
     * 20, 80) on a 400 px wide view posts handles at 80 and 320.
     */
    public void initData(int processMin, int processMax, int rangeProcess, String unit, int sValue, int lValue) {
        this.processMin = processMin;
        this.processMax = processMax;
        this.rangeProcess = rangeProcess;
        this.unit = unit;
        this.sValue = sValue;
        this.lValue = lValue;
        setsValue(sValue, lValue);
    }

    // Only clamps the stored values against the range and repositions the thumbs
    public void setsValue(float sValue, float lValue) {
        if (sValue < processMin) {
            this.sValue = processMin;
        }
        if (lValue > processMax) {
            this.lValue = processMax;
        }

        if (this.sValue < processMin || this.sValue > processMax) {
            this.sValue = processMin;
            thumbSXLocation = 0;
            invalidate();
        } else {
            // Value 30 in 0..100 gives rate 0.3, so x 150 on a 500 px track; processMax must
            // exceed processMin or this divides by zero. The position is computed inside post,
            // reading measureWidth when the runnable runs rather than now.
            final float rate = ((float) this.sValue - processMin) / (processMax - processMin);
            post(() -> {
                thumbSXLocation = (measureWidth - thumbWidth) * rate;
                invalidate();
            });
        }

        if (this.lValue < processMin || this.sValue > processMax) {
            this.lValue = processMax;
            thumbLXLocation = measureWidth - thumbWidth;
            invalidate();
        } else {
            final float rate = ((float) this.lValue - processMin) / (processMax - processMin);
            post(() -> {
                thumbLXLocation = (measureWidth - thumbWidth) * rate;
                invalidate();
            });
        }


    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch event turns the bubble on; only ACTION_UP turns it off again.
        drawTopValue = true;
        float progressBubbleX = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // refresh returns true only for a press more than 40 px outside both handles;
                // returning false then declines the gesture, so its later events do not reach this
                // view.
                if (refresh(progressBubbleX, MotionEvent.ACTION_DOWN)) {
                    return false;
                } else {
                    // Stops a scrolling parent from taking over the drag, then applies the press
                    // as a move so the chosen handle jumps to the finger at once.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    refresh(progressBubbleX, MotionEvent.ACTION_MOVE);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                refresh(progressBubbleX, MotionEvent.ACTION_MOVE);
                break;
            case MotionEvent.ACTION_UP:
                refresh(progressBubbleX, MotionEvent.ACTION_UP);
                if (onProcessChangedListener != null) {
                    onProcessChangedListener.onProgressChangeEnd(sValue, lValue);
                }
                drawTopValue = false;
                break;
        }
        invalidate();
        return true;
    }

    private boolean refresh(float progressBubbleX, int action) {
        drawLeftValue = true;
        progressBubbleX -= thumbWidth / 2.0F;
        if (action == MotionEvent.ACTION_DOWN) {
            isSChange = false;
            isLChange = false;

            // The 40 px slack matches the tab drawn beside each handle in onDraw, so pressing a
            // tab still grabs it. Otherwise the nearer handle wins and ties go to the right one:
            // with handles at 100 and 300, a touch at 180 gives 80 < 120, so the left handle
            // moves.
            if (progressBubbleX + 40 < thumbSXLocation) {
                return true;
            } else if (progressBubbleX > thumbLXLocation + 40) {
                return true;
            } else if (progressBubbleX - thumbSXLocation < thumbLXLocation - progressBubbleX) {
                isSChange = true;
            } else {
                isLChange = true;
            }
        }
        if (isSChange) {
            // The left handle is kept between 0 and the right handle's position, so the two can
            // meet but never cross.
            if (progressBubbleX < 0) {
                progressBubbleX = 0;
            }
            if (progressBubbleX > thumbLXLocation) {
                progressBubbleX = thumbLXLocation;
            }
            //autoScroll
            if (action == MotionEvent.ACTION_UP && autoScroll) {
                // Snaps on release to the nearest of textToDraw.size() - 1 equal steps; a 500 px
                // track with 6 labels has step 100, so 180 becomes 200.
                float shan = (float) (measureWidth - thumbWidth) / (textToDraw.size() - 1);
                progressBubbleX = (float) Math.round((float) progressBubbleX / shan) * shan;
            }
            thumbSXLocation = progressBubbleX;
            float rate = progressBubbleX / (measureWidth - thumbWidth);
            // Maps back to a whole value: x 150 on a 500 px track over 0..100 gives rate 0.3 and
            // sValue 30.
            sValue = Math.round(rate * (processMax - processMin) + processMin);
        } else {
            drawLeftValue = false;
            // The right handle is clamped to the track end and to the left handle's current
            // position.
            if (progressBubbleX + thumbWidth > measureWidth) {
                progressBubbleX = measureWidth - thumbWidth;
            }
            if (progressBubbleX < thumbSXLocation) {
                progressBubbleX = thumbSXLocation;
            }
            //autoScroll
            if (action == MotionEvent.ACTION_UP && autoScroll) {
                float shan = (float) (measureWidth - thumbWidth) / (textToDraw.size() - 1);
                progressBubbleX = (float) Math.round((float) progressBubbleX / shan) * shan;
            }
            thumbLXLocation = progressBubbleX;
            float rate = progressBubbleX / (measureWidth - thumbWidth);
            lValue = Math.round(rate * (processMax - processMin) + processMin);
        }
        invalidate();
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing until setsValue's posted runnable or a touch has placed the left handle.
        if (thumbSXLocation == -1) {
            return;
        }
        canvas.save();
        linePaint.setStrokeWidth(6);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(ContextCompat.getColor(getContext(), R.color.brand_color));
        // The band's vertical bounds are fixed fractions of the view height, inset by half the 6
        // px stroke so the outline stays inside them; the outline reaches 40 px past each handle
        // to enclose the tabs.
        float top    = (0.36585367f) * (float) measureHeight + linePaint.getStrokeWidth() / 2;
        float bottom = (float) measureHeight - 19 * (float) measureHeight / 82 - linePaint.getStrokeWidth() / 2;
        canvas.drawRoundRect(new RectF(thumbSXLocation + (float) thumbWidth / 2 - 40, top, thumbLXLocation + (float) thumbWidth / 2 + 40, bottom), 15, 15, linePaint);
        canvas.restore();

        canvas.save();
        linePaint.setStyle(Paint.Style.FILL);
        // Corner radii come in x/y pairs clockwise from top-left, so this rounds only the left
        // tab's outer corners; the array below rounds only the right tab's right corners.
        float[]     shan     = new float[]{15, 15, 0, 0, 0, 0, 15, 15};
        Path        shanPath = new Path();
        shanPath.addRoundRect(new RectF(thumbSXLocation + (float) thumbWidth / 2 - 40, 0.36585367f * (float) measureHeight, thumbSXLocation + (float) thumbWidth / 2, (float) measureHeight - (float) measureHeight * 19 / 82), shan, Path.Direction.CW);
        canvas.drawPath(shanPath, linePaint);
        canvas.restore();

        canvas.save();
        linePaint.setStyle(Paint.Style.FILL);
        shan = new float[]{0, 0, 15, 15, 15, 15, 0, 0};
        shanPath = new Path();
        shanPath.addRoundRect(new RectF(thumbLXLocation + (float) thumbWidth / 2, 0.36585367f * (float) measureHeight, thumbLXLocation + (float) thumbWidth / 2 + 40, (float) measureHeight - (float) measureHeight * 19 / 82), shan, Path.Direction.CW);
        canvas.drawPath(shanPath, linePaint);
        canvas.restore();

        canvas.save();
        // Centers each arrow bitmap vertically in the band and insets it 5 px from its tab's outer
        // edge.
        float center  = ((float) (bottom - top - leftMoveBt.getHeight()) / 2);
        canvas.drawBitmap(leftMoveBt, thumbSXLocation + (float) thumbWidth / 2 - 40 + 5, top + center, linePaint);
        canvas.drawBitmap(rightMoveBt, thumbLXLocation + (float) thumbWidth / 2 + 40 - 5 - rightMoveBt.getWidth(), top + center, linePaint);
        canvas.restore();


        if (drawTopValue) {
            // With range 0..100, timeLeft 3600 and timeRight 7200, value 50 gives 5400 seconds.
            // Multiplying by 1000 gives epoch milliseconds, which the formatter prints in its
            // default time zone.
            final int lValue = (int)(timeLeft + (double) this.lValue / (processMax - processMin) * (timeRight - timeLeft));
            final int sValue = (int)(timeLeft + (double) this.sValue / (processMax - processMin) * (timeRight - timeLeft));

            String lValueStr = simpleDateFormat.format(new Date(lValue * 1000L));
            String sValueStr = simpleDateFormat.format(new Date(sValue * 1000L));

            textPaint.setTextSize(measureHeight / 6f);
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(ContextCompat.getColor(getContext(), R.color.title_2));
            // The bubble width comes from a fixed sample string so it does not change with the
            // digits shown; the bubble is centered between the handles and padded 40 px on each
            // side.
            float textWidth  = textPaint.measureText("12:00:00");
            float textHeight = textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent;

            float centerX = (thumbSXLocation + thumbLXLocation + thumbWidth) / 2 - textWidth / 2;
            RectF rectF = new RectF(centerX - 40, 0, textWidth + centerX + 40, textHeight);
            canvas.drawRoundRect(rectF, 10, 10, linePaint);
            textPaint.setColor(ContextCompat.getColor(getContext(), R.color.white_always));
            canvas.drawText(drawLeftValue ? sValueStr : lValueStr, centerX, rectF.centerY() + (textHeight / 2 - textPaint.getFontMetrics().descent), textPaint);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The new size feeds the position/value math; on every size change the bitmaps are
        // rescaled to a fixed 20 x 56 px, whatever the view height.
        measureWidth = w;
        measureHeight = h;
        textPaint.setTextSize((float) h / 6);
        leftMoveBt = Bitmap.createScaledBitmap(leftMoveBt, 20, 56, false);
        rightMoveBt = Bitmap.createScaledBitmap(rightMoveBt, 20, 56, false);
    }

    public void setOnProgressChangedListener(OnProcessChangedListener onProcessChangedListener) {
        this.onProcessChangedListener = onProcessChangedListener;
    }

    public void setTimeScale(int timeLeft, int timeRight) {
        this.timeLeft = timeLeft;
        this.timeRight = timeRight;

        invalidate();
    }

    public long getLeftSelectTime() {
        final int value = timeLeft;
        // Same mapping as the bubble, truncated to a long: sValue 25 in 0..100 with bounds 0..400
        // returns 100.
        return (long)(value + (double) sValue / (processMax - processMin) * (timeRight - value));
    }

    public long getRightSelectTime() {
        final int value = timeLeft;
        return (long)(value + (double) lValue / (processMax - processMin) * (timeRight - value));
    }

    /**
     * Lets a caller show or hide the bubble outside a drag; the next touch sets it to true
     * regardless.
     */
    public void setDrawTopValue(boolean drawTopValue) {
        this.drawTopValue = drawTopValue;
        invalidate();
    }
}
