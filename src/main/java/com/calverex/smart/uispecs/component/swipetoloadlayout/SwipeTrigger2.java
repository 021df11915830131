package com.calverex.smart.uispecs.component.swipetoloadlayout;

import com.calverex.smart.uispecs.component.SwipeToLoadLayout2;

/**
 * A header of the two-stage pull (SwipeToLoadLayout2): it goes back to its first stage, it is told
 * when the content was scrolled to the bottom, and it may take over a release pulled past the
 * refresh (returns true when it handles the release itself).
 */
public interface SwipeTrigger2 {

    void onRestoreState();

    void onHitBottom();

    boolean onRefreshRelease(SwipeToLoadLayout2 layout, int distance);
}
