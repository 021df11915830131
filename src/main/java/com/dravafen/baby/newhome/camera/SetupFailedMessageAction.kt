/*
 * Callback that only shows the fragment's setup-failed error message, the same as A and B.
 */
package com.dravafen.baby.newhome.camera

import com.dravafen.baby.R

class SetupFailedMessageAction(private val cameraAtNewHomeFragment: CameraAtNewHomeFragment) : () -> Unit{
    override fun invoke() {
        cameraAtNewHomeFragment.showErrorMsg(cameraAtNewHomeFragment.getString(R.string.setup_failed))
    }
}
