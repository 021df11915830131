// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.base.adapter.group.layoutmanger;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;
import com.calverex.smart.camera.base.adapter.group.adapter.GroupedRecyclerViewAdapter;

public class GroupedGridLayoutManager {
    public GroupedGridLayoutManager() {
    }
    public GroupedGridLayoutManager(Context p0, int p1, GroupedRecyclerViewAdapter p2) {
    }
    public GroupedGridLayoutManager(Context p0, int p1, int p2, boolean p3, GroupedRecyclerViewAdapter p4) {
    }
    public GroupedGridLayoutManager(Context p0, AttributeSet p1, int p2, int p3, GroupedRecyclerViewAdapter p4) {
    }
    public int getChildSpanSize(int p0, int p1) {
        return 0;
    }
    public void smoothScrollToPosition(RecyclerView p0, RecyclerView.State p1, int p2) {
    }
}
