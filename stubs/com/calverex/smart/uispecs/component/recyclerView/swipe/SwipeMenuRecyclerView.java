// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispecs.component.recyclerView.swipe;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView {
    public void setSwipeMenuCreator(SwipeMenuCreator p0) {
    }
    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener p0) {
    }
    public void setLongPressDragEnabled(boolean p0) {
    }
    public void setAdapter(RecyclerView.Adapter p0) {
    }
    public void setLayoutManager(LinearLayoutManager p0) {
    }
}
