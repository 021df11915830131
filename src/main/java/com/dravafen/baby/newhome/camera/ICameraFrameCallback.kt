/*
 * A callback that receives video frame info, which may be null.
 */
package com.dravafen.baby.newhome.camera

import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo

interface ICameraFrameCallback {
    fun onFrameReceived(videoFrameInfo: ThingVideoFrameInfo?)
}
