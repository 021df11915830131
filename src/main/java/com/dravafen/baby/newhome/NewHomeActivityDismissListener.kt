/*
 * Ends the given DialogQueue node's callback when its popup is dismissed.
 */
package com.dravafen.baby.newhome

import com.dravafen.baby.utils.DialogQueue

import razerdp.basepopup.BasePopupWindow

/**
 * 弹窗消失时回调
 */
class NewHomeActivityDismissListener(private val activity: NewHomeActivity, private val node: DialogQueue.Node) :
    BasePopupWindow.OnDismissListener() {

    /**
     * Does nothing if dialogQueue is null or the key has no callback registered.
     */
    override fun onDismiss() {
        activity.dialogQueue?.let {
            it.getCallback(node.key)?.onEnd()
        }
    }
}
