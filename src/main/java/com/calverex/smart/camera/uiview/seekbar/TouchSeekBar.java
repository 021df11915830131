/*
 * Draws a horizontal seek bar with a filled progress line, a background line and a round thumb,
 * and turns touches into an integer progress value. Touch handling converts the finger's x into
 * progress with calculProgress() and stores it through setProgress(), which clamps it and
 * invalidates. draw() then converts the value back to the thumb's x with getCx(). Listeners get
 * onProgress() on each move and onProgressChanged() once on release or cancel. The width must be
 * at least twice pointRadius, or getCx() throws while drawing.
 */
package com.calverex.smart.camera.uiview.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calverex.smart.ipc.camera.ui.R;

/**
 * A horizontal seek bar. The thumb centre moves over the width minus one radius at each end, so
 * progressMin sits at x = pointRadius and progressMax sits at x = width - pointRadius.
 */
public class TouchSeekBar extends View {
    private static final String TAG = "TouchSeekBar";
    private int pointRadius = DEFAULT_POINT_RADIUS;
    /**
     * Holds a color resource id, not a color value; draw() resolves it through
     * getResources().getColor(), as it does pointStrokeColor and bglineClor, whereas
     * progressLineColor holds a ready ARGB value.
     */
    private int pointColor = R.color.white;
    private int pointStrokeColor = R.color.text_colorA2;
    private int bglineHeight = DEFAULT_POINT_BGLINEHEIGHT;
    private int bglineClor = R.color.blue_158;

    private int progressLineColor;
    private int progressLineHeight = DEFAULT_PROGRESSLINEHEIGHT;

    private int progress = 0;
    private int progressMin = 0;
    private int progressMax = DEFAULT_PREGRESSMAX;

    private static final float POINT_RATIO = 100f;

    private Paint pointPaint;
    private Paint linePaint;
    private Paint linePaint2;

    private static final int DEFAULT_POINT_RADIUS = 30;
    private static final int DEFAULT_POINT_BGLINEHEIGHT = 2;
    private static final int DOUBLE_RATIO = 2;
    private static final int DEFAULT_PROGRESSLINEHEIGHT = 2;

    private static final int DEFAULT_PREGRESSMAX = 100;

    /**
     * onProgress() fires for each ACTION_MOVE with the clamped value, and onProgressChanged()
     * fires once when the finger lifts or the gesture is cancelled; ACTION_DOWN moves the thumb
     * without calling either.
     */
    public interface OnProgressChangedListener {
        void onProgressChanged(View seekBar, int progress);

        void onProgress(View seekBar, int progress);
    }

    private OnProgressChangedListener progressChangedListener;

    public int getProgressMin() {
        return progressMin;
    }

    public void setProgressMin(int progressMin) {
        this.progressMin = progressMin;
    }

    public int getProgressMax() {
        return progressMax;
    }

    public void setProgressMax(int progressMax) {
        this.progressMax = progressMax;
    }

    public TouchSeekBar(Context context) {
        this(context, null);
    }

