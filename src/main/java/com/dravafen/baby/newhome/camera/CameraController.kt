package com.dravafen.baby.newhome.camera

import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.utils.platform.AppFrontBackHelper
import com.dravafen.baby.utils.platform.NetworkUtil
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore
import com.calverex.smart.android.camera.sdk.api.IThingIPCPTZ
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.camera.middleware.widget.ThingCameraView
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.bean.DeviceBean
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class CameraController : NetworkUtil.NetworkStatusListener, AppFrontBackHelper.OnAppStatusListener {

    private var mCameraP2P: IThingSmartCameraP2P<Any>? = null

    private var isCameraOnline = false
    private var isLowPowerDevice = false
    private var isSpeaking = false
    private var isStartingPreview = false
    private var isStoppingPreview = false

    private var cameraInstance: IThingIPCCore? = null
    /**
     * Must be assigned before first use; lateinit gives no default.
     */
    private lateinit var processProxy: ICameraProcessCallback
    private lateinit var recordProxy: ICameraRecordCallback
    /**
     * One Callback per LifecycleOwner; lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callbacks: HashMap<LifecycleOwner, Callback>
    private lateinit var rxJavaSchedulers: Scheduler

    private lateinit var devId: String
    private lateinit var devIdInDravaFen: String
    private var frameCount = 0
    private var mDevice: DeviceBean? = null
    private var lastWifiSignal = 0
    private var isConnecting = false
    private var thingIPCPTZ: IThingIPCPTZ? = null
    private var retryConnectCount = 0

    private var videoStuckTimes = 0
    private var videoStuckSubscribe: Disposable? = null

    private var iTuyaDevice: IThingDevice? = null
    private var isInDetectionAreaSet = false
    private var checkFrameDisposable: Disposable? = null

    /**
     * Held weakly so the controller does not keep the view or its container alive; get() can
     * return null once they are collected.
     */
    private var createdContainer: WeakReference<Any>? = null
    private var cameraView: WeakReference<ThingCameraView>? = null

    private var disposableConnect: Disposable? = null
    private var disposablePreview: Disposable? = null

    /**
     * Interval in milliseconds: 60000 is one minute.
     */
    private var checkPreviewStatusInterval = 60000L// 默认设置检测时常
    private var checkPreviewStatusDisposable: Disposable? = null

    private var previewMode = 0
    private var needStopPreviewOnPause = false

    private var disposableRealtimeRate: Disposable? = null // 计算实时速率
    private var isRecording = false
    private var startRecordingTime = 0L
    private var newCameraFilePath: String? = null

    private var isPreviewSuccess = false // 是否已经播放成功
    private var disposablePreviewTimeout: Disposable? = null // 播放超时检测

    private var previewSuccessDuration: Long = 0 // 播发成功期间所耗用的时长

    private var forceConnect = false

    private var retryPreviewCount = 0 // 记录开启直播重试次数

    private var backgroundDuration = 0 // 记录在后台的时间

    private var lastBackgroundTime = 0L // 进入后台的系统时间戳

    private val listener: AbsP2pCameraListener = object : AbsP2pCameraListener() {
    }

    companion object {
        private const val TAG = "CameraController"
        /**
         * Upper bound for the check interval in milliseconds: 300000 is five minutes.
         */
        private const val CHECK_PREVIEW_STATUS_INTERVAL_MAX = 300000L

        /**
         * Lives in the companion object, so every CameraController instance shares this one map.
         */
        val activityZoneMap = mutableMapOf<String, String>()
    }

    /**
     * Each slot is nullable, so an owner may register any subset of the three callbacks.
     */
    private class Callback {
        var iCameraProcessCallback: ICameraProcessCallback? = null
        var frameCallback: ICameraFrameCallback? = null
        var iCameraRecordCallback: ICameraRecordCallback? = null
    }
}
