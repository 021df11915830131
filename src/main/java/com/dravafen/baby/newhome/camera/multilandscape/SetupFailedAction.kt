/*
 * Callback that shows the setup-failed message on the given camera fragment when invoked.
 */
package com.dravafen.baby.newhome.camera.multilandscape

import com.dravafen.baby.R

internal class SetupFailedAction(val fragment: CameraAtMultiLandsFragment) : () -> Unit {
    override fun invoke() {
        fragment.showErrorMsg(fragment.getString(R.string.setup_failed))
    }
}
