/*
 * A (Long) -> Unit listener that shows the held popup as an alert on every call, ignoring the
 * tick.
 */
package com.dravafen.baby.newhome.baby4.model

import com.dravafen.baby.popup.AbsPopup
import com.dravafen.baby.popup.PopupShowUtils

internal class StationBabyRunningViewModelAlertSubscriber(private val stationPopup: AbsPopup):
    (Long) -> Unit {
    override fun invoke(tick: Long) {
        PopupShowUtils.getInstance().showAlert(stationPopup)
    }
}
