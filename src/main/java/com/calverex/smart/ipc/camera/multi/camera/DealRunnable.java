package com.calverex.smart.ipc.camera.multi.camera;

/**
 * One queued camera operation of MultiCameraRequest. A cancelled operation stays in the executor's
 * queue but is skipped when its turn comes.
 */
public abstract class DealRunnable implements Runnable {

    private volatile boolean isCancel = false;

    /**
     * The operation itself; subclasses do their work after calling this.
     */
    @Override
    public void run() {
    }

    public void cancel() {
        isCancel = true;
    }

    public boolean isCancel() {
        return isCancel;
    }
}
