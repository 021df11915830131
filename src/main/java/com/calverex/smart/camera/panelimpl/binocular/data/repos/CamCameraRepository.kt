/*
 * Wraps one P2P camera object for a device and ties it to a lifecycle owner and the SDK's
 * network-status event bus. The camera is created and the bus is subscribed as soon as the
 * repository is built. After that, resume and pause attach and detach the P2P listener, and
 * destroy tears everything down. connect and disConnect turn the camera's callbacks into Async
 * results. Network-restore events cancel a pending connection and tell the listener only while the
 * owner is resumed.
 */
package com.calverex.smart.camera.panelimpl.binocular.data.repos

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.base.event.NetWorkStatusEvent
import com.calverex.smart.android.base.event.NetWorkStatusEventModel
import com.calverex.smart.asynclib.Async
import com.calverex.smart.asynclib.rx.Attaches.Promise
import com.calverex.smart.asynclib.rx.data.Result
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.camera.panelimpl.base.util.UICameraFactory
import com.calverex.smart.camera.panelimpl.binocular.data.listener.CamP2pCameraListener
import com.calverex.smart.camera.panelimpl.mvvm.BaseRepository

class CamCameraRepository(val devId: String) : BaseRepository(),
    DefaultLifecycleObserver, NetWorkStatusEvent {

    /**
     * Created once in init and kept for the repository's life. Every use goes through a safe call,
     * so when it is null the methods do nothing and isConnecting reads false.
     */
    private var mThingSmartCamera: IThingSmartCameraP2P<Any>?

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Set this before the first onResume or onPause. The lazy listener below receives the value it
     * holds at that moment, so a later assignment reaches onEvent but not the P2P listener.
     */
    var cameraListener: CamCameraListener? = null

    /**
     * Lazy so that one instance is both registered and removed. The remove call in onPause must
     * get the same object that onResume registered.
     */
    private val mP2pCameraListener by lazy {
        CamP2pCameraListener(devId,cameraListener)
    }

    init {
        mThingSmartCamera = UICameraFactory.createCameraP2P(devId)
        mThingSmartCamera?.setCameraTag(hashCode())
        // Balanced by the unregister in onDestroy. From here on, onEvent can fire even before any
        // lifecycle callback.
        ThingSmartSdk.getEventBus().register(this)
    }

    /**
     * False until the first onResume stores the owner. After that it is true only while that owner
     * is in the RESUMED state.
     */
    private fun isFront() = mLifecycleOwner?.lifecycle?.currentState == Lifecycle.State.RESUMED

    override fun onPause(owner: LifecycleOwner) {
        // Detaching on pause means P2P callbacks reach the camera listener only while the screen
        // is resumed.
        mThingSmartCamera?.removeOnP2PCameraListener(mP2pCameraListener)
    }

    override fun onResume(owner: LifecycleOwner) {
        mLifecycleOwner = owner
        mThingSmartCamera?.registerP2PCameraListener(mP2pCameraListener)
    }

    /**
     * Unregisters from the event bus first, so onEvent cannot call disconnectDirect on a camera
     * that is being torn down.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        ThingSmartSdk.getEventBus().unregister(this)

        mThingSmartCamera?.destroyCameraBusiness()

        mThingSmartCamera?.destroyP2P()

    }

    fun obtainCameraP2P() = mThingSmartCamera

    fun generateMonitor(monitor: IRegistorIOTCListener?) {
        mThingSmartCamera?.generateCameraView(monitor)
    }

    fun isConnecting() = mThingSmartCamera?.isConnecting == true

    /**
     * A success resolves to (true, 0) and a failure resolves to (false, errCode). The camera call
     * runs on the io thread and the result is delivered on the ui thread.
     */
    fun connect(): Async<Result<Boolean, Int>> {
        return Async.action(object : Promise<Result<Boolean, Int>>() {
            override fun call(resolve: Promise.Resolve<Result<Boolean, Int>>) {
                mThingSmartCamera?.connect(devId, object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        resolve.resolve(Result<Boolean, Int>(true, 0))
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        resolve.resolve(Result<Boolean, Int>(false, errCode))
                    }
                })
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui())
    }

    /**
     * Has the same shape as connect, resolving to (true, 0) or (false, errCode).
     */
    fun disConnect(): Async<Result<Boolean, Int>> {
        return Async.action(object : Promise<Result<Boolean, Int>>() {
            override fun call(resolve: Promise.Resolve<Result<Boolean, Int>>) {
                mThingSmartCamera?.disconnect(object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        resolve.resolve(Result<Boolean, Int>(true, 0))
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        resolve.resolve(Result<Boolean, Int>(false, errCode))
                    }
                })
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui())
    }

    /**
     * A null event, or one reporting the network as unavailable, is ignored.
     */
    override fun onEvent(eventModel: NetWorkStatusEventModel?) {
        eventModel?.apply {
            if (isAvailable) {
                // Drop a pending connection attempt once the phone network comes back
                if (mThingSmartCamera?.isConnecting == true) {
                    mThingSmartCamera?.disconnectDirect(null)
                }
                // When the owner is paused or not yet resumed, only the pending connection is
                // dropped and no listener is notified.
                if (isFront()) {
                    cameraListener?.onPhoneNetworkAvailable()
                }
            }
        }
    }


}
