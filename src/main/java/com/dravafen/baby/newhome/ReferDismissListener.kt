/*
 * Ends this node's dialog-queue entry when the popup closes, doing nothing if the queue or
 * callback is null.
 */
package com.dravafen.baby.newhome

import com.dravafen.baby.utils.DialogQueue
import razerdp.basepopup.BasePopupWindow

class ReferDismissListener(private val activity: NewHomeActivity, private val node: DialogQueue.Node) :
        BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        activity.dialogQueue?.getCallback(node.key)?.onEnd()
    }
}
