/*
 * Base class that holds the device id and playback view shared by playback models.
 */
package com.dravafen.baby.device.video.playback.base

open class CameraPlaybackBaseModel(
    protected var devId: String,
    protected var view: IBasePlaybackView
) {

}
