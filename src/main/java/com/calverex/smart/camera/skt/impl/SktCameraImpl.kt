/*
 * Acts as the per-device camera facade: it creates the P2P camera object for devId when
 * constructed and turns public requests into EventMsg objects. Each message goes to the sync or
 * async post office that CameraInfoManager keeps for this device. Status queries read the P2P
 * camera directly and map its flags to small integer codes. Each observer goes into two lists: a
 * local one notified on this device's status updates, and the shared list in CameraInfoManager.
 * The executor, taken from the P2P camera or set later, is copied into every message.
 */
package com.calverex.smart.camera.skt.impl

import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.android.camera.sdk.api.ICameraStatusUpdateCallback
import com.calverex.smart.android.camera.sdk.bean.CameraStatus
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.camera.panelimpl.base.util.UICameraFactory
import com.calverex.smart.camera.skt.api.ISktCamera
import com.calverex.smart.camera.skt.api.ThingCameraEvent
import com.calverex.smart.camera.skt.api.ThingCameraStatus
import com.calverex.smart.camera.skt.api.ThingCameraTaskCallback
import com.calverex.smart.camera.skt.api.ThingCameraTaskObserver
import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.ICameraHolder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

internal class SktCameraImpl(private val devId: String) :
    ISktCamera,ICameraHolder {

    /**
     * Null when UICameraFactory returns no camera; the methods below then do nothing, or return
     * Any() or null.
     */
    private val cameraP2P: IThingSmartCameraP2P<Any>?

    private val cameraStatusObservers : CopyOnWriteArrayList<ThingCameraTaskObserver> by lazy {
        CopyOnWriteArrayList()
    }

    private var executor : Executor? = null

    init {
        val camera =  UICameraFactory.createCameraP2P(
            CameraConstant.getSdkProvider(ThingIPCSdk.getHomeProxy().dataInstance.getDeviceBean(devId)),
            devId
        )
        camera?.setCameraStatusUpdateCallback(object : ICameraStatusUpdateCallback{
            // Forwards only devId, not the CameraStatus object, to each local observer.
            override fun update(cameraStatus: CameraStatus?) {
                cameraStatusObservers.forEach {
                    it.onCameraStatusUpdate(devId)
                }
            }
        })
        cameraP2P = camera
        // If the camera supplies an executor, setExecutor stores it and also hands it back through
        // setSync; the field then gets the same value, or null when there is none.
        executor = cameraP2P?.let {
            val newExecutor = it.executor
            newExecutor?.let {e->
                setExecutor(e)
            }
            newExecutor
        }
    }

    override fun dispatchEvent(
        event: ThingCameraEvent,
        params: Map<String, Any>?,
        isAsync: Boolean,
        callback: ThingCameraTaskCallback?
    ) {
        // A null params becomes an empty mutable map, so the message and the callback wrapper both
        // receive the same non-null map instance.
        val eventParams = params ?: mutableMapOf()
        // The executor is read at dispatch time, so a later setExecutor does not change messages
        // that were already delivered.
        CameraInfoManager.getOffice(devId,isAsync).deliver(
            EventMsg(
                devId,
                event,
                eventParams,
                isAsync,
                SktImplCallback(
                    callback,
                    devId,
                    event,
                    eventParams
                ),
                this,
                executor
            )
        )
    }

    override fun setExecutor(executor: Executor) {
        this.executor = executor
        this.cameraP2P?.setSync(executor)
    }

    override fun addTaskObserver(observer: ThingCameraTaskObserver) {
        // The observer goes into both lists, and removeTaskObserver removes it from both.
        cameraStatusObservers.addIfAbsent(observer)
        CameraInfoManager.addTaskObserver(observer)
    }

    override fun removeTaskObserver(observer: ThingCameraTaskObserver) {
        cameraStatusObservers.remove(observer)
        CameraInfoManager.removeTaskObserver(observer)
    }

    override fun addP2PCameraListener(listener: AbsP2pCameraListener?) {
        cameraP2P?.registerP2PCameraListener(listener)
    }

    override fun removeP2PCameraListener(listener: AbsP2pCameraListener?) {
        cameraP2P?.removeOnP2PCameraListener(listener)
    }

    override fun bindCameraView(view: Any) {
       cameraP2P?.generateCameraView(view)
    }

    override fun getCameraStatus(status: ThingCameraStatus?): Any {
        // Returns a bare Any() when the camera or status is null, and also for any status the when
        // does not match.
        if (cameraP2P == null || status == null){
            return Any()
        }
        var result : Any = Any()
        when(status){
            ThingCameraStatus.CONNECT ->{
               val cameraStatus = cameraP2P.cameraStatus
                // isConnected is checked first, so 2 wins when both flags are set.
                result = when {
                    cameraStatus.isConnected -> 2 //已连接
                    cameraStatus.isDoingConnect -> 1 //连接中
                    else -> 0 //未连接
                }
            }
            ThingCameraStatus.PREVIEW ->{
                val cameraStatus = cameraP2P.cameraStatus
                result = when {
                    cameraStatus.isPreview -> 2 //预览中
                    cameraStatus.isRequestPreview -> 1 //预览触发
                    else -> 0 //没预览
                }
            }
            ThingCameraStatus.MUTE ->{
                // Returns mute exactly as the P2P camera reports it, with no conversion to a code.
                result = cameraP2P.mute
            }
            ThingCameraStatus.RECORD ->{
                // The recording and talking booleans map to 1 and 0.
                result = if (cameraP2P.isRecording) 1 else 0
            }
            ThingCameraStatus.TALK ->{
                result = if (cameraP2P.isTalking) 1 else 0
            }
            else -> {}
        }
        return result
    }

    override fun getCamera(): IThingSmartCameraP2P<*>? {
        return cameraP2P
    }
}
