package com.calverex.smart.uispecs.component.swipetoloadlayout;

/**
 * Told by MultiPullHeaderLayout when a pull starts, when the second stage starts scrolling to the
 * bottom (over duration ms), and when it got there.
 */
public interface MultiPullAnimationListener {

    void onPrepare();

    void onStartScroll2Bottom(int duration);

    void onHitBottom();
}
