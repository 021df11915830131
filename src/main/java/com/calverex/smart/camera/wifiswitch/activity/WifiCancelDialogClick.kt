package com.calverex.smart.camera.wifiswitch.activity

import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder

/**
 * Continues to the linking page when an empty password is confirmed.
 */
internal class WifiCancelDialogClick(private val listener: WifiLinkClickListener) : DialogBuilder.DialogClick {
    /**
     * Dialog callback for the empty-password prompt: a confirm click goes on to the linking page
     * through the listener's activity, while other or null click types do nothing. Every call
     * returns true.
     */
    override fun onClick(dialogFragment: DialogBuilder<*>, type: DialogBuilder.CLICK?): Boolean {
        if (type != null) {
            when (type) {
                DialogBuilder.CLICK.TYPE_CONFIRM -> {
                    listener.activity.gotoActivity()
                }
                else -> {}
            }
        }
        return true
    }
}
