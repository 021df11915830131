/*
 * Asks AppModel to open biometric login for this device's id, and passes the result to a
 * NewHomeActivityBiometricObserver that holds the guide dialog, the activity and the queue node.
 */
package com.dravafen.baby.newhome

import com.dravafen.baby.dialog.BiometricGuideDialog
import com.dravafen.baby.model.AppModel
import com.dravafen.baby.utils.DeviceIdUtil
import com.dravafen.baby.utils.DialogQueue

class OpenBiometricAction(
    private val activity: NewHomeActivity,
    private val dialog: BiometricGuideDialog,
    private val node: DialogQueue.Node,
) :
    () -> Unit {
    override fun invoke() {
        AppModel.getInstance().openBiometric(DeviceIdUtil.getDeviceId(activity))
            .subscribe(NewHomeActivityBiometricObserver(dialog, activity, node))
    }

}
