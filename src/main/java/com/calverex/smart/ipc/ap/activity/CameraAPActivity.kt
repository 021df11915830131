/*
 * Runs the screen that turns a camera's access-point (AP) mode on and off. onCreate builds the
 * views, creates the presenter, asks it for the current AP state and then registers a Wi‑Fi
 * receiver. The presenter reports back through the ICameraAPView callbacks, which switch the panel
 * between the "not in AP mode", "in AP mode", success and failure layouts. The action button hands
 * the SSID and password fields to the presenter. onDestroy unregisters the receiver and then
 * releases the presenter.
 */
package com.calverex.smart.ipc.ap.activity

import android.content.IntentFilter
import android.graphics.Color
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.camera.base.utils.StatusBarCompat
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.camera.utils.event.CameraEventSender
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel
import com.calverex.smart.ipc.ap.presenter.CameraAPPresenter
import com.calverex.smart.ipc.ap.utils.WifiBroadcastReceiver
import com.calverex.smart.ipc.ap.view.ICameraAPView
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder

class CameraAPActivity: BaseCameraActivity(), ICameraAPView {

    private val TAG = "CameraAPActivity"
    private var mImgAPStatus: ImageView? = null
    private var mLayoutUnApModel: LinearLayout? = null
    private var mTxtAction: TextView? = null
    private var mTxtApOnline: TextView? = null
    private var mTxtApOnlineHint: TextView? = null
    private var mPresenter: CameraAPPresenter? = null
    private var mTxtSSID: TextView? = null
    private var mETPassword: EditText? = null
    /**
     * Nullable, but only ever assigned true or false, which is why the `!!` in the toggle listener
     * cannot hit null.
     */
    private var isShow: Boolean? = false
    private var mImgPasswordShow: ImageView? = null
    private var mPanelLayout: RelativeLayout? = null

