/*
 * Worker thread that takes ICBlock tasks from a blocking queue and runs each one itself, one after
 * another. getBlock removes the head without waiting, returning null when the queue is empty.
 */
package com.android.framework.gcd;

import java.util.Collection;
import java.util.concurrent.BlockingQueue;

/**
 * GCD Queue class Derived from Thread
 */
public class ICQueue extends Thread {
    protected boolean running = true;

    protected BlockingQueue<ICBlock> mQueue;

    public ICQueue(BlockingQueue<ICBlock> queue) {
        this.mQueue = queue;
    }

    synchronized void putBlock(ICBlock icBlock) {
        mQueue.add(icBlock);
    }


    synchronized void putAll(Collection<ICBlock> icBlocks) {
        mQueue.addAll(icBlocks);
    }


    synchronized ICBlock getBlock() {
        return mQueue.poll();
    }

    @Override
    public void run() {
        while (running) {
            try {
                // take waits until a task arrives; an interrupt is only logged and the loop goes
                // on.
                ICBlock currentBlock = mQueue.take();
                currentBlock.run();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
