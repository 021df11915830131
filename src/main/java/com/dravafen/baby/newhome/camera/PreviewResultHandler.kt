/*
 * Forwards each Boolean preview result to controller.previewResult, along with the updateUI flag
 * fixed when the handler was built.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import kotlin.jvm.internal.Lambda

internal class PreviewResultHandler(
    private val controller: CameraController,
    private val updateUI: Boolean
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    
    override fun invoke(success: Boolean) {
        Log.i("CameraController", "preview: ${controller.devId} 预览任务结果 $success")
        controller.previewResult(success, updateUI)
    }
}