    override fun getPageName(): String {
        return TAG
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_ap)
        initToolbar()
        initView()
        initPresenter()
        // Must follow initPresenter: with mPresenter still null, the safe call would skip the
        // check and the panel would never be filled in.
        checkAPModel()
        registerWifiReceiver()
    }

    private fun checkAPModel() {
        mPresenter?.checkAPModel()
    }

    private fun initPresenter() {
        mPresenter = CameraAPPresenter(this, mDevId, this)
    }

    private fun initView() {
        mPanelLayout = findViewById(R.id.rl_ap_panel)
        mImgAPStatus = findViewById(R.id.img_ap_mode_status)
        mLayoutUnApModel = findViewById(R.id.ll_start_ap_model)
        mTxtAction = findViewById(R.id.camera_ap_action)
        mTxtApOnline = findViewById(R.id.camera_txt_ap_online)
        mTxtApOnlineHint = findViewById(R.id.camera_txt_ap_online_hint)
        mTxtAction?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The SSID and password views are looked up after this listener is attached.
                // Because they are read only when the button is clicked, they are set by then, and
                // the current field contents are sent.
                val ssid = mTxtSSID?.text.toString()
                val password = mETPassword?.text.toString()
                mPresenter?.apmodelAction(ssid, password)
            }
        })
        mTxtSSID = findViewById(R.id.txt_ssid)
        mImgPasswordShow = findViewById(R.id.camera_img_show_password)
        mETPassword = findViewById(R.id.camera_ap_password_et)
        mImgPasswordShow?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Flips between masked and plain text. From the initial false, the first tap
                // reveals the password and sets true. A second tap masks it again and sets false.
                isShow = if (isShow == true) {
                    mETPassword?.transformationMethod = PasswordTransformationMethod.getInstance()
                    false
                } else {
                    mETPassword?.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    true
                }
                if (mImgPasswordShow != null) {
                    // The icon's selected state mirrors isShow, so a selector drawable can show
                    // which mode is active.
                    mImgPasswordShow?.isSelected = isShow!!
                }
            }
        })
    }

    override fun initToolbar() {
        super.initToolbar()
        setTitle(R.string.ipc_settings_ap_mode)
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1B1B1B"))
        // Called after the base setup so the title and status bar colour set here apply on top of
        // it.
        setDisplayHomeAsUpEnabled(null)
    }

    /**
     * Hides the whole panel and offers only a back button. Any click on the dialog finishes the
     * activity, and returning true reports the click as handled.
     */
    override fun showUnDeviceStatus() {
        mPanelLayout?.visibility = View.GONE
        val dialog = CameraDialogUtil.getInstance().getConfirmDialog(
            this, getString(R.string.ipc_settings_ap_offline_title),
            getString(R.string.ipc_settings_ap_offline_body),
            getString(R.string.action_back),
            false,
            false,
            DialogBuilder.DialogClick { dialogBuilder, click ->
                finish()
                true
            })
        dialog?.show()
    }

    /**
     * Closes the screen only when the presenter judges that `info` refers to the AP Wi‑Fi. The
     * `!!` requires mPresenter to have been created in onCreate.
     */
    override fun setFinishResult(info: String?) {
        val isConnectAPWifi = mPresenter?.checkAPWifi(info)
        if (isConnectAPWifi!!) {
            finish()
        }
    }

    /**
     * Uses the same presenter check as setFinishResult, but shows the loading indicator instead of
     * finishing.
     */
    override fun showWifiLoading(info: String?) {
        val isConnectAPWifi = mPresenter?.checkAPWifi(info)
        if (isConnectAPWifi!!) {
            showLoading()
        }
    }

    /**
     * The device is reachable but not broadcasting. The SSID from the presenter pre-fills the
     * field, the input layout is shown, and the button label offers to start.
     */
    override fun showDeviceUnAPModel(ssid: String?) {
        mPanelLayout?.visibility = View.VISIBLE
        mTxtSSID?.setText(ssid)
        mLayoutUnApModel?.visibility = View.VISIBLE
        mTxtAction?.setText(R.string.ipc_settings_ap_start)
    }

    /**
     * The device already runs AP mode, so the input layout is hidden and the button offers to
     * stop.
     */
    override fun showDeviceAPModel() {
        mPanelLayout?.visibility = View.VISIBLE
        mLayoutUnApModel?.visibility = View.GONE
        mTxtApOnline?.visibility = View.VISIBLE
        mTxtApOnline?.setText(R.string.ipc_settings_ap_started)
        mTxtAction?.setText(R.string.ipc_settings_ap_stop)
    }

    override fun showStartDeviceAPModelSuccess() {
        mLayoutUnApModel?.visibility = View.GONE
        mTxtApOnline?.visibility = View.VISIBLE
        mTxtApOnline?.setText(R.string.ipc_settings_ap_start_succ)
        mTxtApOnlineHint?.visibility = View.VISIBLE
        // The hint's format string receives the SSID currently held by the presenter, not the
        // field text.
        mTxtApOnlineHint?.text = String.format(resources.getString(R.string.ipc_settings_ap_start_succ_hint), mPresenter?.getSSid())
        mImgAPStatus?.setImageResource(R.drawable.camera_ap_online)
        mTxtAction?.setText(R.string.ipc_settings_ap_switch_wifi)
        // The event is tagged with this activity instance's identity hash, so the same activity
        // can match it later.
        CameraEventSender.sendSuccessEvent(mDevId, CameraNotifyModel.ACTION.IPC_AP_WIFI_CONNECT_SUCCESS, CameraNotifyModel.SUB_ACTION.NONE, System.identityHashCode(this))
    }

    /**
     * Returns the screen to the start state and shows a retry/cancel dialog. It passes a null
     * click handler, so neither button triggers anything here.
     */
    override fun showStartDeviceAPModelFail() {
        mImgAPStatus?.setImageResource(R.drawable.camera_ap_offline)
        mLayoutUnApModel?.visibility = View.VISIBLE
        mTxtAction?.setText(R.string.ipc_settings_ap_start)
        val dialog = CameraDialogUtil.getInstance().getConfirmAndCancelDialog(
            this, getString(R.string.ipc_settings_ap_start_failed),
            getString(R.string.ipc_settings_ap_start_failed_msg),
            getString(R.string.retry),
            getString(R.string.cancel),
            false,
            false, null
        )
        dialog?.show()
    }

    /**
     * Only the confirm button acts. It calls enableAPModel with 1 and the given credentials, while
     * other clicks just dismiss. Returning true marks each click as handled.
     */
    override fun showAPSyncTimeDialog(ssid: String, pwd: String) {
        val dialog = CameraDialogUtil.getInstance().getConfirmDialog(
            this, getString(R.string.ipc_settings_ap_sync_hint),
            getString(R.string.ipc_settings_ap_sync_body),
            getString(R.string.thing_confirm),
            true,
            false,
            DialogBuilder.DialogClick { dialogBuilder, click ->
                when (click) {
                    DialogBuilder.CLICK.TYPE_CONFIRM -> {
                        mPresenter?.enableAPModel(1, ssid ,pwd)
                    }
                    else -> {
                    }
                }
                true
            }
        )
        dialog?.show()
    }

    private var wifiReceiver: WifiBroadcastReceiver?=null
    /**
     * Listens for both Wi‑Fi on/off changes and network connection changes. The receiver gets this
     * activity so it can reach the view callbacks.
     */
    fun registerWifiReceiver(){
        wifiReceiver=WifiBroadcastReceiver(this)
        val filter= IntentFilter().apply {
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        }
        registerReceiver(wifiReceiver,filter)
    }

    override fun onDestroy() {
        // The receiver is always registered in onCreate, so it is non-null here. It is removed
        // before the presenter is torn down so no broadcast reaches a destroyed presenter.
        unregisterReceiver(wifiReceiver)
        mPresenter?.onDestroy()
        super.onDestroy()
    }

    /**
     * After stopping, the button label changes to a "back" action and the status icon shows the
     * closed state.
     */
    override fun showStopDeviceAPModelSuccess() {
        mLayoutUnApModel?.visibility = View.GONE
        mTxtApOnline?.visibility = View.VISIBLE
        mTxtApOnline?.setText(R.string.ipc_settings_ap_stop_succ)
        mTxtApOnlineHint?.visibility = View.VISIBLE
        mTxtApOnlineHint?.setText(R.string.ipc_settings_ap_stop_succ_hint)
        mTxtAction?.setText(R.string.ipc_settings_ap_stop_succ_back)
        mImgAPStatus?.setImageResource(R.drawable.camera_ap_online_close)
    }

    /**
     * Unlike the start failure, this keeps the input layout hidden and restores the stop label,
     * since the device is presumably still in AP mode.
     */
    override fun showStopDeviceAPModelFail() {
        mImgAPStatus?.setImageResource(R.drawable.camera_ap_offline)
        mLayoutUnApModel?.visibility = View.GONE
        mTxtAction?.setText(R.string.ipc_settings_ap_stop)
        val dialog = CameraDialogUtil.getInstance().getConfirmAndCancelDialog(
            this, getString(R.string.ipc_settings_ap_stop_failed),
            getString(R.string.ipc_settings_ap_stop_failed_msg),
            getString(R.string.retry),
            getString(R.string.cancel),
            false,
            false, null
        )
        dialog?.show()
    }

}
