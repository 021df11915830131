/*
 * Stands in for PagerGridLayoutManager (com.github.shenbengit:PagerGridLayoutManager,
 * com.shencoder.pagergridlayoutmanager), which Maven Central does not serve. Lays the items out in pages of
 * rows x columns cells, each page as wide as the RecyclerView, side by side (horizontal orientation, the
 * one the app uses). A scroll settles on the nearest page, and the listener is told of the page count and
 * of each page change.
 */
package com.shencoder.pagergridlayoutmanager;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public class PagerGridLayoutManager extends RecyclerView.LayoutManager {

    public interface PagerChangedListener {
        void onPagerCountChanged(int pagerCount);

        void onPagerIndexSelected(int prePagerIndex, int currentPagerIndex);
    }

    private int rows;
    private int columns;
    private final int orientation;
    private final boolean reverseLayout;
    private int offset;
    private int pagerCount = -1;
    private int currentPagerIndex;
    private int flingDuration = 200;
    private boolean handlingSlidingConflicts;
    private PagerChangedListener listener;
    private RecyclerView recyclerView;

    private final RecyclerView.OnScrollListener settleListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int width = pageWidth();
                if (width > 0 && offset % width != 0) {
                    smoothScrollToPagerIndex(Math.round(offset / (float) width));
                } else {
                    selectPager(width > 0 ? offset / width : 0);
                }
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING && handlingSlidingConflicts) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    };

    public PagerGridLayoutManager(int rows, int columns, int orientation, boolean reverseLayout) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    public void setRows(int rows) {
        this.rows = Math.max(1, rows);
        relayout();
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = Math.max(1, columns);
        relayout();
    }

    public void setHandlingSlidingConflictsEnabled(boolean enabled) {
        handlingSlidingConflicts = enabled;
    }

    public void setMaxScrollOnFlingDuration(int duration) {
        flingDuration = duration;
    }

    public void setPagerChangedListener(PagerChangedListener listener) {
        this.listener = listener;
    }

    public int getPagerCount() {
        return Math.max(0, pagerCount);
    }

    public int getCurrentPagerIndex() {
        return currentPagerIndex;
    }

    private int pageSize() {
        return rows * columns;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private void relayout() {
        int width = pageWidth();
        offset = width > 0 ? Math.min(currentPagerIndex, Math.max(0, countPagers() - 1)) * width : 0;
        requestLayout();
    }

    private int countPagers() {
        int items = getItemCount();
        return items == 0 ? 0 : (items + pageSize() - 1) / pageSize();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        view.addOnScrollListener(settleListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnScrollListener(settleListener);
        recyclerView = null;
    }

    /**
     * Only the horizontal orientation scrolls in this stub. canScrollVertically is not overridden,
     * and fill always places pages side by side. A manager built with RecyclerView.VERTICAL
     * therefore shows only the first page and never moves, unlike the library, which pages
     * vertically in that orientation.
     */
    @Override
    public boolean canScrollHorizontally() {
        return orientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = countPagers();
        if (count != pagerCount) {
            pagerCount = count;
            if (listener != null) {
                listener.onPagerCountChanged(count);
            }
        }
        if (currentPagerIndex >= count) {
            currentPagerIndex = Math.max(0, count - 1);
        }
        offset = Math.max(0, Math.min(offset, maxOffset()));
        fill(recycler, state);
    }

    private int maxOffset() {
        return Math.max(0, (countPagers() - 1) * pageWidth());
    }

    /** Lays out the cells of the pages that are on screen now. */
    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = pageWidth();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0 || state.getItemCount() == 0) {
            return;
        }
        int cellWidth = width / columns;
        int cellHeight = height / rows;
        int firstPage = offset / width;
        int lastPage = Math.min(countPagers() - 1, (offset + width - 1) / width);
        for (int page = firstPage; page <= lastPage; page++) {
            for (int cell = 0; cell < pageSize(); cell++) {
                int position = page * pageSize() + cell;
                if (position >= state.getItemCount()) {
                    break;
                }
                int column = cell % columns;
                int row = cell / columns;
                if (reverseLayout) {
                    column = columns - 1 - column;
                }
                View child = recycler.getViewForPosition(position);
                addView(child);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                params.width = cellWidth;
                params.height = cellHeight;
                measureChildWithMargins(child, width - cellWidth, height - cellHeight);
                int left = getPaddingLeft() + page * width - offset + column * cellWidth;
                int top = getPaddingTop() + row * cellHeight;
                layoutDecoratedWithMargins(child, left, top, left + cellWidth, top + cellHeight);
            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(offset + dx, maxOffset()));
        int consumed = target - offset;
        offset = target;
        fill(recycler, state);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        scrollToPagerIndex(position / pageSize());
    }

    public void scrollToPagerIndex(int pagerIndex) {
        int index = Math.max(0, Math.min(pagerIndex, Math.max(0, countPagers() - 1)));
        offset = index * pageWidth();
        selectPager(index);
        requestLayout();
    }

    public void smoothScrollToPagerIndex(int pagerIndex) {
        int index = Math.max(0, Math.min(pagerIndex, Math.max(0, countPagers() - 1)));
        int dx = index * pageWidth() - offset;
        if (recyclerView == null || dx == 0) {
            selectPager(index);
            return;
        }
        recyclerView.smoothScrollBy(dx, 0, new DecelerateInterpolator(), flingDuration);
    }

    public void smoothScrollToPrePager() {
        smoothScrollToPagerIndex(currentPagerIndex - 1);
    }

    public void smoothScrollToNextPager() {
        smoothScrollToPagerIndex(currentPagerIndex + 1);
    }

    private void selectPager(int index) {
        if (index == currentPagerIndex) {
            return;
        }
        int previous = currentPagerIndex;
        currentPagerIndex = index;
        if (listener != null) {
            listener.onPagerIndexSelected(previous, index);
        }
    }
}
