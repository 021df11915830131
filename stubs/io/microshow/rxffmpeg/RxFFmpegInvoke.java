/*
 * Stands in for RxFFmpeg (com.github.microshow:RxFFmpeg, io.microshow.rxffmpeg), which Maven Central does not
 * serve and which runs FFmpeg from its own native library. That library is not here, so every command
 * ends at once with an error saying so.
 */
package io.microshow.rxffmpeg;

import io.reactivex.Flowable;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    private boolean debug;

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public RxFFmpegInvoke setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** Runs an FFmpeg command line; here the Flowable fails, for FFmpeg is missing. */
    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        return Flowable.error(new UnsupportedOperationException("FFmpeg is not available: its native library is missing"));
    }
}
