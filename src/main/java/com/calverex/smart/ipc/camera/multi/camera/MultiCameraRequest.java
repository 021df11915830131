/*
 * Serializes camera operations for one MultiCameraBean on its own single-thread executor, so init,
 * connect, preview and release steps run one at a time in submission order. Status codes rank the
 * operations. Before queuing, each operate method cancels pending tracked tasks whose status is at
 * or above a threshold, so a newer request supersedes queued ones. Cancellation marks the
 * DealRunnable, and the task skips it when its turn comes; each task removes itself from
 * operateList after its turn.
 */
package com.calverex.smart.ipc.camera.multi.camera;

import android.os.SystemClock;

import com.calverex.smart.asynclib.schedulers.CustomThreadFactory;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 多目设备指令队列管理类
 */
public class MultiCameraRequest {

    private static final String TAG = "MultiCameraRequest";

    /**
     * Only stop, connect and preview tasks are added here. Init and destroy tasks go straight to
     * the executor, so clearOverStatus cannot cancel them.
     */
    private final SafeLinkedList<StatusFutureTask> operateList = new SafeLinkedList<>(new
            LinkedList<StatusFutureTask>());

    private Executor executor;
    private final int mThreadIndex;
    /**
     * The order of these values matters: clearOverStatus cancels every tracked task whose status
     * is >= its argument.
     */
    public static final int STATUS_INIT = 1;
    public static final int STATUS_DESTROY = 2;
    public static final int STATUS_RELEASE = 3;
    public static final int STATUS_CONNECT = 4;
    public static final int STATUS_START_PREVIEW = 5;
    public static final int STATUS_STOP_PREVIEW = 6;

    private final MultiCameraBean mMultiCameraBean;

    private String name;

    public MultiCameraRequest(MultiCameraBean cameraBean) {
        mThreadIndex = cameraBean.getThreadId();
        this.mMultiCameraBean = cameraBean;
        // One thread per request object, named from the bean's thread id.
        executor = Executors.newSingleThreadExecutor(new CustomThreadFactory(getTag()));
    }

    public void clearAll() {
        // Threshold 4 cancels tracked connect, start-preview and stop-preview tasks.
        clearOverStatus(STATUS_CONNECT);
    }

    public void setName(String name) {
        this.name = name;
    }

    private String getTag() {
        return CounterP2p.PARENT_TAG + mThreadIndex;
    }

    public void initOperate(DealRunnable dealRunnable) {
        // Threshold 1 cancels every tracked task before init is queued.
        clearOverStatus(STATUS_INIT);
        execute(new StatusFutureTask(operateList,dealRunnable, STATUS_INIT, mMultiCameraBean.getPageIndex(), genTag(STATUS_INIT)));
    }

    public void destroyOperate(DealRunnable dealRunnable) {
        // Cancels tracked connect and preview tasks (4 to 6) but keeps a queued release.
        clearOverStatus(STATUS_CONNECT);
        execute(new StatusFutureTask(operateList,dealRunnable, STATUS_DESTROY, mMultiCameraBean.getPageIndex(), genTag(STATUS_DESTROY)));
    }

    public void stopOperate(DealRunnable dealRunnable) {
        clearOverStatus(STATUS_RELEASE);
        StatusFutureTask futureTask = new StatusFutureTask(operateList,dealRunnable, STATUS_RELEASE, mMultiCameraBean.getPageIndex(), genTag(STATUS_RELEASE));
        operateList.add(futureTask);
        execute(futureTask);
    }

    public void connectOperate(DealRunnable dealRunnable) {
        // Threshold 3 cancels pending release, connect and preview tasks, so a connect requested
        // right after a stop drops that stop.
        clearOverStatus(STATUS_RELEASE);
        StatusFutureTask futureTask = new StatusFutureTask(operateList,dealRunnable, STATUS_CONNECT, mMultiCameraBean.getPageIndex(), genTag(STATUS_CONNECT));
        operateList.add(futureTask);
        execute(futureTask);
    }

