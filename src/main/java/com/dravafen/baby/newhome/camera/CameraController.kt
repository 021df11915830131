/*
 * Manages one camera session for a device id. An Rx chain loads the device data and creates the
 * P2P instance, then connect and preview run on rxJavaSchedulers with timeouts and a limited
 * number of retries, and their results come back on the main thread. Pages register a Callback per
 * LifecycleOwner. processProxy and recordProxy forward events only to owners that are at least
 * STARTED, while frames go to every owner. Shared flags such as isStartingPreview, isConnecting,
 * isStoppingPreview and isPreviewSuccess stop calls from overlapping, and timers are held as
 * Disposables so that stop and release paths can cancel them.
 */
package com.dravafen.baby.newhome.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.media.AudioManager
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore
import com.calverex.smart.android.camera.sdk.api.IThingIPCPTZ
import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.camera.middleware.widget.ThingCameraView
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.bean.DeviceBean
import com.dravafen.baby.R
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.db.entity.TuyaVideoSettingEntity
import com.dravafen.baby.diagnosis.annotations.CameraPlay
import com.dravafen.baby.event.DeviceEvent
import com.dravafen.baby.listener.OnFindRecordTimeSliceCallback
import com.dravafen.baby.listener.OnPausePlaybackCallback
import com.dravafen.baby.listener.OnPlaybackCallback
import com.dravafen.baby.listener.OnStopPlaybackFinishCallback
import com.dravafen.baby.listener.ResumePlaybackCallback
import com.dravafen.baby.main2.video.setting.newset.IRegionSetCallback
import com.dravafen.baby.model.TuyaDeviceModel
import com.dravafen.baby.setting.video.VideoSettingBean
import com.dravafen.baby.tuya.TuyaApi
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.platform.AppFrontBackHelper
import com.dravafen.baby.utils.platform.NetworkUtil
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.utils.thread.ThreadUtil
import com.dravafen.baby.utils.time.DateUtil
import com.quaderix.StackTrace
import com.wandroid.traceroute.TraceRoute
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import java.util.HashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Implements NetworkStatusListener and OnAppStatusListener, so network changes and app front/back
 * switches reach this instance. The init block registers it for both and for EventBus. One
 * instance serves one devId. devIdInDravaFen is only passed on to the camera-profile request in
 * syncVideoSetting.
 */
class CameraController(val devId: String, val devIdInDravaFen: String) : NetworkUtil.NetworkStatusListener, AppFrontBackHelper.OnAppStatusListener {

    /**
     * Null until the initialisation chain sets it, and null again after releaseCamera.
     * startPreview treats a null value as not initialised and runs initVideoDevice. The stop and
     * disconnect tasks first copy it into a local, so a later reset of this field to null does not
     * reach them.
     */
    var mCameraP2P: IThingSmartCameraP2P<Any>? = null

    var isCameraOnline = false
    /**
     * When true, connecting and publishing DPs send a wireless wake first. Going to the background
     * and a DeviceEvent of type 0 drop the connection. onFront also forces a reconnect after more
     * than 30 s in the background.
     */
    var isLowPowerDevice = false
    /**
     * setSpeak reads it to choose between stop and start, and justStopPreview clears it when it
     * ends talk during a stop.
     */
    var isSpeaking = false
    /**
     * Set near the start of startPreview and kept until previewResult settles, or until a privacy,
     * stop, pause or release path clears it. While it is true and the mode is not playback,
     * startPreview returns early.
     */
    var isStartingPreview = false
    /**
     * True from a stop request until the stop completes. While it is set, justStopPreview skips a
     * second stop and preview waits 200 ms before starting. A fresh connectAndPreview clears it.
     */
    var isStoppingPreview = false

    var cameraInstance: IThingIPCCore? = null
    /**
     * One Callback per LifecycleOwner, keyed by the page that registered it.
     */
    internal val callbacks = HashMap<LifecycleOwner, Callback>()
    /**
     * Runs the connect, preview, stop, disconnect, destroy, mute, clarity and record-query work,
     * and their timeouts, on an executor from ThreadUtil named "cameraAsync". Results are moved
     * back to the main thread with observeOn.
     */
    private val rxJavaSchedulers: Scheduler = Schedulers.from(ThreadUtil.getNewThreadExecutorService("cameraAsync"))

    /**
     * previewResult(true) sets it to -1. startPreview sets it to 1 when it re-shows a preview that
     * has already succeeded.
     */
    var frameCount = 0
    var mDevice: DeviceBean? = null
    internal var lastWifiSignal = 100
    /**
     * Keeps connectAndPreview from starting a second connect at the same time; retries pass retry
     * = true to get past it. It is cleared on a successful connect, when retries give up, by
     * justDisconnect, by releaseCamera, and by onFront before a forced reconnect.
     */
    internal var isConnecting = false
    /**
     * Created by initPtzVideo only when the device's DP map contains key "161". While it is null,
     * ptzControl does nothing.
     */
    private var thingIPCPTZ: IThingIPCPTZ? = null
    /**
     * Counts failed connect results, and the third failure stops retrying. A manual
     * innerStartPreview and a successful preview reset it.
     */
    private var retryConnectCount = 0

    internal var videoStuckTimes = 0
    /**
     * Holds the 10 s stall timer from startFrameCheckTask. cancelDelayTask disposes it.
     */
    private var videoStuckSubscribe: Disposable? = null

    /**
     * Device instance with this controller's CameraDevListener registered. It is replaced on every
     * initVideoDevice and destroyed by releaseCamera. The WiFi signal request, region setting and
     * settings sync go through it with safe calls, so they are skipped while it is null.
     */
    private var iTuyaDevice: IThingDevice? = null
    /**
     * While true, syncDpsToTuya leaves the video clarity unchanged.
     */
    var isInDetectionAreaSet = false
    /**
     * Holds the 20 s no-frame timer. checkNoFrameWithin20S replaces it and cancelDelayTask
     * disposes it.
     */
    private var checkFrameDisposable: Disposable? = null

    /**
     * Weak reference to the view last recorded as created. updateCameraViewContainer compares it
     * with the cameraView's createdView() to avoid building it again. justStopPreview clears it,
     * so the next successful preview builds a new render view.
     */
    var createdContainer: WeakReference<Any>? = null
    /**
     * Weak, so the controller does not keep a page's view alive. Every use reads get() and handles
     * null.
     */
    internal var cameraView: WeakReference<ThingCameraView>? = null

    /**
     * justDisconnect disposes it. This stops waiting for a pending connect, so a late connect
     * result is not delivered.
     */
    private var disposableConnect: Disposable? = null
    /**
     * justStopPreview disposes it, so a preview result that arrives after a stop is dropped.
     */
    private var disposablePreview: Disposable? = null

    /**
     * Interval in milliseconds: 10000 is ten seconds.
     */
    internal var checkPreviewStatusInterval = 10000L// 默认设置检测时常
    /**
     * The periodic status check. cancelDelayTask disposes it unless it is called with false.
     */
    private var checkPreviewStatusDisposable: Disposable? = null

    /**
     * 0 means live preview and 1 (MODE_PLAYBACK) means playback. In playback, autoStartPreview
     * does nothing, and a live connection reports onConnectSuccess instead of starting the
     * preview.
     */
    private var previewMode = 0
    /**
     * startPreview sets it back to true on every call, so a false value lasts only until the next
     * start.
     */
    var needStopPreviewOnPause = true

    private var disposableRealtimeRate: Disposable? = null // 计算实时速率
    /**
     * Set before the SDK record call. While it is true, setVideoClarity returns at once and
     * setMute returns an error Observable.
     */
    private var isRecording = false
    /**
     * Start time of the current recording in ms. cancelDelayTask resets it to 0, which lets the
     * next stop pass the 2 s minimum in setRecord.
     */
    private var startRecordingTime = 0L
    /**
     * Target path of the latest recording or snapshot. It is set before the SDK call, so it
     * already names the file while the callback is pending.
     */
    var newCameraFilePath: String? = null

    /**
     * Set by previewResult(true), and cleared by justStopPreview or by a final preview failure.
     * Outside playback, snapshot, recording and clarity changes all require it.
     */
    var isPreviewSuccess = false // 是否已经播放成功
    /**
     * previewResult and cancelDelayTask dispose it, so the 20 s statistic fires only when neither
     * of them runs first.
     */
    private var disposablePreviewTimeout: Disposable? = null // 播放超时检测

    /**
     * Holds the time a manual startPreview began, or -1. previewResult compares it with the
     * success time to decide whether to switch to clarity 2. It then resets it to -1, so the
     * switch happens at most once per manual start.
     */
    private var previewSuccessDuration: Long = -1 // 播发成功期间所耗用的时长

    /**
     * onFront sets it after a long background stay. innerStartPreview then connects without
     * checking the SDK connection state, and a successful connect clears it.
     */
    var forceConnect = false

    /**
     * previewResult(false) retries while this count is at most 2, so the fourth failure in a row
     * is final.
     */
    private var retryPreviewCount = 0 // 记录开启直播重试次数

    /**
     * Milliseconds of the last background stay. onFront computes it and sets it back to 0 once it
     * has triggered a forced reconnect.
     */
    private var backgroundDuration = 0 // 记录在后台的时间

    private var lastBackgroundTime = 0L // 进入后台的系统时间戳

    /**
     * innerStartPreview registers it on the P2P instance; justStopPreview and releaseCamera remove
     * it.
     */
    val listener: AbsP2pCameraListener = SessionListener(this)

    /**
     * The time is recorded before the power check, so onFront can measure the stay for every
     * device type. Only low-power devices are disconnected right away; mains-powered ones keep
     * their session.
     */
    override fun onBack() {
        super.onBack()
        lastBackgroundTime = System.currentTimeMillis();
        // 如果处于带电模式直接返回
        if (!isLowPowerDevice) {
            return
        }
        Log.i("CameraController", "onBack: $devId 监测到应用退到后台,断开低功耗摄像头连接")
        // App退到后台,如果是低功耗模式的直接断开连接
        justDisconnect()
    }

