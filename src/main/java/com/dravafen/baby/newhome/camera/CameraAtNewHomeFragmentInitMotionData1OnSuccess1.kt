/*
 * Click handler for the alarm-list footer that opens the playback page for the fragment's camera
 * device, passing an empty string and false as the remaining arguments.
 */
package com.dravafen.baby.newhome.camera

import androidx.constraintlayout.widget.ConstraintLayout
import com.dravafen.baby.video.playback.base.CameraPlaybackBaseModel

internal class CameraAtNewHomeFragmentInitMotionData1OnSuccess1(private val fragment: CameraAtNewHomeFragment) : ((ConstraintLayout) -> Unit) {
    override fun invoke(it: ConstraintLayout) {
        CameraPlaybackBaseModel.toPlaybackPage(
            fragment.activity,
            fragment.cameraDevId,"",false)
    }
}
