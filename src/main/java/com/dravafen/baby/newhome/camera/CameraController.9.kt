package com.dravafen.baby.newhome.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Build
import android.os.Environment
import android.util.Log

import com.dravafen.baby.R
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.diagnosis.annotations.CameraPlay
import com.dravafen.baby.main2.video.setting.newset.IRegionSetCallback
import com.dravafen.baby.model.TuyaDeviceModel
import com.dravafen.baby.setting.video.VideoSettingBean
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.platform.AppFrontBackHelper
import com.dravafen.baby.utils.platform.NetworkUtil
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.utils.time.DateUtil
import com.calverex.smart.android.camera.sdk.api.IThingIPCPTZ
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.bean.DeviceBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import org.json.JSONObject

/*
 * 摄像头控制器
 */
class CameraController(
    private val devId: String,
    private val devIdInDravaFen: String,
    private val processProxy: ICameraProcessCallback
) : NetworkUtil.NetworkStatusListener,
    AppFrontBackHelper.OnAppStatusListener {
    private var mCameraP2P: IThingSmartCameraP2P<Any>? = null
    private var mDevice: DeviceBean? = null
    private var thingIPCPTZ: IThingIPCPTZ? = null
    private var iTuyaDevice: IThingDevice? = null
    private var isInDetectionAreaSet = false
    private var isPreviewSuccess = false //是否预览成功
    private var newCameraFilePath: String? = null

    fun snapshot() {
        // Playback also allows a snapshot, even if the live preview never succeeded.
        if (!isPreviewSuccess && !isPlayback()) {
            Log.i("CameraController", "snapshot: $devId 不在预览状态,无法截屏")
            return
        }
        val fileName = "videoshare_" + System.currentTimeMillis() + ".jpg"
        var filePath = ""
        // From Android Q the app-specific Pictures folder is used; older versions use the shared
        // external Pictures folder.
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
                // An empty path tells processProxy that the snapshot failed.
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
        // a watermark to the unique timestamped path.
        mCameraP2P!!.snapshot(filePath, "snapshot.jpg", AppContext.getAppContext(), object :
            OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                copyPicToCacheFile(data ?: "", newCameraFilePath ?: "")
                processProxy.onSnapshotResultCallback(newCameraFilePath ?: "")
                Log.i("CameraController", "Snapshot onSuccess")
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                Log.i("CameraController", "$devId 截图失败,原因:$errCode")
                processProxy.onSnapshotResultCallback("")
            }
        })
    }

    /**  复制图片到文件下,添加水印 **/
    fun copyPicToCacheFile(sourceFilePath: String, destFilePath: String) {
        val sourceFile = File(sourceFilePath)
        val cacheFile = File(destFilePath)
        // Any file already at the destination is removed before writing.
        if (cacheFile.isFile && cacheFile.exists()) {
            cacheFile.delete()
        }
        try {
            // If the source cannot be decoded, nothing is written and the source file is kept.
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
        val result = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
        val waterMask = BitmapFactory.decodeResource(
            AppContext.getAppContext().resources, R.mipmap.ic_water_mask
        )
        val waterMaskWidth = (src.width / 5.0f).toInt()
        // The watermark keeps a 704:224 aspect at one fifth of the source width; for a 1920-wide
        // frame it is 384 x 122.
        val waterMaskHeight = (waterMaskWidth * 224f / 704f).toInt()
        val newWaterMask = Bitmap.createScaledBitmap(
            waterMask, waterMaskWidth, waterMaskHeight, false
        )
        val canvas = Canvas(result)
        canvas.save()
        canvas.drawBitmap(src, 0f, 0f, null)
        // The watermark's bottom-right corner sits on the frame's bottom-right corner.
        canvas.drawBitmap(
            newWaterMask,
            (src.width - waterMaskWidth).toFloat(),
            (src.height - waterMaskHeight).toFloat(),
            null
        )
        canvas.restore()
        // The source bitmap is recycled here, so callers must not use it afterwards; the returned
        // bitmap belongs to the caller.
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
        // Type 0 moves in the given direction; any other value sends a stop.
        if (type == 0) {
            thingIPCPTZ?.publishDps("ptz_control", direction, object : IResultCallback {
                override fun onError(code: String?, error: String?) {

                }

                override fun onSuccess() {

                }
            })
        } else {
            thingIPCPTZ?.publishDps("ptz_stop", true, object : IResultCallback {
                override fun onError(code: String?, error: String?) {

                }

                override fun onSuccess() {

                }
            })
        }

    }

    private fun syncVideoSetting() {
        val originSettingInfo =
            DravafenGlobalViewModel.videoViewModel(devId).originSettingInfo
        // Syncs when originSettingInfo is null or its last server sync was not today; skips only
        // when the info exists and was already synced today.
        if (originSettingInfo?.let { !DateUtil.isToday(it.syncFromServerTimestamp) } != false) {
            TuyaDeviceModel.getCameraProfile(
                devId,
                devIdInDravaFen
            ).subscribe(object : Observer<VideoSettingBean> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: VideoSettingBean) {
                    syncDpsToTuya(t)
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }
            })
        } else {
            Log.i("CameraController", "syncVideoSetting: $devId 设备已经同步过了,无需再次同步[每天只同步一次]")
        }
    }

    /** 同步设置到摄像头   **/
    private fun syncDpsToTuya(dataModel: VideoSettingBean) {
        val data = dataModel.data ?: return
        // Clarity is applied before the async-flag check, so it runs even when the publish below
        // is skipped.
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
                // Volumes of zero or below, and values whose conversion throws, become 5.
                allParams["160"] = data.basic_device_volume.toInt().let { if (it <= 0) 5 else it }
            }
                .onFailure { allParams["160"] = 5 }
        }
        if (mutable.containsKey("161")) { //移动追踪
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
        // Booleans stay JSON booleans; the other values are sent as strings.
        val publishValues = JSONObject(allParams.toMap()).toString()
        iTuyaDevice?.publishDps(publishValues, object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                //将异步设置返回设置为false
                Log.i("CameraController", "设置请求失败,开始重设")
                // After a failure the flag is cleared and the same payload is published once more;
                // that second result is ignored.
                SPUtils.putBoolean("TUYA_CAMERA_SET_ASYNC_$devId", false)
                iTuyaDevice?.publishDps(
                    publishValues,
                    object :
                        IResultCallback {
                        override fun onError(code: String?, error: String?) {

                        }

                        override fun onSuccess() {

                        }
                    })
            }

            override fun onSuccess() {
                Log.i("CameraController", "同步设置到摄像头成功")
            }
        })
        //同步本地说话模式
        SPUtils.putInt("VIDEO_TAK_MODE_$devId",data.talk_mode?.toInt() ?: 1)
    }

    /** 预览成功后,同步本地背景音状态 */
    private fun syncVoiceAfterPreview() {
        DravafenGlobalViewModel.videoViewModel(devId).originSettingInfo?.let {
            // Only mute == 1 turns the sound off; null or any other value turns it on.
            val isOpenVoice = if (it.mute != null && it.mute == 1) 0 else 1
            Log.i("CameraController", "$devId 预览成功后同步本地背景音状态 $isOpenVoice")
            setMute(isOpenVoice, false, false)
                .subscribe()
        }
    }

    /**
     * Only success reaches iRegionSetCallback; failures are only logged.
     */
    fun setRegion(dps: String, iRegionSetCallback: IRegionSetCallback) {
        iTuyaDevice?.publishDps(dps, object : com.calverex.smart.sdk.api.IResultCallback {
            override fun onError(code: String?, error: String?) {
                Log.i("CameraController", "设置区域设置失败")
            }

            override fun onSuccess() {
                iRegionSetCallback.onSuccess()
            }
        })
    }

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
}
