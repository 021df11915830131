/*
 * Stands in for Android-PullToRefresh (com.handmark.pulltorefresh.library, the fork this app was built with),
 * which Maven Central does not serve. A vertical layout of a loading view, the refreshable view and another
 * loading view. When the refreshable view is scrolled to its start (or end) and the user drags on, the
 * loading view there opens; let go past its size, the view starts refreshing and tells the listener,
 * until onRefreshComplete() closes it again.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.FlipLoadingLayout;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

/**
 * Loading views open by setting their layout height to half the drag distance (for example, a
 * 140px drag opens 70px) and jump shut on onRefreshComplete(); the library scrolls them open and
 * shut with animation instead.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED,
        PULL_FROM_START,
        PULL_FROM_END,
        BOTH;

        boolean showHeader() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooter() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum Orientation {
        VERTICAL,
        HORIZONTAL
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private LoadingLayout pulling;
    private boolean refreshing;
    private float initialY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Always flip-style views here; the library chooses the loading view from the layout's
        // animation style attribute and rotates by default.
        headerLayout = new FlipLoadingLayout(context, Mode.PULL_FROM_START, Orientation.VERTICAL, null);
        footerLayout = new FlipLoadingLayout(context, Mode.PULL_FROM_END, Orientation.VERTICAL, null);
        refreshableView = createRefreshableView(context, attrs);
        addView(headerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        addView(footerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its first content, so a pull from the start may begin. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the refreshable view shows its last content, so a pull from the end may begin. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /** Sets texts and picture on both loading views at once. */
    public final ILoadingLayout getLoadingLayoutProxy() {
        // Covers both loading views whatever the mode, unlike the library's proxy, which covers
        // only the ones the current mode shows.
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                headerLayout.setLastUpdatedLabel(label);
                footerLayout.setLastUpdatedLabel(label);
            }

            @Override
            public void setLoadingDrawable(Drawable drawable) {
                headerLayout.setLoadingDrawable(drawable);
                // The footer gets its own copy from the drawable's constant state, while the
                // library hands one drawable to every view.
                footerLayout.setLoadingDrawable(drawable == null ? null
                        : drawable.getConstantState() != null ? drawable.getConstantState().newDrawable() : drawable);
            }

            @Override
            public void setPullLabel(CharSequence pullLabel) {
                headerLayout.setPullLabel(pullLabel);
                footerLayout.setPullLabel(pullLabel);
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                headerLayout.setRefreshingLabel(refreshingLabel);
                footerLayout.setRefreshingLabel(refreshingLabel);
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                headerLayout.setReleaseLabel(releaseLabel);
                footerLayout.setReleaseLabel(releaseLabel);
            }
        };
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Ends a refresh: the loading view closes. */
    public final void onRefreshComplete() {
        refreshing = false;
        if (pulling != null) {
            pulling.reset();
            setOpen(pulling, 0);
            pulling = null;
        }
    }

    private void setOpen(LoadingLayout layout, int height) {
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.height = height;
        layout.setLayoutParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing || mode == Mode.DISABLED) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                pulling = null;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                if (dy > touchSlop && mode.showHeader() && isReadyForPullStart()) {
                    pulling = headerLayout;
                } else if (dy < -touchSlop && mode.showFooter() && isReadyForPullEnd()) {
                    pulling = footerLayout;
                }
                return pulling != null;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pulling == null || refreshing) {
            return super.onTouchEvent(event);
        }
        float distance = Math.abs(event.getY() - initialY) / 2f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setOpen(pulling, (int) distance);
                pulling.onPull(distance / pulling.getContentSize());
                if (distance >= pulling.getContentSize()) {
                    pulling.releaseToRefresh();
                } else {
                    pulling.pullToRefresh();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (distance >= pulling.getContentSize()) {
                    startRefreshing();
                } else {
                    onRefreshComplete();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                onRefreshComplete();
                return true;
            default:
                return true;
        }
    }

    private void startRefreshing() {
        refreshing = true;
        setOpen(pulling, pulling.getContentSize());
        pulling.refreshing();
        // Listeners are told at once; the library calls them only after the loading view has
        // scrolled open.
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (pulling == headerLayout) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }
}
