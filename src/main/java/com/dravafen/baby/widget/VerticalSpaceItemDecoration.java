/*
 * Gives each row of a RecyclerView a bottom offset of height pixels, so rows are spaced apart. The
 * layout manager calls getItemOffsets for each child and leaves that much space below it.
 */
package com.dravafen.baby.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of height pixels below every item of a vertical list but the last.
 */
public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int height;

    public VerticalSpaceItemDecoration(int height) {
        this.height = height;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // NO_POSITION covers a view that is being removed or not yet bound. Comparing with
        // getItemCount() - 1 keeps the last row flush: with 5 items, only positions 0 to 3 get the
        // gap.
        if (adapter != null && position != RecyclerView.NO_POSITION && position < adapter.getItemCount() - 1) {
            outRect.bottom = height;
        }
    }
}
