/*
 * Callable on Long that, each time it runs, shows the popup given at construction; the tick is
 * unused.
 */
package com.dravafen.baby.newhome.baby4.model

import com.dravafen.baby.popup.AbsPopup
import com.dravafen.baby.popup.PopupShowUtils

/**
 * 定时触发时显示提示弹窗
 */
class AlertPackageSubscriber(blPopup: AbsPopup?) : (Long) -> Unit {
    private var blPopup: AbsPopup? = null

    override fun invoke(tick: Long) {
        PopupShowUtils.getInstance().show(blPopup);
    }

    init {
        this.blPopup = blPopup;
    }
}
