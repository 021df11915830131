package com.dravafen.baby.utils.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs work on a shared background pool or on the main thread.
 */
public class ThreadUtil {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private static final ExecutorService TASK_EXECUTOR = Executors.newCachedThreadPool(namedFactory("ThreadUtil"));

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void executeTask(Runnable runnable) {
        TASK_EXECUTOR.execute(runnable);
    }

    /**
     * Runs the task on the shared pool; an exception it throws goes to the handler instead of
     * ending the pool thread.
     */
    public static void executeTask(Runnable runnable, Thread.UncaughtExceptionHandler handler) {
        TASK_EXECUTOR.execute(() -> {
            try {
                runnable.run();
            } catch (Throwable e) {
                handler.uncaughtException(Thread.currentThread(), e);
            }
        });
    }

    public static void executeTaskOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    /**
     * A pool of its own for one user, whose threads carry the given name.
     */
    public static ExecutorService getThreadPoolExecutorService(String name) {
        return Executors.newCachedThreadPool(namedFactory(name));
    }

    /**
     * A single new thread of its own for one user, so its tasks run in order.
     */
    public static ExecutorService getNewThreadExecutorService(String name) {
        return Executors.newSingleThreadExecutor(namedFactory(name));
    }

    private static ThreadFactory namedFactory(String name) {
        AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }
}
