package com.quaderix.log;

import android.os.HandlerThread;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogStrategy;

/**
 * Formats a line for logcat (optionally with the thread and the calling methods) and hands it to
 * QuaderixLogcatStrategy, which prints it on its own thread.
 */
public class QuadeRixLogcatFormatStrategy implements FormatStrategy {

    private final boolean showThreadInfo;
    private final int methodCount;
    private final int methodOffset;
    private final String tag;
    private final LogStrategy logStrategy;

    private QuadeRixLogcatFormatStrategy(Builder builder) {
        showThreadInfo = builder.showThreadInfo;
        methodCount = builder.methodCount;
        methodOffset = builder.methodOffset;
        tag = builder.tag;
        HandlerThread thread = new HandlerThread("QuadeRixLogcat");
        thread.start();
        logStrategy = new QuaderixLogcatStrategy(new QuaderixLogcatStrategy.LogcatHandler(thread.getLooper()));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        StringBuilder builder = new StringBuilder();
        if (showThreadInfo) {
            builder.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        for (int i = methodOffset; i < trace.length && i < methodOffset + methodCount; i++) {
            builder.append(trace[i].getClassName()).append('.').append(trace[i].getMethodName())
                    .append(" (").append(trace[i].getFileName()).append(':').append(trace[i].getLineNumber()).append(")\n");
        }
        builder.append(message);
        logStrategy.log(priority, onceOnlyTag == null ? tag : onceOnlyTag, builder.toString());
    }

    public static class Builder {
        boolean showThreadInfo = true;
        int methodCount = 2;
        int methodOffset = 0;
        String tag = QuadeRixLog.TAG;

        private Builder() {
        }

        public Builder showThreadInfo(boolean val) {
            showThreadInfo = val;
            return this;
        }

        public Builder methodCount(int val) {
            methodCount = val;
            return this;
        }

        public Builder methodOffset(int val) {
            methodOffset = val;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public QuadeRixLogcatFormatStrategy build() {
            return new QuadeRixLogcatFormatStrategy(this);
        }
    }
}
