/*
 * Stands in for AndroidEventBus (org.simple:androideventbus, org.simple.eventbus.ThreadMode), which Maven
 * Central does not serve. The thread a subscriber method is called on.
 */
package org.simple.eventbus;

public enum ThreadMode {
    /** On the main thread, posted to its looper. */
    MAIN,
    /** On the thread that posts the event. */
    POST,
    /** On a background thread. */
    ASYNC
}
