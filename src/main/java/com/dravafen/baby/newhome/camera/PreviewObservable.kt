/*
 * Builds a cold Observable that starts a preview for the controller's device on each subscription,
 * ignoring the trigger value, and lets PreviewCallback emit its result.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import com.dravafen.baby.app.DravafenGlobalViewModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Lambda

internal class PreviewObservable(
    private val controller: CameraController
) : Lambda<ObservableSource<out Boolean>>(1), Function1<Any?, ObservableSource<out Boolean>> {
    
    override fun invoke(trigger: Any?): ObservableSource<out Boolean> {
        return Observable.create<Boolean> { emitter ->
            Log.i("CameraController", "preview: ${controller.devId} 真正开始预览")
            
            // 预览清晰度
            val clarity = if (controller.isInDetectionAreaSet) {
                4
            } else {
                // Outside the detection-area setting, a stored clarity of 2 stays 2; any other
                // value, or no stored setting, gives 4.
                when (DravafenGlobalViewModel.videoViewModel(controller.devId).originSettingInfo?.clarity) {
                    2 -> 2
                    else -> 4
                }
            }
            
            val callback = PreviewCallback(controller, emitter)
            controller.mCameraP2P?.startPreview(clarity, callback)
        }
    }
}
