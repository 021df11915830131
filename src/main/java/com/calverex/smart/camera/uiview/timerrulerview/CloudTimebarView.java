package com.calverex.smart.camera.uiview.timerrulerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calverex.smart.camera.middleware.cloud.bean.AITimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time bar of the cloud recordings of one day: ticks with their times, the recorded pieces, and a
 * centre line at the shown time. Dragging moves the time; on release the listener hears the piece
 * under the centre line and the time there (seconds; all -1 when nothing was recorded there), and
 * the bar keeps that time until setCanQueryData. In selection mode a range of the given length
 * bounds (seconds) starting at the centre line is shown; dragging then resizes it and reports it.
 */
public class CloudTimebarView extends View {

    public interface OnBarMoveListener {
        void onBarMove(long startTime, long endTime, long currentTime);

        void onBarMoveFinish(long startTime, long endTime, long currentTime);

        void onBarActionDown();
    }

    public interface OnSelectedTimeListener {
        void onDragging(long startTime, long endTime);
    }

    private static final int TICKS_PER_UNIT = 10;

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint piecePaint = new Paint();
    private final Paint centrePaint = new Paint();
    private final Paint selectPaint = new Paint();
    private final Paint aiPiecePaint = new Paint();
    private final float unitWidth;
    private final SimpleDateFormat tickFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private ThingTimelineUnitMode unitMode = ThingTimelineUnitMode.Mode_600;
    private final List<TimePieceBean> pieces = new ArrayList<>();
    private final List<AITimePieceBean> aiPieces = new ArrayList<>();
    private OnBarMoveListener onBarMoveListener;
    private OnSelectedTimeListener onSelectedTimeListener;
    /** The time at the centre line, in milliseconds. */
    private long currentTimeInMillisecond;
    private boolean notTouch;
    private boolean dragging;
    private boolean waitingForQuery;
    private float lastX;
    private boolean selectTimeArea;
    private long selectMinSeconds;
    private long selectMaxSeconds;
    private long selectSeconds;

    public CloudTimebarView(Context context) {
        this(context, null);
    }

    public CloudTimebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        unitWidth = 80 * density;
        tickPaint.setColor(Color.GRAY);
        tickPaint.setTextSize(10 * density);
        piecePaint.setColor(Color.parseColor("#4D7ED321"));
        centrePaint.setColor(Color.parseColor("#FF7ED321"));
        centrePaint.setStrokeWidth(2 * density);
        selectPaint.setColor(Color.parseColor("#33FF8C00"));
        aiPiecePaint.setColor(Color.parseColor("#99FF8C00"));
        tickFormat.setTimeZone(TimeZone.getDefault());
    }

    public void initData() {
        pieces.clear();
        selectTimeArea = false;
        waitingForQuery = false;
        invalidate();
    }

    public void setUnitMode(ThingTimelineUnitMode unitMode) {
        this.unitMode = unitMode;
        invalidate();
    }

    public void setTimeZone(TimeZone timeZone) {
        tickFormat.setTimeZone(timeZone);
        invalidate();
    }

    public void setOnBarMoveListener(OnBarMoveListener listener) {
        onBarMoveListener = listener;
    }

    public void setOnSelectedTimeListener(OnSelectedTimeListener listener) {
        onSelectedTimeListener = listener;
    }

    /** The pieces recorded on the shown day (seconds). */
    public void setRecordDataExistTimeClipsList(List<TimePieceBean> pieceBeans) {
        pieces.clear();
        if (pieceBeans != null) {
            pieces.addAll(pieceBeans);
        }
        invalidate();
    }

    /** The pieces of the shown day in which the AI found something (seconds), marked under the others. */
    public void setAiRecordDataExistTimeClipsList(List<AITimePieceBean> pieceBeans) {
        aiPieces.clear();
        if (pieceBeans != null) {
            aiPieces.addAll(pieceBeans);
        }
        invalidate();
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

    private float secondsPerPixel() {
        return unitMode.getSecondsPerUnit() / unitWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (46 * getResources().getDisplayMetrics().density);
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
                if (onBarMoveListener != null) {
                    onBarMoveListener.onBarActionDown();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                lastX = event.getX();
                if (selectTimeArea) {
                    selectSeconds = Math.max(selectMinSeconds, Math.min(selectMaxSeconds,
                            selectSeconds + (long) (dx * secondsPerPixel())));
                    if (onSelectedTimeListener != null) {
                        long start = currentTimeInMillisecond / 1000;
                        onSelectedTimeListener.onDragging(start, start + selectSeconds);
                    }
                } else {
                    currentTimeInMillisecond -= (long) (dx * secondsPerPixel() * 1000);
                    if (onBarMoveListener != null) {
                        TimePieceBean piece = pieceAt(currentTimeInMillisecond / 1000);
                        onBarMoveListener.onBarMove(piece == null ? -1 : piece.getStartTime(),
                                piece == null ? -1 : piece.getEndTime(), currentTimeInMillisecond / 1000);
                    }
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

    private void reportMoveFinish() {
        if (onBarMoveListener == null) {
            return;
        }
        long seconds = currentTimeInMillisecond / 1000;
        TimePieceBean piece = pieceAt(seconds);
        if (piece == null) {
            onBarMoveListener.onBarMoveFinish(-1, -1, -1);
        } else {
            onBarMoveListener.onBarMoveFinish(piece.getStartTime(), piece.getEndTime(), seconds);
        }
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
            canvas.drawRect(left, 0, right, height, piecePaint);
        }
        for (AITimePieceBean piece : aiPieces) {
            if (piece.getEndTime() < leftSeconds || piece.getStartTime() > rightSeconds) {
                continue;
            }
            float left = (float) (centreX + (piece.getStartTime() - centreSeconds) / secondsPerPixel);
            float right = (float) (centreX + (piece.getEndTime() - centreSeconds) / secondsPerPixel);
            canvas.drawRect(left, height * 3 / 4, right, height, aiPiecePaint);
        }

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
