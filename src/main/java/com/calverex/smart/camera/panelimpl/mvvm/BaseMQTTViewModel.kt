/*
 * A base view model that ties one device id to an MQTT camera device manager and keeps a cached
 * device record in step with device events. On construction it creates the manager with itself as
 * the listener, registers it, and loads the record from home data; if no record is found, it
 * closes the camera screen. Status and info events reload the record. A removal event routes the
 * home page to show a dialog. onCleared unregisters and then destroys the manager.
 */
package com.calverex.smart.camera.panelimpl.mvvm

import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.android.camera.sdk.callback.OnDeviceChangedListener
import com.calverex.smart.api.router.UrlBuilder
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager
import com.calverex.smart.camera.utils.ActivityUtils
import com.calverex.smart.camera.utils.AppUtils
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.panel.api.R
import com.calverex.smart.p2p.ThingP2PSdk
import com.calverex.smart.sdk.bean.DeviceBean

abstract class BaseMQTTViewModel(mDevId: String) : BaseViewModel(), OnDeviceChangedListener {

    val mDevId: String = mDevId

    /**
     * Set only by resetDeviceBean, so reading it before any successful lookup throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDeviceBean: DeviceBean

    var mMQTTCamera: IThingMqttCameraDeviceManager? = null

    init {
        mMQTTCamera = MqttIPCCameraDeviceManager(mDevId, this, 0, this)
        mMQTTCamera?.registorThingDeviceListener()
        // The manager is already registered when this lookup runs, so it stays registered even if
        // the lookup fails and the screen is finished.
        if (!resetDeviceBean()) {
            ActivityUtils.finishCamera()
            L.e(TAG, "can not find device:$mDevId")
        }
    }

    /**
     * On a null lookup it logs and returns false, leaving any previously cached record in place.
     */
    private fun resetDeviceBean(): Boolean {
        val deviceBean = ThingIPCSdk.getHomeProxy().dataInstance.getDeviceBean(mDevId)
        val success = deviceBean != null
        if (success) {
            this.mDeviceBean = deviceBean
        } else {
            L.e(TAG, "resetDeviceBean fail")
        }
        return success
    }

    override fun onDeviceDpUpdate(dpCode: String) {
        L.d(TAG, "onDeviceDpUpdate:$dpCode")
    }

    override fun onDeviceRemoved() {
        L.d(TAG, "onDeviceRemoved")
        val url = UrlBuilder(AppUtils.getContext(), "home")
        url.putString("event_type", "show_dialog")
        url.putString("dialog_id", "devRemove")
        url.putString("dialog_txt", AppUtils.getContext().getString(R.string.device_has_unbinded))
        UrlRouter.execute(url)
    }

    override fun onDeviceStatusChanged(online: Boolean) {
        L.d(TAG, "onDeviceStatusChanged:$online")
        resetDeviceBean()
    }

    override fun onDeviceNetworkStatusChanged(status: Boolean) {
        L.d(TAG, "onDeviceNetworkStatusChanged:$status")
    }

    override fun onDeviceInfoUpdate() {
        L.d(TAG, "onDeviceInfoUpdate")
        resetDeviceBean()
        // After the record is reloaded, the P2P layer is asked to resend its offer for this device
        // id.
        ThingP2PSdk.getP2P().resendOffer(mDevId)
    }

    override fun onCleared() {
        // Unregister before destroy so the manager stops calling back into this view model before
        // it is torn down.
        mMQTTCamera?.unRegistorThingDeviceListener()
        mMQTTCamera?.onDestroy()
    }

    companion object {
        private const val TAG = "BaseMQTTViewModel"
    }

}
