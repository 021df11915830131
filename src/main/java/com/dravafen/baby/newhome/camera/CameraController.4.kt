package com.dravafen.baby.newhome.camera

import android.util.Log
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.utils.platform.AppFrontBackHelper
import com.dravafen.baby.utils.platform.NetworkUtil
import com.dravafen.baby.utils.thread.ThreadUtil
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.android.camera.sdk.api.IThingIPCPTZ
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback
import com.calverex.smart.camera.middleware.widget.ThingCameraView
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback
import com.calverex.smart.sdk.api.IDevListener
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.bean.DeviceBean
import com.quaderix.StackTrace
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * 摄像头设备控制器，负责单个摄像头设备的初始化与预览。
 *
 * 实现 [NetworkUtil.NetworkStatusListener] 以响应网络状态变化，
 * 实现 [AppFrontBackHelper.OnAppStatusListener] 以响应 App 前后台切换。
 */
class CameraController(  private val devId: String,val processProxy: ICameraProcessCallback):NetworkUtil.NetworkStatusListener,AppFrontBackHelper.OnAppStatusListener {
    private var cameraView: WeakReference<ThingCameraView>? = null
    private var createdContainer: WeakReference<Any>? = null
    /** Tuya 设备实例，用于注册设备监听 */
    private var iTuyaDevice: IThingDevice? = null
    /** Tuya P2P 摄像头实例 */
    private var mCameraP2P: IThingSmartCameraP2P<Any>? = null
    /** 是否已经预览成功 */
    private var isPreviewSuccess = false

    /** Tuya 设备数据模型 */
    var mDevice: DeviceBean? = null
    /** PTZ（Pan/Tilt/Zoom）云台控制接口实例，仅设备 DPS 含 161 时才会初始化 */
    private var thingIPCPTZ: IThingIPCPTZ? = null
    /** App 进入后台时是否需要停止预览 */
    private var needStopPreviewOnPause: Boolean = false
    /** 手动开始预览的时刻 */
    private var previewSuccessDuration: Long = 0L
    var frameCount: Int = 0
    var isStartingPreview =false

