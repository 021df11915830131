package com.calverex.smart.camera.panelimpl.binocular.data.repos

/**
 * Answer of the camera to a sleep (privacy mode) switch: success, or the error code and message.
 */
interface OnDevSleepListener {

    fun onDevSleep(success: Boolean, errCode: String?, errMsg: String?)
}
