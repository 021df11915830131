/*
 * Keeps a list of polygon areas, paints each with a translucent fill and an outline, and turns
 * touches into selection changes and anchor drags. ACTION_DOWN decides what a gesture does: a
 * press near an anchor of the selected area sets mDragIndex, and any other press may select a
 * different area. ACTION_MOVE then moves that anchor and redraws, and ACTION_UP or ACTION_CANCEL
 * ends the drag. The selected flag lives on the beans themselves, so the view and its caller share
 * it through the list passed to updateItems.
 */
package com.calverex.smart.ipc.panelmore.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calverex.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the detection areas over the camera's snapshot and lets the user edit them: a touch
 * inside another area selects it (the listener is told), and the anchors of the selected area
 * follow the finger.
 */
public class MultiScreenNapShotView extends View {

    public interface OnMultiScreenNapShotViewListener {
        void onSelectedItem();
    }

    private static final int SELECTED_COLOR = Color.parseColor("#FF5A28");
    private static final int NORMAL_COLOR = Color.WHITE;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAnchorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Anchor dot radius in pixels, 8dp; it also sets how far from an anchor a press still grabs it
     * in findAnchor.
     */
    private final float mAnchorRadius;

    private List<CameraPolygonDetectionAreaBean> mItems = new ArrayList<>();
    private OnMultiScreenNapShotViewListener onMultiScreenNapShotViewListener;
    /** The anchor of the selected area being dragged, -1 for none. */
    private int mDragIndex = -1;

    public MultiScreenNapShotView(Context context) {
        this(context, null);
    }

    public MultiScreenNapShotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiScreenNapShotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mAnchorRadius = 8 * density;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * density);
        mFillPaint.setStyle(Paint.Style.FILL);
        mAnchorPaint.setStyle(Paint.Style.FILL);
    }

    public OnMultiScreenNapShotViewListener getOnMultiScreenNapShotViewListener() {
        return onMultiScreenNapShotViewListener;
    }

    public void setOnMultiScreenNapShotViewListener(OnMultiScreenNapShotViewListener listener) {
        this.onMultiScreenNapShotViewListener = listener;
    }

    /** Shows these areas; the list is kept, so later changes to it show on notifyDataSetChanged. */
    public void updateItems(List<CameraPolygonDetectionAreaBean> items) {
        // A null list becomes an empty one, so onDraw and the touch code need no null checks.
        mItems = items == null ? new ArrayList<>() : items;
        // The old drag index points into the anchors of the previous areas, so it is cleared.
        mDragIndex = -1;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The selected area is drawn last, on top of the others.
        for (CameraPolygonDetectionAreaBean item : mItems) {
            if (!item.isSelected()) {
                drawItem(canvas, item);
            }
        }
        CameraPolygonDetectionAreaBean selected = getSelectedItem();
        if (selected != null) {
            drawItem(canvas, selected);
        }
    }

    private void drawItem(Canvas canvas, CameraPolygonDetectionAreaBean item) {
        int color = item.isSelected() ? SELECTED_COLOR : NORMAL_COLOR;
        mFillPaint.setColor(color);
        // setColor also sets the alpha, so alpha must be set after it: 0x33 is 51 of 255, about 20
        // percent opaque.
        mFillPaint.setAlpha(0x33);
        mLinePaint.setColor(color);
        // The fill goes down before the outline so the stroke stays visible on top of it.
        canvas.drawPath(item.getPath(), mFillPaint);
        canvas.drawPath(item.getPath(), mLinePaint);
        // Anchors are shown only on the selected area, the only area whose anchors can be dragged.
        if (item.isSelected()) {
            mAnchorPaint.setColor(color);
            for (PointF anchor : item.getAnchorPoints()) {
                canvas.drawCircle(anchor.x, anchor.y, mAnchorRadius, mAnchorPaint);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                CameraPolygonDetectionAreaBean selected = getSelectedItem();
                // Anchors are searched only on the selected area; with nothing selected, the press
                // goes straight to selection.
                mDragIndex = selected == null ? -1 : findAnchor(selected, x, y);
                // A press that misses every anchor may pick another area; a press inside the
                // selected area but away from its anchors changes nothing.
                if (mDragIndex < 0) {
                    selectItemAt(x, y);
                }
                // Returning true for ACTION_DOWN is what makes Android deliver the MOVE and UP
                // events of this gesture to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                CameraPolygonDetectionAreaBean dragged = getSelectedItem();
                // Only a DOWN that hit an anchor leads to a drag; a plain selection tap moves
                // nothing.
                if (dragged != null && mDragIndex >= 0) {
                    dragged.moveAnchor(mDragIndex, x, y);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the drag so no anchor stays grabbed between gestures.
                mDragIndex = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Returns the first area flagged as selected, or null; after selectItemAt runs, exactly one
     * area is flagged.
     */
    private CameraPolygonDetectionAreaBean getSelectedItem() {
        for (CameraPolygonDetectionAreaBean item : mItems) {
            if (item.isSelected()) {
                return item;
            }
        }
        return null;
    }

    private int findAnchor(CameraPolygonDetectionAreaBean item, float x, float y) {
        List<PointF> anchors = item.getAnchorPoints();
        // The hit box is a square reaching three radii on each axis, not a circle. With an 8dp
        // radius at density 3, the reach is 72px, so a press 70px right and 70px down of an anchor
        // still grabs it. When boxes overlap, the first anchor in list order wins.
        float reach = mAnchorRadius * 3;
        for (int i = 0; i < anchors.size(); i++) {
            if (Math.abs(anchors.get(i).x - x) <= reach && Math.abs(anchors.get(i).y - y) <= reach) {
                return i;
            }
        }
        return -1;
    }

    /** Selects the topmost unselected area under the touch, if any, and tells the listener. */
    private void selectItemAt(float x, float y) {
        // Walks backwards because onDraw paints later unselected areas over earlier ones, so the
        // last area containing the point is the one on top.
        for (int i = mItems.size() - 1; i >= 0; i--) {
            CameraPolygonDetectionAreaBean item = mItems.get(i);
            if (!item.isSelected() && item.contains(x, y)) {
                for (CameraPolygonDetectionAreaBean other : mItems) {
                    // Sets every other flag to false, so only the touched area stays selected.
                    other.setSelected(other == item);
                }
                invalidate();
                if (onMultiScreenNapShotViewListener != null) {
                    // The listener hears only of selections made by touch, not of updateItems or
                    // anchor drags.
                    onMultiScreenNapShotViewListener.onSelectedItem();
                }
                return;
            }
        }
    }
}