    /**
     * 将容器 View 与播放控件绑定，并创建 Tuya ThingCameraView 实例。
     *
     * 核心流程：
     * 1. 获取 [ThingCameraView] 并设置回调
     * 2. 如果已创建的容器与记录的容器相同，跳过重建
     * 3. 在主线程调用 [ThingCameraView.createVideoView] 创建渲染视图
     */
    private fun updateCameraViewContainer() {
        Log.i("CameraController", "updateCameraViewContainer: $devId 创建预览容器 ${cameraView?.get() == null} ${createdContainer?.get() == null}")
        // 获取预览控件
        val cameraViewRef = cameraView?.get()

        if (cameraViewRef != null) {
            // 设置预览回调
            cameraViewRef.setViewCallback(object : AbsVideoViewCallback() {
                override fun onCreated(view: Any?) {
                    super.onCreated(view)
                    // Recording the created view lets a later updateCameraViewContainer call skip
                    // recreation when cameraView.createdView() still returns this same object.
                    createdContainer = WeakReference(view)
                    mCameraP2P?.generateCameraView(view)
                }
            })
            // 防止重复创建
            val created = createdContainer?.get()
            // createdContainer is a weak reference, so once the view is collected this check fails
            // and the view is created again.
            if (created != null && created == cameraViewRef.createdView()) {
                Log.i("CameraController", "updateCameraViewContainer: $devId 已创建的容器和记录的容器相同,不用重新生成容器")
                return
            }
            // 先给播放窗口一个容器
            val target = cameraViewRef
            // The view is created on the UI thread. onCreated then binds it to mCameraP2P, but
            // only if mCameraP2P already exists.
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
                // Release the old device instance first, otherwise its listener would keep calling
                // saveDeviceDPS2DB alongside the new one.
                it.unRegisterDevListener()
                it.onDestroy()
            }
            // 建立监听
            iTuyaDevice = ThingHomeSdk.newDeviceInstance(devId).apply {
                this?.registerDevListener(object : IDevListener {
                    override fun onDpUpdate(devId: String?, dpStr: String?) {
                        // This saves the cached dps from mDevice, not dpStr, so what gets stored
                        // reflects mDevice at this moment.
                        saveDeviceDPS2DB()
                    }

                    override fun onRemoved(devId: String?) {
                    }

                    override fun onStatusChanged(devId: String?, online: Boolean) {
                    }

                    override fun onNetworkStatusChanged(devId: String?, status: Boolean) {
                    }

                    override fun onDevInfoUpdate(devId: String?) {
                    }
                })
            }
            emitter.onNext(true)
            emitter.onComplete()
        }).subscribeOn(Schedulers.io())
            // 拉取家庭详情，刷新设备数据
            .flatMap {
                Observable.create(ObservableOnSubscribe<HomeBean> { homeEmitter ->
                    ThingHomeSdk.getHomeManagerInstance().queryHomeList(object : IThingGetHomeListCallback {
                        override fun onSuccess(homeBeans: List<HomeBean>?) {
                            // Only the first home is used. An empty list, a null detail or an SDK
                            // error ends the chain with onError, and startPreview then clears
                            // isStartingPreview.
                            val home = homeBeans?.firstOrNull()
                            if (home == null) {
                                homeEmitter.onError(IllegalStateException("home list is empty"))
                                return
                            }
                            ThingHomeSdk.newHomeInstance(home.homeId).getHomeDetail(object : IThingHomeResultCallback {
                                override fun onSuccess(bean: HomeBean?) {
                                    if (bean == null) {
                                        homeEmitter.onError(IllegalStateException("home detail is empty"))
                                        return
                                    }
                                    homeEmitter.onNext(bean)
                                    homeEmitter.onComplete()
                                }

                                override fun onError(errorCode: String?, errorMsg: String?) {
                                    homeEmitter.onError(IllegalStateException("$errorCode $errorMsg"))
                                }
                            })
                        }

                        override fun onError(errorCode: String?, error: String?) {
                            homeEmitter.onError(IllegalStateException("$errorCode $error"))
                        }
                    })
                })
            }
            .flatMap {
                //初始化摄像头设备
                initDevice()
            }
            // 创建 P2P 实例
            .doOnNext { success ->
                if (success) {
                    // createCameraP2P may yield null. In that case startPreview cannot take the
                    // direct path and will run initialisation again.
                    mCameraP2P = ThingIPCSdk.getCameraInstance()?.createCameraP2P(devId)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            // 通知设备初始化完成
            .doOnNext {
                processProxy.onInitDeviceSuccess(mDevice!!)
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
        return Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            val instance = ThingHomeSdk.getDataInstance()
            // This reads from the SDK's local data cache. A null result emits false instead of an
            // error, so the chain completes normally.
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
        // DP keys are strings, so the check uses "161". thingIPCPTZ stays null for devices without
        // that DP.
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
        // JSONObject serialises the map, so a null device or empty dps is stored as "{}".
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
        // Once any preview has been started, this flag stays true. It is never cleared here.
        if (!needStopPreviewOnPause) needStopPreviewOnPause = true
        // 判断窗口是否是回放状态
        // 如果已经预览成功或者正在预览，则不执行下面的逻辑
        if(isPreviewSuccess && !isPlayback()){
            // 背景音未开启时只刷新UI并重新计数帧数
            val mute = getMute()
            // A mute value other than 0 counts as background sound off. The connection is kept,
            // the UI is refreshed, and frameCount restarts at 1.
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
                // A manual tap while a connection is in progress shows the preview-start UI.
                // Otherwise it shows the connect-start UI.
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
        // The flag is set before any asynchronous work. A second call arriving before the first
        // finishes then returns at the isStartingPreview guard.
        isStartingPreview = true
        Log.i("CameraController", "startPreview: $devId 设置正在预览中状态为true,防止重复预览 ${StackTrace.getCaller()}")
        if(manual){
            // Only a manual start records the timestamp. Automatic restarts keep the earlier
            // value.
            previewSuccessDuration = System.currentTimeMillis()
        }
        Log.i("CameraController", "startPreview: $devId 开始预览 $manual $updateUI")

        // The direct path needs all three of mCameraP2P, mDevice and iTuyaDevice. If any one is
        // missing, the full initialisation runs again, including the home query.
        if (mCameraP2P != null && mDevice != null && iTuyaDevice != null) {
            // 已经完成初始化，可以直接预览
            innerStartPreview(manual, updateUI)
        } else {
            Log.i("CameraController", "${devId} 未初始化成功,再次初始化")
            // 还未完成初始化，先初始化再开始预览
            isStartingPreview = true
            // 执行连接流程
            initVideoDevice().subscribe(object : Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(success: Boolean) {
                    if (success) {
                        innerStartPreview(manual, updateUI)
                    } else {
                        // Clearing the flag on failure lets a later startPreview call retry.
                        // Without it, every call would return at the guard.
                        isStartingPreview = false
                    }
                }

                override fun onError(e: Throwable) {
                    isStartingPreview = false
                }

                override fun onComplete() {
                }
            })
            // This callback fires right away, before the asynchronous initialisation has produced
            // a result.
            if(updateUI){
                processProxy.onConnectStart()
            }
        }
    }

}
