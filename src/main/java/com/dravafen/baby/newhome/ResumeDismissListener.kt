/*
 * Ends this node's dialog-queue entry when the popup closes; a null dialogQueue throws here.
 */
package com.dravafen.baby.newhome

import com.dravafen.baby.utils.DialogQueue
import razerdp.basepopup.BasePopupWindow

class ResumeDismissListener(private val activity: NewHomeActivity, private val node: DialogQueue.Node) :
        BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        activity.dialogQueue!!.getCallback(node.key).onEnd()
    }
}
