/*
 * A GridLayoutManager that splits items into fixed-size pages, one page per layout width, and
 * works out snap targets from a scroll offset that the caller supplies. Callers push the current
 * horizontal offset through setScrollX and the last settled page through setLastPageIndex.
 * findSnapView, findSnapOffset and the next and previous page helpers read these values, so they
 * are only correct after those setters have been called. Turning horizontal scrolling off also
 * pins the offset-based page index to zero.
 */
package com.calverex.smart.ipc.camera.multi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

public class MultiGridLayoutManager extends GridLayoutManager {
    private boolean mCanScroll = true;
    private int spanRaw = 2;
    private int spanColumn = 2;
    /**
     * Defaults to 4 items per page; only the four-argument constructor recomputes it.
     */
    private int mOnePageSize = spanRaw * spanColumn;
    private float mScrollX;
    private int mLastPageIndex = 0;

    public MultiGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MultiGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        // Only this constructor derives the page size from spanCount.
        setSpanRaw(spanCount);
    }

    public MultiGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollX(float x) {
        mScrollX = x;
    }

    public void setLastPageIndex(int index) {
        mLastPageIndex = index;
    }

    private void setSpanRaw(int spanRaw){
        this.spanRaw = spanRaw;
        // Page size is spanRaw squared, so a spanCount of 3 gives 9 items per page.
        this.mOnePageSize = spanRaw * spanRaw;

    }

    @Override
    public boolean canScrollHorizontally() {
        if (!mCanScroll) {
            return false;
        }
        return super.canScrollHorizontally();
    }

    public void setcanHorizontallyScroll(boolean canHorizontallyScroll) {
        this.mCanScroll = canHorizontallyScroll;
    }


    public boolean ismCanScroll() {
        return mCanScroll;
    }

    public int[] findSnapOffset(int position) {
        int targetPosition = position;
        int []location = getPageLeftTopByPosition(targetPosition);
        // Example: with 4 items per page, item 5 is on page 1; with width 1080 and mScrollX 900
        // the distance is 1080 - 900 = 180 pixels.
        int distance = (int) (location[0] - mScrollX);
        // line slide
        int line = location[1];
        // The second element is always 0, because getPageLeftTopByPosition never returns a
        // vertical offset.
        return new int[]{distance, line};
    }

    private int[] getPageLeftTopByPosition(int targetPosition) {
        int pageIndex = getPageIndexByPosition(targetPosition);
        int width = pageIndex * getUseableWidth();
        return new int[]{width, 0};
    }

    private int getPageIndexByPosition(int position) {
        return position / mOnePageSize;
    }

    public View findSnapView() {
        if (getFocusedChild() != null) {
            return getFocusedChild();
        }
        if (getChildCount() <= 0) {
            return null;
        }
        // Without a focused child, the snap view is the first item of the page nearest the offset,
        // or else the first attached child.
        int firstPageFirstItemPos = getPageIndexByOffset() * mOnePageSize;
        for (int i = 0; i < getChildCount(); i++) {
            if (getPosition(getChildAt(i)) == firstPageFirstItemPos) {
                return getChildAt(i);
            }
        }
        return getChildAt(0);
    }

    public int getUseableWidth() {
        return getWidth();
    }

    private int getPageIndexByOffset() {
        // cannot be slid, i.e. in a page
        if (!canScrollHorizontally()) {
            return 0;
        }
        int width = getUseableWidth();
        // leftmost page
        if (mScrollX <= 0 || width <= 0) {
            return 0;
        }
        // Rounds to the nearest page. Example: width 1000 and mScrollX 1600 give index 1, and the
        // remainder 600 is over 500, so the result is page 2.
        int index = (int) (mScrollX / width);
        // if remainder greater than half of the screen
        if (mScrollX % width > width / 2f) {
            index += 1;
        }
        return index;
    }

    /**
     * the first item in the next page, as the absolute position
     */
    public int findNextPageByFirstPos() {
        int pageIndex = mLastPageIndex;
        int totalPage = getTotalPageCount();
        pageIndex ++;
        // Clamped at the last page. Example: 10 items at 4 per page make 3 pages, so from page 2
        // it stays on page 2 and returns 8.
        if (pageIndex >= totalPage) {
            pageIndex = totalPage -1;
        }
        return pageIndex * mOnePageSize;
    }


    private int getTotalPageCount() {
        if (getItemCount() <= 0) return 0;
        // Ceiling division: 10 items at 4 per page gives 2 full pages plus 1 partial page, so 3.
        int totalPage = getItemCount() / mOnePageSize;
        if (getItemCount() % mOnePageSize != 0) totalPage += 1;
        return totalPage;
    }

    public int findPrePageByFirstPos() {
        int pageIndex = mLastPageIndex;
        pageIndex --;
        // Clamped at the first page, so going back from page 0 returns position 0.
        if (pageIndex <= 0) {
            pageIndex = 0;
        }
        return pageIndex * mOnePageSize;
    }
}
