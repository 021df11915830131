package com.android.framework.gcd;

import java.util.concurrent.BlockingQueue;

/**
 * GCD Queue class Derived from ICConCurrentQueue
 */
public class ICForkJoinQueue extends ICConCurrentQueue {

    /**
     * Adds no behaviour of its own; the queue and count go unchanged to ICConCurrentQueue.
     */
    public ICForkJoinQueue(BlockingQueue<ICBlock> queue, int count) {
        super(queue, count);
    }
}
