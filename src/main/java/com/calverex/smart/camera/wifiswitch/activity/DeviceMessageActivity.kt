/*
 * Shows the camera's current Wi-Fi name and signal strength, and lets the user open the Wi-Fi
 * switch screen. onCreate shows a loading state and asks DeviceMessagePresenter for the values.
 * The view callbacks updateText and showErrorDialog each end that loading state. When a launched
 * screen returns result code 100, a SuccessDialog is shown and the values are requested again.
 * haveFinishLoading decides whether the loading state comes back when that dialog closes.
 * onDestroy releases the presenter's timer and calls WiFiSwitchManager.unReceiverMqtt.
 */
package com.calverex.smart.camera.wifiswitch.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.camera.uiview.utils.ThemeUtils
import com.calverex.smart.camera.wifiswitch.bean.WifiValueBean
import com.calverex.smart.camera.wifiswitch.manager.WiFiSwitchManager
import com.calverex.smart.camera.wifiswitch.presenter.DeviceMessagePresenter
import com.calverex.smart.camera.wifiswitch.view.IDeviceMessageView
import com.calverex.smart.camera.wifiswitch.widget.SuccessDialog
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.stencil.utils.ActivityUtils

/**
 *
 *  Device details page
 */
class DeviceMessageActivity : BaseWifiActivity(),
    IDeviceMessageView {
    /**
     * Error path: ends the loading state and offers only a back action. Confirming leaves this
     * page; every other click type does nothing.
     */
    override fun showErrorDialog() {
        hideLoading()
        CameraDialogUtil.getInstance()
            .getConfirmDialog(this, "", getString(R.string.ipc_settings_switch_offline_error),
                getString(R.string.action_back), true, false, object : DialogBuilder.DialogClick {
                    override fun onClick(builder: DialogBuilder<*>, clickType: DialogBuilder.CLICK?): Boolean {
                        when (clickType) {
                            DialogBuilder.CLICK.TYPE_CONFIRM -> {
                               ActivityUtils.back(this@DeviceMessageActivity)
                            }
                            else -> {
                            }
                        }
                        return true
                    }
                })
                ?.show()
    }

    override fun initToolbar() {
        super.initToolbar()
        setDisplayHomeAsUpEnabled(
            ThemeUtils.getTypedValueByAttribute(this,
                com.calverex.smart.ipc.camera.ui.R.attr.camera_tool_backimage).resourceId, null
        )
        title = getString(R.string.ipc_settings_device_wf_title)
    }

    /**
     * Set true by updateText and reset in onActivityResult, so a refresh after a switch can be
     * told apart from stale data.
     */
    private var haveFinishLoading = false

    override fun getPageName(): String {
        return "DeviceMessageActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ipc_camera_activity_device_message)
        initToolbar()
        showLoading()
        mPresenter.getWifiValue()
    }

    /**
     * Lazy, so it is built on first use in onCreate, after super.onCreate has run. This activity
     * is passed twice, alongside mDevId.
     */
    private val mPresenter: DeviceMessagePresenter by lazy {
        DeviceMessagePresenter(this, mDevId, this)
    }



    @SuppressLint("SetTextI18n")
    override fun updateText(bean: WifiValueBean) {
        // Marked before the views are filled, so a SuccessDialog dismissed after this point does
        // not bring the loading state back.
        haveFinishLoading = true
        findViewById<TextView>(R.id.tv_strength).text = bean.signal.toString() + "%"
        findViewById<TextView>(R.id.tv_current).text = bean.ssid
        hideLoading()
        // A wired device (network == 1) has nothing to switch, so the row is hidden. Any other
        // value, including NETWORK_WIFI, makes the row open WifiSwitchActivity with the current
        // ssid and signal.
        if (bean.network == NETWORK_WIRED) {
            findViewById<RelativeLayout>(R.id.rl_switch).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.rl_switch).setOnClickListener {
               ActivityUtils.startActivityForResult(
                    this,
                    Intent(this, WifiSwitchActivity::class.java)
                        .putExtra("extra_camera_uuid", mDevId)
                        .putExtra("name", bean.ssid)
                        .putExtra("signal", bean.signal),
                    0, 0, false
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter timer is cleared before the presenter's own onDestroy, then the MQTT
        // receiver is dropped.
        mPresenter.clearTimer()
        mPresenter.onDestroy()
        WiFiSwitchManager.unReceiverMqtt()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cleared for every result, not only success, so a value loaded earlier cannot suppress
        // the loading state after a switch.
        haveFinishLoading = false
        // 100 is the code WifiLinkingActivity sets in linkSuccess. Example: if updateText arrives
        // before the dialog is dismissed, no loading is shown; if it has not arrived yet, loading
        // shows until it does.
        if (resultCode == 100) {
            SuccessDialog(this, R.style.face_detect_dialog, object : SuccessDialog.OnDismissListener {
                override fun onDismiss() {
                    if (haveFinishLoading.not()) {
                        showLoading()
                    }
                }
            }).show()
            mPresenter.getWifiValue()
        }
    }

    companion object {
        /**
         * Values of WifiValueBean.network compared in updateText.
         */
        const val NETWORK_WIFI = 0
        const val NETWORK_WIRED = 1
    }
}
