/*
 * Works out each cell's offsets from its adapter position alone. Position modulo spanCount gives
 * the column, as if each item takes one span, and the first spanCount positions form the top row.
 * The left and right shares are split so that the gaps of two neighbouring cells always add up to
 * spacing.
 */
package com.dravafen.baby.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of spacing pixels between the cells of a grid with spanCount columns; with includeEdge
 * the outer edges get the same gap.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has no position and keeps zero offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            // e.g. 3 columns, spacing 30: left/right of the columns 30/20, 10/10, 20/30
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the top row gets a top gap; each row's bottom gap spaces it from the next row.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges the outer sides get 0; e.g. 3 columns and spacing 30 give left/right
            // 0/20, 10/10 and 20/0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Rows after the first get the gap above them, and the last row gets no bottom gap.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
