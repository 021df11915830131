/*
 * A HorizontalScrollView whose scroll position is the open state: 0 is closed, and the scroll
 * range is open. onMeasure stretches the content to the row's width, so only the menu lies off
 * screen. When the finger lifts, onTouchEvent snaps the row to one end and reports any change
 * through setOpen. A touch down closes other open rows among the RecyclerView's children, which
 * needs setRecyclerView to have been called. setCanTouchable(false) closes the row and stops it
 * from sliding.
 */
package com.dravafen.baby.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that slides left to uncover a delete button. Its one child is a horizontal group
 * holding the content, stretched to the row's width, and the delete menu after it (the views given
 * to addContentView and addMenuView, or else the group's first and second views).
 * Released past half of the button's width the row opens, otherwise it closes. Opening a row
 * closes the one left open in the same RecyclerView.
 */
public class LeftSlideView extends HorizontalScrollView {

    private RecyclerView recyclerView;
    /**
     * When false the row neither intercepts nor handles touches, so its children still get them.
     */
    private boolean canTouchable = true;
    /**
     * Changed only through setOpen, so the listener hears each real change once.
     */
    private boolean isOpen;
    private OnStatusChangeListener statusChangeListener;
    private View contentView;
    private View menuView;

    public interface OnStatusChangeListener {
        /**
         * Called with true when the row opens and false when it closes.
         */
        void okStatus(boolean status);
    }

    public LeftSlideView(Context context) {
        this(context, null);
    }

    public LeftSlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftSlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void addContentView(View contentView) {
        this.contentView = contentView;
    }

    public void addMenuView(View menuView) {
        this.menuView = menuView;
    }

    public void setCanTouchable(boolean canTouchable) {
        this.canTouchable = canTouchable;
        if (!canTouchable) {
            resetDelStatus();
        }
    }

    public void setStatusChangeLister(OnStatusChangeListener listener) {
        this.statusChangeListener = listener;
    }

    /**
     * Closes the row at once (rows are reused, so each bind starts closed).
     */
    public void resetDelStatus() {
        // scrollTo has no animation, so a reused row never shows itself sliding shut.
        scrollTo(0, 0);
        setOpen(false);
    }

    private void setOpen(boolean open) {
        // A repeat call with the same state does not reach the listener.
        if (isOpen != open) {
            isOpen = open;
            if (statusChangeListener != null) {
                statusChangeListener.okStatus(open);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Views set with addContentView come first; otherwise the first view of the single child
        // group is stretched.
        View content = contentView;
        if (content == null && getChildCount() > 0 && getChildAt(0) instanceof ViewGroup
                && ((ViewGroup) getChildAt(0)).getChildCount() > 0) {
            content = ((ViewGroup) getChildAt(0)).getChildAt(0);
        }
        // A zero width is skipped, so the content is never set to zero wide. The params are
        // rewritten only when the width differs, because setLayoutParams requests another layout.
        if (content != null && width > 0) {
            ViewGroup.LayoutParams params = content.getLayoutParams();
            if (params.width != width) {
                params.width = width;
                content.setLayoutParams(params);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * How far the row scrolls to open: the menu's width, or, with no menu, how much wider the
     * child is than the row; e.g. a 1080 px row with a 1320 px child gives 240.
     */
    private int getScrollRange() {
        if (menuView != null) {
            return menuView.getWidth();
        }
        if (getChildCount() == 0) {
            return 0;
        }
        return Math.max(0, getChildAt(0).getWidth() - getWidth());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canTouchable) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canTouchable) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Closing the other rows on touch down means only the touched row can stay open.
                closeOtherRows();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Half the range decides: with a 240 px menu, lifting at scrollX 120 or more opens
                // the row, and less closes it. A range of 0 always closes.
                int range = getScrollRange();
                if (range > 0 && getScrollX() >= range / 2) {
                    smoothScrollTo(range, 0);
                    setOpen(true);
                } else {
                    smoothScrollTo(0, 0);
                    setOpen(false);
                }
                // Returning without calling super skips HorizontalScrollView's own fling on lift,
                // so the snap is not overridden.
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void closeOtherRows() {
        if (recyclerView == null) {
            return;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View row = recyclerView.getChildAt(i);
            // When this view has an id, each row is searched for a view with that id, so rows may
            // wrap the slide view; without an id, the row itself must be the slide view.
            View slideView = getId() == View.NO_ID ? row : row.findViewById(getId());
            if (slideView instanceof LeftSlideView && slideView != this && ((LeftSlideView) slideView).isOpen) {
                ((LeftSlideView) slideView).smoothScrollTo(0, 0);
                ((LeftSlideView) slideView).setOpen(false);
            }
        }
    }
}
