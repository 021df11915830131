package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the chosen area over the camera's snapshot and lets the user move it (a drag inside it)
 * or resize it (a drag from its bottom-right corner), kept inside the view. When the finger lifts
 * after a change, the callback is told the area's edges.
 */
public class ScreenNapShotView extends View {

    public interface IScreenNapShotCallback {
        void onActionUp(int left, int top, int right, int bottom);
    }

    private static final int MODE_NONE = 0;
    private static final int MODE_MOVE = 1;
    private static final int MODE_RESIZE = 2;

    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mRect = new Rect();
    private final float mCornerSize;
    private final int mMinSize;

    private IScreenNapShotCallback mCallback;
    private int mMode = MODE_NONE;
    private float mLastX;
    private float mLastY;

    public ScreenNapShotView(Context context) {
        this(context, null);
    }

    public ScreenNapShotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenNapShotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mCornerSize = 24 * density;
        mMinSize = (int) (24 * density);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * density);
        mFramePaint.setColor(Color.WHITE);
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(Color.WHITE);
        mFillPaint.setAlpha(0x33);
    }

    public void setCallback(IScreenNapShotCallback callback) {
        mCallback = callback;
    }

    public void setRect(int left, int top, int right, int bottom) {
        mRect.set(left, top, right, bottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRect.isEmpty()) {
            return;
        }
        canvas.drawRect(mRect, mFillPaint);
        canvas.drawRect(mRect, mFramePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (Math.abs(x - mRect.right) <= mCornerSize && Math.abs(y - mRect.bottom) <= mCornerSize) {
                    mMode = MODE_RESIZE;
                } else if (mRect.contains((int) x, (int) y)) {
                    mMode = MODE_MOVE;
                } else {
                    mMode = MODE_NONE;
                    return false;
                }
                mLastX = x;
                mLastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (x - mLastX);
                int dy = (int) (y - mLastY);
                if (mMode == MODE_MOVE) {
                    dx = Math.max(-mRect.left, Math.min(dx, getWidth() - mRect.right));
                    dy = Math.max(-mRect.top, Math.min(dy, getHeight() - mRect.bottom));
                    mRect.offset(dx, dy);
                } else if (mMode == MODE_RESIZE) {
                    mRect.right = Math.max(mRect.left + mMinSize, Math.min(mRect.right + dx, getWidth()));
                    mRect.bottom = Math.max(mRect.top + mMinSize, Math.min(mRect.bottom + dy, getHeight()));
                }
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mMode != MODE_NONE && mCallback != null) {
                    mCallback.onActionUp(mRect.left, mRect.top, mRect.right, mRect.bottom);
                }
                mMode = MODE_NONE;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
