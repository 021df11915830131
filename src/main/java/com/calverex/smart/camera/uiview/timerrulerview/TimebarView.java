package com.calverex.smart.camera.uiview.timerrulerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * What the cloud and SD-card time bars share: ticks with their times over one day, the recorded
 * pieces, and a centre line at the shown time. Dragging moves the time; on release the bar reports
 * the piece under the centre line and the time there (seconds) to its subclass, and keeps that time
 * until setCanQueryData. In selection mode a range of the given length bounds (seconds) starting at
 * the centre line is shown; dragging then resizes it and reports it.
 */
public abstract class TimebarView extends View {

    private static final int TICKS_PER_UNIT = 10;

    protected final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint piecePaint = new Paint();
    private final Paint centrePaint = new Paint();
    private final Paint selectPaint = new Paint();
    private final float unitWidth;
    private final SimpleDateFormat tickFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private ThingTimelineUnitMode unitMode = ThingTimelineUnitMode.Mode_600;
    protected final List<TimePieceBean> pieces = new ArrayList<>();
    /** The time at the centre line, in milliseconds. */
    protected long currentTimeInMillisecond;
    protected boolean notTouch;
    private boolean dragging;
    protected boolean waitingForQuery;
    private float lastX;
    protected boolean selectTimeArea;
    private long selectMinSeconds;
    private long selectMaxSeconds;
    private long selectSeconds;