    /**
     * Only resets state and sets forceConnect; it does not start a preview itself. Example:
     * leaving at t and returning at t + 45000 ms gives 45000 > 30000. With a low-power device or
     * mute 1 outside playback, the next startPreview then reconnects from scratch.
     */
    override fun onFront() {
        super.onFront()
        Log.i("CameraController", "onBack: $devId 监测到应用进入前台")
        if (lastBackgroundTime != 0L) {
            val duration = (System.currentTimeMillis() - lastBackgroundTime).toInt()
            backgroundDuration = duration
        }
        // 如果当前在后台的时间超过了指定的时间 30秒做一下处理:
        // 回到前台进行检测处理:
        if (backgroundDuration >30000 && !isPlayback() && (isLowPowerDevice || getMute() == 1)) {
            Log.i("CameraController", "innerStartPreview: $devId 在后台超过30s,强制重连,可能是freezer机制导致的状态异常")
            backgroundDuration = 0
            // Pending timers are cancelled and all guard flags cleared, so no flag left over from
            // before the background stay can block the next startPreview.
            cancelDelayTask()
            isConnecting = false
            isStartingPreview = false
            isStoppingPreview = false
            forceConnect = true
        }
    }
    /**
     * From construction on, this instance receives network, front/back and EventBus events;
     * subscribeDeviceEvent is the EventBus handler.
     */
    init {
        NetworkUtil.getInstance().registerNetworkListener(this);//网络改变监听
        AppFrontBackHelper.getInstance().register(this);
        EventBus.getDefault().register(this)
    }

