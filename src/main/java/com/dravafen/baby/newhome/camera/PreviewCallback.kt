/*
 * Turns the outcome of one startPreview request into a single signal on the Rx emitter it was
 * built with. Success emits true. An ordinary failure emits false. Three listed error codes
 * instead refresh the home details and fail the stream with a DestroyException. PreviewObservable
 * creates one instance for each subscription and hands it that subscription's emitter.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.utils.sp.SPUtils
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import io.reactivex.ObservableEmitter
import org.aspectj.lang.JoinPoint

internal class PreviewCallback(
    private val controller: CameraController,
    private val emitter: ObservableEmitter<Boolean>
) : OperationDelegateCallBack {
    
    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
        Log.i("CameraController", "onSuccess: ${controller.devId} 预览成功 sessionId $sessionId requestId $requestId")
        // Exactly one value is emitted, followed by completion, so downstream sees a single result
        // per preview request.
        emitter.onNext(true)
        emitter.onComplete()
    }
    
    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        Log.i("CameraController", "onFailure: ${controller.devId} 预览失败 sessionId $sessionId requestId $requestId errCode $errCode")
        // Only these three codes take the error path; every other code, unknown ones included,
        // completes normally with false.
        if (errCode == -41001 || errCode == -40205 || errCode == -40201) {
            // 不可恢复的预览错误：刷新家庭信息，并通知需要重新连接
            DravafenGlobalViewModel.homeDetailViewModel().getHomeDetailByFunction(SPUtils.getLong("TUYA_HOME_ID")).subscribe()
            Log.i("CameraController", "onFailure: 预览错误，并且不可恢复，需要重新连接 $errCode")
            // PreviewErrorHandler destroys and restarts the camera only when this exception's
            // needRetry() is true.
            emitter.onError(DestroyException(1))
            emitter.onComplete()
        } else {
            emitter.onNext(false)
            emitter.onComplete()
        }
    }

    companion object {
        // The bodies the Preview*LogClosure classes run when the aspect proceeds with the call.
        @JvmStatic
        fun logFirst(callback: PreviewCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun logSecond(callback: PreviewCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun logThird(callback: PreviewCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
    }
}
