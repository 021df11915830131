/*
 * Turns the device SDK's delete result into an RxJava stream of Boolean, so deleting a camera can
 * be used as an Observable. On success it emits true and completes. An error whose message
 * contains "removed" ends the same way. Any other error reaches the emitter as a RuntimeException
 * that carries the message. The presenter is only read to log the device id.
 */
package com.dravafen.baby.main2.video.setting.newset

import android.util.Log
import com.calverex.smart.sdk.api.IResultCallback
import io.reactivex.ObservableEmitter
import org.aspectj.lang.JoinPoint

class DeleteCameraCallback(private val presenter: VideoSettingPresenter,
                           private val emitter: ObservableEmitter<Boolean>

):IResultCallback {
    override fun onSuccess() {
        Log.i("VideoSettingPresenter", "onSuccess: tuya sdk自己的设备成功")
        emitter.onNext(true)
        emitter.onComplete()

    }

    override fun onError(code: String, error: String) {
        Log.i("VideoSettingPresenter", "onError: 删除自己的设备报错 ${presenter.videoInfo.devId} $code:$error")
        // A device that is already removed counts as deleted
        if (error.contains("removed")){
            emitter.onNext(true)
            emitter.onComplete()
        }else{
            emitter.onError(RuntimeException(error))
            emitter.onComplete()
        }

         }

    // The two log calls above, as the woven build ran them through its around closures.
    companion object {
        @JvmStatic
        fun i_aroundBody0(callback: DeleteCameraCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody2(callback: DeleteCameraCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
    }
}
