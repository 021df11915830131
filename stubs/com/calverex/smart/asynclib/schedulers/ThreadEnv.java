// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.asynclib.schedulers;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** The thread environments that work is run on: the main thread or a shared background pool. */
public final class ThreadEnv {
    private static final ScheduledExecutorService POOL = Executors.newScheduledThreadPool(2, new CustomThreadFactory("thread-env"));
    private static final Env BACKGROUND = new Env(null);
    private static Env main;
    private static HandlerThread globalThread;

    private ThreadEnv() {
    }

    public static synchronized Env ui() {
        if (main == null) {
            main = new Env(new Handler(Looper.getMainLooper()));
        }
        return main;
    }

    public static Env io() {
        return BACKGROUND;
    }

    public static Env computation() {
        return BACKGROUND;
    }

    public static Env global() {
        return BACKGROUND;
    }

    public static synchronized Looper getGlobalThreadLooper() {
        if (globalThread == null) {
            globalThread = new HandlerThread("thread-env-global");
            globalThread.start();
        }
        return globalThread.getLooper();
    }

    /** Runs work on one environment: through a Handler for the main thread, else on the pool. */
    public static class Env {
        private final Handler handler;

        Env(Handler handler) {
            this.handler = handler;
        }

        public void execute(Runnable runnable) {
            if (handler != null) {
                handler.post(runnable);
            } else {
                POOL.execute(runnable);
            }
        }

        public void executeDelay(Runnable runnable, long delayMillis) {
            if (handler != null) {
                handler.postDelayed(runnable, delayMillis);
            } else {
                POOL.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
            }
        }
    }
}
