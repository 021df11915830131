/*
 * Spacing and painting both go through hasDivider, so a painted divider appears exactly where
 * getItemOffsets reserved room for one. getItemOffsets pushes the item down (vertical) or right
 * (any other orientation value) by dividerHeight. onDraw then fills that reserved strip for each
 * visible child, across the parent's width or height inside its padding. Builder holds the
 * settings, and build copies them into final fields, so a built decoration never changes.
 */
package com.dravafen.baby.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider between the items of a list: a gap of dividerHeight pixels before each item (before the
 * first one too when containFirst), painted in color unless transparent. In the vertical
 * orientation the gap is above the item, otherwise to its left.
 * Built with {@link Builder}; by default vertical, transparent, containing the first item.
 */
public class EasyItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Only this value is tested; any other orientation value is treated as horizontal.
     */
    public static final int ORIENTATION_VERTICAL = 1;

    private final int orientation;
    private final int dividerHeight;
    private final boolean transparent;
    private final boolean containFirst;
    /**
     * Its colour is fixed in the constructor from the Builder's colour.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private EasyItemDecoration(Builder builder) {
        this.orientation = builder.orientation;
        this.dividerHeight = builder.dividerHeight;
        this.transparent = builder.transparent;
        this.containFirst = builder.containFirst;
        paint.setColor(builder.color);
    }

    /**
     * An item without an adapter position, such as one being removed, gets no divider; position 0
     * gets one only when containFirst is set.
     */
    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        return position != RecyclerView.NO_POSITION && (containFirst || position > 0);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == ORIENTATION_VERTICAL) {
            outRect.set(0, dividerHeight, 0, 0);
        } else {
            outRect.set(dividerHeight, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A transparent divider is only space, and a zero or negative height leaves nothing to
        // paint.
        if (transparent || dividerHeight <= 0) {
            return;
        }
        // Only attached children are visited, so the work follows the visible rows, not the
        // adapter size.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (orientation == ORIENTATION_VERTICAL) {
                // The strip ends at the child's top edge and fills the gap that getItemOffsets
                // reserved above it; e.g. a child at top 200 with dividerHeight 2 gets rows 198 to
                // 200.
                int bottom = child.getTop();
                c.drawRect(parent.getPaddingLeft(), bottom - dividerHeight,
                        parent.getWidth() - parent.getPaddingRight(), bottom, paint);
            } else {
                // The same strip turned sideways, ending at the child's left edge.
                int right = child.getLeft();
                c.drawRect(right - dividerHeight, parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }

    public static class Builder {
        private int orientation = ORIENTATION_VERTICAL;
        /**
         * Zero unless it is set, which gives no gap.
         */
        private int dividerHeight;
        private int color;
        private boolean transparent = true;
        private boolean containFirst = true;

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setDividerHeight(int dividerHeight) {
            this.dividerHeight = dividerHeight;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setTransparent(boolean transparent) {
            this.transparent = transparent;
            return this;
        }

        public Builder setContainFirst(boolean containFirst) {
            this.containFirst = containFirst;
            return this;
        }

        public EasyItemDecoration build() {
            return new EasyItemDecoration(this);
        }
    }
}
