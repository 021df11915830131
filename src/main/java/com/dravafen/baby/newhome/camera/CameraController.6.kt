package com.dravafen.baby.newhome.camera

import android.annotation.SuppressLint
import android.util.Log
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.utils.platform.AppFrontBackHelper
import com.dravafen.baby.utils.platform.NetworkUtil
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.utils.time.DateUtil
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.sdk.bean.DeviceBean
import com.wandroid.traceroute.TraceRoute
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CameraController(private val devId: String) : NetworkUtil.NetworkStatusListener,
    AppFrontBackHelper.OnAppStatusListener {
    // SDK 设备 bean
    private var mDevice: DeviceBean? = null
    private val rxJavaSchedulers: Scheduler = Schedulers.io()
    private var mCameraP2P: IThingSmartCameraP2P<Any>? = null
    var isPreviewSuccess = false
        private set
    private var isLowPowerDevice = false

    // 预览加载超时统计任务
    private var disposablePreviewTimeout: Disposable? = null
    private var retryConnectCount = 0
    private var retryPreviewCount = 0
    private var forceConnect = false
    private var isConnecting = false
    private var isStartingPreview = false
    private var isStoppingPreview = false
    private var frameCount = 0
    private var disposablePreview: Disposable? = null
    private val processProxy: ICameraProcessCallback = object : ICameraProcessCallback() {
    }

    /**
     * 连接结果回调
     */
    private fun previewOnConnectResult(it: Boolean, updateUI: Boolean) {
        Log.i(TAG, "previewOnConnectResult: $devId 连接结果 $it")
        resetRealtimeRate()
        if (it) {
            forceConnect = false
            isConnecting = false
            // 设备已连接
            updateStatus(1)
            // 如果是隐私模式
            if (privateMode()) {
                Log.i(TAG, "previewOnConnectResult: $devId 连接成功后,发现开启了隐私模式")
                return
            }
            registerWifiSignalListener()
            // In playback mode the caller starts playback itself, so preview() is skipped even
            // when updateUI is false.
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
                // The instance is destroyed before the SDK cache refresh. The refresh result is
                // not awaited, and its errors are ignored.
                destroyCamera()
                // 刷新 SDK 缓存
                DravafenGlobalViewModel.homeDetailViewModel()
                    .getHomeDetailByFunction(SPUtils.getLong("TUYA_HOME_ID"))
                    .subscribe(object : Observer<Any> {
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(t: Any) {
                        }

                        override fun onError(e: Throwable) {
                        }

                        override fun onComplete() {
                        }
                    })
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
        // Without a device ip no traceroute is run.
        val ip = mDevice?.ip ?: return
        val sb = StringBuilder()
        // The callback collects output into sb and logs it once on success.
        TraceRoute.setCallback {
            update { text -> sb.append(text) }
            success { Log.i(TAG, "traceRoute: $sb") }
        }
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
        if (privateMode()) {
            return
        }
        disposeDisposable(disposablePreviewTimeout)
        resetRealtimeRate()
        // This 20 s timer only records loading-delay statistics and does not end the preview.
        // previewResult disposes it, so it fires only when no result arrives within 20 s.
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
        // If a stop is still in progress, wait 200 ms on the io scheduler before calling
        // startPreview.
        val observable: Observable<out Any> = if (isStoppingPreview) {
            Observable.timer(200, TimeUnit.MILLISECONDS, rxJavaSchedulers)
        } else {
            Observable.just("")
        }
        disposablePreview = observable.flatMap {
            Observable.create<Boolean> { emitter ->
                mCameraP2P?.startPreview(object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                        Log.i(TAG, "preview: $devId 开始预览成功")
                        emitter.onNext(true)
                        emitter.onComplete()
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        Log.e(TAG, "preview: $devId 开始预览失败 $errCode")
                        emitter.onNext(false)
                        emitter.onComplete()
                    }
                })
            }
        }.doOnDispose { Log.i(TAG, "preview: $devId 预览任务被终止 ${disposablePreview.hashCode()}") }
            .timeout(30, TimeUnit.SECONDS, rxJavaSchedulers,
                ObservableSource { observer ->
                    Log.i(TAG, "preview: $devId 预览30s超时 $isLowPowerDevice")
                    observer.onNext(false)
                    observer.onComplete()
                })
            .subscribeOn(rxJavaSchedulers)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it: Boolean ->
                previewResult(
                    it,
                    updateUI
                )
            }, { it: Throwable? ->
                it?.printStackTrace()
                // Stream errors count as a failed attempt and use the default updateUI = true.
                previewResult(false)
            }, { Log.i(TAG, "preview: $devId 预览任务结束") }
            )
        // Cleared only after the chain is built, because the delay choice above has already read
        // it.
        isStoppingPreview = false
        Log.i(TAG, "preview: $devId 新建的预览dispose ${disposablePreview.hashCode()}")
    }

   /**
     * 开始播放结果
    */
    private fun previewResult(it: Boolean, updateUI: Boolean = true) {
        disposeDisposable(disposablePreviewTimeout)
        // success
        if (it) {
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
            if (DravafenGlobalViewModel.videoViewModel(devId).getOriginSettingInfo()
                    ?.let { DateUtil.isToday(it.syncFromServerTimestamp) }
                    ?.let { !it } == false) {
                // A value of -1 turns this check off. It is set to -1 as soon as it fires, so the
                // downgrade to clarity 2 happens at most once until the field is set again.
                if (System.currentTimeMillis() - previewSuccessDuration > 10 * 1000 && previewSuccessDuration != -1L) {
                    previewSuccessDuration = -1L
                    DravafenGlobalViewModel.videoViewModel(devId).getOriginSettingInfo()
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
            // Checked before the increment, so preview is retried three times (four attempts in
            // all) before failure is shown. Both retry counters reset only on success.
            if (retryPreviewCount > 2) {
                Log.i(TAG, "$devId 预览重试超过两次,显示预览失败")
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
                // If the P2P object still reports connecting, the existing connection is reused
                // and only preview is retried.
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

    private var previewSuccessDuration = 0L

    companion object {
        const val TAG = "CameraController"
    }
}
