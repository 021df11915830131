/*
 * Installs one handler as the process-wide default. It logs the crashing thread's name and stack
 * trace, then passes the exception on to the handler that was the default before init.
 */
package com.dravafen.baby.utils;

import android.util.Log;

/**
 * Logs an uncaught exception with its thread before the default handler ends the process.
 */
public class UncaughtCrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "UncaughtCrashHandler";

    private static final UncaughtCrashHandler INSTANCE = new UncaughtCrashHandler();

    private Thread.UncaughtExceptionHandler defaultHandler;

    public static UncaughtCrashHandler getInstance() {
        return INSTANCE;
    }

    public void init() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init would otherwise store this handler as its own predecessor and recurse on
        // every crash.
        if (current == this) {
            return;
        }
        defaultHandler = current;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "uncaughtException: 线程 " + thread.getName() + " 崩溃", throwable);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
