/*
 * Stands in for RxFFmpeg (com.github.microshow:RxFFmpeg, io.microshow.rxffmpeg), which Maven Central does not
 * serve and which runs FFmpeg from its own native library. The progress of a command.
 */
package io.microshow.rxffmpeg;

public class RxFFmpegProgress {
    public final int state;
    public final int progress;
    public final long progressTime;

    public RxFFmpegProgress(int state, int progress, long progressTime) {
        this.state = state;
        this.progress = progress;
        this.progressTime = progressTime;
    }
}
