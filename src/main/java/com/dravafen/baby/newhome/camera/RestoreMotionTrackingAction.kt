/*
 * Rolls back a failed motion-tracking change by showing the setup-failed error and setting the
 * switch to the opposite of isChecked, with false as the second argument.
 */
package com.dravafen.baby.newhome.camera

import com.dravafen.baby.R

class RestoreMotionTrackingAction(private val cameraAtNewHomeFragment: CameraAtNewHomeFragment, private val isChecked: Boolean) : () -> Unit {
    override fun invoke() {
        cameraAtNewHomeFragment.showErrorMsg(cameraAtNewHomeFragment.getString(R.string.setup_failed))
        cameraAtNewHomeFragment.binding.sbMotionTracking.setChecked(!isChecked, false)
    }
}
