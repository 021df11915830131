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
 * Time bar of the SD-card recordings of one day: ticks with their times, the recorded pieces (event
 * pieces and the piece being played in their own colours), and a centre line at the shown time.
 * Dragging or a quick jump moves the time; then the listener hears the piece under the centre line,
 * the time there (seconds), the piece's type and whether it is an event (all times -1 when nothing
 * was recorded there), and the bar keeps that time until setCanQueryData. In selection mode a range
 * of the given length bounds (seconds) starting at the centre line is shown; dragging then resizes
 * it and reports it.
 */
public class PlayBackTimebarView extends View {

    public interface OnBarMoveListener {
        void onBarMove(long startTime, long endTime, long currentTime);

        void onBarMoveFinish(long startTime, long endTime, long currentTime, long type, boolean isEvent);

        void onBarActionDown();
    }

    public interface OnSelectedTimeListener {
        void onDragging(long startTime, long endTime);
    }

    private static final int TICKS_PER_UNIT = 10;

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint piecePaint = new Paint();
    private final Paint eventPiecePaint = new Paint();
    private final Paint currentPiecePaint = new Paint();
    private final Paint centrePaint = new Paint();
    private final Paint selectPaint = new Paint();
    private final float unitWidth;
    private final SimpleDateFormat tickFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private ThingTimelineUnitMode unitMode = ThingTimelineUnitMode.Mode_600;
    private final List<TimePieceBean> pieces = new ArrayList<>();
    private TimePieceBean currentPiece;
    private OnBarMoveListener onBarMoveListener;
    private OnSelectedTimeListener onSelectedTimeListener;
    /** The time at the centre line, in milliseconds. */
    private long currentTimeInMillisecond;
    private boolean notTouch;
    private boolean dragging;
    private boolean waitingForQuery;
    private boolean hFullScreen;
    private float lastX;
    private boolean selectTimeArea;
    private long selectMinSeconds;
    private long selectMaxSeconds;
    private long selectSeconds;

    public PlayBackTimebarView(Context context) {
        this(context, null);
    }

    public PlayBackTimebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        unitWidth = 80 * density;
        tickPaint.setColor(Color.GRAY);
        tickPaint.setTextSize(10 * density);
        piecePaint.setColor(Color.parseColor("#4D7ED321"));
        eventPiecePaint.setColor(Color.parseColor("#4DFF8C00"));
        currentPiecePaint.setColor(Color.parseColor("#997ED321"));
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

    public void setOnBarMoveListener(OnBarMoveListener listener) {
        onBarMoveListener = listener;
    }

    public void setOnSelectedTimeListener(OnSelectedTimeListener listener) {
        onSelectedTimeListener = listener;
    }

    /** The pieces recorded on the shown day (seconds), and the one being played (may be null). */
    public void setRecordDataExistTimeClipsList(List<TimePieceBean> pieceBeans, TimePieceBean currentItem) {
        pieces.clear();
        if (pieceBeans != null) {
            pieces.addAll(pieceBeans);
        }
        currentPiece = currentItem;
        invalidate();
    }

    /** Moves the bar to the playing time, unless the user holds it or a finished move waits. */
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

    /** Lets the playing time move the bar again after a move finished. */
    public void setCanQueryData() {
        waitingForQuery = false;
    }

    /** With false the bar drops the pieces it shows, until new ones are set. */
    public void setQueryNewVideoData(boolean queryNewVideoData) {
        if (!queryNewVideoData) {
            pieces.clear();
            currentPiece = null;
            invalidate();
        }
    }

    public void setChangeOrientation(boolean changeOrientation, int orientation) {
        if (changeOrientation) {
            requestLayout();
            invalidate();
        }
    }

    /** In landscape full screen the bar lies over the video: its ticks turn white. */
    public void setHFullScreen(boolean hFullScreen) {
        this.hFullScreen = hFullScreen;
        tickPaint.setColor(hFullScreen ? Color.WHITE : Color.GRAY);
        invalidate();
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

    /** Moves the shown time back (left) or on by the given seconds and reports it as a finished move. */
    public void quickJumpTime(boolean isLeft, int lengthSeconds) {
        if (notTouch) {
            return;
        }
        currentTimeInMillisecond += (isLeft ? -1L : 1L) * lengthSeconds * 1000;
        waitingForQuery = true;
        invalidate();
        reportMoveFinish();
    }

    private float secondsPerPixel() {
        return unitMode.getSecondsPerUnit() / unitWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) ((hFullScreen ? 40 : 46) * getResources().getDisplayMetrics().density);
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
            onBarMoveListener.onBarMoveFinish(-1, -1, -1, -1, false);
        } else {
            onBarMoveListener.onBarMoveFinish(piece.getStartTime(), piece.getEndTime(), seconds,
                    piece.getType(), piece.isEvent());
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
            boolean playing = currentPiece != null && currentPiece.getStartTime() == piece.getStartTime()
                    && currentPiece.getEndTime() == piece.getEndTime();
            canvas.drawRect(left, 0, right, height,
                    playing ? currentPiecePaint : piece.isEvent() ? eventPiecePaint : piecePaint);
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
