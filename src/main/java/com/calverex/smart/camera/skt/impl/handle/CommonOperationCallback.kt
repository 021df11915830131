/*
 * Adapts the camera SDK's OperationDelegateCallBack to HandleEventResultCallback and drops the
 * session and request ids.
 */
package com.calverex.smart.camera.skt.impl.handle

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback

/**
 * 同类型的方法，调用的结果回调都没有差异，可以复用 OperationDelegateCallBack.
 */
internal class CommonOperationCallback(val callback: HandleEventResultCallback) :
    OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
        // Code 0 marks success, and the data string passes through unchanged.
        callback.onNext(0, data)
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        // Failure forwards the SDK error code with no data.
        callback.onNext(errCode, null)
    }
}
