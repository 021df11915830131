/*
 * On popup dismissal, ends this node's entry in the dialog queue, skipped if the queue or callback
 * is missing, and always clears the model's popup reference.
 */
package com.dravafen.baby.newhome

import com.dravafen.baby.utils.DialogQueue

import razerdp.basepopup.BasePopupWindow

/** 升级弹框关闭时的回调监听 */
class `NewHomeModel$checkSenseDeviceFirmUpdate$1$onSuccess$2$1` internal constructor(
    private val model: NewHomeModel,
    private val node: DialogQueue.Node
) : BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        // 按节点 key 取出回调并执行结束回调
        model.dialogQueue?.getCallback(node.key)?.onEnd()
        model.commonUpdatePopup = null
    }
}
