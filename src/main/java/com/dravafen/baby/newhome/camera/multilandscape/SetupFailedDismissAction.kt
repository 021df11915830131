/*
 * Callback that shows the setup-failed message on the fragment, then hides its switch loading
 * indicator.
 */
package com.dravafen.baby.newhome.camera.multilandscape

import com.dravafen.baby.R

internal class SetupFailedDismissAction(val fragment: CameraAtMultiLandsFragment) : () -> Unit {
    override fun invoke() {
        fragment.showErrorMsg(fragment.getString(R.string.setup_failed))
        fragment.dismissSwitchLoading()
    }
}