    /**
     * Forwards each call to the process callback of every owner that is at least STARTED
     * (ProcessProxyHandler), so owners that are only created or already stopped get nothing.
     */
    internal val processProxy = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ICameraProcessCallback::class.java), ProcessProxyHandler(this)) as ICameraProcessCallback

    /**
     * Applies the same STARTED filter as processProxy, written inline. Each call is replayed by
     * reflection on every such owner's record callback, and owners without one are skipped. The
     * handler returns "" for every method.
     */
    internal val recordProxy = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ICameraRecordCallback::class.java)) { _, method, args ->
        for ((key, value) in callbacks) {
            if (key.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                value.iCameraRecordCallback?.let { method?.invoke(it, *(args ?: arrayOf())) }
            }
        }
        ""
    } as ICameraRecordCallback
    /**
     * The previous timer is disposed first, so each call restarts the 10 s window. A caller that
     * invokes this repeatedly keeps pushing the stall check back.
     */
    internal fun startFrameCheckTask() {
        disposeDisposable(videoStuckSubscribe)
        // Fires once after 10 s without a frame on the main thread and counts the stall.
        videoStuckSubscribe = io.reactivex.Observable.timer(10, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(FrameCheckTask(this)::invoke)
    }

    /**
     * Uses the same restart pattern with a 20 s window. previewResult(true) starts it and
     * cancelDelayTask cancels it.
     */
    internal fun checkNoFrameWithin20S() {
        disposeDisposable(checkFrameDisposable)
        // 20秒内如果没有收到预览，则判断为断流，重新开启预览
        val noFrame = `CameraController$checkNoFrameWithin20S$1`(this)
        checkFrameDisposable = io.reactivex.Observable.timer(20, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { noFrame(it) }
    }

    /**
     * Unlike the two proxies, this reaches every registered owner whatever its lifecycle state.
     * Owners without a frame callback are skipped.
     */
    internal fun invokeFrameCallback(videoFrameInfo: ThingVideoFrameInfo?) {
        callbacks.forEach { (_, callback) ->
            callback.frameCallback?.onFrameReceived(videoFrameInfo)
        }
    }

    /**
     * In playback the container is built at once. In live mode, previewResult builds it after a
     * successful preview.
     */
    fun setCurrentPlayViewContainer(cameraView: ThingCameraView) {
        Log.i("CameraController", "setCurrentPlayViewContainer: $devId 设置预览视图 ${cameraView.hashCode()}")
        this.cameraView = WeakReference(cameraView)
        if (isPlayback()) {
            updateCameraViewContainer()
        }
    }

    /**
     * 切换到回放模式
     */
    fun setPlaybackMode() {
        // Writes the literal 1, which must stay equal to MODE_PLAYBACK for isPlayback to see it.
        previewMode = 1
    }

    /**
     * 切换到实时预览模式
     */
    fun setPreviewMode() {
        previewMode = 0
    }

    internal fun isPlayback(): Boolean {
        return previewMode == MODE_PLAYBACK
    }

    /**
     * 自动开启预览: 回放模式下不进行, 有处于 RESUMED 的拥有者时才开启
     */
    internal fun autoStartPreview() {
        // Playback never reconnects automatically; the page drives playback itself.
        if (isPlayback()) {
            Log.i("CameraController", "autoStartPreview: 回放模式,不进行自动连接")
            return
        }

        // One RESUMED owner is enough. startPreview is called with manual and updateUI false, so
        // the retry counters keep their values and no connect UI is shown.
        var canRelink = false
        for ((owner, value) in callbacks) {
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

    /**
     * 将容器 View 与播放控件绑定，并创建 Tuya ThingCameraView 实例。
     *
     * 核心流程：
     * 1. 获取 [ThingCameraView] 并设置回调
     * 2. 如果已创建的容器与记录的容器相同，跳过重建
     * 3. 在主线程调用 [ThingCameraView.createVideoView] 创建渲染视图
     */
    internal fun updateCameraViewContainer() {
        Log.i("CameraController", "updateCameraViewContainer: $devId 创建预览容器 ${cameraView?.get() == null} ${createdContainer?.get() == null}")
        // 获取预览控件
        val cameraViewRef = cameraView?.get()

        // The view callback is set again on every call, even when the existing container is
        // reused.
        if (cameraViewRef != null) {
            // 设置预览回调
            cameraViewRef.setViewCallback(CameraViewContainerCallback(this))
            // 防止重复创建
            val created = createdContainer?.get()
            if (created != null && created == cameraViewRef.createdView()) {
                Log.i("CameraController", "updateCameraViewContainer: $devId 已创建的容器和记录的容器相同,不用重新生成容器")
                return
            }
            // 先给播放窗口一个容器
            val target = cameraViewRef
            // createVideoView is posted to the UI thread. The local target keeps a strong
            // reference, so the view cannot be collected between here and the posted task.
            ThreadUtil.executeTaskOnUiThread {
                target.createVideoView(devId) // 填入设备id
            }
        } else {
            Log.i("CameraController", "updateCameraViewContainer: 摄像头预览容器为空")
        }
    }

    /**
     * 初始化设备监听、拉取家庭与设备数据、创建 P2P 实例
     */
    private fun initVideoDevice(): Observable<Boolean> {
        Log.i("CameraController", "initVideoDevice: $devId 开始初始化设备")
        return Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            // 释放残留的设备监听
            iTuyaDevice?.let {
                it.unRegisterDevListener()
                it.onDestroy()
            }
            // 建立监听
            iTuyaDevice = ThingHomeSdk.newDeviceInstance(devId).apply {
                this?.registerDevListener(CameraDevListener(this@CameraController))
            }
            emitter.onNext(true)
            emitter.onComplete()
        }).subscribeOn(Schedulers.io())
            // 拉取家庭详情，刷新设备数据 (an error goes on with an empty home)
            .flatMap(HomeDetailFetcher::invoke)
            .flatMap {
                //初始化摄像头设备
                initDevice()
            }
            // 创建 P2P 实例
            .doOnNext(InitDeviceCallback(this)::invoke)
            .observeOn(AndroidSchedulers.mainThread())
            // 通知设备初始化完成
            .doOnNext {
                // Runs on the main thread after the P2P step. Because it only fires when mDevice
                // is set, pages learn of the device only when it was found. Pages that register
                // later get the same call from setCallback.
                mDevice?.let { device -> processProxy.onInitDeviceSuccess(device) }
            }
    }

    /**
     * 异步初始化 Tuya 摄像头设备信息。
     *
     * 流程：
     * 1. 根据 [devId] 从 Tuya 数据缓存获取 [DeviceBean]
     * 2. 将获取到的设备信息缓存到 [mDevice]
     * 3. 初始化 PTZ 云台（如果设备支持）
     * 4. 通知 Observer 初始化结果
     *
     * @return Observable&lt;Boolean&gt; — true=初始化成功，false=设备不存在
     */
    private fun initDevice(): Observable<Boolean> {
        // Reads the SDK's cached DeviceBean synchronously. A missing device is emitted as false
        // rather than as an error, so the chain still reaches its subscriber with a value.
        return Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            val instance = ThingHomeSdk.getDataInstance()
            mDevice = instance.getDeviceBean(devId)
            if (mDevice != null) {
                Log.i("CameraController", "onSuccess: $devId 设备初始化成功 ${mDevice != null} 设备ip ${mDevice?.getIp()}")
                //获取到设备后再初始化PTZ
                initPtzVideo(mDevice!!)
                emitter.onNext(true)
                emitter.onComplete()
            } else {
                Log.i("CameraController", "initDevice: $devId mDevice为空,设备初始化失败")
                emitter.onNext(false)
                emitter.onComplete()
            }
        })
    }

    /**
     * 初始化 PTZ（云台控制）能力。
     * 检查设备 DPS 中是否包含 161 号 DP 点，
     * 如果包含则创建 [IThingIPCPTZ] 实例。
     */
    private fun initPtzVideo(mDevice:DeviceBean){
        // Only the presence of key "161" is tested, not its value.
        if(mDevice.getDps().containsKey("161")){
            thingIPCPTZ = ThingIPCSdk.getPTZInstance(devId)
        }
    }

    /**
     * 将设备 DPS（Data Points） 存入数据库
     */
    fun saveDeviceDPS2DB(){
        // mDevice 或其 dps 为空时存入空 Map
        val dps: MutableMap<String, Any> = mDevice?.getDps() ?: mutableMapOf()
        // The whole DP map is serialised with JSONObject and handed to the view model as one
        // string. An empty map gives an empty JSON object.
        DravafenGlobalViewModel.videoViewModel(devId).updateSetting(JSONObject(dps)
            .toString())
    }

    /**
     * 开始视频预览。
     * 流程：
     * 1. 非回放状态下已经预览成功时，不重新连接，只刷新UI并重新计数帧数（背景音开启时直接返回）
     * 2. 非回放状态下正在预览时，不重复预览，手动点击时刷新UI
     * 3. 如果 P2P、设备数据、设备实例均已就绪，直接调用 [innerStartPreview]
     * 4. 否则走异步初始化流程，初始化完成后再启动预览
     */
    fun startPreview(manual: Boolean = true, updateUI:Boolean = true) {
        // Every call turns stopping on pause back on, including calls that return early below.
        if (!needStopPreviewOnPause) needStopPreviewOnPause = true
        // 判断窗口是否是回放状态
        // 如果已经预览成功或者正在预览，则不执行下面的逻辑
        if(isPreviewSuccess && !isPlayback()){
            // 背景音未开启时只刷新UI并重新计数帧数
            val mute = getMute()
            // getMute() returns 1 when there is no P2P instance. For any value other than 0, the
            // UI is re-fired and previewResult(true) reruns every success step (counters, timers,
            // container, voice and clarity sync). frameCount is then set to 1, overriding the -1
            // that previewResult wrote.
            if(mute != 0){
                Log.i("CameraController", "startPreview: $devId 横竖屏切换,不重新连接,只是重新计数帧数")
                processProxy.onPreviewStart()
                previewResult(true)
                frameCount = 1
            }else{
                Log.i("CameraController", "startPreview: $devId 背景音开启并且已经预览成功,无需执行下面逻辑")
            }
            return
        }else if(isStartingPreview && !isPlayback()){
            if(manual){
                Log.i("CameraController", "startPreview: $devId 虽然已经开始预览了,但是手动点击的开始预览,刷新UI ${StackTrace.getCaller()}")
                if(this.mCameraP2P != null && this.mCameraP2P!!.isConnecting){
                    processProxy.onPreviewStart()
                }else{
                    processProxy.onConnectStart()
                }
            }else{
                Log.i("CameraController", "startPreview: $devId 已经开始预览了,不进行重复预览 ${StackTrace.getCaller()}")
            }
            return
        }
        // Set before both paths, so a start that arrives during the asynchronous initialisation
        // hits the guard above.
        isStartingPreview = true
        Log.i("CameraController", "startPreview: $devId 设置正在预览中状态为true,防止重复预览 ${StackTrace.getCaller()}")
        // Only manual starts record a time, so the clarity downgrade in previewResult applies only
        // to previews the user started.
        if(manual){
            previewSuccessDuration = System.currentTimeMillis()
        }
        Log.i("CameraController", "startPreview: $devId 开始预览 $manual $updateUI")

        // All three instances must exist for the direct path. If any is null, the call goes
        // through initVideoDevice, whose subscriber StartPreviewObserver receives the manual and
        // updateUI flags.
        if (mCameraP2P != null && mDevice != null && iTuyaDevice != null) {
            // 已经完成初始化，可以直接预览
            innerStartPreview(manual, updateUI)
        } else {
            Log.i("CameraController", "${devId} 未初始化成功,再次初始化")
            // 还未完成初始化，先初始化再开始预览
            isStartingPreview = true
            // 执行连接流程
            initVideoDevice().subscribe(StartPreviewObserver(this, manual, updateUI))
            if(updateUI){
                processProxy.onConnectStart()
            }
        }
    }


    /**
     * Only status 1 marks the device online; any other value marks it offline. The fresh
     * DeviceBasicInfoEntity carries just that flag.
     */
    fun updateStatus(status: Int) {
        val videoViewModel = DravafenGlobalViewModel.videoViewModel(devId)
        val deviceBasicInfoEntity = DeviceBasicInfoEntity()
        deviceBasicInfoEntity.setOnline(status == 1)
        videoViewModel.updateInfo(deviceBasicInfoEntity)
    }

    /**
     * 启动预览：
     * 未连接时先连接，已连接时直接预览，回放模式下回调连接成功
     */
    fun innerStartPreview(
        manual: Boolean = true,
        updateUI: Boolean = true,
    ) {
        // Manual starts reset both retry counters, so the user gets the full number of retries.
        if (manual) {
            retryConnectCount = 0
            retryPreviewCount = 0
        }
        // The listener is registered on every start, before any connect or preview, so their
        // events reach it.
        mCameraP2P?.registerP2PCameraListener(listener)
        // forceConnect is tested first so that a stale connection state after a long background
        // stay is ignored. Otherwise mCameraP2P!! requires the caller to have checked for null, as
        // startPreview does.
        when {
            forceConnect -> {
                // 强制重连，不依赖当前的连接状态
                Log.i("CameraController", "innerStartPreview: $devId 在后台超过30s,强制重连,可能是freezer机制导致的状态异常,强制重新连接 ${mCameraP2P?.cameraStatus?.isConnected()}")
                connectAndPreviewWrapper(updateUI);
            }
            !mCameraP2P!!.isConnecting -> {//未连接
                Log.i("CameraController", "innerStartPreview: $devId 摄像头未连接,开始连接 ${mCameraP2P?.cameraStatus?.isConnected()}")
                connectAndPreviewWrapper(updateUI)
            }
            else -> {
                Log.i("CameraController", "innerStartPreview: $devId 摄像头已连接,开始预览 ${mCameraP2P?.cameraStatus?.isConnected()}")
                // In playback mode a live connection only reports onConnectSuccess, and the page
                // starts playback itself.
                if (isPlayback()) {
                    Log.i("CameraController", "innerStartPreview: $devId 为回放模式,回调连接成功,外界开始预览")
                    processProxy.onConnectSuccess();
                } else {
                    preview(updateUI);
                }
            }
        }
    }

    /**
     * 连接入口方法
     */
    private fun connectAndPreviewWrapper(updateUI: Boolean) {
        // The onConnectStart here depends on updateUI, but the connect task calls onConnectStart
        // again, unconditionally, when it runs.
        Log.i("CameraController", "$devId 执行连接")
        if (updateUI) {
            processProxy.onConnectStart()
        }
        connectAndPreview(updateUI = updateUI);
    }

    /**
     * 连接操作
     * (1).当前处于正在连接中，不进行再次连接
     * (2).设置连接开始，更改UI
     */
    private fun connectAndPreview(retry: Boolean = false, updateUI: Boolean = true) {
        // 先执行唤醒操作再执行连接
        if (isLowPowerDevice) {
            // The wake is sent before the guard below, so it also goes out for retries and for
            // calls that then return because a connect is already pending.
            Log.i("CameraController", "$devId 低功耗设备，处于未唤醒状态，先执行唤醒操作")
            ThingIPCSdk.getDoorbell().wirelessWake(devId);
        }

        // A retry gets past the guard because isConnecting is still true from the first attempt.
        if (!retry) {
            if (isConnecting) {
                Log.i("CameraController", "connectAndPreview: $devId 正在连接,不进行再次连接,等待上次连接结果")
                return
            } else {
                isStoppingPreview = false
                isConnecting = true;
                Log.i("CameraController", "connectAndPreview: $devId 将正在连接状态置为true,防止重复连接")
            }
        } else {
            Log.i("CameraController", "connectAndPreview: $devId 连接重试,不受重复连接条件约束")
        }
        // Nothing runs until the subscribe below. The create block then calls connect on
        // rxJavaSchedulers and passes the emitter to ConnectAndPreviewCallback.
        var disposable: Observable<Boolean> = Observable
            .create<Boolean> {
                Log.i("CameraController", "connectAndPreview: $devId 真正执行开始连接")
                processProxy.onConnectStart()
                mCameraP2P?.connect(devId, ConnectAndPreviewCallback(this, it))
            }.doOnDispose { Log.i("CameraController", "connectAndPreview: $devId 连接任务被中断") }
            .timeout(30, TimeUnit.SECONDS, rxJavaSchedulers) {
                Log.i("CameraController", "connect: $devId 连接30s超时")
                it.onNext(false)
                it.onComplete()
            }
            .subscribeOn(rxJavaSchedulers)
            .observeOn(AndroidSchedulers.mainThread())
        // The subscription is kept so that a pending connect can be disposed, which logs through
        // doOnDispose. An unrecoverable connect error ends in ConnectErrorHandler.
        disposableConnect = disposable.subscribe(
            { previewOnConnectResult(it, updateUI) },
            ConnectErrorHandler(this)::invoke
        )
    }

    /**
     * 隐私模式已开启时取消预览并通知设置页
     */
    private fun privateMode(): Boolean {
        // Only a Boolean true stops the preview; a missing or non-Boolean value for "105" lets it
        // continue. The entity is posted so the settings page shows the switch as 1.
        val value = TuyaApi.getInstance().queryValueByDPID(devId, "105")
        if (value is Boolean && value) {
            Log.i("CameraController", "startPreview: $devId 摄像头已连接，开启了隐私模式，不往下执行预览操作")
            cancelDelayTask()
            isStartingPreview = false
            val entity = TuyaVideoSettingEntity()
            entity.setPrivateSwitch(1)
            DravafenGlobalViewModel.videoViewModel(devId).settingLiveData.postValue(entity)
            return true
        }
        return false
    }

    /**
     * 连接结果回调
     */
    private fun previewOnConnectResult(it: Boolean, updateUI: Boolean) {
        // The bit-rate display is reset to -1 for both outcomes.
        Log.i(TAG, "previewOnConnectResult: $devId 连接结果 $it")
        resetRealtimeRate()
        if (it) {
            // Success clears forceConnect, so the next start goes back to the normal connection
            // check.
            forceConnect = false
            isConnecting = false
            // 设备已连接
            updateStatus(1)
            // 如果是隐私模式
            if (privateMode()) {
                Log.i(TAG, "previewOnConnectResult: $devId 连接成功后,发现开启了隐私模式")
                return
            }
            // The privacy check runs before the WiFi listener and the preview, so a camera in
            // private mode stays connected but shows nothing.
            registerWifiSignalListener()
            if (isPlayback()) {
                Log.i(TAG, "previewOnConnectResult: $devId 为回放模式,回调连接成功,外界开始预览")
                processProxy.onConnectSuccess()
            } else {
                if (updateUI) {
                    processProxy.onConnectSuccess()
                }
                preview(updateUI)
            }
        } else {
            // retry
            if (++retryConnectCount > 2) {
                isConnecting = false
                Log.i(TAG, "innerStartPreview: 重试次数到达限制,销毁实例,刷新SDK缓存 $devId")
                // The instance is destroyed before the SDK cache refresh, whose result shows the
                // connect failure or the offline view.
                destroyCamera()
                // 刷新 SDK 缓存
                DravafenGlobalViewModel.homeDetailViewModel()
                    .getHomeDetailByFunction(SPUtils.getLong("TUYA_HOME_ID"))
                    .subscribe(PreviewOnConnectObserver(this))
                // This must come after destroyCamera. releaseCamera's cancelDelayTask disposes the
                // periodic check, and this call starts it again with a longer interval.
                checkPreviewStatus()
                //连接失败
                traceRoute()
            } else {
                connectAndPreview(true, updateUI)
            }
        }
    }

    /**
     * 对设备 ip 执行 traceroute
     */
    private fun traceRoute() {
        // Needs a known device ip. The trace call runs on its own new thread, so the caller
        // returns at once.
        val ip = mDevice?.ip ?: return
        val sb = StringBuilder()
        // The callback collects output into sb and logs it once on success or failure.
        TraceRoute.setCallback(TraceRouteCallbackSetup(sb))
        Thread {
            Log.i(
                TAG,
                "traceRoute: $devId 开始执行traceroute $ip"
            )
            TraceRoute.traceRoute(arrayOf("traceroute", ip, "-l 4"))
        }.start()
    }

    /**
     * 开始播放
     */
    @SuppressLint("CheckResult")
    private fun preview(updateUI: Boolean = true) {
        // Checked again because preview is also reached directly from innerStartPreview and from
        // retries in previewResult.
        if (privateMode()) {
            return
        }
        // The 20 s timer only records a statistic; it neither retries nor fails the preview.
        disposeDisposable(disposablePreviewTimeout)
        resetRealtimeRate()
        disposablePreviewTimeout =
            Observable.timer(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    if (!isPreviewSuccess) {
                        cameraLoadingDelayStatistics()
                    }
                }
        if (updateUI) {
            processProxy.onPreviewStart()
        }
        // While a stop is in progress, the start waits 200 ms on rxJavaSchedulers; otherwise a
        // ready value starts it at once.
        val observable: Observable<out Any> = if (isStoppingPreview) {
            Observable.timer(200, TimeUnit.MILLISECONDS, rxJavaSchedulers)
        } else {
            Observable.just("")
        }
        // justStopPreview disposes this handle. The 30 s fallback emits false to
        // PreviewResultHandler, and errors go to PreviewErrorHandler.
        disposablePreview = observable.flatMap(PreviewObservable(this)::invoke).doOnDispose { Log.i(TAG, "preview: $devId 预览任务被终止 ${disposablePreview.hashCode()}") }
            .timeout(30, TimeUnit.SECONDS, rxJavaSchedulers,
                ObservableSource { observer ->
                    Log.i(TAG, "preview: $devId 预览30s超时 $isLowPowerDevice")
                    observer.onNext(false)
                    observer.onComplete()
                })
            .subscribeOn(rxJavaSchedulers)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PreviewResultHandler(this, updateUI)::invoke, PreviewErrorHandler(this)::invoke,
                { Log.i(TAG, "preview: $devId 预览任务结束") }
            )
        // Cleared only after the stream is built, so the 200 ms delay above has already been
        // chosen.
        isStoppingPreview = false
        Log.i(TAG, "preview: $devId 新建的预览dispose ${disposablePreview.hashCode()}")
    }

   /**
     * 开始播放结果
    */
    internal fun previewResult(it: Boolean, updateUI: Boolean = true) {
        // Either outcome cancels the 20 s timeout statistic.
        disposeDisposable(disposablePreviewTimeout)
        // success
        if (it) {
            // Order of the success steps: counters and flags are reset, the periodic check
            // restarts from a 10 s base, and the 20 s no-frame watch, the view container, a fixed
            // signal value, bit-rate polling and background-sound sync follow.
            retryPreviewCount = 0
            retryConnectCount = 0
            frameCount = -1
            resetCheckPreviewStatusInterval()
            checkPreviewStatus()
            isPreviewSuccess = true
            isStartingPreview = false
            checkNoFrameWithin20S()
            updateCameraViewContainer()
            processProxy.onSignalValueFind("1", "90")
            getRealtimeRateInterval()
            syncVoiceAfterPreview()
            // 最近一次同步时间是今天
            if (DravafenGlobalViewModel.videoViewModel(devId).originSettingInfo
                    ?.let { DateUtil.isToday(it.syncFromServerTimestamp) }
                    ?.let { !it } == false) {
                // Example: a manual start at t and success at t + 12000 ms is more than 10 s, so
                // previewSuccessDuration becomes -1 and a stored clarity of 0 is switched to 2. A
                // faster or non-manual start reads the clarity back from the camera instead.
                if (System.currentTimeMillis() - previewSuccessDuration > 10 * 1000 && previewSuccessDuration != -1L) {
                    previewSuccessDuration = -1L
                    DravafenGlobalViewModel.videoViewModel(devId).originSettingInfo
                        ?.clarity
                        ?.let { clarity ->
                            if (clarity == 0) {
                                Log.i(
                                    TAG,
                                    "previewResult: $devId 预览成功时间超过了10s,需要设置为标清"
                                )
                                setVideoClarity(2, false)
                            }
                        }
                } else {
                    getVideoClarity()
                        .subscribe {
                            // The camera's answer is mapped so that only 2 shows as 2; "-1", "-2"
                            // and every other number show as 1.
                            processProxy.onVideoClarityUpdate(
                                if (it.toInt() == 2) {
                                    2
                                } else {
                                    1
                                }
                            )
                        }
                }
            } else {
                syncVideoSetting()
            }
        } else {
            // The count is tested before it is incremented. Failures with counts 0, 1 and 2 retry,
            // and the fourth failure in a row gives up, so one preview gets four attempts in all.
            if (retryPreviewCount > 2) {
                Log.i(TAG, "$devId 预览重试超过两次,显示预览失败")
                // Passing false keeps the periodic check alive. checkPreviewStatus then restarts
                // it with a longer interval.
                cancelDelayTask(false)
                checkPreviewStatus()
                isPreviewSuccess = false
                isStartingPreview = false
                processProxy.onPreviewFailure()
                //预览失败
                traceRoute()
            } else {
                retryPreviewCount++
                Log.i(TAG, "$devId 开始连接预览：重试未超过2次，重新开始预览")
                // On a retry with a live connection, only the preview (or, in playback, the
                // success report) is repeated; otherwise a retry connect runs.
                if (mCameraP2P?.isConnecting == true) {
                    if (isPlayback()) {
                        Log.i(
                            TAG,
                            "previewResult: $devId 为回放模式,回调连接成功,外界开始预览"
                        )
                        processProxy.onConnectSuccess()
                    } else {
                        preview(updateUI)
                    }
                } else {
                    connectAndPreview(true, updateUI)
                }
            }
        }
    }


    /**
     * Emits immediately and then every 5 s; a missing P2P instance reads as 0. resetRealtimeRate
     * stops any earlier poll first.
     */
    private fun getRealtimeRateInterval() {
        resetRealtimeRate()
        disposableRealtimeRate = Observable.interval(0, 5, TimeUnit.SECONDS)
            .map {
                mCameraP2P?.videoBitRateKbps?.roundToInt() ?: 0
            }
            .subscribeOn(rxJavaSchedulers)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                processProxy.onVideoBitRateKbpsUpdate(it)
            }
    }

    /**
     * -1 tells the pages there is no current rate. Connect results and preview starts call this,
     * so a stale value is not shown while they run.
     */
    internal fun resetRealtimeRate() {
        disposeDisposable(disposableRealtimeRate)
        processProxy.onVideoBitRateKbpsUpdate(-1)
    }

    /**
     * 启动连接成功,开始注册Wifi信号监听
     */
    private fun registerWifiSignalListener() {
        Log.i("CameraController", "连接成功,开始注册Wifi信号监听 $devId")
        // CameraControllerWifiSignalListener receives the answer. Nothing is requested when
        // iTuyaDevice is null.
        iTuyaDevice?.requestWifiSignal(CameraControllerWifiSignalListener(this))
    }

    /**
     * Cancels the stall, no-frame and preview-timeout timers and the bit-rate poll; the periodic
     * status check survives only when false is passed. startRecordingTime is set to 0, which lets
     * setRecord(false) in justStopPreview pass the 2 s minimum, because now minus 0 is far above
     * 2000.
     */
    internal fun cancelDelayTask(needCancelPreviewCheck: Boolean = true) {
        disposeDisposable(checkFrameDisposable)
        disposeDisposable(videoStuckSubscribe)
        disposeDisposable(disposablePreviewTimeout)
        if (needCancelPreviewCheck) {
            disposeDisposable(checkPreviewStatusDisposable)
        }
        startRecordingTime = 0
        resetRealtimeRate()
    }

    /**
     * Clears all guard flags and drops both SDK instances, so the next startPreview finds them
     * null and runs the full initialisation again.
     */
    private fun releaseCamera() {
        cancelDelayTask()
        isStartingPreview = false
        isStoppingPreview = false
        isConnecting = false
        iTuyaDevice?.let {
            it.unRegisterDevListener()
            it.onDestroy()
        }
        iTuyaDevice = null
        mCameraP2P?.let { p2p ->
            p2p.removeOnP2PCameraListener(listener)
            // Queued after any pending stop and disconnect tasks, so they still reach this instance.
            Observable.create<Any> { p2p.destroyP2P() }.subscribeOn(rxJavaSchedulers).subscribe()
        }
        // Set to null right away; the queued destroy task keeps its own reference in p2p.
        mCameraP2P = null
    }

    /**
     * Synchronized with setCallback. A removed owner stops getting events, and the same owner may
     * register again afterwards.
     */
    @Synchronized
    fun releaseCallback(
        key: LifecycleOwner,
    ) {
        callbacks.remove(key)
    }

    @Synchronized
    fun setCallback(
        key: LifecycleOwner,
        processCallback: ICameraProcessCallback? = null,
        frameCallback: ICameraFrameCallback? = null,
        recordCallback: ICameraRecordCallback? = null,
    ) {
        // A second registration for the same owner is ignored, so changing an owner's callbacks
        // needs releaseCallback first.
        if (callbacks.containsKey(key)) {
            return;
        }
        Callback().apply {
            iCameraProcessCallback = processCallback
            this.frameCallback = frameCallback
            this.iCameraRecordCallback = recordCallback
            // An owner that registers after initialisation gets onInitDeviceSuccess immediately,
            // since the chain's own notification has already gone out.
            mDevice?.let {
                processCallback?.onInitDeviceSuccess(it)
            }
            callbacks[key] = this;
        }
    }



    /**
     * Order matters: the stop and disconnect tasks copy mCameraP2P into locals before
     * releaseCamera sets it to null and queues destroyP2P.
     */
    fun destroyCamera() {
        justStopPreview()
        justDisconnect()
        releaseCamera()
    }


    /**
     * Sends mute 1 on rxJavaSchedulers without waiting; nothing is emitted or observed, and
     * MuteCallback receives the SDK answer.
     */
    fun justMute() {
        Observable.create<Any> {
            mCameraP2P?.setMute(1, MuteCallback(this))
        }
            .subscribeOn(rxJavaSchedulers).subscribe()

    }

    fun justStopPreview() {
        Log.i("CameraController", "justStopPreview: $devId ${StackTrace.getCaller()}")
        // Disposing the preview subscription first drops any pending preview result, so it cannot
        // mark success after the stop.
        disposeDisposable(disposablePreview)
        cancelDelayTask()
        isStartingPreview = false
        // Disposal and timer cancellation run before this guard, so a repeated stop still cancels
        // pending work; only the stream stop itself is skipped. The flag is cleared when the stop
        // comes back (StopPreviewCallback), or by justDisconnect or releaseCamera.
        if (isStoppingPreview) {
            Log.i("CameraController", "justStopPreview: $devId 正在执行停止预览,无法再次执行停止预览")
            return
        }
        // Clearing the recorded container makes the next successful preview create the render view
        // again.
        createdContainer?.clear()
        isStoppingPreview = true
        isPreviewSuccess = false
        // Talk and recording are switched off before the stream is stopped, and their flags are
        // cleared here, before their callbacks come back.
        if (isSpeaking) {
            setSpeak(false)
            isSpeaking = false
        }
        if (isRecording) {
            setRecord(false)
            isRecording = false
        }
        // The mute is requested before the stop task is queued on rxJavaSchedulers.
        justMute()
        // Copied into a local so the stop still reaches this instance if releaseCamera sets the
        // field to null afterwards.
        val p2p = mCameraP2P
        Observable.create<Any> {
            Log.i("CameraController", "justStopPreview: $devId 真正开始停止预览")
            p2p?.stopPreview(StopPreviewCallback(this))
        }
            .doOnDispose {
                Log.i("CameraController", "justStopPreview: $devId 停止预览任务被终止")
            }
            .subscribeOn(rxJavaSchedulers)
            .subscribe()

        mCameraP2P?.removeOnP2PCameraListener(listener)
        // Pages get onCameraStopPreview only when a stop was actually started; the early return
        // above skips it.
        processProxy.onCameraStopPreview()
    }

    fun justDisconnect() {
        // The guard flags are cleared and a pending connect subscription is dropped before
        // anything else, so a late connect result is not delivered.
        isStartingPreview = false
        isStoppingPreview = false
        isConnecting = false
        disposeDisposable(disposableConnect)

        val p2p = mCameraP2P
        // The SDK's isConnecting serves as the connection test here and in isCameraConnected. When
        // it is false, nothing is sent.
        if (mCameraP2P?.isConnecting == true) {
            Observable.create<Any> {
                Log.i("CameraController", "justDisconnect: $devId 摄像头已经连接，进行断开连接")

                p2p?.disconnect(JustDisconnectCallback(this))
            }
                .subscribeOn(rxJavaSchedulers)
                .subscribe()
        } else {
            Log.i("CameraController", "justDisconnect: $devId 摄像头未连接")
        }
    }

    /**
     * 摄像头是否已经连接
     */
    fun isCameraConnected(): Boolean {
        return mCameraP2P?.isConnecting == true
    }

    /**
     * 设置Dp数据点，dpId：数据点id，dpValue
     */
    fun publishDps(
        dpId: String,
        dpValue: Any,
        onSetFailure: () -> Unit,
    ) {
        // Low-power devices are woken first. The DP then goes out through TuyaApi with
        // iTuyaDevice, and PublishDpsCallback is given onSetFailure to call.
        if (isLowPowerDevice) {
            Log.i("CameraController", "$devId 设置dp $dpId value $dpValue 低功耗设备，处于未唤醒状态，先执行唤醒操作")
            ThingIPCSdk.getDoorbell().wirelessWake(devId)
        }

        TuyaApi.getInstance().publishDps(iTuyaDevice, dpId, dpValue, PublishDpsCallback(this, dpId, dpValue, onSetFailure))
    }

    /**
     * As above, with the result handed to the caller's callback.
     */
    fun publishDps(dpId: String, dpValue: Any, callback: IResultCallback) {
        // Wakes a low-power device the same way, but without logging.
        if (isLowPowerDevice) {
            ThingIPCSdk.getDoorbell().wirelessWake(devId)
        }
        TuyaApi.getInstance().publishDps(iTuyaDevice, dpId, dpValue, callback)
    }

    /**
     * A failed query emits "-2" (and no data "-1") instead of an error, then completes; with no
     * P2P it emits nothing.
     */
    fun  getVideoClarity(): Observable<String> = Observable.create<String> {
        mCameraP2P?.getVideoClarity(VideoClarityCallback(it))
    }
        .subscribeOn(rxJavaSchedulers)
        .observeOn(AndroidSchedulers.mainThread())




    /**
     * Returns without a word while recording. Before a successful preview it only re-reports the
     * stored clarity: a stored 2 shows as 2, anything else as 1.
     */
    fun setVideoClarity(clarity: Int, isClickAction: Boolean) {
        Log.i("CameraController", "$devId 开始设置清晰度 $clarity")
        if (isRecording) return
        if (!isPreviewSuccess) {
            Log.i("CameraController", "$devId 摄像头还未预览成功，不可设置清晰度")
            processProxy.onVideoClarityUpdate(if (DravafenGlobalViewModel.videoViewModel(devId).originSettingInfo?.clarity == 2) 2 else 1)
            return
        }
        // 2 原样下发，其余一律按 4 下发
        val clarityTamp = when (clarity) {
            2 -> 2
            else -> 4
        }
        // SetVideoClarityCallback receives the emitter. SetVideoClarityObserver receives the
        // requested value and isClickAction on the main thread.
        Observable.create(ObservableOnSubscribe<String> {
            mCameraP2P?.setVideoClarity(clarityTamp, SetVideoClarityCallback(this, it))
        })
            .timeout(10, TimeUnit.SECONDS, rxJavaSchedulers) {
                // On timeout the empty result is emitted, which the observer takes as a failure.
                // The same happens if mCameraP2P is null, since nothing else emits.
                Log.w("CameraController", "$devId 设置清晰度失败(超时)")
                it.onNext("")
                it.onComplete()
            }
            .subscribeOn(rxJavaSchedulers)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SetVideoClarityObserver(this, clarity, isClickAction))
    }

    /**
     * Accepts null and may be called repeatedly. A field may keep pointing at a disposed handle,
     * which later calls simply skip.
     */
    private fun disposeDisposable(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    /**
     * 设置背景音
     */
    fun setMute(mute: Int, manual: Boolean, global: Boolean = true): Observable<String> {
        Log.i("CameraController", "setMute: $devId 设置背景音 $mute ${StackTrace.getCaller()}")
        // While recording, mute changes are refused with an immediate error, before any SDK call.
        if (isRecording) {
            return Observable.error(RuntimeException("设置背景音报错,正在录音"))
        }
        // The SDK call is made on rxJavaSchedulers. The volume step in doOnNext and the final
        // flatMap mapper run on the main thread after observeOn.
        return Observable
            .create(ObservableOnSubscribe<String> { emitter ->
                mCameraP2P?.setMute(mute, CameraControllerSetMuteCallback(this, global, manual, emitter))
            })
            .subscribeOn(rxJavaSchedulers)
            .doOnSubscribe(CameraControllerSetMuteStart(this, mute)::invoke)
            .doOnError(CameraControllerSetMuteError(this, mute)::invoke)
            .doOnComplete { Log.i("CameraController", "setMute: $devId 设置背景音结束 $mute") }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(CameraControllerSetMuteVolume(global, this, manual)::invoke)
            .flatMap(CameraControllerSetMuteMapper::invoke)
    }

    /**
     * With no P2P instance the result is 1. startPreview and onFront compare against this value.
     */
    fun getMute(): Int = mCameraP2P?.getMute() ?: 1

    fun setSpeak(showMsg: Boolean) {
        // isSpeaking flips only in the success callbacks, which also tell the pages, so a failed
        // start or stop leaves the state unchanged.
        if (isSpeaking) {
            mCameraP2P?.stopAudioTalk(SpeakCloseCallback(this, showMsg))
        }
        else{
            mCameraP2P?.startAudioTalk(SpeakOpenCallback(this, showMsg))
        }
    }

    fun isRecording(): Boolean = isRecording

    fun setRecording(isRecording: Boolean) {
        this.isRecording = isRecording
    }

    /**
     * 本地录制
     */
    fun setRecord(showMsg: Boolean) {
        // Starting needs a successful preview or playback mode; otherwise the call does nothing.
        if (!isRecording) {
            if (!isPreviewSuccess && !isPlayback()) return
            Log.i("CameraController", "setRecord: $devId 开始录制")
            startRecordingTime = System.currentTimeMillis()
            val fileName = "videoshare_" + System.currentTimeMillis()
            val filePath: String

            // From Android Q on, the folder is in the app's own external pictures directory;
            // before that, it is in the shared pictures directory.
            filePath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                "${AppContext.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)}" + File.separator + "Sense-U"
            } else {
                Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Sense-U"
            }

            val targetDir = File(filePath)
            if (!targetDir.exists()) {
                // mkdir creates only the last folder. If it fails, the recording does not start
                // and isRecording stays false.
                val isMakedir = targetDir.mkdir()
                if (!isMakedir) {
                    Log.i("CameraController", "$devId 录制视频失败：文件创建失败！")
                    return
                }
            }
            // The flag is set before the SDK call, so a second call takes the stop branch.
            // RecordStartCallback tells the pages and clears it again on failure.
            isRecording = true
            // The SDK gets the folder and the base name separately; this path is the file it is
            // expected to write, such as folder/videoshare_123.mp4.
            newCameraFilePath = "$filePath${File.separator}$fileName.mp4"
            mCameraP2P?.startRecordLocalMp4(filePath, fileName, AppContext.getAppContext(), RecordStartCallback(this))

        } else {
            Log.i("CameraController", "setRecord: $devId 停止录制")
            // A stop within 2000 ms of the start is ignored and the recording keeps running.
            // cancelDelayTask sets the start time to 0 so that forced stops get through.
            if (System.currentTimeMillis() - startRecordingTime < 2000) {
                Log.i("CameraController", "setRecord: $devId 录制的视频不能小于2秒，否则会有bug")
                return
            }
            // Success watermarks the video before the pages hear of it; failure also clears the
            // flag, so the controller does not stay in the recording state.
            mCameraP2P?.stopRecordLocalMp4(RecordStopCallback(this))
        }
    }

    /**
     * 首次调用时设置手机的音量
     */
    fun setBackgroundVoiceVolume() {
        // The flag is written before the volume change, so the change is tried only once while the
        // stored flag remains, even if it throws.
        val flag = SPUtils.getString("IS_SETTED_VOLUME").isNullOrEmpty()
        if (flag) {
            SPUtils.putString("IS_SETTED_VOLUME", "1")
            val dps = mDevice?.dps
            if (dps?.containsKey("161") == true) {
                //云台类型
                try {
                    // Example with a music maximum of 15: music and system are both set to 15 / 3
                    // = 5, each taken from the music maximum, and voice call is set to a third of
                    // its own maximum.
                    val audioManager = AppContext.getAppContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    //设置为最大音量的三分之一
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max / 3, AudioManager.FLAG_PLAY_SOUND)
                    audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, max / 3, AudioManager.FLAG_PLAY_SOUND)
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL) / 3, AudioManager.FLAG_PLAY_SOUND)
                }catch (e:Exception){
                    Log.e("CameraController", "setBackgroundVoiceVolume:  $devId 云台设置背景音报错", e)
                }
            } else {
                //其它摄像头类型
                try {
                    val audioManager = AppContext.getAppContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    // Here each stream gets half of its own maximum with integer division, so 15
                    // becomes 7.
                    val background = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2
                    val largegradient = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM) / 2
                    val gradient = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL) / 2
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, background, AudioManager.FLAG_PLAY_SOUND)
                    audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, largegradient, AudioManager.FLAG_PLAY_SOUND)
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, gradient, AudioManager.FLAG_PLAY_SOUND)
                }catch (e:Exception){
                    Log.e("CameraController", "setBackgroundVoiceVolume:  $devId 其它摄像头类型设置背景音报错", e)
                }
            }
        }
    }

    fun snapshot() {
        // Requires a successful preview or playback mode. A folder that cannot be created, or a
        // missing P2P instance, reports "" to the pages.
        if (!isPreviewSuccess && !isPlayback()) {
            Log.i("CameraController", "snapshot: $devId 不在预览状态,无法截屏")
            return
        }
        val fileName = "videoshare_" + System.currentTimeMillis() + ".jpg"
        var filePath = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            filePath =
                AppContext.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    .toString() + File.separator + "Sense-U"
        } else {
            filePath = Environment.getExternalStorageDirectory()
                .toString() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Sense-U"
        }
        val file = File(filePath)
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.i("CameraController", "$devId 截图失败：文件创建失败！")
                processProxy.onSnapshotResultCallback("")
                return
            }
        }
        newCameraFilePath = filePath + File.separator + fileName
        if (mCameraP2P == null) {
            processProxy.onSnapshotResultCallback("")
            return
        }
        // The SDK writes a fixed "snapshot.jpg" into the folder, then the callback copies it with
        // a watermark to the unique timestamped path and adds that to the album.
        mCameraP2P!!.snapshot(filePath, "snapshot.jpg", AppContext.getAppContext(), SnapshotDelegate(this))
    }

    /**  复制图片到文件下,添加水印 **/
    fun copyPicToCacheFile(sourceFilePath: String, destFilePath: String) {
        // Any existing destination file is deleted first. If decoding fails the method returns and
        // the source stays; otherwise the watermarked JPEG is written at quality 100 and the
        // source is deleted. Only IOException is caught.
        val sourceFile = File(sourceFilePath)
        val cacheFile = File(destFilePath)
        if (cacheFile.isFile && cacheFile.exists()) {
            cacheFile.delete()
        }
        try {
            val bitmap = BitmapFactory.decodeFile(sourceFilePath) ?: return
            val needBitmap = createWatermarkBitmap(bitmap)
            val outputStream = FileOutputStream(destFilePath)
            needBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.flush()
            outputStream.close()
            needBitmap.recycle()
            if (sourceFile.isFile) {
                sourceFile.delete()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /** 添加水印  **/
    fun createWatermarkBitmap(src: Bitmap): Bitmap {
        // Both src and the scaled mark are recycled, so callers must not use src afterwards.
        // Example: a src 1920 wide gives a mark 384 wide and 384 * 224 / 704 = 122 high, drawn at
        // x 1536 so its bottom-right corner meets the image's.
        val result = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
        val waterMask = BitmapFactory.decodeResource(
            AppContext.getAppContext().resources, R.mipmap.ic_water_mask
        )
        val waterMaskWidth = (src.width / 5.0f).toInt()
        val waterMaskHeight = (waterMaskWidth * 224f / 704f).toInt()
        val newWaterMask = Bitmap.createScaledBitmap(
            waterMask, waterMaskWidth, waterMaskHeight, false
        )
        val canvas = Canvas(result)
        canvas.save()
        canvas.drawBitmap(src, 0f, 0f, null)
        canvas.drawBitmap(
            newWaterMask,
            (src.width - waterMaskWidth).toFloat(),
            (src.height - waterMaskHeight).toFloat(),
            null
        )
        canvas.restore()
        src.recycle()
        newWaterMask.recycle()
        return result
    }

    /** 云台控制
     * type 0.移动 1.停止
     * direction 方向
     */
    fun ptzControl(
        type: Int,
        direction: String
    ) {
        // type 0 moves in the given direction; any other value stops. Nothing happens when
        // thingIPCPTZ is null.
        if (type == 0) {
            thingIPCPTZ?.publishDps("ptz_control", direction, PtzControlCallback())
        } else {
            thingIPCPTZ?.publishDps("ptz_stop", true, PtzStopCallback())
        }

    }

    private fun syncVideoSetting() {
        val originSettingInfo =
            DravafenGlobalViewModel.videoViewModel(devId).originSettingInfo
        // True when originSettingInfo is missing or was not synced today, so the profile is
        // fetched at most once a day per device. SyncVideoSettingObserver handles the result.
        if (originSettingInfo?.let { !DateUtil.isToday(it.syncFromServerTimestamp) } != false) {
            TuyaDeviceModel.INSTANCE.getCameraProfile(
                devId,
                devIdInDravaFen
            ).subscribe(SyncVideoSettingObserver(this))
        } else {
            Log.i("CameraController", "syncVideoSetting: $devId 设备已经同步过了,无需再次同步[每天只同步一次]")
        }
    }

    /** 同步设置到摄像头   **/
    internal fun syncDpsToTuya(dataModel: VideoSettingBean) {
        val data = dataModel.data ?: return
        // The stored clarity is applied first, unless the detection-area page is active, and this
        // happens regardless of the per-device guard below.
        if (!isInDetectionAreaSet) {
            DravafenGlobalViewModel.videoViewModel(devId).originSettingInfo?.let {
                it.clarity?.let { clarity ->
                    setVideoClarity(clarity, false)
                    processProxy.onVideoClarityUpdate(clarity)
                }
            }
        }
        //如果当前设置正在异步运行过程中,不进行设置防止重复设置
        if (SPUtils.getBoolean("TUYA_CAMERA_SET_ASYNC_$devId", false)) {
            return
        }
        if (iTuyaDevice == null || data == null) return
        //对比摄像头支持的物模型,不支持的设置不处理
        val mutable = (mDevice?.dps ?: emptyMap<String, Any>()).toMutableMap()
        val allParams = mutableMapOf<String, Any>()

        if (mutable.containsKey("160")) { //音量控制
            runCatching {
                // Volume falls back to 5. "0" or a negative value becomes 5, and a value that
                // toInt cannot parse fails into onFailure and also becomes 5, while "8" stays 8.
                allParams["160"] = data.basic_device_volume.toInt().let { if (it <= 0) 5 else it }
            }
                .onFailure { allParams["160"] = 5 }
        }
        if (mutable.containsKey("161")) { //移动追踪
            // Switches are sent as booleans, true when the field equals 1 or "1"; sensitivities
            // and modes are sent as their string forms.
            allParams["161"] = data.motion_tracking == 1
        }
        if (mutable.containsKey("152")) { //移动侦测
            allParams["152"] = data.pir_switch.toString()
        }
        if (mutable.containsKey("106")) { //移动侦测灵敏度
            allParams["106"] = data.motion_sensitivity.toString()
        }
        if (mutable.containsKey("170")) { //人形过滤
            allParams["170"] = data.humanoid_filter == "1"
        }
        if (mutable.containsKey("139")) { //声音侦测
            allParams["139"] = data.decibel_switch == 1
        }
        if (mutable.containsKey("140")) { //声音侦测灵敏度
            allParams["140"] = data.decibel_sensitivity.toString()
        }
        if (mutable.containsKey("246")) { //警笛报警联动
            allParams["246"] = data.siren_alarm_linkage == "1"
        }
        if (mutable.containsKey("150")) { //本地存储
            allParams["150"] = data.sd_record_switch == 1
        }
        if (mutable.containsKey("151")) { //存储模式
            allParams["151"] = data.record_mode.toString()
        }
        // All values go out in one publishDps call as a single JSON object.
        val publishValues = JSONObject(allParams.toMap()).toString()
        // Success marks the device as synced (TUYA_CAMERA_SET_ASYNC_) and shows its online state.
        iTuyaDevice?.publishDps(publishValues, SyncDpsCallback(this, publishValues))
        //同步本地说话模式
        SPUtils.putInt("VIDEO_TAK_MODE_$devId",data.talk_mode?.toInt() ?: 1)
    }

    /** 预览成功后,同步本地背景音状态 */
    private fun syncVoiceAfterPreview() {
        // A stored mute of 1 leads to setMute(0), and anything else to setMute(1), with manual and
        // global false. The result is subscribed without handlers.
        DravafenGlobalViewModel.videoViewModel(devId).originSettingInfo?.let {
            val isOpenVoice = if (it.mute != null && it.mute == 1) 0 else 1
            Log.i("CameraController", "$devId 预览成功后同步本地背景音状态 $isOpenVoice")
            setMute(isOpenVoice, false, false)
                .subscribe()
        }
    }

    /**
     * Success and failure both reach iRegionSetCallback.
     */
    fun setRegion(dps: String, iRegionSetCallback: IRegionSetCallback) {
        // With no device instance nothing is sent, and iRegionSetCallback is not called.
        iTuyaDevice?.publishDps(dps, RegionResultCallback(iRegionSetCallback))
    }

    /**
     * The body only logs; the three statistics methods differ in their CameraPlay type value.
     * preview's 20 s timer calls this one when no success has come.
     */
    @CameraPlay(type = 331)
    fun cameraLoadingDelayStatistics() {
        Log.i("CameraController", "$devId 摄像头20s预览超时,进行故障统计")
    }

    @CameraPlay(type = 333)
    fun cameraDisconnectStatistics() {
        Log.i("CameraController", "$devId 正在预览中收到了断连消息,进行故障统计")
    }

    @CameraPlay(type = 332)
    fun cameraStuckStatistics() {
        Log.i("CameraController", "$devId 预览中10s无数据帧超过3次,进行故障统计")
    }

    /**
     * 按天查询回放视频记录
     *
     * @param strDate         按天查询:格式 2019-06-26
     */
    fun queryRecordByDay(strDate: String): Observable<String> {
        // Example: "2019-06-26" splits into 2019, 6 and 26. A string without three numeric parts
        // throws inside create, which reaches the subscriber as an error, as do a missing P2P
        // instance and 15 s without a result.
        Log.i(
            TAG,
            "queryRecordByDay: $devId 按天查询记录时间片段 $strDate"
        )
        return Observable
            .create<String> { emitter ->
                val date = strDate.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                mCameraP2P?.queryRecordTimeSliceByDay(
                    date[0].toInt(), date[1].toInt(), date[2].toInt(),
                    QueryRecordByDayCallback(this@CameraController, emitter)
                )
                    ?: run {
                        emitter.onError(RuntimeException("按天查询记录时间片段失败,mCameraP2P实例为空"))
                        emitter.onComplete()
                    }
            }
            .timeout(
                15L, TimeUnit.SECONDS, rxJavaSchedulers
            ) {
                it.onError(RuntimeException("按天查询记录时间片段失败,15s超时"))
                it.onComplete()
            }
            .subscribeOn(rxJavaSchedulers) // 指定 Subscriber 所运行在的调度器
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 按月查询回放视频记录
     */
    fun queryRecordByMonth(
        year: Int,
        month: Int,
        callback: OnFindRecordTimeSliceCallback
    ) {
        // With no P2P instance nothing is called, and callback never hears back.
        mCameraP2P?.queryRecordDaysByMonth(
            year,
            month,
            QueryRecordByMonthCallback(this, callback)
        )
    }

    /**
     * 开始回放
     *
     * @param finalStartTime 回放开始时间戳
     * @param finalEndTime   回放结束时间戳
     * @param finalStartTime1 回放偏移时间戳
     * @param onPlaybackCallback     回调
     */
    fun startPlayback(
        finalStartTime: Int, finalEndTime: Int, finalStartTime1: Int,
        onPlaybackCallback: OnPlaybackCallback?
    ) {
        // The three times are in seconds and are multiplied by 1000 only for the log; the pattern
        // hh:mm:ss prints a 12-hour clock.
        Log.i(
            TAG, "startPlayback: " + devId
                    + " 开始回放 开始时间 "
                    + DateUtil.getFormattedStringFromTimestampByDatePattern(
                finalStartTime * 1000L, "hh:mm:ss"
            )
                    + " 结束时间 "
                    + DateUtil.getFormattedStringFromTimestampByDatePattern(
                finalEndTime * 1000L, "hh:mm:ss"
            )
                    + " 偏移时间 "
                    + DateUtil.getFormattedStringFromTimestampByDatePattern(
                finalStartTime1 * 1000L, "hh:mm:ss"
            )
        )
        // With no P2P instance only a warning is logged, and neither callback is invoked.
        mCameraP2P?.startPlayBack(
            finalStartTime,
            finalEndTime,
            finalStartTime1,
            PlaybackDelegate(this, onPlaybackCallback),
            StartPlaybackCallback(this, onPlaybackCallback)
        ) ?: Log.w(TAG, "startPlayback: camera实例为空")
    }

    /**
     * 停止回放
     */
    fun stopPlayback(callback: OnStopPlaybackFinishCallback?) {
        Log.i(TAG, "stopPlayback: " + devId + " 停止回放")
        // With no P2P instance nothing happens, and callback is not called.
        mCameraP2P?.stopPlayBack(
            StopPlaybackCallback(this, callback)
        )
    }

    /**
     * 回放暂停
     */
    fun pausePlayback(callback: OnPausePlaybackCallback?) {
        Log.i(TAG, "stopPlayback: " + devId + " 暂停回放")
        // Clears isStartingPreview, so a later start in live mode is not treated as a duplicate.
        isStartingPreview = false
        mCameraP2P?.pausePlayBack(
            PausePlaybackCallback(this, callback)
        )
    }

    /**
     * 回放继续
     */
    fun resumePlayback(callback: ResumePlaybackCallback?) {
        Log.i(TAG, "resumePlayback: " + devId + " 恢复回放")
        mCameraP2P?.resumePlayBack(
            CameraControllerResumePlaybackCallback(this, callback)
        )
    }

    // 重置自动校验预览的周期
    fun resetCheckPreviewStatusInterval() {
        // 10 s is the base that checkPreviewStatus grows from.
        checkPreviewStatusInterval = 10 * 1000L
    }

    // 尝试校验当前状态是否为预览
    fun checkPreviewStatus() {
        disposeDisposable(
            checkPreviewStatusDisposable
        )

        // 0.5f + Math.random() * 1.0f = [0.5, 1.5)
        val randomPercent = (0.5f + Math.random() * 1.0f).toFloat()
        // Each call adds 5000 to 15000 ms, and the result is capped at 300000. Example: after a
        // reset to 10000, the first wait is 15000 to 25000 ms; the next call adds another 5000 to
        // 15000, and so on up to 5 minutes.
        checkPreviewStatusInterval = (checkPreviewStatusInterval + 10000 * randomPercent).toLong()
        checkPreviewStatusInterval = Math.min(checkPreviewStatusInterval, 5 * 60 * 1000L)

        // onStart runs when the timer is subscribed, and onCycleEnd runs on the main thread when
        // it fires; both receive this controller.
        val onStart = `CameraController$checkPreviewStatus$1`(this)
        val onCycleEnd = `CameraController$checkPreviewStatus$3`(this)
        checkPreviewStatusDisposable = Observable.timer(
            checkPreviewStatusInterval,
            TimeUnit.MILLISECONDS
        )
            .doOnSubscribe { onStart(it) }
            .doOnDispose {
                Log.i(
                    "CameraController",
                    "checkPreviewStatus: " + devId + " 周期性检测预览状态的任务被打断"
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            // Each cycle checks again and restarts the preview while it has not succeeded.
            .subscribe { onCycleEnd(it) }
    }

    override fun onNetworkStatus(isConnected: Boolean) {
        if (isConnected) {
            // Each RESUMED owner triggers a start. Outside playback, a second trigger during the
            // same start returns at the isStartingPreview guard. A lost network is only logged.
            for (owner in callbacks.keys) {
                if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    Log.i(
                        TAG,
                        "onNetworkStatus: " + devId + " 收到网络连上的信号,开始预览"
                    )
                    startPreview(manual = false, updateUI = false)
                }
            }
        } else {
            Log.i(
                TAG,
                "onNetworkStatus: " + devId + " 收到网络断开的信号,暂不操作"
            )
        }
    }

    /**
     * 锁屏后断开低功耗摄像头连接
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeDeviceEvent(event: DeviceEvent) {
        // Only eventType 0 is handled, and it arrives on the main thread. The log is written for
        // every device, but only low-power ones disconnect.
        if (event.eventType == 0) {
            Log.i(
                TAG,
                "$devId 锁屏后断开低功耗摄像头连接"
            )
            // 断开当前设备连接
            if (isLowPowerDevice) {
                justDisconnect()
            }
        }
    }

    /**
     * One page's callbacks. Any of them may be null, and each dispatcher skips a missing one.
     */
    internal class Callback {
        var iCameraProcessCallback: ICameraProcessCallback? = null
        var frameCallback: ICameraFrameCallback? = null
        var iCameraRecordCallback: ICameraRecordCallback? = null
    }

    companion object {
        private const val TAG = "CameraController"
        private const val CHECK_PREVIEW_STATUS_INTERVAL_MAX = 300000L

        // 回放模式标识：使用常量避免魔法数字
        private const val MODE_PLAYBACK = 1

        val activityZoneMap = mutableMapOf<String, String>()

        /**
         * Static join-point parts, one for each woven call or execution. The companion's init
         * block assigns them once through preClinit, which is why they are lateinit.
         */
        private lateinit var ajcTjp0: JoinPoint.StaticPart
        private lateinit var ajcTjp1: JoinPoint.StaticPart
        private lateinit var ajcTjp2: JoinPoint.StaticPart
        private lateinit var ajcTjp3: JoinPoint.StaticPart
        private lateinit var ajcTjp4: JoinPoint.StaticPart
        private lateinit var ajcTjp5: JoinPoint.StaticPart
        private lateinit var ajcTjp6: JoinPoint.StaticPart
        private lateinit var ajcTjp7: JoinPoint.StaticPart
        private lateinit var ajcTjp10: JoinPoint.StaticPart
        private lateinit var ajcTjp11: JoinPoint.StaticPart
        private lateinit var ajcTjp12: JoinPoint.StaticPart
        private lateinit var ajcTjp13: JoinPoint.StaticPart
        private lateinit var ajcTjp14: JoinPoint.StaticPart
        private lateinit var ajcTjp15: JoinPoint.StaticPart
        private lateinit var ajcTjp16: JoinPoint.StaticPart
        private lateinit var ajcTjp17: JoinPoint.StaticPart
        private lateinit var ajcTjp18: JoinPoint.StaticPart
        private lateinit var ajcTjp19: JoinPoint.StaticPart
        private lateinit var ajcTjp20: JoinPoint.StaticPart
        private lateinit var ajcTjp21: JoinPoint.StaticPart
        private lateinit var ajcTjp22: JoinPoint.StaticPart
        private lateinit var ajcTjp23: JoinPoint.StaticPart
        private lateinit var ajcTjp24: JoinPoint.StaticPart
        private lateinit var ajcTjp25: JoinPoint.StaticPart
        private lateinit var ajcTjp26: JoinPoint.StaticPart
        private lateinit var ajcTjp27: JoinPoint.StaticPart
        private lateinit var ajcTjp28: JoinPoint.StaticPart
        private lateinit var ajcTjp29: JoinPoint.StaticPart
        private lateinit var ajcTjp30: JoinPoint.StaticPart
        private lateinit var ajcTjp31: JoinPoint.StaticPart
        private lateinit var ajcTjp32: JoinPoint.StaticPart
        private lateinit var ajcTjp33: JoinPoint.StaticPart
        private lateinit var ajcTjp34: JoinPoint.StaticPart
        private lateinit var ajcTjp35: JoinPoint.StaticPart
        private lateinit var ajcTjp36: JoinPoint.StaticPart
        private lateinit var ajcTjp37: JoinPoint.StaticPart
        private lateinit var ajcTjp38: JoinPoint.StaticPart
        private lateinit var ajcTjp39: JoinPoint.StaticPart
        private lateinit var ajcTjp40: JoinPoint.StaticPart
        private lateinit var ajcTjp41: JoinPoint.StaticPart
        private lateinit var ajcTjp42: JoinPoint.StaticPart
        private lateinit var ajcTjp43: JoinPoint.StaticPart
        private lateinit var ajcTjp44: JoinPoint.StaticPart
        private lateinit var ajcTjp45: JoinPoint.StaticPart
        private lateinit var ajcTjp46: JoinPoint.StaticPart
        private lateinit var ajcTjp47: JoinPoint.StaticPart
        private lateinit var ajcTjp48: JoinPoint.StaticPart
        private lateinit var ajcTjp49: JoinPoint.StaticPart
        private lateinit var ajcTjp50: JoinPoint.StaticPart
        private lateinit var ajcTjp51: JoinPoint.StaticPart
        private lateinit var ajcTjp52: JoinPoint.StaticPart
        private lateinit var ajcTjp53: JoinPoint.StaticPart
        private lateinit var ajcTjp54: JoinPoint.StaticPart
        private lateinit var ajcTjp55: JoinPoint.StaticPart
        private lateinit var ajcTjp56: JoinPoint.StaticPart
        private lateinit var ajcTjp57: JoinPoint.StaticPart
        private lateinit var ajcTjp58: JoinPoint.StaticPart
        private lateinit var ajcTjp59: JoinPoint.StaticPart
        private lateinit var ajcTjp60: JoinPoint.StaticPart
        private lateinit var ajcTjp61: JoinPoint.StaticPart
        private lateinit var ajcTjp62: JoinPoint.StaticPart
        private lateinit var ajcTjp63: JoinPoint.StaticPart
        private lateinit var ajcTjp64: JoinPoint.StaticPart
        private lateinit var ajcTjp65: JoinPoint.StaticPart
        private lateinit var ajcTjp66: JoinPoint.StaticPart
        private lateinit var ajcTjp67: JoinPoint.StaticPart
        private lateinit var ajcTjp68: JoinPoint.StaticPart
        private lateinit var ajcTjp69: JoinPoint.StaticPart
        private lateinit var ajcTjp70: JoinPoint.StaticPart
        private lateinit var ajcTjp71: JoinPoint.StaticPart
        private lateinit var ajcTjp72: JoinPoint.StaticPart
        private lateinit var ajcTjp73: JoinPoint.StaticPart
        private lateinit var ajcTjp74: JoinPoint.StaticPart
        private lateinit var ajcTjp75: JoinPoint.StaticPart
        private lateinit var ajcTjp76: JoinPoint.StaticPart
        private lateinit var ajcTjp77: JoinPoint.StaticPart
        private lateinit var ajcTjp8: JoinPoint.StaticPart
        private lateinit var ajcTjp9: JoinPoint.StaticPart
        private lateinit var ajcTjp78: JoinPoint.StaticPart
        private lateinit var ajcTjp79: JoinPoint.StaticPart
        private lateinit var ajcTjp80: JoinPoint.StaticPart
        private lateinit var ajcTjp81: JoinPoint.StaticPart
        private lateinit var ajcTjp82: JoinPoint.StaticPart
        private lateinit var ajcTjp83: JoinPoint.StaticPart
        private lateinit var ajcTjp84: JoinPoint.StaticPart
        /**
         * The aspectj Factory builds each part from a kind ("method-call" for the Log.i, Log.e and
         * Log.w calls, "method-execution" for the statistics methods) and a method signature made
         * of modifiers, name, declaring type, parameter types and names, exceptions and return
         * type.
         */
        private fun preClinit() {
            val factory = Factory("CameraController.kt",
                CameraController::class.java)
            ajcTjp0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                110)
            ajcTjp1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                117)
            ajcTjp2 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                123)
            ajcTjp3 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                257)
            ajcTjp4 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                269)
            ajcTjp5 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                272)
            ajcTjp6 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                384)
            ajcTjp7 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                395)
            ajcTjp8 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                422)
            ajcTjp9 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                431)
            ajcTjp10 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                437)
            ajcTjp11 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                572)
            ajcTjp12 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                575)
            ajcTjp13 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                584)
            ajcTjp14 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                591)
            ajcTjp15 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                596)
            ajcTjp16 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                601)
            ajcTjp17 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                603)
            ajcTjp18 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                656)
            ajcTjp19 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                660)
            ajcTjp20 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                663)
            ajcTjp21 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                665)
            ajcTjp22 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                675)
            ajcTjp23 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                687)
            ajcTjp24 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                692)
            ajcTjp25 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                697)
            ajcTjp26 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                699)
            ajcTjp27 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                752)
            ajcTjp28 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                764)
            ajcTjp29 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                772)
            ajcTjp30 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                777)
            ajcTjp31 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                789)
            ajcTjp32 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                935)
            ajcTjp33 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                970)
            ajcTjp34 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                984)
            ajcTjp35 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                994)
            ajcTjp36 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                998)
            ajcTjp37 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1033)
            ajcTjp38 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1137)
            ajcTjp39 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1142)
            ajcTjp40 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1200)
            ajcTjp41 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1210)
            ajcTjp42 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1255)
            ajcTjp43 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1260)
            ajcTjp44 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1344)
            // These two parts describe Log.e, whose signature takes a Throwable as a third
            // parameter.
            ajcTjp45 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "e",
                    "android.util.Log",
                    "java.lang.String:java.lang.String:java.lang.Throwable",
                    "tag:msg:tr",
                    "",
                    "int"),
                1427)
            ajcTjp46 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "e",
                    "android.util.Log",
                    "java.lang.String:java.lang.String:java.lang.Throwable",
                    "tag:msg:tr",
                    "",
                    "int"),
                1443)
            ajcTjp47 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1493)
            ajcTjp48 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1505)
            ajcTjp49 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1524)
            ajcTjp50 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1526)
            ajcTjp51 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1557)
            ajcTjp52 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1570)
            ajcTjp53 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1688)
            ajcTjp54 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1800)
            ajcTjp55 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1825)
            // The three "method-execution" parts describe cameraLoadingDelayStatistics,
            // cameraDisconnectStatistics and cameraStuckStatistics, the methods annotated with
            // CameraPlay.
            ajcTjp56 = factory.makeSJP("method-execution",
                factory.makeMethodSig("11",
                    "cameraLoadingDelayStatistics",
                    "com.dravafen.baby.newhome.camera.CameraController",
                    "",
                    "",
                    "",
                    "void"),
                1825)
            ajcTjp57 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1833)
            ajcTjp58 = factory.makeSJP("method-execution",
                factory.makeMethodSig("11",
                    "cameraDisconnectStatistics",
                    "com.dravafen.baby.newhome.camera.CameraController",
                    "",
                    "",
                    "",
                    "void"),
                1833)
            ajcTjp59 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1841)
            ajcTjp60 = factory.makeSJP("method-execution",
                factory.makeMethodSig("11",
                    "cameraStuckStatistics",
                    "com.dravafen.baby.newhome.camera.CameraController",
                    "",
                    "",
                    "",
                    "void"),
                1841)
            ajcTjp61 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1845)
            ajcTjp62 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1901)
            // The parts with name "w" describe Log.w with a tag and a message.
            ajcTjp63 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "w",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1935)
            ajcTjp64 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1940)
            ajcTjp65 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1955)
            ajcTjp66 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1971)
            ajcTjp67 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                2029)
            ajcTjp68 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                2035)
            ajcTjp69 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                2042)
            ajcTjp70 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                538)
            ajcTjp71 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                544)
            ajcTjp72 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                702)
            ajcTjp73 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                728)
            ajcTjp74 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                731)
            ajcTjp75 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                844)
            ajcTjp76 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                908)
            ajcTjp77 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                911)
            ajcTjp78 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                932)
            ajcTjp79 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1159)
            ajcTjp80 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1173)
            ajcTjp81 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1187)
            ajcTjp82 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "w",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1285)
            ajcTjp83 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                1382)
            ajcTjp84 = factory.makeSJP("method-call",
                factory.makeMethodSig("9",
                    "i",
                    "android.util.Log",
                    "java.lang.String:java.lang.String",
                    "tag:msg",
                    "",
                    "int"),
                2013)
        }

        /**
         * Runs when the companion is first loaded, so every part is assigned before any of them is
         * read.
         */
        init {
            preClinit()
        }

        // The bodies the CameraController$AjcClosureN classes run when the aspect proceeds.
        @JvmStatic
        fun i_aroundBody8(controller: CameraController, tag: String, msg: String, joinPoint: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody78(controller: CameraController, tag: String, msg: String, joinPoint: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody80(controller: CameraController, tag: String, msg: String, joinPoint: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody82(controller: CameraController, tag: String, msg: String, joinPoint: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody84(controller: CameraController, tag: String, msg: String, joinPoint: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody86(controller: CameraController, tag: String, msg: String, joinPoint: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody88(controller: CameraController, tag: String, msg: String, joinPoint: JoinPoint): Int = Log.i(tag, msg)
        /**
         * The e_ variants pass the Throwable on to Log.e. Every variant ignores controller and
         * joinPoint and returns Log's int result.
         */
        @JvmStatic
        fun e_aroundBody90(controller: CameraController, tag: String, msg: String, tr: Throwable, joinPoint: JoinPoint): Int = Log.e(tag, msg, tr)
        @JvmStatic
        fun e_aroundBody92(controller: CameraController, tag: String, msg: String, tr: Throwable, joinPoint: JoinPoint): Int = Log.e(tag, msg, tr)
        @JvmStatic
        fun i_aroundBody94(controller: CameraController, tag: String, msg: String, joinPoint: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody96(controller: CameraController, tag: String, msg: String, joinPoint: JoinPoint): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody98(controller: CameraController, tag: String, msg: String, joinPoint: JoinPoint): Int = Log.i(tag, msg)
    }
}
