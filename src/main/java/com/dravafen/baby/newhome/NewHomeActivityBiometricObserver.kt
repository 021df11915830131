/*
 * Observes the request that turns on biometrics from the guide dialog and ends its DialogQueue
 * node only when the request succeeds.
 */
package com.dravafen.baby.newhome

import androidx.lifecycle.LifecycleOwner

import com.dravafen.baby.api.response.OpenBiometricResponse
import com.dravafen.baby.dialog.BiometricGuideDialog
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.utils.DialogQueue
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.net.exception.ApiException

/**
 * 开启生物识别请求结果回调
 */
class NewHomeActivityBiometricObserver(
    dialog: BiometricGuideDialog,
    private val activity: NewHomeActivity,
    private val bioNode: DialogQueue.Node,
) : UISafeBaseObserver<OpenBiometricResponse, LifecycleOwner>(dialog) {

    /**
     * Ends the node's callback; nothing happens if dialogQueue is null or no callback is
     * registered for bioNode.key.
     */
    override fun onSuccess(t: OpenBiometricResponse) {
        activity.dialogQueue?.let {
            it.getCallback(bioNode.key)?.onEnd()
        }
    }

    /**
     * Failure only shows the error text, which is null when exception is null; the node is not
     * ended here.
     */
    override fun onFail(exception: ApiException?) {
        ToastUtil.showError(exception?.displayMessage)
    }
}
