/*
 * Extends ICDispatch with three extra serial workers, each an ICCanStopQueue (an ICSequenceQueue)
 * with its own deque: IDs 5 and 6 at normal priority, 7 at maximum priority. Calls with an ID of 5
 * or more are handled here, and lower IDs pass to the parent class. initICDispatch must run before
 * executeOn, executeAllOn, removeBlock or executeonFirst is used with these IDs, since the worker
 * fields stay null until then. Removal and head insertion are handled for these three queues only.
 */
package com.android.framework.gcd;

import java.util.Collection;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * <p>An implementation of the ICDispatch class that supports additional thread
 * IDs.</p>
 * <p>The following additional thread pools are supported:</p>
 * <p>Variant thread : <code>NORMAL_VARIANT</code></p>
 * <p>HIGH_DECODE thread : <code>HIGH_DECODE</code></p>
 *
 */
public class ICVariantDispatch extends ICDispatch {
    /**
     * IDs for the extra queues; any ID at or above NORMAL_VARIANT is handled by this class and
     * never reaches the parent, even when it is not one of these three.
     */
    public static final int NORMAL_VARIANT = 5;
    public static final int NORMAL_MDJ = 6;
    public static final int HIGH_DECODE = 7;

    private ICCanStopQueue mNormalVariantThread;
    private ICCanStopQueue mNormalMdjThread;
    private ICCanStopQueue mHighDecodeThread;

    public ICVariantDispatch() {
        super();
    }


    /**
     * Creates the Threads this dispatch class will use.
     */
    @Override
    public void initICDispatch() {
        // Each worker starts right away and waits on its empty deque until blocks arrive.
        mNormalVariantThread = new ICCanStopQueue(new LinkedBlockingDeque<ICBlock>());
        mNormalVariantThread.setPriority(Thread.NORM_PRIORITY);
        mNormalVariantThread.start();
        mNormalMdjThread = new ICCanStopQueue(new LinkedBlockingDeque<ICBlock>());
        mNormalMdjThread.setPriority(Thread.NORM_PRIORITY);
        mNormalMdjThread.start();
        mHighDecodeThread = new ICCanStopQueue(new LinkedBlockingDeque<ICBlock>());
        mHighDecodeThread.setPriority(Thread.MAX_PRIORITY);
        mHighDecodeThread.start();
        super.initICDispatch();
    }

    /**
     * Add a Block for execution on specified queue.
     */
    @Override
    public boolean executeOn(int queue, ICBlock block) {
        boolean ret = true;
        // Example: 7 goes to the high-priority worker, 8 throws, and 4 is passed to
        // ICDispatch.executeOn, whose result is returned. For 5 to 7 ret stays true even when
        // putBlock ignores a duplicate.
        if (queue >= NORMAL_VARIANT) {
            switch (queue) {
                case NORMAL_VARIANT:
                    mNormalVariantThread.putBlock(block);
                    break;
                case NORMAL_MDJ:
                    mNormalMdjThread.putBlock(block);
                    break;
                case HIGH_DECODE:
                    mHighDecodeThread.putBlock(block);
                    break;
                default:
                    throw new RuntimeException("Invalid thread ID, " + queue
                            + " please supply one of LOW, NORMAL, HIGH, MAIN or CONCURRENT");
            }
        } else {
            ret = super.executeOn(queue, block);
        }
        return ret;
    }

    /**
     * Add a Collection of Blocks as Runnable objects onto the specified queue.
     */
    @Override
    public void executeAllOn(int queue, Collection<ICBlock> blocks) {
        // Unlike putBlock, putAll skips the duplicate check, so the same block can be queued more
        // than once.
        if (queue >= NORMAL_VARIANT) {
            switch (queue) {
                case NORMAL_VARIANT:
                    mNormalVariantThread.putAll(blocks);
                    break;
                case NORMAL_MDJ:
                    mNormalMdjThread.putAll(blocks);
                    break;
                case HIGH_DECODE:
                    mHighDecodeThread.putAll(blocks);
                    break;
                default:
                    throw new RuntimeException("Invalid thread ID, " + queue
                            + " please supply one of LOW, NORMAL, HIGH, MAIN or CONCURRENT");
            }
            return;
        }
        super.executeAllOn(queue, blocks);
    }

    /**
     * Returns false for any other ID, including the parent's queues, without consulting the
     * parent; for 5 to 7 it returns ICSequenceQueue.remove's result.
     */
    public boolean removeBlock(int type, ICBlock block) {
        boolean ret = false;
        switch (type) {
            case ICVariantDispatch.NORMAL_VARIANT:
                ret = mNormalVariantThread.remove(block);
                break;
            case ICVariantDispatch.NORMAL_MDJ:
                ret = mNormalMdjThread.remove(block);
                break;
            case ICVariantDispatch.HIGH_DECODE:
                ret = mHighDecodeThread.remove(block);
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * Puts the block at the head of one of the three queues; unknown IDs are ignored, and true is
     * returned in every case.
     */
    public boolean executeonFirst(int queue, ICBlock block) {
        boolean ret = true;
        switch (queue) {
            case NORMAL_VARIANT:
                mNormalVariantThread.putBlockHead(block);
                break;
            case NORMAL_MDJ:
                mNormalMdjThread.putBlockHead(block);
                break;
            case HIGH_DECODE:
                mHighDecodeThread.putBlockHead(block);
                break;
            default:
                break;
        }
        return ret;
    }
}
