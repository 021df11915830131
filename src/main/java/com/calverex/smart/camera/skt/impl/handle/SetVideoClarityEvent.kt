/*
 * Sets video clarity from the Int param mode. A missing or non-Int mode yields -1310 without a
 * camera call; otherwise setVideoClarity reports through CommonOperationCallback as code 0 or its
 * error code.
 */
package com.calverex.smart.camera.skt.impl.handle

import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback

/**
 * 设置视频清晰度
 * @param mode Int. 新清晰度
 */
internal class SetVideoClarityEvent : BasePostMan() {
    override fun onHandle(msg: EventMsg, callback: HandleEventResultCallback) {
        if (msg.params["mode"] !is Int) {
            callback.onNext(-1310, null)
            return
        }
        val camera = msg.cameraHolder.getCamera()
        camera.setVideoClarity(msg.params["mode"] as Int, CommonOperationCallback(callback))
    }
}
