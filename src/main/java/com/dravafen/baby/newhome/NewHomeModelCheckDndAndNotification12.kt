/*
 * A popup dismiss listener that, on dismiss, looks up the dialog-queue callback registered under
 * its node's key and calls onEnd on it.
 */
package com.dravafen.baby.newhome

import com.dravafen.baby.utils.DialogQueue
import razerdp.basepopup.BasePopupWindow

/**
 *  queue dismiss callback
 */
class `NewHomeModel$checkDndAndNotification$1$2` internal constructor(private val model:NewHomeModel,
                                                    private val node: DialogQueue.Node?):BasePopupWindow.OnDismissListener(){
    override fun onDismiss() {
        // A null queue or a missing callback skips onEnd silently. A null node passes a null key
        // to getCallback.
        model.dialogQueue?.getCallback(node?.key)?.onEnd()
    }
}
