/*
 * Unpacks a format result into its success flag and error value, and passes both, in that order,
 * to the activity.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

import com.calverex.smart.ipc.panel.api.playback.bean.SdcardFormatResult

internal class InitViewModelLambda12(
    private val activity: BinocularCamPlayBackPanelActivity
) : (SdcardFormatResult) -> Unit {

    override fun invoke(result: SdcardFormatResult) {
        this.activity.onSdcardFormat(result.success, result.error)
    }
}
