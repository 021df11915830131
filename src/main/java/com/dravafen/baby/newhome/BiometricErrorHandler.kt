/*
 * Shows a non-empty biometric error message as an error toast; an empty message instead ends this
 * node's entry in the activity's dialog queue.
 */
package com.dravafen.baby.newhome

import com.dravafen.baby.utils.DialogQueue
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.baby.utils.str.StringUtil

class BiometricErrorHandler(
    private val activity: NewHomeActivity,
    private val node: DialogQueue.Node,
) :
    (String) -> Unit {

    override fun invoke(msg: String) {
        if (StringUtil.isNotEmpty(msg)) {
            ToastUtil.showError(msg)
        } else {
            // Does nothing when the activity has no queue or no callback for this key.
            activity.dialogQueue?.getCallback(node.key)?.onEnd()
        }
    }
}
