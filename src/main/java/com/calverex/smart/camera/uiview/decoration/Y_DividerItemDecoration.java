/*
 * Asks the subclass for a Y_Divider per adapter position and item count, reserves room for its
 * lines in getItemOffsets and paints them into that room in onDraw. Both passes go through
 * dividerOf, so an item the subclass gives no divider gets neither offset nor line. Widths and
 * paddings come in dp and are turned into pixels with the screen density.
 */
package com.calverex.smart.camera.uiview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the side lines that {@link #getDivider} gives for each item, in the space it keeps
 * beside the item for them.
 */
public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final float density;
    private final Paint paint = new Paint();

    public Y_DividerItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public abstract Y_Divider getDivider(int itemPosition, int itemCount);

    private int px(float dp) {
        // Rounded to whole pixels: 0.5 dp at density 3 gives 1.5, rounded to 2.
        return Math.round(dp * density);
    }

    private Y_Divider dividerOf(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // An item without an adapter position, e.g. one being removed, or a list with no adapter
        // gets no divider.
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return null;
        }
        return getDivider(position, adapter.getItemCount());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Y_Divider divider = dividerOf(view, parent);
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Left stays 0; each other side reserves exactly its line width, which is the band onDraw
        // fills.
        outRect.set(0,
                divider.topSideLine != null ? px(divider.topSideLine.widthDp) : 0,
                divider.rightSideLine != null ? px(divider.rightSideLine.widthDp) : 0,
                divider.bottomSideLine != null ? px(divider.bottomSideLine.widthDp) : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Y_Divider divider = dividerOf(child, parent);
            if (divider == null) {
                continue;
            }
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            Y_Divider.SideLine line = divider.topSideLine;
            if (line != null) {
                // The top line fills the band just above the child, shortened by the start padding
                // on the left and the end padding on the right.
                draw(c, line, left + px(line.startPaddingDp), top - px(line.widthDp), right - px(line.endPaddingDp), top);
            }
            line = divider.bottomSideLine;
            if (line != null) {
                draw(c, line, left + px(line.startPaddingDp), bottom, right - px(line.endPaddingDp), bottom + px(line.widthDp));
            }
            line = divider.rightSideLine;
            if (line != null) {
                // The right line runs down beside the child, with its start padding at the top and
                // end padding at the bottom.
                draw(c, line, right, top + px(line.startPaddingDp), right + px(line.widthDp), bottom - px(line.endPaddingDp));
            }
        }
    }

    private void draw(Canvas c, Y_Divider.SideLine line, int left, int top, int right, int bottom) {
        // One Paint is shared by all lines, so the colour is set again before each rectangle.
        paint.setColor(line.color);
        c.drawRect(left, top, right, bottom, paint);
    }
}
