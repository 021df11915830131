package com.android.framework.gcd;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * GCD Queue class Derived from ICSequenceQueue
 */
public class ICCanStopQueue extends ICSequenceQueue {

    /**
     * A deque rather than a plain queue, so blocks can be placed at the head as well as the tail.
     */
    public ICCanStopQueue(LinkedBlockingDeque<ICBlock> queue) {
        super(queue);
    }
}
