/*
 * Sets the camera mute state from the Int param "mute". A missing or non-Int value is rejected
 * with -1310 before the camera is called, and the result goes through CommonOperationCallback.
 */
package com.calverex.smart.camera.skt.impl.handle

import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback

internal class MuteEvent : BasePostMan() {
    override fun onHandle(msg: EventMsg, callback: HandleEventResultCallback) {
        if (msg.params["mute"] !is Int) {
            callback.onNext(-1310, null)
            return
        }
        val camera = msg.cameraHolder.getCamera()
        camera.setMute(msg.params["mute"] as Int, CommonOperationCallback(callback))
    }
}
