package com.calverex.smart.camera.uiview.timerrulerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;

import java.util.List;

/**
 * Time bar of the SD-card recordings of one day (see {@link TimebarView}): event pieces and the piece
 * being played in their own colours. Dragging or a quick jump moves the time; then the listener hears
 * the piece under the centre line, the time there (seconds), the piece's type and whether it is an
 * event (all times -1 when nothing was recorded there).
 */
public class PlayBackTimebarView extends TimebarView {

    public interface OnBarMoveListener {
        void onBarMove(long startTime, long endTime, long currentTime);

        void onBarMoveFinish(long startTime, long endTime, long currentTime, long type, boolean isEvent);

        void onBarActionDown();
    }

    public interface OnSelectedTimeListener {
        void onDragging(long startTime, long endTime);
    }

    private final Paint eventPiecePaint = new Paint();
    private final Paint currentPiecePaint = new Paint();
    private TimePieceBean currentPiece;
    private OnBarMoveListener onBarMoveListener;
    private OnSelectedTimeListener onSelectedTimeListener;
    private boolean hFullScreen;

    public PlayBackTimebarView(Context context) {
        this(context, null);
    }

    public PlayBackTimebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        eventPiecePaint.setColor(Color.parseColor("#4DFF8C00"));
        currentPiecePaint.setColor(Color.parseColor("#997ED321"));
    }

    public void setOnBarMoveListener(OnBarMoveListener listener) {
        onBarMoveListener = listener;
    }

    public void setOnSelectedTimeListener(OnSelectedTimeListener listener) {
        onSelectedTimeListener = listener;
    }

    /** The pieces recorded on the shown day (seconds), and the one being played (may be null). */
    public void setRecordDataExistTimeClipsList(List<TimePieceBean> pieceBeans, TimePieceBean currentItem) {
        setPieces(pieceBeans);
        currentPiece = currentItem;
        invalidate();
    }

    /** With false the bar drops the pieces it shows, until new ones are set. */
    @Override
    public void setQueryNewVideoData(boolean queryNewVideoData) {
        if (!queryNewVideoData) {
            currentPiece = null;
        }
        super.setQueryNewVideoData(queryNewVideoData);
    }

    /** In landscape full screen the bar lies over the video: its ticks turn white. */
    public void setHFullScreen(boolean hFullScreen) {
        this.hFullScreen = hFullScreen;
        tickPaint.setColor(hFullScreen ? Color.WHITE : Color.GRAY);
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

    @Override
    protected int heightDp() {
        return hFullScreen ? 40 : 46;
    }

    @Override
    protected Paint piecePaint(TimePieceBean piece) {
        boolean playing = currentPiece != null && currentPiece.getStartTime() == piece.getStartTime()
                && currentPiece.getEndTime() == piece.getEndTime();
        return playing ? currentPiecePaint : piece.isEvent() ? eventPiecePaint : piecePaint;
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
            onBarMoveListener.onBarMove(piece == null ? -1 : piece.getStartTime(),
                    piece == null ? -1 : piece.getEndTime(), seconds);
        }
    }

    @Override
    protected void onMoveFinish(TimePieceBean piece, long seconds) {
        if (onBarMoveListener == null) {
            return;
        }
        if (piece == null) {
            onBarMoveListener.onBarMoveFinish(-1, -1, -1, -1, false);
        } else {
            onBarMoveListener.onBarMoveFinish(piece.getStartTime(), piece.getEndTime(), seconds,
                    piece.getType(), piece.isEvent());
        }
    }

    @Override
    protected void onSelectionDragging(long startTime, long endTime) {
        if (onSelectedTimeListener != null) {
            onSelectedTimeListener.onDragging(startTime, endTime);
        }
    }
}
