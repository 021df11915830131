/*
 * Handles an error from the preview stream. A DestroyException whose needRetry() is true makes it
 * tear down the camera and start the preview again. Any other error clears both preview flags and
 * reports failure through processProxy.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import kotlin.jvm.internal.Lambda

internal class PreviewErrorHandler(
    private val controller: CameraController
) : Lambda<Unit>(1), Function1<Throwable, Unit> {
    
    override fun invoke(e: Throwable) {
        Log.e("CameraController", "preview: ${controller.devId} 预览任务报错", e)
        if (e is DestroyException && e.needRetry()) {
            // 销毁重连
            controller.destroyCamera()
            controller.startPreview(false, false)
        } else {
            controller.isStartingPreview = false
            controller.isPreviewSuccess = false
            controller.processProxy.onPreviewFailure()
        }
    }
}
