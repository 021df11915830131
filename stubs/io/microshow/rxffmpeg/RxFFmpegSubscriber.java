/*
 * Stands in for RxFFmpeg (com.github.microshow:RxFFmpeg, io.microshow.rxffmpeg), which Maven Central does not
 * serve. Subscribes to a command's progress: told of the progress, then of the end or of the error.
 */
package io.microshow.rxffmpeg;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class RxFFmpegSubscriber extends DisposableSubscriber<RxFFmpegProgress> {
    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    @Override
    public void onNext(RxFFmpegProgress progress) {
        onProgress(progress.progress, progress.progressTime);
    }

    @Override
    public void onError(Throwable throwable) {
        onError(throwable.getMessage());
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
