package com.dravafen.baby.newhome.camera

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.event.DeviceEvent
import com.dravafen.baby.listener.OnFindRecordTimeSliceCallback
import com.dravafen.baby.listener.OnPausePlaybackCallback
import com.dravafen.baby.listener.OnPlaybackCallback
import com.dravafen.baby.listener.OnStopPlaybackFinishCallback
import com.dravafen.baby.listener.ResumePlaybackCallback
import com.dravafen.baby.utils.platform.AppFrontBackHelper
import com.dravafen.baby.utils.platform.NetworkUtil
import com.dravafen.baby.utils.time.DateUtil
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CameraController(private val devId: String) :
    NetworkUtil.NetworkStatusListener, AppFrontBackHelper.OnAppStatusListener {

    companion object {
        private const val TAG = "CameraController"

        /**
         * Lives in the companion object, so it is shared by every controller instance, not per
         * device.
         */
        val activityZoneMap: MutableMap<String, String> = HashMap()
    }

    /**
     * This is a plain HashMap keyed by the page's LifecycleOwner, so iteration in onNetworkStatus
     * sees every registered page.
     */
    private val callbacks: HashMap<LifecycleOwner, Callback> = HashMap() // 设备创建的page,对应的观察者
    // 是否为低功耗设备,锁屏后低功耗设备断开摄像头连接
    private var isLowPowerDevice = false
    /**
     * This must be set before queryRecordByDay is called, because timeout() reads it when the
     * stream is assembled. Otherwise an UninitializedPropertyAccessException is thrown.
     */
    private lateinit var rxJavaSchedulers: Scheduler
    private var checkPreviewStatusDisposable: Disposable? = null
    /**
     * While this is null, the playback and query calls do nothing apart from what their null
     * branches handle.
     */
    private var mCameraP2P: IThingSmartCameraP2P<Any>? = null

    // 校验预览状态的周期(毫秒)
    private var checkPreviewStatusInterval: Long = 10 * 1000L
    internal var isStartingPreview = false

    /**
     * 按天查询回放视频记录
     *
     * @param strDate         按天查询:格式 2019-06-26
     */
    fun queryRecordByDay(strDate: String): Observable<String> {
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
                    RecordByDayDelegate(
                        emitter
                    )
                )
                    ?: run {
                        // Once onError is delivered the emitter is terminated, so the following
                        // onComplete has no effect.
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
        mCameraP2P?.queryRecordDaysByMonth(
            year,
            month,
            QueryRecordByMonthDelegate(callback)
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
        // Timestamps are in seconds. Multiplying by 1000L converts them to milliseconds in Long
        // arithmetic, which avoids Int overflow.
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
        // Both delegates wrap the same callback, one for the start result and one for later
        // playback errors. When the instance is null, only a warning is logged and the callback is
        // never invoked.
        mCameraP2P?.startPlayBack(
            finalStartTime,
            finalEndTime,
            finalStartTime1,
            StartPlaybackDelegate(onPlaybackCallback),
            StartPlaybackErrorDelegate(onPlaybackCallback)
        ) ?: Log.w(TAG, "startPlayback: camera实例为空")
    }

    /**
     * 停止回放
     */
    fun stopPlayback(callback: OnStopPlaybackFinishCallback?) {
        Log.i(TAG, "stopPlayback: " + devId + " 停止回放")
        mCameraP2P?.stopPlayBack(
            StopPlaybackDelegate(callback)
        )
    }

    /**
     * 回放暂停
     */
    fun pausePlayback(callback: OnPausePlaybackCallback?) {
        Log.i(TAG, "stopPlayback: " + devId + " 暂停回放")
        // Pausing playback also clears the preview-starting flag.
        isStartingPreview = false
        mCameraP2P?.pausePlayBack(
            PausePlaybackDelegate(callback)
        )
    }

    /**
     * 回放继续
     */
    fun resumePlayback(callback: ResumePlaybackCallback?) {
        Log.i(TAG, "resumePlayback: " + devId + " 恢复回放")
        mCameraP2P?.resumePlayBack(
            ResumePlaybackDelegate(callback)
        )
    }

    // 重置自动校验预览的周期
    fun resetCheckPreviewStatusInterval() {
        checkPreviewStatusInterval = 10 * 1000L
    }

    /**
     * 页面注册的各类回调
     */
    private class Callback {
        var iCameraProcessCallback: ICameraProcessCallback? = null
        var frameCallback: ICameraFrameCallback? = null
        var iCameraRecordCallback: ICameraRecordCallback? = null
    }

    /**
     * 按天查询回调
     */
    private class RecordByDayDelegate(private val emitter: ObservableEmitter<String>) :
        OperationDelegateCallBack {
        override fun onSuccess(
            sessionId: Int,
            requestId: Int,
            data: String
        ) {
            // The emitter is checked because the SDK may answer after the timeout or after the
            // subscriber disposed. This callback emits the data but does not complete the stream.
            if (!emitter.isDisposed) {
                emitter.onNext(data)
            }
        }

        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
            if (!emitter.isDisposed) {
                emitter.onError(RuntimeException("onFailure: sessionId = $sessionId requestId = $requestId, errCode = $errCode"))
            }
            if (!emitter.isDisposed) {
                emitter.onComplete()
            }
        }
    }

    /**
     * 按月查询回调
     */
    private class QueryRecordByMonthDelegate(private var callback: OnFindRecordTimeSliceCallback?) :
        OperationDelegateCallBack {
        override fun onSuccess(
            sessionId: Int,
            requestId: Int,
            data: String
        ) {
            // The "days" value is ";"-separated, for example "03;15;28" gives [3, 15, 28].
            // Trailing empty parts are dropped, so an empty value gives an empty list. A missing
            // key returns without calling the callback, and a non-numeric part throws.
            val result = JSONParser.parseKeyAndValueToMap(data)
            val days = result["days"] ?: return
            val splitDays =
                days.split(";".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            val list: MutableList<Int> = ArrayList()
            for (day in splitDays) {
                list.add(day.toInt())
            }
            callback?.findRecordDayByMonth(list)
        }

        /**
         * Failures are ignored, so the callback receives no reply when the month query fails.
         */
        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {}

    }

    /**
     * 开始回放回调
     */
    private class StartPlaybackDelegate(private var callback: OnPlaybackCallback?) :
        OperationDelegateCallBack {
        override fun onSuccess(
            sessionId: Int,
            requestId: Int,
            data: String
        ) {
            callback?.onPlaybackSuccess(sessionId, requestId)
            Log.i(
                TAG, "onSuccess: sessionId = $sessionId requestId = $requestId"
            )
        }

        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
            callback?.onPlaybackFailure()
            Log.w(
                TAG,
                "playBack onFailure: sessionId = $sessionId requestId = $requestId, errCode = $errCode"
            )
        }

    }

    /**
     * 开始回放错误回调
     */
    private class StartPlaybackErrorDelegate(private var callback: OnPlaybackCallback?) :
        OperationDelegateCallBack {
        override fun onSuccess(
            sessionId: Int,
            requestId: Int,
            data: String
        ) {
            callback?.onPlaybackErrorSuccess(sessionId, requestId)
            Log.i(
                TAG,
                "playBackError onSuccess: sessionId = $sessionId requestId = $requestId"
            )
        }

        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
            Log.w(
                TAG,
                "playBackError onFailure: sessionId = $sessionId requestId = $requestId, errCode = $errCode"
            )
        }

    }

    /**
     * 停止回放回调
     */
    private class StopPlaybackDelegate(private var callback: OnStopPlaybackFinishCallback?) :
        OperationDelegateCallBack {
        override fun onSuccess(
            sessionId: Int,
            requestId: Int,
            data: String
        ) {
            callback?.onStopFinish()
            Log.i(
                TAG,
                "stopPlayBack onSuccess: sessionId = $sessionId requestId = $requestId"
            )
        }

        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
            Log.i(
                TAG,
                "stopPlayBack onFailure: sessionId = $sessionId requestId = $requestId, errCode = $errCode"
            )
        }

    }

    /**
     * 暂停回放回调
     */
    private class PausePlaybackDelegate(private var callback: OnPausePlaybackCallback?) :
        OperationDelegateCallBack {
        override fun onSuccess(
            sessionId: Int,
            requestId: Int,
            data: String
        ) {
            callback?.onPausePlaybackCallback()
            Log.i(
                TAG,
                "pausePlayBack onSuccess: sessionId = $sessionId requestId = $requestId"
            )
        }

        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
            Log.i(
                TAG,
                "pausePlayBack onFailure: sessionId = $sessionId requestId = $requestId, errCode = $errCode"
            )
        }

    }

    /**
     * 恢复回放回调
     */
    private class ResumePlaybackDelegate(private var callback: ResumePlaybackCallback?) :
        OperationDelegateCallBack {
        override fun onSuccess(
            sessionId: Int,
            requestId: Int,
            data: String
        ) {
            callback?.onReplyPlayback()
            Log.i(
                TAG,
                "resumePlayBack onSuccess: sessionId = $sessionId requestId = $requestId"
            )
        }

        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
            Log.i(
                TAG, "resumePlayBack onFailure: sessionId = $sessionId requestId = $requestId, errCode = $errCode"
            )
        }

    }

    // 尝试校验当前状态是否为预览
    fun checkPreviewStatus() {
        // The previous timer is disposed first, so at most one pending status check exists per
        // controller.
        disposeDisposable(
            checkPreviewStatusDisposable
        )

        // 0.5f + Math.random() * 1.0f = [0.5, 1.5)
        val randomPercent = (0.5f + Math.random() * 1.0f).toFloat()
        // Each call grows the interval by 10000 × [0.5, 1.5) ms, so 5 to 15 s is added per call.
        // For example, 10000 with a random value of 0.8 becomes 18000.
        // resetCheckPreviewStatusInterval puts it back to 10 s.
        checkPreviewStatusInterval = (checkPreviewStatusInterval + 10000 * randomPercent).toLong()
        // Caps the interval at 5 minutes (300000 ms), so repeated calls stop growing the delay
        // beyond that.
        checkPreviewStatusInterval = Math.min(checkPreviewStatusInterval, 5 * 60 * 1000L)

        checkPreviewStatusDisposable = Observable.timer(
            checkPreviewStatusInterval,
            TimeUnit.MILLISECONDS
        )
            .doOnSubscribe {
            }
            .doOnDispose {
                Log.i(
                    "CameraController",
                    "checkPreviewStatus: " + devId + " 周期性检测预览状态的任务被打断"
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
            }
    }

    override fun onNetworkStatus(isConnected: Boolean) {
        if (isConnected) {
            // startPreview runs once for every registered owner that is at least RESUMED, so
            // several resumed pages each trigger a start.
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
        if (event.eventType == 0) {
            Log.i(
                TAG,
                "$devId 锁屏后断开低功耗摄像头连接"
            )
            // 断开当前设备连接
            if (isLowPowerDevice) {
                // Only low-power devices are disconnected on this event, and other devices keep
                // their connection.
                justDisconnect()
            }
        }
    }
}
