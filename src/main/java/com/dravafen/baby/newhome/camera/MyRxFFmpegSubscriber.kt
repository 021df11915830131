/*
 * Adapts an RxFFmpeg run to two lambdas: finishing calls the success lambda, and an error calls
 * the error lambda.
 */
package com.dravafen.baby.newhome.camera

import io.microshow.rxffmpeg.RxFFmpegSubscriber

class MyRxFFmpegSubscriber(onExecuteSuccess: () -> Unit, onExecuteError: () -> Unit) :
    RxFFmpegSubscriber() {

    private var onExecuteSuccess: (() -> Unit)? = onExecuteSuccess

    private var onExecuteError: (() -> Unit)? = onExecuteError


    override fun onFinish() {
        onExecuteSuccess?.invoke()
    }

    override fun onProgress(progress: Int, progressTime: Long) {}


    /**
     * Cancelling calls neither lambda, so a caller waiting on one gets no signal.
     */
    override fun onCancel() {}


    /**
     * The error message is dropped, so the error lambda gets no detail.
     */
    override fun onError(message: String?) {
        onExecuteError?.invoke()
    }
}
