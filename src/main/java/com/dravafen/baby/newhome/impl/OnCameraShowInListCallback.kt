/*
 * Declares a single callback that receives a ThingCameraView once a camera view is shown.
 */
package com.dravafen.baby.newhome.impl

import com.calverex.smart.camera.middleware.widget.ThingCameraView

interface OnCameraShowInListCallback {

    /**
     * 首页摄像头视频回调
     *
     */
    fun onCameraShow(cameraView: ThingCameraView)
}
