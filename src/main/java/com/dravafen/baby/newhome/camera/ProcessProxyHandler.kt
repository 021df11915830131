/*
 * Dispatches reflective interface calls to every entry in controller.callbacks, using each key's
 * lifecycle to decide whether that entry receives the call. Entries whose owner has reached
 * STARTED get the method invoked on their iCameraProcessCallback, with the same arguments.
 * onPreviewSuccess is first preceded by a device-init or failure notification.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import androidx.lifecycle.Lifecycle
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

// Forwards each proxied call to the callbacks whose owner is at least STARTED.
internal class ProcessProxyHandler(private val controller: CameraController) : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any? {
        try {
            controller.callbacks.forEach {
                if (it.key.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    it.value.iCameraProcessCallback?.also { callback ->
                        if (method is Method) {
                            // The extra call comes before the forwarded one, so with a null
                            // mDevice a callback gets onPreviewFailure and then onPreviewSuccess.
                            if (method.name == "onPreviewSuccess") {
                                controller.mDevice?.also { device ->
                                    callback.onInitDeviceSuccess(device)
                                } ?: run {
                                    callback.onPreviewFailure()
                                }
                            }
                            (method.invoke(callback, *(args ?: arrayOf())))
                        }

                    }
                } else {
                    // A skipped owner only gets a warning; the call is not queued for later.
                    Log.w(
                        "CameraController",
                        "invoke: ${controller.devId} 方法 ${method?.name} 无法执行,${it.key} 界面生命周期 ${it.key.lifecycle.currentState.name} 不满足条件"
                    )
                }
            }
            // An empty string is returned whatever the proxied method's return type.
            return ""
        } catch (e: Throwable) {
            // A throw from any callback ends the loop, so the remaining callbacks miss this call.
            Log.e("CameraController", "invoke: ${controller.devId} 调用接口报错 ${method?.name} ${args?.contentToString()}", e)
        }
        return ""
    }
}
