package com.dravafen.baby.newhome.camera

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.tuya.TuyaApi
import com.dravafen.baby.utils.platform.AppFrontBackHelper
import com.dravafen.baby.utils.platform.NetworkUtil
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.api.WifiSignalListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.quaderix.StackTrace
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class CameraController : NetworkUtil.NetworkStatusListener, AppFrontBackHelper.OnAppStatusListener {
    var createdContainer: WeakReference<Any>? = null
    private lateinit var devId: String
    private lateinit var rxJavaSchedulers: Scheduler

    //标记正在启动预览
    var isStartingPreview = false
    var isStoppingPreview = false

    // 是否正在连接
    var isConnecting = false
    private var isRecording = false
    var isSpeaking = false
    private var isPreviewSuccess = false
    private var isLowPowerDevice = false

    private var startRecordingTime: Long = 0

    private var checkFrameDisposable: Disposable? = null
    private var disposablePreview: Disposable? = null
    private var disposableConnect: Disposable? = null
    private var videoStuckSubscribe: Disposable? = null
    private var disposablePreviewTimeout: Disposable? = null
    private var checkPreviewStatusDisposable: Disposable? = null
    private var disposableRealtimeRate: Disposable? = null
    lateinit var processProxy: ICameraProcessCallback

    private fun getRealtimeRateInterval() {
        resetRealtimeRate()
        // First read is immediate, then every 5 seconds. Reads run on rxJavaSchedulers and results
        // go to the main thread; a null P2P reports 0.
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
     * Reports -1 so the UI can show that no rate is being measured. processProxy must already be
     * assigned, or this throws.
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
        iTuyaDevice?.requestWifiSignal(object : WifiSignalListener {
            override fun onSuccess(rssi: Int, snr: Int) {
                Log.i("CameraController", " ${devId}  信噪比: $snr Wifi信号rssi: $rssi")
                processProxy.onWifiSignalSuccess(rssi, snr)
            }

            override fun onFailure() {
                Log.i("CameraController", " ${devId} Wifi信号失败")
            }
        })
    }

    /**
     * With the default true the preview status check is cancelled as well; passing false keeps it
     * running. Also clears the recording start time and reports -1 as the bit rate.
     */
    private fun cancelDelayTask(needCancelPreviewCheck: Boolean = true) {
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
     * Clears every in-progress flag so a later connect or preview starts from a clean state.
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
        mCameraP2P?.let {
            it.removeOnP2PCameraListener(listener)
            it.destroyP2P()
        }
        mCameraP2P = null
    }

    private var mCameraP2P: IThingSmartCameraP2P<Any>? = null
    private lateinit var listener: AbsP2pCameraListener
    private var iTuyaDevice: IThingDevice? = null
    var mDevice: DeviceBean? = null

    /**
     * Synchronized on this controller, like setCallback, so registration and removal do not
     * interleave.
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
        // A key registers once; later calls with the same owner are ignored and do not replace the
        // callbacks.
        if (callbacks.containsKey(key)) {
            return;
        }
        Callback().apply {
            iCameraProcessCallback = processCallback
            this.frameCallback = frameCallback
            this.iCameraRecordCallback = recordCallback
            // A callback registered after the device is loaded gets onInitDeviceSuccess at once
            // instead of waiting for the next load.
            mDevice?.let {
                processCallback?.onInitDeviceSuccess(it)
            }
            callbacks[key] = this;
        }
    }

    internal lateinit var callbacks: HashMap<LifecycleOwner, Callback>

    internal class Callback {
        var iCameraProcessCallback: ICameraProcessCallback? = null
        var iCameraRecordCallback: ICameraRecordCallback? = null
        var frameCallback: ICameraFrameCallback? = null
    }


    /**
     * Order is stop preview, then disconnect, then free the device and P2P objects; releaseCamera
     * nulls mCameraP2P.
     */
    fun destroyCamera() {
        justStopPreview()
        justDisconnect()
        releaseCamera()
    }


    fun justMute() {
        // Runs on rxJavaSchedulers; outcomes are only logged and the stream never completes.
        Observable.create<Any> {
            mCameraP2P?.setMute(1, object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {

                    Log.i("CameraController", "justMute: $devId 成功")
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {

                    Log.i("CameraController", "justMute: $devId 失败")
                }
            })
        }
            .subscribeOn(rxJavaSchedulers).subscribe()

    }

    fun justStopPreview() {
        Log.i("CameraController", "justStopPreview: $devId ${StackTrace.getCaller()}")
        disposeDisposable(disposablePreview)
        cancelDelayTask()
        isStartingPreview = false
        // Disposal and timer cancellation run before this guard, so a repeated stop still cancels
        // pending work; only the stream stop itself is skipped. The flag is cleared only by
        // justDisconnect or releaseCamera.
        if (isStoppingPreview) {
            Log.i("CameraController", "justStopPreview: $devId 正在执行停止预览,无法再次执行停止预览")
            return
        }
        createdContainer?.clear()
        isStoppingPreview = true
        isPreviewSuccess = false
        // Talk and recording are switched off before the stream is stopped, and their flags are
        // cleared here rather than in callbacks.
        if (isSpeaking) {
            setSpeak(false)
            isSpeaking = false
        }
        if (isRecording) {
            setRecord(false)
            isRecording = false
        }
        justMute()
        Observable.create<Any> {
            Log.i("CameraController", "justStopPreview: $devId 真正开始停止预览")
            mCameraP2P?.stopPreview(object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                    Log.i("CameraController", "justStopPreview: $devId 停止预览成功")
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    Log.i("CameraController", "justStopPreview: $devId 停止预览失败")
                }
            })
        }
            .doOnDispose {
                Log.i("CameraController", "justStopPreview: $devId 停止预览任务被终止")
            }
            .subscribeOn(rxJavaSchedulers)
            .subscribe()

        // Removed right after the stop is queued, so preview callbacks arriving after this point
        // are not delivered through this listener.
        mCameraP2P?.removeOnP2PCameraListener(listener)
        processProxy.onCameraStopPreview()
    }

    fun justDisconnect() {
        isStartingPreview = false
        isStoppingPreview = false
        isConnecting = false
        disposeDisposable(disposableConnect)

        // The P2P isConnecting flag is treated as the connected state here and in
        // isCameraConnected; disconnect is only queued when it is true.
        if (mCameraP2P?.isConnecting == true) {
            Observable.create<Any> {
                Log.i("CameraController", "justDisconnect: $devId 摄像头已经连接，进行断开连接")

                mCameraP2P?.disconnect(object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                        Log.i("CameraController", "justDisconnect: $devId 摄像头断开连接 成功")
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        Log.w("CameraController", "justDisconnect: $devId 摄像头断开连接 失败")
                    }
                })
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
        // The wake request is sent but not awaited before the dp is published.
        if (isLowPowerDevice) {
            Log.i("CameraController", "$devId 设置dp $dpId value $dpValue 低功耗设备，处于未唤醒状态，先执行唤醒操作")
            ThingIPCSdk.getDoorbell().wirelessWake(devId)
        }

        TuyaApi.getInstance().publishDps(iTuyaDevice, dpId, dpValue, object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                Log.e("CameraController", "$devId 设置dp $dpId value $dpValue 失败 $code $error")
                onSetFailure()
            }

            override fun onSuccess() {
                Log.i("CameraController", "$devId 设置dp $dpId value $dpValue 成功")
            }
        })
    }

    /**
     * A failed query emits DP_HD instead of an error. The stream never completes, so subscribers
     * must dispose it, and with no P2P it emits nothing.
     */
    fun  getVideoClarity(): Observable<String> = Observable.create<String> {
        mCameraP2P?.getVideoClarity(object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                it.onNext(data)
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                it.onNext(com.calverex.smart.camera.gles.egl.bean.Camera.DP_HD)
            }
        })
    }
        .subscribeOn(rxJavaSchedulers)
        .observeOn(AndroidSchedulers.mainThread())



}
