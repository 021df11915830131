package com.calverex.smart.uispecs.component.swipetoloadlayout;

/**
 * What a pull header is told while it is pulled: it is about to show, it moved to y (complete:
 * while it goes back after the refresh; automatic: moved by the layout, not the finger), it was
 * let go, the refresh completed, and it is back at rest.
 */
public interface SwipeTrigger {

    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
