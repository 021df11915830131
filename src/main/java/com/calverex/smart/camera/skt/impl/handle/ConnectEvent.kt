/*
 * Connects the camera for the message's device id and reports through CommonOperationCallback, so
 * success arrives as code 0 and failure as the SDK error code.
 */
package com.calverex.smart.camera.skt.impl.handle

import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback

/**
 * 连接设备
 */
internal class ConnectEvent : BasePostMan() {
    override fun onHandle(msg: EventMsg, callback: HandleEventResultCallback) {
        msg.cameraHolder.getCamera().connect(msg.devId,
            CommonOperationCallback(callback)
        )
    }
}
