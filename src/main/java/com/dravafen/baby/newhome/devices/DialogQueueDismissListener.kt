/*
 * Popup dismiss listener that looks up the DialogQueue callback registered under this node's key
 * and calls onEnd on it when the popup closes.
 */
package com.dravafen.baby.newhome.devices

import com.dravafen.baby.utils.DialogQueue
import razerdp.basepopup.BasePopupWindow

class DialogQueueDismissListener(
    private val dialogQueue: DialogQueue,
    private val node: DialogQueue.Node
): BasePopupWindow.OnDismissListener() {

    override fun onDismiss() {
        // 弹框消失，通知队列当前节点结束
        val callBack = dialogQueue.getCallback(node.key)
        callBack.onEnd()
    }
}
