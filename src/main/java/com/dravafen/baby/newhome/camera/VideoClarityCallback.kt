/*
 * Turns the SDK callbacks for a clarity query and for a clarity change into one String on an
 * RxJava emitter, always followed by completion. Failures therefore arrive as sentinel strings
 * rather than stream errors.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack

import io.reactivex.ObservableEmitter

class VideoClarityCallback internal constructor(private val emitter: ObservableEmitter<String>) :
    OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
        if (data!=null) {
            emitter.onNext(data)
            emitter.onComplete()
        }else {
            // When the query succeeds with null data it emits "-1", and a failed query emits "-2",
            // so callers can tell the two cases apart.
            emitter.onNext("-1")
            emitter.onComplete()
        }
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        emitter.onNext("-2")
        emitter.onComplete()
    }

}

internal class SetVideoClarityCallback(
    private val controller: CameraController,
    private val emitter: ObservableEmitter<String>
) : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
        val msg = controller.devId + " 设置清晰度成功(4:HD 2:SD ) ->>> " + data
        Log.i("CameraController", msg)
        // Null data gives "-1" here too, but a failed change emits an empty string rather than
        // "-2", so callers must check for both sentinels.
        emitter.onNext(data ?: "-1")
        emitter.onComplete()
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        val msg =
            controller.devId + " 设置清晰度失败 sessionId " + sessionId + " requestId " + requestId + " errCode " + errCode
        Log.i("CameraController", msg)
        emitter.onNext("")
        emitter.onComplete()
    }
}
