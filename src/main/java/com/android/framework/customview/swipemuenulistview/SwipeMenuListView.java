/*
 * A ListView whose rows can be dragged left to reveal a row of menu buttons. setAdapter wraps the
 * caller's adapter so that each row view sits in a RowLayout, which rebuilds its SwipeMenu through
 * the creator on every bind. A touch goes through startTouch on the down, which records the down
 * point, row and starting scroll. isHorizontalSwipe then decides whether later moves belong to the
 * row. onTouchEvent scrolls that row while mSwiping is set and snaps it open or closed on release.
 * The touch fields are shared by these methods and are valid only from a down until the next one.
 */
package com.android.framework.customview.swipemuenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * A ListView whose rows slide left to show a menu of buttons that the menu creator builds for each
 * row. Swiping more than half the menu width opens it, less closes it; tapping a button reports
 * the row, its menu and the button's index, and closes the menu unless the listener returns true.
 */
public class SwipeMenuListView extends ListView {

    /**
     * Returning true keeps the menu open; returning false, or having no listener, closes it.
     */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * onSwipeStart fires once, on the first move that qualifies as a horizontal swipe. onSwipeEnd
     * fires on the up or cancel that ends that swipe. Both receive the position found at the down.
     */
    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    /**
     * A density-scaled distance that a horizontal move has to exceed before it counts as a swipe.
     */
    private final int mTouchSlop;
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private OnSwipeListener mOnSwipeListener;

