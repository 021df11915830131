/*
 * Plugs a SwipeMenuListView into the pull-to-refresh base. The base asks createRefreshableView for
 * the inner list, and asks the two readiness checks whether a drag should pull the header or
 * footer instead of scrolling the list.
 */
package com.dravafen.baby.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.android.framework.customview.swipemuenulistview.SwipeMenuListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh around a list whose rows swipe open a menu.
 */
public class PullToRefreshSwipeMenuListView extends PullToRefreshBase<SwipeMenuListView> {

    public PullToRefreshSwipeMenuListView(Context context) {
        super(context);
    }

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeMenuListView createRefreshableView(Context context, AttributeSet attrs) {
        SwipeMenuListView listView = new SwipeMenuListView(context, attrs);
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = getRefreshableView();
        // An empty list is ready at once; otherwise row 0 must be showing with its top not above
        // the top padding, e.g. with padding 8, a top of 8 is ready and a top of 3 is not.
        return list.getChildCount() == 0
                || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = getRefreshableView();
        int last = list.getChildCount() - 1;
        // Mirrors the start check: the last item must be visible with its bottom within the height
        // minus the bottom padding, e.g. height 800 and padding 10 accept a bottom of 790.
        return list.getChildCount() == 0 || (list.getLastVisiblePosition() == list.getCount() - 1
                && list.getChildAt(last).getBottom() <= list.getHeight() - list.getPaddingBottom());
    }
}
