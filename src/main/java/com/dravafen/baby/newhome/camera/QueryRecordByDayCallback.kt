/*
 * Turns the camera SDK's callback for a by-day record query into RxJava events, so the returned
 * string arrives as one emission or an error.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import com.dravafen.baby.utils.str.StringUtil
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import io.reactivex.ObservableEmitter

class QueryRecordByDayCallback(val controller: CameraController, val emitter: ObservableEmitter<String>) : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        Log.i("CameraController", "queryRecordByDay: ${controller.devId} 按天查询记录时间片段成功")
        // An empty payload becomes an error even though the SDK reported success, so subscribers
        // never receive an empty string.
        if (StringUtil.isNotEmpty(data)) {
            emitter.onNext(data)
        } else {
            emitter.onError(RuntimeException("按天查询记录时间片段成功,但是数据为空"))
        }
        // This also runs after onError; RxJava ignores events once the emitter has terminated.
        emitter.onComplete()
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        Log.i("CameraController", "queryRecordByDay: ${controller.devId} 按天查询记录时间片段 $errCode")
        emitter.onError(RuntimeException("按天查询记录时间片段失败"))
        emitter.onComplete()
    }
}
