/*
 * Turns the loudspeaker on or off from the Boolean param enable and rejects any other value with
 * -1310.
 */
package com.calverex.smart.camera.skt.impl.handle

import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback

/**
 * 开关扬声器
 * @param enable Boolean. true:开启扬声器 false:关闭扬声器
 */
internal class SetSpeakerEvent : BasePostMan() {
    override fun onHandle(msg: EventMsg, callback: HandleEventResultCallback) {
        if (msg.params["enable"] !is Boolean) {
            callback.onNext(-1310, null)
            return
        }
        val camera = msg.cameraHolder.getCamera()
        camera.setLoudSpeakerStatus(msg.params["enable"] as Boolean)
        // setLoudSpeakerStatus takes no callback, so success is reported at once with zero ids and
        // null data, which gives code 0.
        CommonOperationCallback(callback).onSuccess(0, 0, null)
    }
}
