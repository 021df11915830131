/*
 * Shows progress while the camera joins a new Wi-Fi network, and turns the outcome into an
 * activity result or a follow-up dialog. onCreate hands the "name" and "password" extras to a
 * lazily built WifiLinkingPresenter, and the IWifiLinkingView callbacks then report back.
 * linkSuccess returns result 100 at once, while linkFail returns 101 only after the user confirms
 * an error dialog. overTime hides the progress and offers either the device configuration route or
 * leaving the flow. The toolbar cancel button asks for confirmation before leaving, and onDestroy
 * clears the presenter timer before tearing the presenter down.
 */
package com.calverex.smart.camera.wifiswitch.activity

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.calverex.smart.api.router.UrlBuilder
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.camera.utils.L
import com.calverex.smart.camera.wifiswitch.presenter.WifiLinkingPresenter
import com.calverex.smart.camera.wifiswitch.view.IWifiLinkingView
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.stencil.utils.ActivityUtils

/**
 *  connecting
 */
class WifiLinkingActivity : BaseWifiActivity(), IWifiLinkingView {
    /**
     * 100 is the result code DeviceMessageActivity checks to show its success dialog and fetch
     * values again. This screen closes without a dialog of its own.
     */
    override fun linkSuccess() {
        setResult(100)
       ActivityUtils.back(this)
        L.d(TAG, "Wi-Fi already connected")
    }

    /**
     * Only logs; the progress views are already visible from onCreate.
     */
    override fun startLink() {
        L.d(TAG, "The device receives the message and starts to connect")
    }

    /**
     * The progress stays visible behind the dialog. Result 101 is set only on confirm; any other
     * click type leaves this screen open with no result set here.
     */
    override fun linkFail() {
        L.d(TAG, "The device fails to connect, and it actively reports the return message after connecting to the original wifi")
        CameraDialogUtil.getInstance()
            .getConfirmDialog(this, getString(R.string.ipc_settings_switch_wf_connecting_error_title)
                ,getString(R.string.ipc_settings_switch_wf_connecting_error_content),
                getString(R.string.thing_confirm), true, false, object : DialogBuilder.DialogClick {
                    override fun onClick(builder: DialogBuilder<*>, clickType: DialogBuilder.CLICK?): Boolean {
                        when (clickType) {
                            DialogBuilder.CLICK.TYPE_CONFIRM -> {
                                setResult(101)
                               ActivityUtils.back(this@WifiLinkingActivity)
                            }
                            else -> {
                            }
                        }
                        return true
                    }
                })
                ?.show()
    }

    /**
     * Progress is hidden before the dialog, since linking is over either way. Confirm leaves the
     * camera screens and routes to "config_device"; cancel calls finishWifiActivity. Other click
     * types do nothing.
     */
    override fun overTime() {
        hideProgress()
        CameraDialogUtil.getInstance()
            .getConfirmAndCancelDialog(this, getString(R.string.ipc_settings_switch_wf_connecting_timeout_title)
                ,getString(R.string.ipc_settings_switch_wf_connecting_timeout_content),
                getString(R.string.ipc_settings_switch_wf_connecting_timeout_config), getString(R.string.thing_cancel),
                true, false, object : DialogBuilder.DialogClick {
                    override fun onClick(builder: DialogBuilder<*>, click: DialogBuilder.CLICK?): Boolean {
                        when (click) {
                            DialogBuilder.CLICK.TYPE_CONFIRM -> {
                                // Fully qualified because the imported ActivityUtils is a
                                // different class from
                                // com.calverex.smart.camera.utils.ActivityUtils.
                                com.calverex.smart.camera.utils.ActivityUtils.finishCamera()
                                UrlRouter.execute(UrlBuilder(this@WifiLinkingActivity, "config_device"))
                            }
                            DialogBuilder.CLICK.TYPE_CANCEL -> {
                                finishWifiActivity()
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
        title = getString(R.string.ipc_settings_switch_wf_connecting_titile)
        // The home action becomes a cancel button guarded by a dialog. Confirm calls
        // finishWifiActivity and then goes back; cancel closes nothing, and the linking started in
        // onCreate carries on.
        setDisplayHomeAsCancel(object : View.OnClickListener {
            override fun onClick(v: View) {
                CameraDialogUtil.getInstance()
                    .getConfirmAndCancelDialog(this@WifiLinkingActivity
                        ,getString(R.string.thing_simple_confirm_title),
                        getString(R.string.ipc_settings_switch_wf_connecting_exit),
                        getString(R.string.thing_confirm),
                        getString(R.string.thing_cancel), true, false, object : DialogBuilder.DialogClick {
                            override fun onClick(builder: DialogBuilder<*>, clickType: DialogBuilder.CLICK?): Boolean {
                                when (clickType) {
                                    DialogBuilder.CLICK.TYPE_CONFIRM -> {
                                        finishWifiActivity()
                                       ActivityUtils.back(this@WifiLinkingActivity)
                                    }
                                    else -> {
                                    }
                                }
                                return true
                            }
                        })
                        ?.show()
            }
        })
    }

    override fun getPageName(): String {
        return TAG
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.camera_activity_linking_network)
        initToolbar()
        showProgress()
        // Both extras must be present. Each is read again for the call, which is why the !! cannot
        // fail. If either is missing, no linking is started and the progress views stay shown.
        if (intent.getStringExtra("name") != null && intent.getStringExtra("password") != null) {
            mPresenter.startLinking(intent.getStringExtra("name")!!, intent.getStringExtra("password")!!)
        }
    }

    /**
     * Lazy, so it is created on its first use in onCreate. The argument order differs from
     * DeviceMessagePresenter: the two activity references come first and mDevId last.
     */
    private val mPresenter: WifiLinkingPresenter by lazy {
        WifiLinkingPresenter(this, this, mDevId)
    }

    /**
     * The progress bar and the textView2 label are always shown and hidden together; hideProgress
     * mirrors this for the timeout path.
     */
    private fun showProgress() {
        findViewById<ProgressBar>(R.id.pb_linking).visibility = View.VISIBLE
        findViewById<TextView>(R.id.textView2).visibility = View.VISIBLE
    }

    private fun hideProgress() {
        findViewById<ProgressBar>(R.id.pb_linking).visibility = View.GONE
        findViewById<TextView>(R.id.textView2).visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Same teardown order as DeviceMessageActivity: the timer is cleared first, then the
        // presenter's onDestroy runs.
        mPresenter.clearTimer()
        mPresenter.onDestroy()
    }

    companion object {
        /**
         * Serves both as the log tag and as the value getPageName returns.
         */
        const val TAG = "WifiLinkingActivity"
    }
}
