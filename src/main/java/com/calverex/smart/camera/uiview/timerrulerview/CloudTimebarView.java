/*
 * Adds listener relays and an AI layer to the shared time bar. During touches the base class calls
 * onActionDown, onMove, onMoveFinish and onSelectionDragging, and each of these is passed to its
 * listener when one is set, with a missing piece sent as -1 times. AI pieces live in their own
 * list, apart from the recorded pieces the base class holds. drawOverPieces paints them after the
 * recorded pieces and before the ticks.
 */
package com.calverex.smart.camera.uiview.timerrulerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.calverex.smart.camera.middleware.cloud.bean.AITimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Time bar of the cloud recordings of one day (see {@link TimebarView}): on release the listener
 * hears the piece under the centre line and the time there (seconds; all -1 when nothing was
 * recorded there). The pieces in which the AI found something are marked under the others.
 */
public class CloudTimebarView extends TimebarView {

    public interface OnBarMoveListener {
        void onBarMove(long startTime, long endTime, long currentTime);

        void onBarMoveFinish(long startTime, long endTime, long currentTime);

        void onBarActionDown();
    }

    public interface OnSelectedTimeListener {
        void onDragging(long startTime, long endTime);
    }

    /**
     * Its colour is set in the constructor.
     */
    private final Paint aiPiecePaint = new Paint();
    private final List<AITimePieceBean> aiPieces = new ArrayList<>();
    private OnBarMoveListener onBarMoveListener;
    private OnSelectedTimeListener onSelectedTimeListener;

    public CloudTimebarView(Context context) {
        this(context, null);
    }

    public CloudTimebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        aiPiecePaint.setColor(Color.parseColor("#99FF8C00"));
    }

    /**
     * Clears the recorded pieces, leaves selection mode and drops the wait after a finished drag,
     * so setCurrentTimeInMillisecond moves the bar again; the AI pieces stay.
     */
    public void initData() {
        pieces.clear();
        selectTimeArea = false;
        waitingForQuery = false;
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
        setPieces(pieceBeans);
        invalidate();
    }

    /** The pieces of the shown day in which the AI found something (seconds), marked under the others. */
    public void setAiRecordDataExistTimeClipsList(List<AITimePieceBean> pieceBeans) {
        // The beans are copied into this view's own list, and null just leaves it empty.
        aiPieces.clear();
        if (pieceBeans != null) {
            aiPieces.addAll(pieceBeans);
        }
        invalidate();
    }

    @Override
    protected void onActionDown() {
        if (onBarMoveListener != null) {
            onBarMoveListener.onBarActionDown();
        }
    }

    @Override
    protected void onMove(TimePieceBean piece, long seconds) {
        if (onBarMoveListener != null) {
            // With no piece only the start and end are -1; the time under the centre line is still
            // sent.
            onBarMoveListener.onBarMove(piece == null ? -1 : piece.getStartTime(),
                    piece == null ? -1 : piece.getEndTime(), seconds);
        }
    }

    @Override
    protected void onMoveFinish(TimePieceBean piece, long seconds) {
        if (onBarMoveListener == null) {
            return;
        }
        // Unlike onMove, a release outside every piece also sends -1 as the time.
        if (piece == null) {
            onBarMoveListener.onBarMoveFinish(-1, -1, -1);
        } else {
            onBarMoveListener.onBarMoveFinish(piece.getStartTime(), piece.getEndTime(), seconds);
        }
    }

    @Override
    protected void onSelectionDragging(long startTime, long endTime) {
        if (onSelectedTimeListener != null) {
            onSelectedTimeListener.onDragging(startTime, endTime);
        }
    }

    @Override
    protected void drawOverPieces(Canvas canvas, float centreX, double centreSeconds, float secondsPerPixel,
                                  double leftSeconds, double rightSeconds) {
        float height = getHeight();
        for (AITimePieceBean piece : aiPieces) {
            // Skips pieces lying wholly outside the seconds visible between the left and right
            // edges.
            if (piece.getEndTime() < leftSeconds || piece.getStartTime() > rightSeconds) {
                continue;
            }
            // x = centreX + (time - centreSeconds) / secondsPerPixel; at 7.5 seconds per pixel, a
            // piece starting 75 s after the centre time begins 10 px right of the centre line.
            float left = (float) (centreX + (piece.getStartTime() - centreSeconds) / secondsPerPixel);
            float right = (float) (centreX + (piece.getEndTime() - centreSeconds) / secondsPerPixel);
            // Recorded pieces fill the full height, so this covers only their lowest quarter.
            canvas.drawRect(left, height * 3 / 4, right, height, aiPiecePaint);
        }
    }
}
