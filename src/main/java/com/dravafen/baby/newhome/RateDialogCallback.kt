/*
 * Handles the rate dialog's outcomes: each one reports a review choice to the home model, "2" for
 * confirm and "1" for cancel or dismiss.
 */
package com.dravafen.baby.newhome

import com.dravafen.baby.activity.FeedbackActivity
import com.dravafen.baby.manager.DialogManager
import com.dravafen.baby.utils.AppUtil
import com.dravafen.baby.utils.DialogQueue

class RateDialogCallback(private val activity: NewHomeActivity, private val node: DialogQueue.Node) :
        DialogManager.OnCommonDialogHandlerCallback {
    override fun onSure() {
        activity.newHomeModel.referAppReview("2")
        AppUtil.jump2AppStore(activity)
    }

    override fun onCancel() {
        activity.newHomeModel.referAppReview("1")
        FeedbackActivity.start(activity)
    }

    /**
     * Only dismissal calls onEnd on this node's queue callback; confirm and cancel do not.
     */
    override fun onDismiss() {
        activity.newHomeModel.referAppReview("1")
        activity.dialogQueue?.getCallback(node.key)?.onEnd()
    }
}
