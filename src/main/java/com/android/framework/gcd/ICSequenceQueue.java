/*
 * Single worker thread running ICBlock tasks from a deque one at a time, with currentBlock holding
 * the one now running. The mutators are synchronized on this object, so putBlock can skip
 * duplicates, putBlockHead can jump the line, and remove can flag a running block to stop.
 */
package com.android.framework.gcd;

import java.util.Collection;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * GCD Sequence Queue class Derived from Thread
 */
public class ICSequenceQueue extends Thread {
    protected boolean running = true;
    /**
     * current Block *
     */
    protected ICBlock currentBlock = null;


    protected LinkedBlockingDeque<ICBlock> mQueue;

    public ICSequenceQueue(LinkedBlockingDeque<ICBlock> queue) {
        this.mQueue = queue;
    }

    synchronized void putBlock(ICBlock icBlock) {
        // A block equal to the running one or already queued is ignored; putAll makes no such
        // check.
        if ((currentBlock == null || !currentBlock.equals(icBlock)) && !mQueue.contains(icBlock)) {
            mQueue.add(icBlock);
        }
    }

    synchronized void putBlockHead(ICBlock icBlock) {
        if (currentBlock == null) {
            mQueue.addFirst(icBlock);
        } else {
            if (!currentBlock.equals(icBlock)) {
                mQueue.addFirst(icBlock);
                // The displaced block is flagged to stop and requeued at the tail, and run clears
                // the flag before running it again.
                currentBlock.setStop(true);
                mQueue.add(currentBlock);
            }
        }
    }

    synchronized void putAll(Collection<ICBlock> icBlocks) {
        mQueue.addAll(icBlocks);
    }

    /**
     * if the block is current running ,cancel it
     * block.isStop is True
     */
    synchronized boolean remove(ICBlock block) {
        boolean ret = true;
        // For the running block ret stays true, and any queued copy is dropped as well.
        if (currentBlock != null && currentBlock.equals(block)) {
            currentBlock.setStop(true);
            mQueue.remove(block);
        } else {
            ret = mQueue.remove(block);
        }
        return ret;
    }


    @Override
    public void run() {
        currentBlock = null;
        while (running) {
            try {
                currentBlock = mQueue.take();
                currentBlock.setStop(false);
                currentBlock.run();
                currentBlock = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
