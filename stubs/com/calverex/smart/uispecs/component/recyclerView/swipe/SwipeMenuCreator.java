// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispecs.component.recyclerView.swipe;

public class SwipeMenuCreator {
    public void onCreateMenu(SwipeMenu p0, SwipeMenu p1, int p2) {
    }
}
