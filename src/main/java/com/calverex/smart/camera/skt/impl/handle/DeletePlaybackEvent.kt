/*
 * Deletes a day's recordings through deletePlaybackDataByDay, which takes two callbacks. Success
 * of the first goes to an optional caller-supplied OperationDelegateCallBack and to the observer
 * proxy, not to the handler. The HandleEventResultCallback hears success only from the second
 * callback, and it hears failure from either.
 */
package com.calverex.smart.camera.skt.impl.handle

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback

/**
 * 删除某天的录像数据
 * @param day String
 */
internal class DeletePlaybackEvent : BasePostMan() {
    override fun onHandle(msg: EventMsg, callback: HandleEventResultCallback) {
        // A missing or non-String day ends here with error code -1310, before any camera call.
        if (msg.params["day"] !is String) {
            callback.onNext(-1310, null)
            return
        }
        val camera = msg.cameraHolder.getCamera()
        camera.deletePlaybackDataByDay(msg.params["day"] as String,
            object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                    // The optional caller callback is looked up when success arrives and is
                    // skipped if it is absent or of another type.
                    val userCallback = msg.params["operationCallBack"]
                    if (userCallback is OperationDelegateCallBack) {
                        userCallback.onSuccess(sessionId, requestId, data)
                    }

                    // Runs after the caller's callback, whether or not one was given.
                    msg.observerProxy.deletePlaybackBegin(msg.devId)
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    callback.onNext(errCode, null)
                }
            },
            object : OperationDelegateCallBack {
                // Only this second callback reports success to the handler, with code 0 and the
                // returned data.
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                    callback.onNext(0, data)
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    callback.onNext(errCode, null)
                }
            })
    }

    /**
     * 超时时间设为最大值，相当于不超时
     */
    override fun timeout() = Long.MAX_VALUE
}
