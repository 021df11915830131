// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.utils;

import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;

public class RecyclerViewUtils {
    public static void initRecycler(SwipeMenuRecyclerView p0) {
    }
}
