// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.base.adapter.group.layoutmanger;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import com.calverex.smart.camera.base.adapter.group.adapter.GroupedRecyclerViewAdapter;

/** Grid in which headers and footers of a grouped adapter span the whole row. */
public class GroupedGridLayoutManager extends GridLayoutManager {
    protected GroupedRecyclerViewAdapter mAdapter;

    public GroupedGridLayoutManager(Context context, int spanCount, GroupedRecyclerViewAdapter adapter) {
        super(context, spanCount);
        this.mAdapter = adapter;
        setUpSpanSize();
    }

    public GroupedGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout, GroupedRecyclerViewAdapter adapter) {
        super(context, spanCount, orientation, reverseLayout);
        this.mAdapter = adapter;
        setUpSpanSize();
    }

    public GroupedGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, GroupedRecyclerViewAdapter adapter) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mAdapter = adapter;
        setUpSpanSize();
    }

    private void setUpSpanSize() {
        super.setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter != null && mAdapter.judgeType(position) == GroupedRecyclerViewAdapter.TYPE_CHILD) {
                    int group = mAdapter.getGroupPositionForPosition(position);
                    int child = mAdapter.getChildPositionForPosition(group, position);
                    return getChildSpanSize(group, child);
                }
                return getSpanCount();
            }
        });
    }

    /** How many columns one child takes; one unless a subclass says otherwise. */
    public int getChildSpanSize(int groupPosition, int childPosition) {
        return 1;
    }
}
