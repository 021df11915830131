/*
 * Unpacks a format progress result into its success flag and percent, and passes both, in that
 * order, to the activity's format-percent handler.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

import com.calverex.smart.ipc.panel.api.playback.bean.SdcardFormatPercentResult

internal class InitViewModelLambda13(
    private val activity: BinocularCamPlayBackPanelActivity
) : (SdcardFormatPercentResult) -> Unit {

    override fun invoke(result: SdcardFormatPercentResult) {
        this.activity.onSdcardFormatPercent(result.success, result.percent)
    }
}