    public void startPreviewOperate(DealRunnable dealRunnable) {
        // Example: a start and then a stop are queued, then start is called again. Threshold 5
        // cancels both, so only the new start runs after the earlier tasks.
        clearOverStatus(STATUS_START_PREVIEW);
        StatusFutureTask futureTask = new StatusFutureTask(operateList,dealRunnable, STATUS_START_PREVIEW, mMultiCameraBean.getPageIndex(), genTag(STATUS_START_PREVIEW));
        operateList.add(futureTask);
        execute(futureTask);
    }

    public void stopPreviewOperate(DealRunnable dealRunnable) {
        clearOverStatus(STATUS_START_PREVIEW);
        StatusFutureTask futureTask = new StatusFutureTask(operateList,dealRunnable, STATUS_STOP_PREVIEW, mMultiCameraBean.getPageIndex(), genTag(STATUS_STOP_PREVIEW));
        operateList.add(futureTask);
        execute(futureTask);
    }

    private void execute(final StatusFutureTask futureTask) {
        executor.execute(futureTask);
    }

    /**
     * Holds the list's monitor, the same one SafeLinkedList's synchronized methods use, so
     * iteration and iterator.remove cannot overlap an add or a task removing itself. A task that
     * is already running is only signalled through cancel.
     */
    public void clearOverStatus(int status) {
        synchronized (operateList) {
            Iterator<StatusFutureTask> iterator = operateList.iterator();
            while (iterator.hasNext()) {
                StatusFutureTask futureTask = iterator.next();
                if (futureTask.getStatus() >= status) {
                    futureTask.cancel();
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Joins name, hash code and thread index; name reads as "null" until setName is called.
     */
    private String genTag(int status) {
        return name + "_" + hashCode() + "_" + mThreadIndex;
    }

    /**
     * Each method locks the wrapper. iterator returns the raw list iterator, so callers must hold
     * the wrapper's monitor while using it, as clearOverStatus does.
     */
    public static class SafeLinkedList<E>{
        private  final LinkedList<E> mLinkedList;

        public SafeLinkedList(LinkedList<E> linkedList){
            mLinkedList=linkedList;
        }

        public synchronized int size() {
            return mLinkedList.size();
        }

        public synchronized boolean add(E e) {
            return mLinkedList.add(e);
        }

        public synchronized boolean remove(E e) {
            return mLinkedList.remove(e);
        }

        public synchronized void clear() {
            mLinkedList.clear();
        }

        public synchronized  Iterator<E> iterator() {
            return mLinkedList.iterator();
        }
    }

    public static class StatusFutureTask implements Runnable {

        public DealRunnable mDealRunnable;

        private int status = 0;
        private String tag;
        private int pageIndex;

        private Thread runThread;

        public int getStatus() {
            return status;
        }

        private final SafeLinkedList<StatusFutureTask> operateList;

        public StatusFutureTask(SafeLinkedList<StatusFutureTask> list,DealRunnable dealRunnable, int staus, int pageIndex, String tag) {
            this.operateList=list;
            this.mDealRunnable = dealRunnable;
            this.pageIndex = pageIndex;
            this.status = staus;
            this.tag = tag;
            L.i(TAG, "join queue: "+ tag+" page: "+pageIndex);
        }

        /**
         * Marks the DealRunnable only; the task stays in the executor queue and is skipped when it
         * runs.
         */
        public void cancel() {
            if (mDealRunnable != null && !mDealRunnable.isCancel()) {
                mDealRunnable.cancel();
            }
        }

        /**
         * Runs the DealRunnable unless it is cancelled, timing it with elapsedRealtimeNanos (for
         * example, 2 500 000 ns is printed as 2.5 ms). Removal from operateList happens either
         * way; for a task that clearOverStatus already removed, it changes nothing.
         */
        @Override
        public void run() {
            if (mDealRunnable != null && !mDealRunnable.isCancel()) {
                L.i(TAG, "run: start " + tag+" page: "+pageIndex);
                runThread=Thread.currentThread();
                long t1 = SystemClock.elapsedRealtimeNanos();
                mDealRunnable.run();
                long t2 = SystemClock.elapsedRealtimeNanos();
                L.i(TAG, "run: end " + tag + " time: " + (t2 - t1) * 1f / 1E6f + "ms thread: "+Thread.currentThread().getName()+Thread.currentThread().getId()+" page: "+pageIndex);
            }
            operateList.remove(this);
        }
    }

    public Executor getExecutor() {
        return executor;
    }
}
