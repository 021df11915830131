/*
 * Watches a Boolean device-initialisation stream for one controller, then either starts the
 * preview with the manual and updateUI flags or clears the starting state and reports failure
 * through processProxy.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class StartPreviewObserver(
    private val controller: CameraController,
    private val manual: Boolean,
    private val updateUI: Boolean
) : Observer<Boolean> {


    override fun onSubscribe(d: Disposable) {
        Log.i(
            "CameraController",
            "onSubscribe: ${controller.devId} 设备初始化开始"
        )
    }

    /**
     * Only a true value moves on to the actual preview start; false counts as a failed
     * initialisation.
     */
    override fun onNext(t: Boolean) {
        if (t) {
            controller.innerStartPreview(manual, updateUI)
        } else {
            // The interval is reset before checkPreviewStatus so that the status check starts from
            // its first step after this failure.
            controller.resetCheckPreviewStatusInterval()
            controller.checkPreviewStatus()
            controller.isStartingPreview = false
            controller.processProxy.onPreviewFailure()
        }
    }

    override fun onError(e: Throwable) {
        Log.e(
            "CameraController",
            "startPreview: ${controller.devId} 初始化设备失败",
            e
        )
        // Unlike a false value, an error skips the status re-check and only clears the flag, so a
        // new start can begin, and then reports failure.
        controller.isStartingPreview = false
        controller.processProxy.onPreviewFailure()
    }

    override fun onComplete() {
        Log.i(
            "CameraController",
            "onComplete: ${controller.devId} 设备初始化结束"
        )
    }
}
