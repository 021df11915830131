/*
 * Playback model that passes its device id and view up to the shared base class and adds no
 * members of its own.
 */
package com.dravafen.baby.device.video.playback.sdcard

import com.dravafen.baby.device.video.playback.base.CameraPlaybackBaseModel
import com.dravafen.baby.device.video.playback.base.IBasePlaybackView

class CameraPlaybackSdcardModel(devId: String, view: IBasePlaybackView) :
    CameraPlaybackBaseModel(devId, view) {
}
