package com.dravafen.baby.newhome.camera

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.utils.platform.AppFrontBackHelper
import com.dravafen.baby.utils.platform.NetworkUtil
import com.dravafen.baby.utils.thread.ThreadUtil
import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.camera.middleware.widget.ThingCameraView
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

class CameraController(val devId: String, val devIdInDravaFen: String) : NetworkUtil.NetworkStatusListener,
    AppFrontBackHelper.OnAppStatusListener {
    val listener: AbsP2pCameraListener = object : AbsP2pCameraListener() {}
    private val callbacks = HashMap<LifecycleOwner, Callback>()

    var mCameraP2P: IThingSmartCameraP2P<Any>? = null

    // 预览模式标识：0-实时预览，1-回放模式
    private var previewMode: Int = 0

    /**
     * 预览view
     */
    internal var cameraView: WeakReference<ThingCameraView>? = null


    /**
     * 是否是低功耗设备
     */
    var isLowPowerDevice: Boolean = false

    private var previewSuccessDuration: Long = -1

    var needStopPreviewOnPause = true

    private val rxJavaSchedulers: Scheduler = Schedulers.from(ThreadUtil.getNewThreadExecutorService("cameraAsync"))

    /**
     * 是否正在连接状态:
     */
    internal var isConnecting: Boolean = false

    /**
     * 是否已经预览成功:
     */
    var isPreviewSuccess: Boolean = false

    // 是否检测区域设置
    var isInDetectionAreaSet: Boolean = false

    override fun onBack() {
        super.onBack()
        // The time is recorded before the low-power check, so onFront can measure time in the
        // background for every device.
        lastBackgroundTime = System.currentTimeMillis();
        // 如果处于带电模式直接返回
        if (!isLowPowerDevice) {
            return
        }
        Log.i("CameraController", "onBack: $devId 监测到应用退到后台,断开低功耗摄像头连接")
        // App退到后台,如果是低功耗模式的直接断开连接
        justDisconnect()
    }

    override fun onFront() {
        super.onFront()
        Log.i("CameraController", "onBack: $devId 监测到应用进入前台")
        // A value of 0 means the app has not gone to the background yet, so backgroundDuration is
        // left unchanged.
        if (lastBackgroundTime != 0L) {
            val duration = (System.currentTimeMillis() - lastBackgroundTime).toInt()
            backgroundDuration = duration
        }
        // 如果当前在后台的时间超过了指定的时间 30秒做一下处理:
        // 回到前台进行检测处理:
        if (backgroundDuration >30000 && !isPlayback() && (isLowPowerDevice || mute == 1)) {
            Log.i("CameraController", "innerStartPreview: $devId 在后台超过30s,强制重连,可能是freezer机制导致的状态异常")
            backgroundDuration = 0
            cancelDelayTask()
            isConnecting = false
            isStartingPreview = false
            isStoppingPreview = false
            forceConnect = true
        }
    }

    private var lastWifiSignal: Int = 100

    /**
     * Property initializers run in declaration order, so processProxy and recordProxy are assigned
     * only after these registrations.
     */
    init {
        NetworkUtil.getInstance().registerNetworkListener(this);//网络改变监听
        AppFrontBackHelper.getInstance().register(this);
        EventBus.getDefault().register(this)
    }

    /**
     * Forwards each call to the process callback of every owner that is at least STARTED, so
     * owners that are only created or already stopped get nothing. What the callbacks return is
     * ignored.
     */
    internal val processProxy = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ICameraProcessCallback::class.java)) { _, method, args ->
        for ((key, value) in callbacks) {
            if (key.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                value.iCameraProcessCallback?.let { method?.invoke(it, *(args ?: arrayOf())) }
            }
        }
        ""
    } as ICameraProcessCallback

    /**
     * Same fan-out as processProxy, for recording callbacks, and again only to owners that are at
     * least STARTED.
     */
    private val recordProxy = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ICameraRecordCallback::class.java)) { _, method, args ->
        for ((key, value) in callbacks) {
            if (key.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                value.iCameraRecordCallback?.let { method?.invoke(it, *(args ?: arrayOf())) }
            }
        }
        ""
    } as ICameraRecordCallback
    private var videoStuckSubscribe: Disposable? = null
    private var backgroundDuration: Int = 0
    private var lastBackgroundTime: Long = 0L
    private var checkPreviewStatusInterval = 10000L
    private fun startFrameCheckTask() {
        // Any earlier timer is disposed first, so at most one stall check is ever pending.
        disposeDisposable(videoStuckSubscribe)
        // Fires once after 10 s on the main thread. It restarts only if a preview start is still
        // flagged as in progress.
        videoStuckSubscribe = io.reactivex.Observable.timer(10, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (!isStartingPreview) {
                return@subscribe
            }
            Log.i("CameraController", "onFrameInfo: $devId 预览后，开启倒计时,发现摄像头处于静止状态,重新启动预览")
            forceConnect = true
            innerStartPreview()
        }
    }

    private var checkFrameDisposable: Disposable? = null
    private var forceConnect: Boolean = false
    private fun checkNoFrameWithin20S() {
        // Any earlier timer is disposed first, so at most one 20 s check is ever pending.
        disposeDisposable(checkFrameDisposable)
        checkFrameDisposable = io.reactivex.Observable.timer(20, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            // 如果没有预览，直接返回
            if (!isStartingPreview) {
                return@subscribe
            }
            // 20秒内如果没有收到预览，则判断为断流，重新开启预览
            forceConnect = true
            innerStartPreview()
        }
    }

    private fun invokeFrameCallback(videoFrameInfo: ThingVideoFrameInfo) {
        callbacks.forEach { (_, callback) ->
            callback.frameCallback?.onFrameReceived(videoFrameInfo)
        }
    }

    fun setCurrentPlayViewContainer(cameraView: ThingCameraView) {
        Log.i("CameraController", "setCurrentPlayViewContainer: $devId 设置预览视图 ${cameraView.hashCode()}")
        // Held weakly, so this controller does not keep the view alive.
        this.cameraView = WeakReference(cameraView)
        if (isPlayback()) {
            updateCameraViewContainer()
        }
    }

    /**
     * 切换到回放模式
     */
    fun setPlaybackMode() {
        // Must equal MODE_PLAYBACK, because isPlayback compares against that constant.
        previewMode = 1
    }

    /**
     * 切换到实时预览模式
     */
    fun setPreviewMode() {
        previewMode = 0
    }

    private fun isPlayback(): Boolean {
        return previewMode == MODE_PLAYBACK
    }

    /**
     * 自动开启预览: 回放模式下不进行, 有处于 RESUMED 的拥有者时才开启
     */
    private fun autoStartPreview() {
        if (isPlayback()) {
            Log.i("CameraController", "autoStartPreview: 回放模式,不进行自动连接")
            return
        }

        var canRelink = false
        for ((owner, value) in callbacks) {
            // RESUMED is stricter than the STARTED used by the proxies, so a visible but paused
            // owner does not trigger a reconnect.
            if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                canRelink = true
                break
            }
        }
        if (canRelink) {
            Log.i("CameraController", "autoStartPreview: $devId 状态发生改变,尝试自动重连条件满足")
            startPreview(false, false)
        } else {
            Log.i("CameraController", "autoStartPreview: $devId 状态发生改变,尝试自动重连条件不满足")
        }
    }

    var isStartingPreview = false
    var isStoppingPreview = false

    private class Callback {
        var iCameraProcessCallback: ICameraProcessCallback? = null
        var frameCallback: ICameraFrameCallback? = null
        var iCameraRecordCallback: ICameraRecordCallback? = null
    }

    companion object {
        // 回放模式标识：使用常量避免魔法数字
        private const val MODE_PLAYBACK = 1
    }
}
