package com.dravafen.baby.newhome.camera

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Environment
import android.util.Log
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.platform.AppFrontBackHelper
import com.dravafen.baby.utils.platform.NetworkUtil
import com.dravafen.baby.utils.sp.SPUtils
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.sdk.bean.DeviceBean
import com.quaderix.StackTrace
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** 摄像头控制器 */
class CameraController(
    private val devId: String,
    private val processProxy: ICameraProcessCallback
) : NetworkUtil.NetworkStatusListener,
    AppFrontBackHelper.OnAppStatusListener {

    // 是否预览成功
    var isPreviewSuccess = false

    private var isRecording = false

    var isSpeaking = false

    private var mCameraP2P: IThingSmartCameraP2P<Any>? = null

    /**
     * All camera commands and the clarity timeout run on this one background thread, so
     * setVideoClarity and setMute requests are sent one at a time.
     */
    private val rxJavaSchedulers: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())

    var mDevice: DeviceBean? = null

    var newCameraFilePath: String? = null

    private var startRecordingTime = 0L

    fun setVideoClarity(clarity: Int, isClickAction: Boolean) {
        Log.i("CameraController", "$devId 开始设置清晰度 $clarity")
        // While recording, the change is dropped and no update is reported back.
        if (isRecording) return
        if (!isPreviewSuccess) {
            Log.i("CameraController", "$devId 摄像头还未预览成功，不可设置清晰度")
            // A stored clarity of 2 is reported as 2; anything else, including null, is reported
            // as 1.
            processProxy.onVideoClarityUpdate(if (DravafenGlobalViewModel.videoViewModel(devId).originSettingInfo?.clarity == 2) 2 else 1)
            return
        }
        // 2 原样下发，其余一律按 4 下发
        val clarityTamp = when (clarity) {
            2 -> 2
            else -> 4
        }
        Observable.create(ObservableOnSubscribe<Any> {
            mCameraP2P?.setVideoClarity(clarityTamp, object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                    it.onNext(data ?: "")
                    it.onComplete()
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    // tryOnError does nothing if the stream has already ended, for example after
                    // the timeout.
                    it.tryOnError(RuntimeException("setVideoClarity: $devId $errCode"))
                }
            })
        })
            .timeout(10, TimeUnit.SECONDS, rxJavaSchedulers) {
                // On timeout a value is still emitted, so onNext reports the requested clarity as
                // applied. The same happens if mCameraP2P is null, since nothing else emits.
                Log.w("CameraController", "$devId 设置清晰度失败(超时)")
                it.onNext("")
                it.onComplete()
            }
            .subscribeOn(rxJavaSchedulers)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Any) {
                    // This reports the clarity the caller asked for, not the mapped value sent to
                    // the device. For example, asking for 1 sends 4 but reports 1.
                    processProxy.onVideoClarityUpdate(clarity)
                }

                override fun onError(e: Throwable) {
                    Log.e("CameraController", "$devId 设置清晰度失败", e)
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Accepts null and skips a disposable that is already disposed.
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
        // Fails at once while recording, without contacting the camera.
        if (isRecording) {
            return Observable.error(RuntimeException("设置背景音报错,正在录音"))
        }
        return Observable
            .create(ObservableOnSubscribe<String> { emitter ->
                mCameraP2P?.setMute(mute, object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                        emitter.onNext(data ?: "")
                        emitter.onComplete()
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        emitter.onError(RuntimeException("setMute: $devId $errCode"))
                    }
                })
            })
            .subscribeOn(rxJavaSchedulers)
            .doOnSubscribe { Log.i("CameraController", "setMute: $devId 设置背景音开始 $mute") }
            .doOnError { Log.e("CameraController", "setMute: $devId 设置背景音报错 $mute", it) }
            .doOnComplete { Log.i("CameraController", "setMute: $devId 设置背景音结束 $mute") }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { Log.i("CameraController", "setMute: $devId global=$global manual=$manual") }
            .flatMap { Observable.just(it) }
    }

    /**
     * With no camera attached, this returns 1.
     */
    fun getMute(): Int = mCameraP2P?.getMute() ?: 1

    fun setSpeak(showMsg: Boolean) {
        // isSpeaking flips only in the success callbacks, so a failed start or stop leaves the
        // state unchanged.
        if (isSpeaking) {
            mCameraP2P?.stopAudioTalk(object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                    isSpeaking = false
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                }
            })
        }
        else{
            mCameraP2P?.startAudioTalk(object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                    isSpeaking = true
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                }
            })
        }
    }

    fun isRecording(): Boolean = isRecording

    /**
     * Overrides the flag directly, bypassing the start and stop calls made by setRecord.
     */
    fun setRecording(isRecording: Boolean) {
        this.isRecording = isRecording
    }

    /**
     * 本地录制
     */
    fun setRecord(showMsg: Boolean) {
        if (!isRecording) {
            // Recording needs either a successful preview or isPlayback() to be true.
            if (!isPreviewSuccess && !isPlayback()) return
            Log.i("CameraController", "setRecord: $devId 开始录制")
            startRecordingTime = System.currentTimeMillis()
            val fileName = "videoshare_" + System.currentTimeMillis()
            val filePath: String

            // From Android Q on, the app-specific external Pictures directory is used. Before
            // that, the shared Pictures directory is used.
            filePath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                "${AppContext.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)}" + File.separator + "Sense-U"
            } else {
                Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Sense-U"
            }

            val targetDir = File(filePath)
            if (!targetDir.exists()) {
                // mkdir creates only the last folder, so the parent directory must already exist.
                val isMakedir = targetDir.mkdir()
                if (!isMakedir) {
                    Log.i("CameraController", "$devId 录制视频失败：文件创建失败！")
                    return
                }
            }
            // The flag is set before the SDK call, so a second call takes the stop branch.
            // onFailure clears it again.
            isRecording = true
            newCameraFilePath = "$filePath${File.separator}$fileName.mp4"
            mCameraP2P?.startRecordLocalMp4(filePath, fileName, AppContext.getAppContext(), object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    isRecording = false
                }
            })

        } else {
            Log.i("CameraController", "setRecord: $devId 停止录制")
            // A stop request less than 2000 ms after start is ignored and recording continues. For
            // example, a stop at 1500 ms does nothing, and the caller must call again.
            if (System.currentTimeMillis() - startRecordingTime < 2000) {
                Log.i("CameraController", "setRecord: $devId 录制的视频不能小于2秒，否则会有bug")
                return
            }
            mCameraP2P?.stopRecordLocalMp4(object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                    isRecording = false
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    // Failure also clears the flag, so the controller does not stay in the
                    // recording state.
                    isRecording = false
                }
            })
        }
    }

    /**
     * 首次调用时设置手机的音量
     */
    fun setBackgroundVoiceVolume() {
        // One app-wide key is used, not one per device, and it is written before any volume is
        // set. So this runs only on the first call for any camera and is not retried after an
        // error.
        val flag = SPUtils.getString("IS_SETTED_VOLUME").isNullOrEmpty()
        if (flag) {
            SPUtils.putString("IS_SETTED_VOLUME", "1")
            val dps = mDevice?.dps
            if (dps?.containsKey("161") == true) {
                //云台类型
                try {
                    val audioManager = AppContext.getAppContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    //设置为最大音量的三分之一
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max / 3, AudioManager.FLAG_PLAY_SOUND)
                    audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, max / 3, AudioManager.FLAG_PLAY_SOUND)
                    // The voice-call stream uses a third of its own maximum.
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL) / 3, AudioManager.FLAG_PLAY_SOUND)
                }catch (e:Exception){
                    Log.e("CameraController", "setBackgroundVoiceVolume:  $devId 云台设置背景音报错", e)
                }
            } else {
                //其它摄像头类型
                try {
                    val audioManager = AppContext.getAppContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    // Each stream is set to half of its own maximum with integer division. For
                    // example, a maximum of 15 gives 7.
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
}
