package com.calverex.smart.camera.panelimpl.binocular.data.repos

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.android.camera.sdk.callback.OnDeviceChangedListener
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager
import com.calverex.smart.camera.panelimpl.mvvm.BaseRepository
import com.calverex.smart.camera.utils.L
import com.calverex.smart.camera.utils.event.CameraNotifyEvent
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * The device side of a camera for the view models: its MQTT manager (data points, sleep, SD card
 * commands), its device bean, and the camera notifications of the event bus for this device. It
 * follows the lifecycle it observes and lets go of the manager and the event bus when destroyed.
 */
open class CamBaseMQTTRepository(val devId: String?) : BaseRepository(),
    DefaultLifecycleObserver, CameraNotifyEvent, OnDeviceChangedListener {

    companion object {
        private const val TAG = "CamBaseMQTTRepository"
    }

    protected var mMQTTCamera: IThingMqttCameraDeviceManager? =
        MqttIPCCameraDeviceManager(devId, this, 0, this)

    protected var mDeviceBean: DeviceBean? = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId)

    private var mLifecycleOwner: LifecycleOwner? = null

    init {
        mMQTTCamera?.registorThingDeviceListener()
        ThingSmartSdk.getEventBus().register(this)
    }

    fun obtainDeviceBean() = mDeviceBean

    /** False until the first onResume, and whenever the screen is not resumed. */
    protected fun isFront() = mLifecycleOwner?.lifecycle?.currentState == Lifecycle.State.RESUMED

    override fun onResume(owner: LifecycleOwner) {
        mLifecycleOwner = owner
    }

    override fun onDestroy(owner: LifecycleOwner) {
        ThingSmartSdk.getEventBus().unregister(this)
        mMQTTCamera?.unRegistorThingDeviceListener()
        mMQTTCamera?.onDestroy()
        mMQTTCamera = null
    }

    /** Keeps the device bean fresh when this device is updated or changes status. */
    override fun onEventMainThread(event: CameraNotifyModel?) {
        if (event == null || devId == null || devId != event.devId) return
        if (CameraNotifyModel.ACTION.DEVICE_UPDATE == event.action
            || CameraNotifyModel.ACTION.DEVICE_STATUS == event.action
        ) {
            mDeviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId)
        }
    }

    override fun onDeviceDpUpdate(dpCode: String) {
        L.d(TAG, "onDeviceDpUpdate:$dpCode")
    }
}
