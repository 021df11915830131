package com.calverex.smart.camera.panelimpl.binocular.data.repos

/**
 * SD card notifications of a camera: its state data point changed, a format finished, and the
 * format progress (the percent on success, the error message otherwise).
 */
interface OnSDCardListener {

    fun onSDCardStateChanged(state: Int)

    fun onSDCardFormat(success: Boolean, error: String?)

    fun onSDCardFormatPercent(success: Boolean, payload: Any?)
}
