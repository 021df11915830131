/*
 * A ListView that takes the full height of all its items instead of scrolling inside a limited
 * height.
 */
package com.dravafen.baby.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.Nullable;

public class ExpandAllListView extends ListView {
    public ExpandAllListView(Context context) {
        super(context);
    }

    public ExpandAllListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandAllListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExpandAllListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure with an unbounded height so that all items are shown
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 = 536870911 fits in the 30 size bits that MeasureSpec keeps
        // beside its 2 mode bits. With AT_MOST, ListView measures its items and sizes itself to
        // their total height, up to that bound.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