    private float mDownX;
    private float mDownY;
    private int mTouchPosition = INVALID_POSITION;
    private RowLayout mTouchRow;
    /**
     * The row's scroll at the down, so dragging an already open row continues from where it was.
     */
    private int mStartScroll;
    private boolean mSwiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The creator is called on every row bind, so a new creator affects only rows bound after this
     * call.
     */
    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        mOnMenuItemClickListener = onMenuItemClickListener;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        mOnSwipeListener = onSwipeListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is passed through unwrapped. The caller's adapter stays reachable through
        // the wrapper's getWrappedAdapter.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /**
     * The down is recorded here too, because a clickable row can take the down before onTouchEvent
     * would see it. Returning true on a horizontal move takes the gesture away from the row, so
     * the following events arrive at onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startTouch(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mSwiping && isHorizontalSwipe(ev)) {
                    mSwiping = true;
                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.onSwipeStart(mTouchPosition);
                    }
                }
                if (mSwiping) {
                    // Moving left increases the scroll. For example, with a 200-pixel menu, a
                    // closed row, a down at x 300 and a move to x 180, the scroll is 120, clamped
                    // to between 0 and 200. The content slides left 120 pixels and reveals 120
                    // pixels of menu.
                    int scroll = (int) (mStartScroll + mDownX - ev.getX());
                    mTouchRow.scrollTo(Math.max(0, Math.min(scroll, mTouchRow.getMenuWidth())), 0);
                    // Consuming the move keeps ListView from also scrolling the list with it.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    // Integer half of the menu width: with a 200-pixel menu, a release at 120
                    // snaps open to 200 and a release at 90 snaps shut to 0.
                    mTouchRow.setOpen(mTouchRow.getScrollX() > mTouchRow.getMenuWidth() / 2);
                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.onSwipeEnd(mTouchPosition);
                    }
                    // The release is consumed, so ListView's own handling never sees the up that
                    // ends a swipe.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startTouch(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        // When the touch hits no row, position is INVALID_POSITION. getChildAt then gets an
        // out-of-range index and returns null, so no row is tracked.
        int position = pointToPosition((int) mDownX, (int) mDownY);
        View child = getChildAt(position - getFirstVisiblePosition());
        // Only rows built by MenuAdapter are RowLayouts. Header or footer views give null, which
        // isHorizontalSwipe refuses.
        RowLayout row = child instanceof RowLayout ? (RowLayout) child : null;
        // Touching another row closes the one left open.
        if (mTouchRow != null && mTouchRow != row && mTouchRow.getScrollX() != 0) {
            mTouchRow.setOpen(false);
        }
        mTouchPosition = position;
        mTouchRow = row;
        mStartScroll = row == null ? 0 : row.getScrollX();
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        // For example, with a slop of 16, dx 20 and dy 5 start a swipe, while dx 20 and dy 25
        // leave the gesture to ListView's vertical scrolling. Rows whose menu has zero width never
        // swipe.
        return mTouchRow != null && mTouchRow.getMenuWidth() > 0 && dx > mTouchSlop && dx > dy;
    }

    /**
     * A row: the adapter's view, with the menu laid out just past its right edge.
     */
    private class RowLayout extends FrameLayout {
        /**
         * Added first in the constructor. Its layout puts it past the row's right edge, so it
         * stays out of view until the row is scrolled.
         */
        private final LinearLayout mMenuView;
        private View mContentView;
        private SwipeMenu mMenu;
        private int mPosition;

        RowLayout(Context context) {
            super(context);
            mMenuView = new LinearLayout(context);
            mMenuView.setOrientation(LinearLayout.HORIZONTAL);
            addView(mMenuView);
        }

        void bind(View content, int position) {
            // The content is swapped only when the adapter returned a different view. Inserting it
            // at index 0 keeps the menu after it in the child order.
            if (content != mContentView) {
                if (mContentView != null) {
                    removeView(mContentView);
                }
                mContentView = content;
                addView(content, 0);
            }
            mPosition = position;
            // A recycled row always starts closed, so it never shows an earlier row's menu open.
            scrollTo(0, 0);
            mMenuView.removeAllViews();
            // A fresh menu and fresh buttons are built on every bind. The menu's items must not
            // change outside the creator, because getMenuWidth reads them on each touch and
            // measure.
            mMenu = new SwipeMenu(getContext());
            if (mMenuCreator != null) {
                mMenuCreator.create(mMenu);
            }
            for (int i = 0; i < mMenu.getMenuItems().size(); i++) {
                SwipeMenuItem item = mMenu.getMenuItems().get(i);
                ImageView button = new ImageView(getContext());
                button.setScaleType(ImageView.ScaleType.CENTER);
                button.setImageDrawable(item.getIcon());
                button.setBackground(item.getBackground());
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mPosition is read at click time, so a recycled row reports the position
                        // it is currently bound to.
                        boolean keepOpen = mOnMenuItemClickListener != null
                                && mOnMenuItemClickListener.onMenuItemClick(mPosition, mMenu, index);
                        if (!keepOpen) {
                            setOpen(false);
                        }
                    }
                });
                // Each button is as wide as its item and matches the row's height.
                mMenuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
        }

        /**
         * The widths are summed on each call; for example, items of 120 and 80 give 200. This is
         * the scroll that fully opens the row.
         */
        int getMenuWidth() {
            int width = 0;
            for (SwipeMenuItem item : mMenu.getMenuItems()) {
                width += item.getWidth();
            }
            return width;
        }

        void setOpen(boolean open) {
            // Scrolling the frame by the menu width moves both children left, pushing the content
            // out and bringing the menu fully into view.
            scrollTo(open ? getMenuWidth() : 0, 0);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // bind must have run before measuring, since the content view is needed here.
            // MenuAdapter.getView always binds before returning the row.
            mContentView.measure(widthMeasureSpec, heightMeasureSpec);
            int width = mContentView.getMeasuredWidth();
            int height = mContentView.getMeasuredHeight();
            // The menu is measured exactly as wide as its buttons and as tall as the content, so
            // the buttons fill the row's height.
            mMenuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // The row reports only the content's size; the menu lies outside these bounds.
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            int width = right - left;
            mContentView.layout(0, 0, width, bottom - top);
            // The menu starts exactly at the row's right edge, which is why a scroll of
            // getMenuWidth shows all of it.
            mMenuView.layout(width, 0, width + mMenuView.getMeasuredWidth(), bottom - top);
        }
    }

    /**
     * Wraps each view of the caller's adapter in a RowLayout carrying that row's menu.
     */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // ListView returns rows of the same view type for reuse, and the type is forwarded
            // from the caller's adapter. So the row's old content, passed in as convertView, is of
            // a type that adapter can recycle.
            RowLayout row = convertView instanceof RowLayout ? (RowLayout) convertView : new RowLayout(parent.getContext());
            row.bind(mAdapter.getView(position, row.mContentView, parent), position);
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
