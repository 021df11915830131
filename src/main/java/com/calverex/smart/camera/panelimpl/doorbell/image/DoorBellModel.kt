/*
 * Doorbell model that first obtains the DeviceBean, then registers for camera events and creates
 * an MQTT device manager. Doorbell picture URLs are pushed out as live data under
 * EVENT_DOORBELL_PICTURE_SUC. answer and refuse publish the ipc_doorbell_fb data point through
 * that manager, so they do nothing until initDeviceBean has succeeded. onDestroy undoes the
 * registrations made in initData.
 */
package com.calverex.smart.camera.panelimpl.doorbell.image

import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.android.camera.sdk.api.IThingIPCHomeProxy
import com.calverex.smart.camera.base.utils.DeviceInfoUtils
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback
import com.calverex.smart.camera.utils.L
import com.calverex.smart.camera.utils.event.CameraNotifyEvent
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel
import com.calverex.smart.ipc.panel.api.base.basemvp.BaseModel
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellModel
import com.calverex.smart.sdk.bean.DeviceBean

class DoorBellModel(val devId: String?) : BaseModel(),
    IDoorBellModel, CameraNotifyEvent {
    /**
     * Set only by a successful initDeviceBean. It gates both the registration in initData and the
     * cleanup in onDestroy.
     */
    private var mDeviceBean: DeviceBean? = null
    /**
     * Stays null until initData runs and again after onDestroy. While it is null, answer and
     * refuse make no call.
     */
    private var mMqttSmartCamera: IThingMqttCameraDeviceManager? = null

    companion object {
        private const val TAG = "DoorBellModel"
        /**
         * Live-data key under which the picture URL string is sent.
         */
        const val EVENT_DOORBELL_PICTURE_SUC = "1001"
    }

    /**
     * Only DOOR_BELL_PICTURE notifications are handled. The current picture is read back from the
     * MQTT manager rather than from the event.
     */
    override fun onEventMainThread(event: CameraNotifyModel) {
        L.d(TAG, "CameraNotifyModel $event")
        when (event.action) {
            CameraNotifyModel.ACTION.DOOR_BELL_PICTURE -> {
                if (null != mMqttSmartCamera) {
                    val url: Any? = mMqttSmartCamera?.doorBellPicture
                    if (null != url) {
                        // Any non-null value is sent as its toString, including an empty string.
                        // initData instead skips empty values.
                        sendLiveData(EVENT_DOORBELL_PICTURE_SUC, url.toString())
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * The callback gets (bean, true) after initData has run, or (null, false) when the fetch
     * fails.
     */
    override fun initDeviceBean(callback: (DeviceBean?, Boolean) -> Unit) {
        val deviceBeanCallback = object : DeviceInfoUtils.GetDeviceBeanCallback {
            override fun success(bean: DeviceBean?) {
                mDeviceBean = bean
                // initData runs before the callback, so the MQTT manager is ready when the caller
                // reacts to success.
                initData()
                callback.invoke(bean, true)
            }

            override fun failed(msg: String?, code: String?) {
                L.i(TAG, "initDeviceBean fail, msg: $msg, code: $code")
                callback.invoke(null, false)
            }
        }
        // Use the cached device bean when available, otherwise fetch it
        val homeProxy: IThingIPCHomeProxy = ThingIPCSdk.getHomeProxy()
        val deviceBean = homeProxy.dataInstance.getDeviceBean(devId)
        if (deviceBean != null) {
            // On the cached path success runs synchronously, so the callback fires before
            // initDeviceBean returns.
            deviceBeanCallback.success(deviceBean)
        } else {
            DeviceInfoUtils.getDeviceBean(devId, deviceBeanCallback)
        }
    }

    private fun initData() {
        if (null != mDeviceBean) {
            // Registering here lets onEventMainThread receive CameraNotifyModel events. onDestroy
            // unregisters under the same mDeviceBean guard.
            ThingSmartSdk.getEventBus().register(this)
            mMqttSmartCamera = MqttIPCCameraDeviceManager(devId, this).apply {
                registorThingDeviceListener()
            }
            val url = mMqttSmartCamera?.doorBellPicture?.toString()
            // This sends a picture that was already present when the model was set up, without
            // waiting for a notification.
            if (url?.isNotEmpty() == true) {
                sendLiveData(EVENT_DOORBELL_PICTURE_SUC, url)
            }
        }
    }

    override fun answer(success: (() -> Unit)?, fail: ((String?, String?) -> Unit)?) {
        // Sets ipc_doorbell_fb to "answered". Both callbacks are optional, and fail gets the error
        // code first, then the message.
        mMqttSmartCamera?.publishDP(
            "ipc_doorbell_fb",
            "answered",
            object : IPublishDpsCallback {
                override fun onPublishDpsSuccess() {
                    success?.invoke()
                }

                override fun onPublishDpsFail(errorCode: String?, errorMsg: String?) {
                    fail?.invoke(errorCode, errorMsg)
                }
            })

    }

    override fun refuse(success: (() -> Unit)?, fail: ((String?, String?) -> Unit)?) {
        // The same data point as answer, with the value "refused".
        mMqttSmartCamera?.publishDP(
            "ipc_doorbell_fb",
            "refused",
            object : IPublishDpsCallback {
                override fun onPublishDpsSuccess() {
                    success?.invoke()
                }

                override fun onPublishDpsFail(errorCode: String?, errorMsg: String?) {
                    fail?.invoke(errorCode, errorMsg)
                }
            })
    }

    override fun onDestroy() {
        // This guard matches the one in initData, so unregistering happens only when registration
        // did.
        if (null != mDeviceBean) {
            ThingSmartSdk.getEventBus().unregister(this)
            mMqttSmartCamera?.unRegistorThingDeviceListener()
            mMqttSmartCamera = null
        }
    }
}
