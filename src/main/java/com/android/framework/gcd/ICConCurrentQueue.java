package com.android.framework.gcd;

import java.util.concurrent.BlockingQueue;

/**
 * GCD Queue class whose blocks run on count threads at once, all taking from the same queue.
 */
public class ICConCurrentQueue {

    private final ICQueue[] threads;

    public ICConCurrentQueue(BlockingQueue<ICBlock> queue, int count) {
        threads = new ICQueue[count];
        for (int i = 0; i < count; i++) {
            threads[i] = new ICQueue(queue);
        }
    }

    public void setPriority(int priority) {
        for (ICQueue thread : threads) {
            thread.setPriority(priority);
        }
    }

    public void start() {
        for (ICQueue thread : threads) {
            thread.start();
        }
    }

    void putBlock(ICBlock block) {
        threads[0].putBlock(block);
    }

    void putAll(java.util.Collection<ICBlock> blocks) {
        threads[0].putAll(blocks);
    }
}