    public TouchSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor of TouchSeekBar
     * @param context current android context
     * @param attrs attributes about seek bar
     * @param defStyleAttr default style attr
     */
    public TouchSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // Both shorter constructors chain here, so each attribute read below replaces its field
        // initializer; when an attribute is absent, the second argument of its call is the value
        // that sticks.
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ThingSeekBar);
        // getDimension() returns pixels as a float and the int cast truncates, so a 30.7px
        // attribute becomes a 30px radius.
        pointRadius = (int) typedArray.getDimension(R.styleable.ThingSeekBar_pointRadius,
                DEFAULT_POINT_RADIUS);
        pointColor = typedArray.getResourceId(R.styleable.ThingSeekBar_pointColor,
                R.color.white);
        bglineHeight = (int) typedArray.getDimension(R.styleable.ThingSeekBar_bglineHeight,
                DEFAULT_POINT_BGLINEHEIGHT);
        bglineClor = typedArray.getResourceId(R.styleable.ThingSeekBar_bglineClor,
                R.color.text_colorA2);
        progressLineColor = typedArray.getColor(R.styleable.ThingSeekBar_progressLineColor, 0xFF1585FB);

        progressLineHeight = (int) typedArray.getDimension(R.styleable.ThingSeekBar_progressLineHeight,
                DEFAULT_PROGRESSLINEHEIGHT);

        progressMin = typedArray.getInt(R.styleable.ThingSeekBar_progressMin, 0);
        progressMax = typedArray.getInt(R.styleable.ThingSeekBar_progressMax,
                DEFAULT_PREGRESSMAX);

        pointStrokeColor = typedArray.getResourceId(R.styleable.ThingSeekBar_pointStrokeColor,
                R.color.text_colorA2);
    }

    /**
     * Set radius of cursor point
     *
     * @param radius need greater than 0
     */
    public void setPointRadius(final int radius) {
        // A radius is accepted only when it is positive and no more than half the width, so the
        // track width minus two radii used by getCx() stays non-negative.
        if (radius > 0) {
            // Width 0 means the view has not been laid out, so the check and assignment are posted
            // to run later; an invalid radius then throws from that posted task on the UI thread
            // rather than to the caller.
            if (this.getWidth() == 0) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (radius * DOUBLE_RATIO > TouchSeekBar.this.getWidth()) {
                            throw new IllegalArgumentException(
                                    "radius*2 must < view.getWidth() == "
                                            + TouchSeekBar.this.getWidth());
                        }
                        TouchSeekBar.this.pointRadius = radius;
                    }
                });
            } else {
                if (radius * DOUBLE_RATIO > this.getWidth()) {
                    throw new IllegalArgumentException(
                            "radius*2 must < view.getWidth() == "
                                    + this.getWidth());
                }
                this.pointRadius = radius;
            }
        } else {
            throw new IllegalArgumentException("radius must > 0");
        }
    }

    /**
     * Set the color of the cursor
     * @param pointColor color value
     */
    public void setPointColor(int pointColor) {
        this.pointColor = pointColor;
    }

    /**
     * Clamps the progress to [progressMin, progressMax] and redraws.
     */
    public void setProgress(int progress) {
        // Out-of-range values snap to the nearest bound: with range 0..100, -5 becomes 0 and 130
        // becomes 100.
        if (progress < progressMin) {
            progress = progressMin;
        } else if (progress > progressMax) {
            progress = progressMax;
        }
        this.progress = progress;
        invalidate();
    }

    /**
     * Set callback listener when seek bar's progress changed
     * @param progressChangedListener callback listener
     */
    public void setOnProgressChangedListener(OnProgressChangedListener progressChangedListener) {
        this.progressChangedListener = progressChangedListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops a scrolling parent from taking over the gesture, so horizontal drags stay with the
        // seek bar for the whole touch.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setProgress(calculProgress(event.getX()));
                break;

            case MotionEvent.ACTION_MOVE:
                setProgress(calculProgress(event.getX()));
                if (progressChangedListener != null) {
                    progressChangedListener.onProgress(this, progress);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release only the edges are re-checked: a lift left of the first radius snaps
                // to progressMin and one right of the last radius snaps to progressMax, while a
                // lift inside the track keeps the value from the last DOWN or MOVE.
                if (event.getX() < pointRadius) {
                    setProgress(progressMin);
                } else if (event.getX() > getWidth() - pointRadius) {
                    setProgress(progressMax);
                } 
                if (progressChangedListener != null) {
                    progressChangedListener.onProgressChanged(this, progress);
                }
                break;
            default:
                break;
        }
        // Returning true claims the gesture, so MOVE and UP keep arriving after DOWN.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Maps progress to the thumb centre's x. With width 260, radius 30 and range 0..100, the track
     * is 200px and progress 50 gives 200 / 100 * 50 + 30 = 130; progressMin lands at 30 and
     * progressMax at 230.
     */
    private float getCx() {
        float result = getWidth() - pointRadius * DOUBLE_RATIO;
        if(result < 0) {
           throw new IllegalArgumentException("TouchProgressView's width should not be less than 2 times that of the pointRadius");
        }
        return result / (progressMax - progressMin) * (progress - progressMin) + pointRadius;
    }

    private int calculProgress(float cx) {
        // Inverse of getCx(). With width 260 and radius 30, x = 130 gives (100 / 200) * 100 = 50.
        // The int cast truncates, and x left of the radius yields progressMin or less, which
        // setProgress() clamps.
        return (int) ((cx - pointRadius) / (getWidth() - pointRadius * DOUBLE_RATIO) * (progressMax - progressMin)) + progressMin;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Paints are rebuilt on every draw from the current fields, so changed colors or heights
        // show at the next redraw.
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(progressLineHeight);
        linePaint.setColor(progressLineColor);
        // The progress line runs from the left edge to the thumb centre and the background line
        // from there to the right edge, both on the vertical middle, so the two meet under the
        // thumb.
        canvas.drawLine(0, getHeight() / 2.0F, getCx(), getHeight() / 2.0F, linePaint);

        linePaint2 = new Paint();
        linePaint2.setAntiAlias(true);
        linePaint2.setStyle(Paint.Style.FILL);
        linePaint2.setStrokeWidth(bglineHeight);
        linePaint2.setColor(getResources().getColor(bglineClor));
        canvas.drawLine(getCx(), getHeight() / 2.0F, getWidth(), getHeight() / 2.0F, linePaint2);

        // The filled circle is drawn after both lines so it covers their join, then the 1px stroke
        // pass outlines the same circle in pointStrokeColor.
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(getResources().getColor(pointColor));
        canvas.drawCircle(getCx(), getHeight() / 2.0F, pointRadius, pointPaint);

        pointPaint.setStrokeWidth(1);
        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setColor(getResources().getColor(pointStrokeColor));
        canvas.drawCircle(getCx(), getHeight() / 2.0F, pointRadius, pointPaint);

    }
}
