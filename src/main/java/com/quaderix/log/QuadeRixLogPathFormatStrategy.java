package com.quaderix.log;

import android.content.Context;
import android.os.HandlerThread;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats a line for the log files ("date,level,tag,message") and hands it to
 * QuadeRixLogDiskStrategy, which writes it into the folder logcatDir of the app's external cache.
 */
public class QuadeRixLogPathFormatStrategy implements FormatStrategy {

    private static final String NEW_LINE = System.getProperty("line.separator");
    private static final int MAX_BYTES = 500 * 1024;
    private static final String[] LEVELS = {"", "", "VERBOSE", "DEBUG", "INFO", "WARN", "ERROR", "ASSERT"};

    private final SimpleDateFormat dateFormat;
    private final String tag;
    private final String logcatDir;
    private final HandlerThread thread;
    private Context context;
    private LogStrategy logStrategy;

    private QuadeRixLogPathFormatStrategy(Builder builder) {
        dateFormat = builder.dateFormat;
        tag = builder.tag;
        logcatDir = builder.logcatDir;
        thread = new HandlerThread("QuadeRixLogDisk." + builder.logcatDir);
        thread.start();
    }

    /** The folder is in the cache of the context the log was last given (QuadeRixLog.setContext). */
    private synchronized LogStrategy logStrategy() {
        Context current = QuadeRixLog.getContext();
        if (logStrategy == null || current != context) {
            context = current;
            File cache = context == null ? null : context.getExternalCacheDir();
            if (cache == null && context != null) {
                cache = context.getCacheDir();
            }
            String folder = new File(cache, logcatDir).getAbsolutePath();
            logStrategy = new QuadeRixLogDiskStrategy(
                    new QuadeRixLogDiskStrategy.WriteHandler(thread.getLooper(), folder, MAX_BYTES));
        }
        return logStrategy;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        String level = priority >= 0 && priority < LEVELS.length ? LEVELS[priority] : String.valueOf(priority);
        logStrategy().log(priority, tag, dateFormat.format(new Date()) + "," + level + ","
                + (onceOnlyTag == null ? tag : onceOnlyTag) + "," + message + NEW_LINE);
    }

    public static class Builder {
        String logcatDir = "logcat";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        String tag = QuadeRixLog.TAG;

        private Builder() {
        }

        public Builder logcatDir(String dir) {
            logcatDir = dir;
            return this;
        }

        public Builder dateFormat(SimpleDateFormat format) {
            dateFormat = format;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public QuadeRixLogPathFormatStrategy build() {
            return new QuadeRixLogPathFormatStrategy(this);
        }
    }
}
