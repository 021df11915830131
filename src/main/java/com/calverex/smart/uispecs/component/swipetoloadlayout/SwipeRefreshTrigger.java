package com.calverex.smart.uispecs.component.swipetoloadlayout;

/**
 * Told when the pull header starts refreshing.
 */
public interface SwipeRefreshTrigger {

    void onRefresh();
}
