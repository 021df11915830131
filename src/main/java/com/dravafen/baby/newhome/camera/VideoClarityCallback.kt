package com.dravafen.baby.newhome.camera

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack

import io.reactivex.ObservableEmitter

/**
 * Always emits exactly one string and then completes: the clarity data, "-1" when data is null, or
 * "-2" on failure.
 */
class VideoClarityCallback internal constructor(private val emitter: ObservableEmitter<String>) :
    OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
        if (data!=null) {
            emitter.onNext(data)
            emitter.onComplete()
        }else {
            emitter.onNext("-1")
            emitter.onComplete()
        }
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        emitter.onNext("-2")
        emitter.onComplete()
    }

}
