/*
 * Starts the camera preview and picks the startPreview overload by whether an Int definition param
 * is present; both overloads report through CommonOperationCallback.
 */
package com.calverex.smart.camera.skt.impl.handle

import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback

/**
 * Params key for the optional preview definition.
 */
const val definition = "definition"

/**
 * 开始预览
 * @param definition Int，可选的
 */
internal class PreviewEvent : BasePostMan() {
    override fun onHandle(msg: EventMsg, callback: HandleEventResultCallback) {
        val camera = msg.cameraHolder.getCamera()
        val operationCallback = CommonOperationCallback(callback)
        // A missing or non-Int definition falls back to the overload without one, rather than
        // failing.
        if (msg.params[definition] is Int) {
            camera.startPreview(msg.params[definition] as Int, operationCallback)
        } else {
            camera.startPreview(operationCallback)
        }
    }
}
