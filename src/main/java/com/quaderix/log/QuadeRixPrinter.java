package com.quaderix.log;

import android.util.Log;

import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.Printer;

import java.util.ArrayList;
import java.util.List;

/**
 * The Printer that QuadeRixLog gives to Logger: every line goes to each adapter that takes its
 * priority and tag, with the throwable's stack trace appended.
 */
public class QuadeRixPrinter implements Printer {

    private final List<LogAdapter> logAdapters = new ArrayList<>();
    private final ThreadLocal<String> localTag = new ThreadLocal<>();

    @Override
    public void addAdapter(LogAdapter adapter) {
        logAdapters.add(adapter);
    }

    @Override
    public Printer t(String tag) {
        localTag.set(tag);
        return this;
    }

    @Override
    public void d(String message, Object... args) {
        log(Logger.DEBUG, null, message, args);
    }

    @Override
    public void d(Object object) {
        log(Logger.DEBUG, null, String.valueOf(object));
    }

    @Override
    public void e(String message, Object... args) {
        e(null, message, args);
    }

    @Override
    public void e(Throwable throwable, String message, Object... args) {
        log(Logger.ERROR, throwable, message, args);
    }

    @Override
    public void w(String message, Object... args) {
        log(Logger.WARN, null, message, args);
    }

    @Override
    public void i(String message, Object... args) {
        log(Logger.INFO, null, message, args);
    }

    @Override
    public void v(String message, Object... args) {
        log(Logger.VERBOSE, null, message, args);
    }

    @Override
    public void wtf(String message, Object... args) {
        log(Logger.ASSERT, null, message, args);
    }

    @Override
    public void json(String json) {
        d(json);
    }

    @Override
    public void xml(String xml) {
        d(xml);
    }

    @Override
    public synchronized void log(int priority, String tag, String message, Throwable throwable) {
        if (throwable != null) {
            message = (message == null ? "" : message + " : ") + Log.getStackTraceString(throwable);
        }
        if (message == null || message.isEmpty()) {
            message = "Empty/NULL log message";
        }
        for (LogAdapter adapter : logAdapters) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, message);
            }
        }
    }

    @Override
    public void clearLogAdapters() {
        logAdapters.clear();
    }

    private void log(int priority, Throwable throwable, String message, Object... args) {
        String tag = localTag.get();
        localTag.remove();
        log(priority, tag, args == null || args.length == 0 ? message : String.format(message, args), throwable);
    }
}