    protected TimebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        unitWidth = 80 * density;
        tickPaint.setColor(Color.GRAY);
        tickPaint.setTextSize(10 * density);
        piecePaint.setColor(Color.parseColor("#4D7ED321"));
        centrePaint.setColor(Color.parseColor("#FF7ED321"));
        centrePaint.setStrokeWidth(2 * density);
        selectPaint.setColor(Color.parseColor("#33FF8C00"));
        tickFormat.setTimeZone(TimeZone.getDefault());
    }

    public void setUnitMode(ThingTimelineUnitMode unitMode) {
        this.unitMode = unitMode;
        invalidate();
    }

    public void setTimeZone(TimeZone timeZone) {
        tickFormat.setTimeZone(timeZone);
        invalidate();
    }

    /** Shows the given pieces (seconds) in place of those shown. */
    protected void setPieces(List<TimePieceBean> pieceBeans) {
        pieces.clear();
        if (pieceBeans != null) {
            pieces.addAll(pieceBeans);
        }
    }

    /** Moves the bar to the playing time, unless the user holds it or a finished drag waits. */
    public void setCurrentTimeInMillisecond(long time) {
        if (dragging || waitingForQuery) {
            return;
        }
        currentTimeInMillisecond = time;
        invalidate();
    }

    /** Shows the given time (the start of a day) at once. */
    public void setCurrentTimeConfig(long time) {
        currentTimeInMillisecond = time;
        invalidate();
    }

    /** Lets the playing time move the bar again after a drag finished. */
    public void setCanQueryData() {
        waitingForQuery = false;
    }

    /** With false the bar drops the pieces it shows, until new ones are set. */
    public void setQueryNewVideoData(boolean queryNewVideoData) {
        if (!queryNewVideoData) {
            pieces.clear();
            invalidate();
        }
    }

    public void setChangeOrientation(boolean changeOrientation, int orientation) {
        if (changeOrientation) {
            requestLayout();
            invalidate();
        }
    }

    public void setNotTouch(boolean notTouch) {
        this.notTouch = notTouch;
    }

    public void showSelectTimeArea(boolean show) {
        selectTimeArea = show;
        invalidate();
    }

    public boolean isSelectTimeArea() {
        return selectTimeArea;
    }

    /** Bounds of the selectable length, in seconds; the selection starts at the shortest. */
    public void setSelectTimeAreaRange(long minSeconds, long maxSeconds) {
        selectMinSeconds = minSeconds;
        selectMaxSeconds = maxSeconds;
        selectSeconds = minSeconds;
        invalidate();
    }

    /** A press on the bar. */
    protected abstract void onActionDown();

    /** The bar is being dragged to the given time, over the given piece (null: none). */
    protected abstract void onMove(TimePieceBean piece, long seconds);

    /** A move ended at the given time, over the given piece (null: none). */
    protected abstract void onMoveFinish(TimePieceBean piece, long seconds);

    /** The selected range (seconds) while it is dragged. */
    protected abstract void onSelectionDragging(long startTime, long endTime);

    /** The paint of a recorded piece. */
    protected Paint piecePaint(TimePieceBean piece) {
        return piecePaint;
    }

    /** The bar's height in dp. */
    protected int heightDp() {
        return 46;
    }

    /** Draws more over the pieces, before the ticks. */
    protected void drawOverPieces(Canvas canvas, float centreX, double centreSeconds, float secondsPerPixel,
                                  double leftSeconds, double rightSeconds) {
    }

    private float secondsPerPixel() {
        return unitMode.getSecondsPerUnit() / unitWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (heightDp() * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (notTouch) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                lastX = event.getX();
                onActionDown();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                lastX = event.getX();
                if (selectTimeArea) {
                    selectSeconds = Math.max(selectMinSeconds, Math.min(selectMaxSeconds,
                            selectSeconds + (long) (dx * secondsPerPixel())));
                    long start = currentTimeInMillisecond / 1000;
                    onSelectionDragging(start, start + selectSeconds);
                } else {
                    currentTimeInMillisecond -= (long) (dx * secondsPerPixel() * 1000);
                    onMove(pieceAt(currentTimeInMillisecond / 1000), currentTimeInMillisecond / 1000);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (!selectTimeArea) {
                    waitingForQuery = true;
                    reportMoveFinish();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    protected void reportMoveFinish() {
        long seconds = currentTimeInMillisecond / 1000;
        onMoveFinish(pieceAt(seconds), seconds);
    }

    private TimePieceBean pieceAt(long seconds) {
        for (TimePieceBean piece : pieces) {
            if (piece.getStartTime() <= seconds && seconds < piece.getEndTime()) {
                return piece;
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centreX = getWidth() / 2f;
        float height = getHeight();
        double centreSeconds = currentTimeInMillisecond / 1000.0;
        float secondsPerPixel = secondsPerPixel();
        double leftSeconds = centreSeconds - centreX * secondsPerPixel;
        double rightSeconds = centreSeconds + centreX * secondsPerPixel;

        for (TimePieceBean piece : pieces) {
            if (piece.getEndTime() < leftSeconds || piece.getStartTime() > rightSeconds) {
                continue;
            }
            float left = (float) (centreX + (piece.getStartTime() - centreSeconds) / secondsPerPixel);
            float right = (float) (centreX + (piece.getEndTime() - centreSeconds) / secondsPerPixel);
            canvas.drawRect(left, 0, right, height, piecePaint(piece));
        }
        drawOverPieces(canvas, centreX, centreSeconds, secondsPerPixel, leftSeconds, rightSeconds);

        int tickSeconds = unitMode.getSecondsPerUnit() / TICKS_PER_UNIT;
        long tick = (long) Math.floor(leftSeconds / tickSeconds) * tickSeconds;
        for (; tick <= rightSeconds; tick += tickSeconds) {
            float x = (float) (centreX + (tick - centreSeconds) / secondsPerPixel);
            boolean unit = tick % unitMode.getSecondsPerUnit() == 0;
            canvas.drawLine(x, 0, x, unit ? height / 3 : height / 6, tickPaint);
            if (unit) {
                canvas.drawText(tickFormat.format(tick * 1000), x, height - tickPaint.getTextSize(), tickPaint);
            }
        }

        if (selectTimeArea) {
            canvas.drawRect(centreX, 0, centreX + selectSeconds / secondsPerPixel, height, selectPaint);
        }
        canvas.drawLine(centreX, 0, centreX, height, centrePaint);
    }
}
