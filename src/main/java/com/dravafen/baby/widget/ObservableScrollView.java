/*
 * Overrides onScrollChanged to pass on the new and old scroll offsets after the ScrollView has
 * handled them. Only the last listener set is called.
 */
package com.dravafen.baby.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each change of its scroll position to one listener.
 */
public class ObservableScrollView extends ScrollView {

    public interface OnMyScrollChangedListener {
        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    /**
     * Null until one is set; setting null stops the reports.
     */
    private OnMyScrollChangedListener onMyScrollChangedListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnMyScrollChangedListener(OnMyScrollChangedListener listener) {
        this.onMyScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // Super runs first, so the view's own scroll handling is finished before the listener
        // reacts.
        super.onScrollChanged(x, y, oldx, oldy);
        if (onMyScrollChangedListener != null) {
            onMyScrollChangedListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
