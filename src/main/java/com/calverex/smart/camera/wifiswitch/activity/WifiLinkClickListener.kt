/*
 * Checks the Wi-Fi input when the connect row is tapped. It either shows a dialog for the first
 * rule that fails or starts linking through ConnectNetworkActivity.gotoActivity. The checks run in
 * a fixed order, so at most one dialog appears per tap. An empty password is not rejected
 * outright: the user may confirm it through WifiCancelDialogClick.
 */
package com.calverex.smart.camera.wifiswitch.activity

import android.text.TextUtils
import android.view.View
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.uispecs.component.edittext.CleanEditText

/**
 * Validates the entered SSID and password before starting the link.
 */
internal class WifiLinkClickListener(
    internal val activity: com.calverex.smart.camera.wifiswitch.activity.ConnectNetworkActivity,
    private val from: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (from == com.calverex.smart.camera.wifiswitch.activity.ConnectNetworkActivity.FROM_MORE) {
            // In manual mode the typed SSID is copied into activity.name first, so the checks
            // below and gotoActivity use the current text.
            activity.name = activity.findViewById<CleanEditText>(R.id.et_wifi_name).text.toString()
        }
        // An empty SSID blocks only manual mode; in list mode the name comes from the caller and
        // may be empty.
        if (from == com.calverex.smart.camera.wifiswitch.activity.ConnectNetworkActivity.FROM_MORE && TextUtils.isEmpty(
                activity.name
            )
        ) {
            CameraDialogUtil.getInstance()
                .getConfirmDialog(
                    activity,
                    activity.getString(com.calverex.smart.ipc.camera.ui.R.string.thing_simple_confirm_title),
                    activity.getString(com.calverex.smart.ipc.camera.ui.R.string.wifi_ssid_empty),
                    activity.getString(com.calverex.smart.ipc.camera.ui.R.string.thing_confirm),
                    true,
                    false,
                    null
                ).show()
        } else if (TextUtils.isEmpty(activity.findViewById<CleanEditText>(R.id.et_wifi_password).getText())) {
            // An empty password opens a confirm/back dialog; confirming links with no password and
            // skips the length checks below.
            CameraDialogUtil.getInstance()
                .getConfirmAndCancelDialog(
                    activity,
                    activity.getString(com.calverex.smart.ipc.camera.ui.R.string.thing_simple_confirm_title),
                    activity.getString(com.calverex.smart.ipc.camera.ui.R.string.thing_add_network_nocode),
                    activity.getString(com.calverex.smart.ipc.camera.ui.R.string.thing_confirm),
                    activity.getString(com.calverex.smart.ipc.camera.ui.R.string.action_back),
                    true,
                    false,
                    WifiCancelDialogClick(this)
                ).show()
        } else if (activity.findViewById<CleanEditText>(R.id.et_wifi_password).getText()
                .toString().length < 8
        ) {
            // Non-empty passwords under 8 characters are rejected: 7 characters fails and 8
            // passes.
            CameraDialogUtil.getInstance()
                .getConfirmDialog(
                    activity,
                    activity.getString(com.calverex.smart.ipc.camera.ui.R.string.thing_simple_confirm_title),
                    activity.getString(com.calverex.smart.ipc.camera.ui.R.string.ipc_settings_switch_wf_connecting_invalid_code_1),
                    activity.getString(com.calverex.smart.ipc.camera.ui.R.string.thing_cancel),
                    true,
                    false,
                    null
                ).show()
        } else if (activity.name.length > 32) {
            // SSIDs over 32 characters are rejected in both modes, including a name from the list
            // extra; this is checked only after the password passes its minimum length.
            CameraDialogUtil.getInstance()
                .getConfirmDialog(
                    activity,
                    activity.getString(com.calverex.smart.ipc.camera.ui.R.string.thing_simple_confirm_title),
                    activity.getString(com.calverex.smart.ipc.camera.ui.R.string.ipc_settings_switch_wf_connecting_invalid_ssid),
                    activity.getString(com.calverex.smart.ipc.camera.ui.R.string.thing_cancel),
                    true,
                    false,
                    null
                ).show()
        } else if (activity.findViewById<CleanEditText>(R.id.et_wifi_password).getText()
                .toString().length > 58
        ) {
            // Passwords over 58 characters are rejected, so an accepted password has 8 to 58
            // characters, or is empty once confirmed.
            CameraDialogUtil.getInstance()
                .getConfirmDialog(
                    activity,
                    activity.getString(com.calverex.smart.ipc.camera.ui.R.string.thing_simple_confirm_title),
                    activity.getString(com.calverex.smart.ipc.camera.ui.R.string.ipc_settings_switch_wf_connecting_invalid_code_2),
                    activity.getString(com.calverex.smart.ipc.camera.ui.R.string.thing_cancel),
                    true,
                    false,
                    null
                ).show()
        } else {
            // Reached only when the SSID has at most 32 characters (and is non-empty in manual
            // mode) and the password has 8 to 58 characters.
            activity.gotoActivity()
        }
    }
}
