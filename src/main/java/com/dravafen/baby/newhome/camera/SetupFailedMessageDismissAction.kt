/*
 * Shows the setup-failed error message first, then dismisses the fragment's switch loading
 * indicator, in that order.
 */
package com.dravafen.baby.newhome.camera

import com.dravafen.baby.R

class SetupFailedMessageDismissAction(private val cameraAtNewHomeFragment: CameraAtNewHomeFragment) : () -> Unit{
    override fun invoke() {
        cameraAtNewHomeFragment.showErrorMsg(cameraAtNewHomeFragment.getString(R.string.setup_failed))
        cameraAtNewHomeFragment.dismissSwitchLoading()
    }
}
