/*
 * Builds one TextView per adapter page inside a horizontal LinearLayout held by the scroll view,
 * and registers itself on the pager to hear page changes. notifyDataSetChanged rebuilds the row
 * and has to be called again whenever the adapter's pages change. markSelected restyles every tab
 * through the overridable styleTab and scrolls the chosen tab toward the center. The three pager
 * callbacks are forwarded to the listener set through setOnPageChangeListener.
 */
package com.android.framework.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a pager, one per page with the page's title: a tap on a tab turns the pager to
 * it, and the tab of the current page is marked. Page changes are handed on to the listener set here.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabs;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    /**
     * -1 means no tab is marked; otherwise it holds the last position given to markSelected.
     */
    private int selected = -1;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        // Returning early keeps the indicator from being added twice as a listener of the same
        // pager.
        if (viewPager == pager) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void notifyDataSetChanged() {
        tabs.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // 12 dp of side padding; at density 2 that is 24 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            // Each tab's click handler keeps its own copy of the index.
            final int index = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(index);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Cleared so the current page is marked afresh on the new tabs.
        selected = -1;
        if (viewPager != null && count > 0) {
            markSelected(viewPager.getCurrentItem());
        }
    }

    public void setCurrentItem(int item) {
        if (viewPager == null) {
            return;
        }
        viewPager.setCurrentItem(item);
        // Marking right away means the following onPageSelected finds position equal to selected
        // and skips a second restyle and scroll.
        markSelected(item);
    }

    /** The tab's look when selected and when not. */
    protected void styleTab(TextView tab, boolean isSelected) {
        tab.setTextColor(isSelected ? Color.BLACK : Color.GRAY);
        tab.setSelected(isSelected);
    }

    private void markSelected(int item) {
        selected = item;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Every tab is restyled, so a position outside the row leaves all tabs unselected.
            styleTab((TextView) tabs.getChildAt(i), i == item);
        }
        if (item >= 0 && item < tabs.getChildCount()) {
            final View tab = tabs.getChildAt(item);
            // Centers the tab: with the tab at left 300 and 100 wide in a 400-wide indicator, the
            // target scroll x is 300 - 150 = 150.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The listener is told of every selection, including ones this indicator started.
        if (position != selected) {
            markSelected(position);
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
