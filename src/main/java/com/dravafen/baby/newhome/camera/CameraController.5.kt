package com.dravafen.baby.newhome.camera

import android.util.Log
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.db.entity.TuyaVideoSettingEntity
import com.dravafen.baby.tuya.TuyaApi
import com.dravafen.baby.utils.platform.AppFrontBackHelper
import com.dravafen.baby.utils.platform.NetworkUtil
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class CameraController(
    private val devId: String,
    private val listener: AbsP2pCameraListener,
    private val processProxy: ICameraProcessCallback
) : NetworkUtil.NetworkStatusListener, AppFrontBackHelper.OnAppStatusListener {

    private val rxJavaSchedulers: Scheduler = RxBus.createThreadFactory()

    private var mCameraP2P: IThingSmartCameraP2P<Any>? = null

    /**
     * 连接与预览方法控制
     */
    var isConnecting = false
    var isStartingPreview = false
    var isStoppingPreview = false

    /**
     * 重试次数
     */
    private var retryConnectCount = 0;
    private var retryPreviewCount = 0;

    private var disposableConnect: Disposable? = null
    private var isLowPowerDevice = false
    var forceConnect = false

    fun updateStatus(status: Int) {
        val videoViewModel = DravafenGlobalViewModel.videoViewModel(devId)
        val deviceBasicInfoEntity = DeviceBasicInfoEntity()
        // Only status 1 means online; every other value is treated as offline.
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
        // Only a manual start resets the retry counters; automatic restarts keep counting.
        if (manual) {
            retryConnectCount = 0
            retryPreviewCount = 0
        }
        mCameraP2P?.registerP2PCameraListener(listener)
        when {
            forceConnect -> {
                // 强制重连，不依赖当前的连接状态
                Log.i("CameraController", "innerStartPreview: $devId 在后台超过30s,强制重连,可能是freezer机制导致的状态异常,强制重新连接 ${mCameraP2P?.cameraStatus?.isConnected()}")
                connectAndPreviewWrapper(updateUI);
            }
            // Unless forceConnect is set, mCameraP2P must already be assigned here, or this
            // dereference throws.
            !mCameraP2P!!.isConnecting -> {//未连接
                Log.i("CameraController", "innerStartPreview: $devId 摄像头未连接,开始连接 ${mCameraP2P?.cameraStatus?.isConnected()}")
                connectAndPreviewWrapper(updateUI)
            }
            else -> {
                Log.i("CameraController", "innerStartPreview: $devId 摄像头已连接,开始预览 ${mCameraP2P?.cameraStatus?.isConnected()}")
                // In playback mode the caller starts playback itself, so only connect success is
                // reported and no preview is started.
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
            Log.i("CameraController", "$devId 低功耗设备，处于未唤醒状态，先执行唤醒操作")
            // The wake call is not awaited; the connect below starts right after it.
            ThingIPCSdk.getDoorbell().wirelessWake(devId);
        }

        // Retries skip the isConnecting guard, so a retry can run while the first attempt's flag
        // is still true; only a fresh call sets the flag.
        if (!retry) {
            if (isConnecting) {
                Log.i("CameraController", "connectAndPreview: $devId 正在连接,不进行再次连接,等待上次连接结果")
                return
            } else {
                // A new connection clears any pending stop flag.
                isStoppingPreview = false
                isConnecting = true;
                Log.i("CameraController", "connectAndPreview: $devId 将正在连接状态置为true,防止重复连接")
            }
        } else {
            Log.i("CameraController", "connectAndPreview: $devId 连接重试,不受重复连接条件约束")
        }
        var disposable: Observable<Boolean> = Observable
            .create<Boolean> {
                Log.i("CameraController", "connectAndPreview: $devId 真正执行开始连接")
                processProxy.onConnectStart()
                mCameraP2P?.connect(devId, object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        it.onNext(true)
                    }
                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        // Any failure code becomes an error, and the error handler below maps it
                        // to a false result with the default updateUI.
                        it.onError(RuntimeException("connect failure"))
                    }
                })
            }.doOnDispose { Log.i("CameraController", "connectAndPreview: $devId 连接任务被中断") }
            .timeout(30, TimeUnit.SECONDS, rxJavaSchedulers) {
                Log.i("CameraController", "connect: $devId 连接30s超时")
                it.onNext(false)
                it.onComplete()
            }
            .subscribeOn(rxJavaSchedulers)
            .observeOn(AndroidSchedulers.mainThread())
        // The subscription is kept so that a pending connect can be disposed, which logs through
        // doOnDispose.
        disposableConnect = disposable.subscribe(
            { previewOnConnectResult(it, updateUI) },
            { previewOnConnectResult(false) }
        )
    }

    /**
     * 隐私模式已开启时取消预览并通知设置页
     */
    private fun privateMode(): Boolean {
        val value = TuyaApi.getInstance().queryValueByDPID(devId, "105")
        // Only a Boolean true counts as privacy mode; null or any other type lets the preview
        // continue.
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
}
