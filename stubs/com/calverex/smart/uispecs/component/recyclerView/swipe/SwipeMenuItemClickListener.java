// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispecs.component.recyclerView.swipe;

public class SwipeMenuItemClickListener {
    public void onItemClick(SwipeMenuBridge p0) {
    }
}
