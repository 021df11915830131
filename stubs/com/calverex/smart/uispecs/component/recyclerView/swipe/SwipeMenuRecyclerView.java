// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispecs.component.recyclerView.swipe;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {
    public SwipeMenuRecyclerView(Context p0) {
        super(p0);
    }
    public SwipeMenuRecyclerView(Context p0, AttributeSet p1) {
        super(p0, p1);
    }
    public SwipeMenuRecyclerView(Context p0, AttributeSet p1, int p2) {
        super(p0, p1, p2);
    }
    public void setSwipeMenuCreator(SwipeMenuCreator p0) {
    }
    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener p0) {
    }
    public void setLongPressDragEnabled(boolean p0) {
    }
}
